// Bukkit API stand-in: a player with the permissions it is given.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;

public class Player extends Entity {
	private final List<String> permissions;

	public Player(Location location, String... permissions) {
		super(location);
		this.permissions = Arrays.asList(permissions);
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public Location getEyeLocation() {
		return getLocation();
	}
}
