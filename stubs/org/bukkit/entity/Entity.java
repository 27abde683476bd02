// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	private static int lastId;
	private final int id = ++lastId;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private float fallDistance;
	private Entity vehicle, passenger;

	public Entity(Location location) {
		this.location = location;
	}

	public int getEntityId() {
		return id;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public float getFallDistance() {
		return fallDistance;
	}

	public void setFallDistance(float fallDistance) {
		this.fallDistance = fallDistance;
	}

	public Entity getVehicle() {
		return vehicle;
	}

	public Entity getPassenger() {
		return passenger;
	}

	/**
	 * Returns nothing here, while Bukkit's setPassenger returns whether it succeeded.
	 */
	public void setPassenger(Entity passenger) {
		eject();
		this.passenger = passenger;
		passenger.vehicle = this;
	}

	public void eject() {
		if (passenger != null)
			passenger.vehicle = null;
		passenger = null;
	}
}
