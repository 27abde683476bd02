// Bukkit API stand-in.
package org.bukkit.inventory;

public class ItemStack {
	private final int typeId, amount;
	private final short damage;

	public ItemStack(int typeId, int amount, short damage) {
		this.typeId = typeId;
		this.amount = amount;
		this.damage = damage;
	}

	/**
	 * Bukkit formats an ItemStack differently.
	 */
	public String toString() {
		return amount + "x" + typeId + ":" + damage;
	}
}
