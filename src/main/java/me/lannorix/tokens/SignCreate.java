/*
 * Turns a new sign whose first line is "ECH" into an enchant shop sign that SignManager reads on
 * right-click, checking the enchant name and reformatting the price.
 */
package me.lannorix.tokens;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignCreate implements Listener {
	
	protected static TokensMain plugin;
	
	public SignCreate(TokensMain pl) {
		SignCreate.plugin = pl;
	}

	@EventHandler
	public void onSignChange(SignChangeEvent e) {
		if (e.getLine(0).equalsIgnoreCase("ECH")) {
			if (!e.getPlayer().hasPermission("CustomEnchants.Signs.Enchant"))
				return;
			e.setLine(0, "§4»Enchant«");
			
			
			if (!SignManager.enchants.contains(e.getLine(1))) {
				e.getBlock().breakNaturally();
				e.getPlayer().sendMessage(ChatColor.RED + "That is not a valid enchant.");
				return;
			}
			e.setLine(3, "§6§l" + e.getLine(2) + " §6§lTokens");
			e.setLine(2, "§c§l+1");
			e.setLine(1, "§8§l" + e.getLine(1));
		}
	}
}
