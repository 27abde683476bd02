/*
 * Drives the plug-in through the stub Bukkit classes, with one player and two stacked sheep. Each
 * scenario writes target/plugins/PustyRide/config.yml, loads the plug-in into a new Server and
 * replays player events through that server's plug-in manager. It then checks the rider, whether a
 * drop was cancelled, and world.spawned. world and both sheep are fields, so they keep their state
 * across repeated ride calls within one test, while server and player are replaced.
 */
package me.pusty.main;

import static org.bukkit.DyeColor.*;
import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.EnumSet;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.player.*;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class PustyMobTest {
	static final String[] ALL = { "PustyRide.ride", "PustyRide.Rainbow", "PustyRide.DROP", "PustyRide.TNT",
			"PustyRide.BAT", "PustyRide.FALL", "PustyRide.XP" };
	File config = new File("target/plugins/PustyRide/config.yml");
	World world = new World();
	Sheep bottom = new Sheep(new Location(world, 0, 0, 0, 0, 0)), top = new Sheep(bottom.getLocation());
	Server server;
	Player player;

	// Loads the plug-in over this config.yml; the player clicks the bottom of two stacked sheep.
	void ride(String yaml, String... permissions) throws Exception {
		// Files.write fails when the folder is missing, so the folder is made first.
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), yaml.getBytes());
		// Each call discards the previous server, so only the newly loaded plug-in hears later
		// events.
		server = new Server();
		server.load(new File("target/plugins"));
		player = new Player(bottom.getLocation(), permissions);
		// Restacks top on bottom every call; the stub's setPassenger ejects any earlier rider
		// first.
		bottom.setPassenger(top);
		call(new PlayerInteractEntityEvent(player, bottom));
	}

	/**
	 * A press after riding turns steering on: in these tests a drop is then cancelled and fires
	 * the effects.
	 */
	void steer(String yaml, String... permissions) throws Exception {
		ride(yaml, permissions);
		call(new PlayerToggleSneakEvent(player, true));
	}

	void call(Object event) throws Exception {
		server.getPluginManager().callEvent(event);
	}

	/**
	 * The stub event starts uncancelled, so true means a handler cancelled it.
	 */
	boolean drop() throws Exception {
		PlayerDropItemEvent drop = new PlayerDropItemEvent(player);
		call(drop);
		return drop.isCancelled();
	}

	@Test
	public void enableAddsMissingDefaults() throws Exception {
		ride("XP: false");
		// XP keeps its given value and comes first, with the missing keys after it: the values are
		// read into a LinkedHashMap and the defaults are added after them.
		assertEquals("{XP=false, Rainbow=true, Drop=false, TNT=false, BAT=false, NumberperClick=2, ItemperDrop=1, "
				+ "FALL=false, FALLBLOCK=1}", new Yaml().load(new FileReader(config)).toString());
	}

	@Test
	public void clickRidesTopSheepWithPermission() throws Exception {
		ride("", "PustyRide.ride");
		assertSame(top, player.getVehicle());
		// Without the permission the new player stays on foot.
		ride("");
		assertNull(player.getVehicle());
	}

	@Test
	public void sneakPressTogglesSteeringAndClickEndsIt() throws Exception {
		steer("", ALL);
		// A release changes nothing, so steering is still on and the drop is cancelled.
		call(new PlayerToggleSneakEvent(player, false));
		assertTrue(drop());
		// Each press flips steering, and this one turns it off; the next press turns it on again
		// before the click ends it.
		call(new PlayerToggleSneakEvent(player, true));
		assertFalse(drop());
		call(new PlayerToggleSneakEvent(player, true));
		call(new PlayerInteractEntityEvent(player, bottom));
		assertFalse(drop());
	}

	@Test
	public void moveSteersSheepTheWayThePlayerLooks() throws Exception {
		steer("", ALL);
		// Nonzero so that the move can be seen to reset it.
		top.setFallDistance(3);
		player.teleport(new Location(world, 0, 0, 0, 90, 10));
		call(new PlayerMoveEvent(player));
		// Yaw 90 and pitch 10 give roughly (-0.985, -0.174, ~0), halved to (-0.492, -0.087, ~0).
		// The vectors are compared as strings because the stub Vector has no equals.
		assertEquals(player.getLocation().getDirection().multiply(0.5).toString(), top.getVelocity().toString());
		assertEquals(90, top.getLocation().getYaw(), 0);
		assertEquals(10, top.getLocation().getPitch(), 0);
		assertEquals(0, top.getFallDistance(), 0);
	}

	@Test
	public void rainbowRecoloursWhenOn() throws Exception {
		steer("Rainbow: false", ALL);
		// With Rainbow off, 2000 moves must never recolour the sheep.
		for (int i = 0; i < 2000; i++)
			call(new PlayerMoveEvent(player));
		assertEquals(WHITE, top.getColor());
		steer("", ALL);
		// The loop stops at the first colour other than white, and that colour must lie outside
		// these six.
		for (int i = 0; i < 2000 && top.getColor() == WHITE; i++)
			call(new PlayerMoveEvent(player));
		assertFalse(EnumSet.of(WHITE, GRAY, SILVER, PURPLE, BROWN, BLACK).contains(top.getColor()));
	}

	@Test
	public void dropWhileSteeringFiresEachEffect() throws Exception {
		// Several keys on one line need YAML's flow-map braces.
		steer("{Drop: true, TNT: true, BAT: true, FALL: true, FALLBLOCK: 12, ItemperDrop: 3}", ALL);
		// RED makes the item data 14, its DyeColor data value.
		top.setColor(RED);
		assertTrue(drop());
		// NumberperClick defaults to 2, so each effect appears twice; ItemperDrop 3 and FALLBLOCK
		// 12 show up in the entries.
		assertEquals("[3x35:14, 3x35:14, PRIMED_TNT, PRIMED_TNT, BAT, BAT, FALLING_BLOCK 12, FALLING_BLOCK 12, "
				+ "THROWN_EXP_BOTTLE, THROWN_EXP_BOTTLE]", world.spawned.toString());
	}

	@Test
	public void dropGivesNothingWithoutSteeringPermissionOrCount() throws Exception {
		ride("TNT: true", ALL);
		// Riding without a sneak press leaves the drop alone.
		assertFalse(drop());
		steer("TNT: true", "PustyRide.ride");
		assertFalse(drop());
		// With a count of 0 the drop is still cancelled, yet nothing spawns.
		steer("NumberperClick: 0", ALL);
		assertTrue(drop());
		// world.spawned gathers entries from all three steps, so none of them spawned anything.
		assertEquals("[]", world.spawned.toString());
	}
}
