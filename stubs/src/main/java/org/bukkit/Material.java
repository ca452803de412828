// Stand-in of the Bukkit API, written from the calls of the Tokens plugin.
package org.bukkit;

public enum Material {
	AIR, DIAMOND_PICKAXE, GOLD_PICKAXE, IRON_PICKAXE, STONE_PICKAXE, WOOD_PICKAXE, GOLD_NUGGET, NETHER_STAR
}
