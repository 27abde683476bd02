// Bukkit API stand-in: settings in an ordered map.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

public class FileConfiguration {
	public final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public boolean contains(String path) {
		return values.containsKey(path);
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	public int getInt(String path) {
		// A missing path throws here, where Bukkit returns 0.
		return ((Number) values.get(path)).intValue();
	}
}
