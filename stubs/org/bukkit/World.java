// Bukkit API stand-in: a world that keeps what is spawned in it.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class World {
	public final List<Object> spawned = new ArrayList<Object>();

	public void dropItem(Location location, ItemStack item) {
		spawned.add(item);
	}

	public void spawnEntity(Location location, EntityType type) {
		spawned.add(type);
	}

	public void spawnFallingBlock(Location location, int blockId, byte data) {
		spawned.add("FALLING_BLOCK " + blockId);
	}
}
