// Stand-in of the Bukkit API, written from the calls of the Tokens plugin.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

// A firework is only drawn by a game client, so its meta keeps nothing of it.
public class FireworkMeta extends ItemMeta {

	public void addEffect(FireworkEffect effect) {
	}

	public void setPower(int power) {
	}
}
