/*
 * Lets players ride sheep, steer them and make them spawn things, as a Bukkit plugin that is also
 * its own event listener. onEnable writes any missing config defaults before it registers the
 * handlers, so every handler can read its keys. The shared sneak list marks players in steering
 * mode. The sneak handler toggles that membership, the move handler steers only members, the drop
 * handler fires effects only for members, and right-clicking a sheep clears it. Mounting stacks
 * riders on the topmost sheep, found by walking the passenger chain.
 */
package me.pusty.main;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class PustyMob extends JavaPlugin implements Listener {

	/**
	 * Holds the configuration read at enable time; the handlers read values through getConfig()
	 * instead of this field.
	 */
	protected FileConfiguration config;
	/**
	 * Players in steering mode; a player stays in it until they toggle it off or right-click a
	 * sheep.
	 */
	public List<Player> sneak = new ArrayList<Player>();

	/**
	 * Each key missing from the file gets its default and is saved at once, while keys already
	 * present keep their values, so edits survive restarts.
	 */
	public void onEnable() {
		config = getConfig();

		if (!config.contains("Rainbow")) {
			config.set("Rainbow", true);
			saveConfig();
		}

		if (!config.contains("Drop")) {
			config.set("Drop", false);
			saveConfig();
		}

		if (!config.contains("TNT")) {
			config.set("TNT", false);
			saveConfig();
		}

		if (!config.contains("BAT")) {
			config.set("BAT", false);
			saveConfig();
		}

		if (!config.contains("NumberperClick")) {
			config.set("NumberperClick", 2);
			saveConfig();
		}

		if (!config.contains("ItemperDrop")) {
			config.set("ItemperDrop", 1);
			saveConfig();
		}

		if (!config.contains("FALL")) {
			config.set("FALL", false);
			saveConfig();
		}

		if (!config.contains("FALLBLOCK")) {
			config.set("FALLBLOCK", 1);
			saveConfig();
		}

		if (!config.contains("XP")) {
			config.set("XP", true);
			saveConfig();
		}

		getServer().getPluginManager().registerEvents(this, this);
	}

	@EventHandler
	public void onPlayerToggleSneak(PlayerToggleSneakEvent event) {
		if (event.getPlayer() != null) {
			// Only pressing sneak counts: one press adds the player, the next press removes them,
			// and releasing sneak changes nothing.
			if (event.isSneaking() && !sneak.contains(event.getPlayer())) {
				sneak.add(event.getPlayer());
			} else if (event.isSneaking() && sneak.contains(event.getPlayer())) {
				sneak.remove(event.getPlayer());
			}

		}
	}

	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event) {
		if (event.getPlayer() != null
				&& event.getPlayer().getVehicle() instanceof Sheep
				&& event.getPlayer().getVelocity() != null) {
			Player player = event.getPlayer();

			Sheep sheep = (Sheep) player.getVehicle();
			// Steering pushes the sheep at half the player's look vector and turns it to the
			// player's yaw and pitch without moving it, then clears the rider's fall distance.
			if (sneak.contains(event.getPlayer())) {

				sheep.setVelocity(player.getEyeLocation().getDirection().multiply(0.5));
				sheep.teleport(new Location(sheep.getWorld(), sheep.getLocation()
						.getX(), sheep.getLocation().getY(), sheep.getLocation()
						.getZ(), player.getEyeLocation().getYaw(), player
						.getEyeLocation().getPitch()));
				player.setFallDistance(0);

				if (this.getConfig().getBoolean("Rainbow")
						&& event.getPlayer().hasPermission("PustyRide.Rainbow")) {
					// Only values 0 to 9 of the 200 possible recolor the sheep, so each move event
					// has a 1 in 20 chance of a new color.
					int i = new Random().nextInt(200);

					if (i == 0)
						sheep.setColor(DyeColor.RED);
					else if (i == 1)
						sheep.setColor(DyeColor.BLUE);
					else if (i == 2)
						sheep.setColor(DyeColor.YELLOW);
					else if (i == 3)
						sheep.setColor(DyeColor.CYAN);
					else if (i == 4)
						sheep.setColor(DyeColor.PINK);
					else if (i == 5)
						sheep.setColor(DyeColor.GREEN);
					else if (i == 6)
						sheep.setColor(DyeColor.LIGHT_BLUE);
					else if (i == 7)
						sheep.setColor(DyeColor.LIME);
					else if (i == 8)
						sheep.setColor(DyeColor.MAGENTA);
					else if (i == 9)
						sheep.setColor(DyeColor.ORANGE);
				}

			}
			// This runs on every move while the player rides a sheep, whether or not they are
			// steering.
			sheep.setFallDistance(0);

		}
	}

	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
		if (event.getRightClicked() instanceof Sheep) {
			Player player = event.getPlayer();
			if (sneak.contains(player))
				sneak.remove(player);

			if (event.getRightClicked() instanceof Sheep
					&& player.hasPermission("PustyRide.ride")) {
				Sheep sheep = (Sheep) event.getRightClicked();
				// A player who is not riding anything climbs onto the top of the clicked sheep's
				// stack. A player already riding something instead makes the clicked sheep eject
				// its passenger.
				if (sheep != null && player.getVehicle() == null) {
					this.getLastPassenger(sheep).setPassenger(player);

				} else
					sheep.eject();
			}

		}
	}

	@EventHandler
	public void onPlayerDropItem(PlayerDropItemEvent event) {
		// The five blocks below are independent, so one drop while steering can fire every effect
		// whose config flag and permission are both set. Any block that fires cancels the drop.
		if (event.getPlayer() != null
				&& event.getPlayer().getVehicle() instanceof Sheep
				&& this.getConfig().getBoolean("Drop")
				&& event.getPlayer().hasPermission("PustyRide.DROP")) {
			Player player = event.getPlayer();

			Sheep sheep = (Sheep) player.getVehicle();

			if (sneak.contains(event.getPlayer())) {
				// With the defaults of NumberperClick 2 and ItemperDrop 1, this drops two stacks
				// of one item of ID 35 each, using the sheep's dye data as the item data.
				for (int i = 0; i < this.getConfig().getInt("NumberperClick"); i++)
					player.getWorld().dropItem(
							sheep.getLocation(),
							new ItemStack(35, this.getConfig().getInt(
									"ItemperDrop"), sheep.getColor().getData()));

				event.setCancelled(true);
			}

		}
		if (event.getPlayer() != null
				&& event.getPlayer().getVehicle() instanceof Sheep
				&& this.getConfig().getBoolean("TNT")
				&& event.getPlayer().hasPermission("PustyRide.TNT")) {
			Player player = event.getPlayer();

			Sheep sheep = (Sheep) player.getVehicle();

			if (sneak.contains(event.getPlayer())) {
				for (int i = 0; i < this.getConfig().getInt("NumberperClick"); i++)
					player.getWorld().spawnEntity(sheep.getLocation(),
							EntityType.PRIMED_TNT);

				event.setCancelled(true);
			}

		}
		if (event.getPlayer() != null
				&& event.getPlayer().getVehicle() instanceof Sheep
				&& this.getConfig().getBoolean("BAT")
				&& event.getPlayer().hasPermission("PustyRide.BAT")) {
			Player player = event.getPlayer();

			Sheep sheep = (Sheep) player.getVehicle();

			if (sneak.contains(event.getPlayer())) {
				for (int i = 0; i < this.getConfig().getInt("NumberperClick"); i++)
					player.getWorld().spawnEntity(sheep.getLocation(),
							EntityType.BAT);

				event.setCancelled(true);
			}

		}
		if (event.getPlayer() != null
				&& event.getPlayer().getVehicle() instanceof Sheep
				&& this.getConfig().getBoolean("FALL")
				&& event.getPlayer().hasPermission("PustyRide.FALL")) {
			Player player = event.getPlayer();

			Sheep sheep = (Sheep) player.getVehicle();

			if (sneak.contains(event.getPlayer())) {
				// FALLBLOCK is read as a block ID and spawned with data 0.
				for (int i = 0; i < this.getConfig().getInt("NumberperClick"); i++)
					player.getWorld().spawnFallingBlock(sheep.getLocation(),
							this.getConfig().getInt("FALLBLOCK"), (byte) 0);

				event.setCancelled(true);
			}

		}
		if (event.getPlayer() != null
				&& event.getPlayer().getVehicle() instanceof Sheep
				&& this.getConfig().getBoolean("XP")
				&& event.getPlayer().hasPermission("PustyRide.XP")) {
			Player player = event.getPlayer();

			Sheep sheep = (Sheep) player.getVehicle();

			if (sneak.contains(event.getPlayer())) {
				for (int i = 0; i < this.getConfig().getInt("NumberperClick"); i++)
					player.getWorld().spawnEntity(sheep.getLocation(),
							EntityType.THROWN_EXP_BOTTLE);

				event.setCancelled(true);
			}

		}
	}

	/**
	 * Climbs from e through getVehicle until no carrier is found and returns the last entity
	 * reached, which is e itself when nothing carries it.
	 */
	private Entity getRootVehicle(Entity e) {
		while (getVehicle(e) != null) {
			e = getVehicle(e);
		}
		return e;
	}

	/**
	 * Stops at the first passenger that is not a sheep, so it returns the highest sheep in the
	 * chain, or e when no sheep rides on it.
	 */
	private Entity getLastPassenger(Entity e) {
		while (e.getPassenger() != null && e.getPassenger() instanceof Sheep) {
			e = e.getPassenger();
		}
		return e;
	}

	/**
	 * Finds only player-on-player riding: it scans online players for one whose passenger is a
	 * player with e's entity ID, and returns null when there is none.
	 */
	private Entity getVehicle(Entity e) {
		for (Player p : getServer().getOnlinePlayers()) {
			Entity passenger = p.getPassenger();
			if (passenger instanceof Player) {
				if (passenger.getEntityId() == e.getEntityId()) {
					return p;
				}
			}
		}
		return null;
	}

}
