// Stand-in of the Bukkit API, written from the calls of the Tokens plugin.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK, RIGHT_CLICK_AIR
}
