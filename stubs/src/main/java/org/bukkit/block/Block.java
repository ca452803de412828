// Stand-in of the Bukkit API, written from the calls of the Tokens plugin.
package org.bukkit.block;

public class Block {

	private BlockState state;

	public Block(BlockState state) {
		this.state = state;
	}

	public BlockState getState() {
		return state;
	}

	/**
	 * Drops nothing, unlike Bukkit.
	 */
	public void breakNaturally() {
		state = new BlockState();
	}
}
