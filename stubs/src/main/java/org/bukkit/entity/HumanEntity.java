// Stand-in of the Bukkit API, written from the calls of the Tokens plugin.
package org.bukkit.entity;

import org.bukkit.inventory.PlayerInventory;

public class HumanEntity {

	private final PlayerInventory inventory = new PlayerInventory();

	public PlayerInventory getInventory() {
		return inventory;
	}
}
