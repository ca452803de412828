// Stand-in of the Bukkit API, written from the calls of the Tokens plugin.
package org.bukkit;

public enum ChatColor {
	RED('c'), GRAY('7');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public static String stripColor(String text) {
		// Strips § with any next char; Bukkit strips only valid codes.
		return text == null ? null : text.replaceAll("§.", "");
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
