// Stand-in of the Bukkit API, written from the calls of the Tokens plugin.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent {

	private final Player player;
	private final Action action;
	private final ItemStack item;
	private final Block clickedBlock;

	public PlayerInteractEvent(Player player, Action action, ItemStack item, Block clickedBlock) {
		this.player = player;
		this.action = action;
		this.item = item;
		this.clickedBlock = clickedBlock;
	}

	public Player getPlayer() {
		return player;
	}

	public Action getAction() {
		return action;
	}

	public ItemStack getItem() {
		return item;
	}

	public Block getClickedBlock() {
		return clickedBlock;
	}

	// A right-click does nothing else here, so there is nothing to cancel.
	public void setCancelled(boolean cancel) {
	}
}
