// Bukkit API stand-in: a plug-in, its settings in <data folder>/config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	public Server server;
	public File dataFolder;
	private FileConfiguration config;

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	/**
	 * Adds no defaults from the jar's config.yml, unlike Bukkit.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			File file = new File(dataFolder, "config.yml");
			if (file.exists())
				try (Reader in = new FileReader(file)) {
					Map<String, Object> values = new Yaml().load(in);
					if (values != null)
						config.values.putAll(values);
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
		}
		return config;
	}

	public void saveConfig() {
		dataFolder.mkdirs();
		// Bukkit logs a failed save rather than throwing.
		try (Writer out = new FileWriter(new File(dataFolder, "config.yml"))) {
			new Yaml().dump(getConfig().values, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
