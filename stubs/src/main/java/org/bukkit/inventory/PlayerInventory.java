// Stand-in of the Bukkit API, written from the calls of the Tokens plugin.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

	public final ItemStack[] slots = new ItemStack[36];
	public int held;

	public void addItem(ItemStack... items) {
		for (ItemStack item : items)
			for (int i = 0; i < slots.length; i++)
				if (slots[i] == null) {
					slots[i] = item;
					break;
				}
	}

	public void remove(ItemStack item) {
		for (int i = 0; i < slots.length; i++)
			if (slots[i] == item)
				slots[i] = null;
	}

	public ItemStack getItemInHand() {
		return slots[held] == null ? new ItemStack(Material.AIR, 0) : slots[held];
	}

	public void setItemInHand(ItemStack item) {
		slots[held] = item;
	}
}
