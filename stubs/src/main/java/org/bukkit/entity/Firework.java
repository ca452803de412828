// Stand-in of the Bukkit API, written from the calls of the Tokens plugin.
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public class Firework {

	private FireworkMeta meta = new FireworkMeta();

	public FireworkMeta getFireworkMeta() {
		return meta;
	}

	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = meta;
	}
}
