// Stand-in of the Bukkit API, written from the calls of the Tokens plugin.
package org.bukkit.enchantments;

public enum Enchantment {
	DIG_SPEED, DURABILITY, LOOT_BONUS_BLOCKS, SILK_TOUCH
}
