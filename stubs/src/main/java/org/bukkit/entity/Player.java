// Stand-in of the Bukkit API, written from the calls of the Tokens plugin.
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends HumanEntity implements CommandSender {

	private final String name;
	private final String account;
	private final Set<String> ops;
	private final PrintStream out;

	/** account: the name the account was made with, from which its UUID comes. */
	public Player(String name, String account, Set<String> ops, PrintStream out) {
		this.name = name;
		this.account = account;
		this.ops = ops;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8));
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		// Ignores the permission name: ops have all, others none, unlike Bukkit's per-node check.
		return ops.contains(name);
	}

	public ItemStack getItemInHand() {
		return getInventory().getItemInHand();
	}

	public World getWorld() {
		return new World(out);
	}

	public Location getLocation() {
		return new Location();
	}
}
