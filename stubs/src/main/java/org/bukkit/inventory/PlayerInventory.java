// Stand-in of the Bukkit API, written from the calls of the Tokens plugin.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {

	public final ItemStack[] slots = new ItemStack[36];
	public int held;

	/** Puts each item in a free slot; returns those that find none, by their index in items. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int n = 0; n < items.length; n++) {
			// Never merges into like stacks, unlike Bukkit.
			int i = Arrays.asList(slots).indexOf(null);
			if (i < 0)
				left.put(n, items[n]);
			else
				slots[i] = items[n];
		}
		return left;
	}

	public ItemStack getItemInHand() {
		return slots[held] == null ? new ItemStack(Material.AIR, 0) : slots[held];
	}

	public void setItemInHand(ItemStack item) {
		slots[held] = item;
	}
}
