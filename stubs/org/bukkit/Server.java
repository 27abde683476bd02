// Bukkit server stand-in: loads the plug-in; main plays a player's actions beside two sheep.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final List<Player> onlinePlayers = new ArrayList<Player>();

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public List<Player> getOnlinePlayers() {
		return onlinePlayers;
	}

	/**
	 * Unlike Bukkit, which loads each plug-in jar from the plugins folder, this reads one
	 * plugin.yml from the classpath, builds its main class and calls onEnable at once.
	 */
	public void load(File plugins) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.server = this;
		plugin.dataFolder = new File(plugins, (String) description.get("name"));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new File("plugins"));
		World world = new World();
		Sheep bottom = new Sheep(new Location(world, 0, 64, 0, 0, 0));
		bottom.setPassenger(new Sheep(bottom.getLocation()));
		Player player = new Player(bottom.getLocation(), "PustyRide.ride", "PustyRide.Rainbow", "PustyRide.DROP",
				"PustyRide.TNT", "PustyRide.BAT", "PustyRide.FALL", "PustyRide.XP");
		server.onlinePlayers.add(player);
		Scanner in = new Scanner(System.in);
		while (in.hasNext()) {
			String action = in.next();
			if (action.equals("move"))
				player.teleport(new Location(world, 0, 64, 0, in.nextFloat(), in.nextFloat()));
			server.pluginManager.callEvent(action.equals("click") ? new PlayerInteractEntityEvent(player, bottom)
					: action.equals("sneak") ? new PlayerToggleSneakEvent(player, true)
							: action.equals("drop") ? new PlayerDropItemEvent(player) : new PlayerMoveEvent(player));
			Sheep sheep = (Sheep) player.getVehicle();
			System.out.println((sheep == null ? "rides nothing" : "rides sheep " + sheep.getEntityId() + " "
					+ sheep.getColor() + " velocity " + sheep.getVelocity() + " yaw " + sheep.getLocation().getYaw()
					+ " pitch " + sheep.getLocation().getPitch()) + "; spawned " + world.spawned);
		}
	}
}
