// Stand-in of the Bukkit API, written from the calls of the Tokens plugin.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String permission);
}
