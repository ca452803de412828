/*
 * Sells enchantment levels from shop signs made by SignCreate: when a player right-clicks one
 * while holding a pickaxe or gold nugget, it reads the enchant name and price from the sign,
 * checks the balance kept by TokensManager, deducts the price and raises the level on the held
 * item. Only names in the shared static enchants list are accepted, so loadEnchants must run
 * first, as TokensMain.onEnable does. Standard enchantments are applied through getEnchant, while
 * lore-based ones are stored on the item as "Name level" lines.
 */
package me.lannorix.tokens;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class SignManager implements Listener {

	protected static TokensMain plugin;

	public SignManager(TokensMain pl) {
		plugin = pl;
	}

	/**
	 * Shared with SignCreate, which checks sign names against it; matching is exact and
	 * case-sensitive, so "Fortune" passes but "fortune" does not.
	 */
	public static ArrayList<String> enchants = new ArrayList<>();

	/**
	 * Appends on every call, so calling it twice leaves duplicates, which contains() tolerates.
	 */
	public static void loadEnchants() {
		enchants.add("Fortune");
		enchants.add("Efficiency");
		enchants.add("Unbreaking");
	}

	@EventHandler
	public void onSignClick(PlayerInteractEvent e) {
		// && binds tighter than ||, so each clause requires a right-click on a block together with
		// one of the listed held item types.
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getPlayer().getItemInHand().getType() == Material.DIAMOND_PICKAXE
				|| e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getPlayer().getItemInHand().getType() == Material.GOLD_PICKAXE
				|| e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getPlayer().getItemInHand().getType() == Material.IRON_PICKAXE
				|| e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getPlayer().getItemInHand().getType() == Material.STONE_PICKAXE
				|| e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getPlayer().getItemInHand().getType() == Material.WOOD_PICKAXE
				|| e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getPlayer().getItemInHand().getType() == Material.GOLD_NUGGET) {
			Player p = e.getPlayer();
			if (e.getClickedBlock().getState() instanceof Sign) {
				Sign s = (Sign) e.getClickedBlock().getState();
				if (s.getLine(0).equalsIgnoreCase("§4»Enchant«")) {
					// Colour is stripped because SignCreate wrote the name with formatting codes;
					// an unknown name cancels the event and ends handling.
					if (!enchants.contains(ChatColor.stripColor(s.getLine(1)))) {
						e.setCancelled(true);
						return;
					}
					// A sign line reading "50 Tokens" after colour stripping yields "50"; a price
					// that is not a number makes parseInt throw NumberFormatException.
					String price = ChatColor.stripColor(s.getLine(3)).trim().replace(" Tokens", "").replace(" ", "");
					int cost = Integer.parseInt(price);
					if (TokensManager.getTokens(plugin, p) < cost) {
						
						p.sendMessage("§8» §aYou do not have enough tokens for this enchantment!");
						return;
					}
					if (ChatColor.stripColor(s.getLine(1)).equals("Haste")
							|| ChatColor.stripColor(s.getLine(1)).equals("Speed")
							|| ChatColor.stripColor(s.getLine(1)).equals("Explosion")
							|| ChatColor.stripColor(s.getLine(1)).equals("Nightvision")) {
						// With no lore yet, the item gets a single gray line "Name 1".
						if (p.getItemInHand().getItemMeta().getLore() == null) {
							List<String> lore = new ArrayList<>();
							lore.add(ChatColor.GRAY + ChatColor.stripColor(s.getLine(1)) + " 1");
							p.sendMessage("§8» §a+1 " + s.getLine(1));
							ItemStack is = p.getItemInHand();
							ItemMeta im = is.getItemMeta();
							im.setLore(lore);
							TokensManager.setTokens(plugin, p, TokensManager.getTokens(plugin, p) - cost);
							is.setItemMeta(im);
							Firework f = e.getPlayer().getWorld().spawn(e.getPlayer().getLocation(), Firework.class);
							FireworkMeta fm = f.getFireworkMeta();
							fm.addEffect(FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.BURST)
									.withColor(Color.GREEN).withFade(Color.BLUE).build());
							fm.setPower(1);
							f.setFireworkMeta(fm);
							p.getInventory().setItemInHand(is);
						} else {
							int level = 0;
							// Each lore line is split on spaces and matched by its first word; the
							// last matching line wins, and level stays 0 when no line matches.
							for (String line : p.getItemInHand().getItemMeta().getLore()) {
								String[] args = line.split(" ");
								if (ChatColor.stripColor(args[0]).equalsIgnoreCase(ChatColor.stripColor(s.getLine(1)))
										) {
									level = Integer.parseInt(args[1]);
								}
							}
							if (!ChatColor.stripColor(s.getLine(1)).equals("Explosive")) {
								if (level + 1 > 5000) {
									p.sendMessage(ChatColor.GRAY
											+ "Your pickaxe is already maxed out on this enchantment.");
									return;
								}
							} else {
								if (level + 1 > 5000) {
									p.sendMessage(ChatColor.GRAY
											+ "Your pickaxe is already maxed out on this enchantment.");
									return;
								}
							}
							List<String> lore = p.getInventory().getItemInHand().getItemMeta().getLore();
							p.sendMessage("§8» §a+1 " + s.getLine(1));
							TokensManager.setTokens(plugin, p, TokensManager.getTokens(plugin, p) - cost);
							Firework f = e.getPlayer().getWorld().spawn(e.getPlayer().getLocation(), Firework.class);
							FireworkMeta fm = f.getFireworkMeta();
							fm.addEffect(FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.BURST)
									.withColor(Color.GREEN).withFade(Color.BLUE).build());
							fm.setPower(1);
							f.setFireworkMeta(fm);
							// ChatColor.GRAY renders as "§7", so this removes the line written for
							// the old level before it is added back one higher, for example "Name
							// 3" becoming "Name 4".
							lore.remove("§7" + ChatColor.stripColor(s.getLine(1)) + " "
									+ level);
							lore.add(ChatColor.GRAY + ChatColor.stripColor(s.getLine(1)) + " "
									+ (level + 1));
							ItemStack is = p.getItemInHand();
							ItemMeta im = is.getItemMeta();
							im.setLore(lore);
							is.setItemMeta(im);
							p.getInventory().setItemInHand(is);
						}
						return;
					}
					Enchantment enchantment = getEnchant(ChatColor.stripColor(s.getLine(1)));
					if (p.getInventory().getItemInHand().containsEnchantment(enchantment)) {
						int level = p.getInventory().getItemInHand().getEnchantmentLevel(enchantment);
						// Existing standard enchantments are capped at level 1000;
						// addUnsafeEnchantment lets levels go past the game's normal maximum.
						if (level + 1 > 1000) {
							p.sendMessage(ChatColor.GRAY + "Your pickaxe is already maxed out on this enchantment.");
							return;
						}
						TokensManager.setTokens(plugin, p, TokensManager.getTokens(plugin, p) - cost);
						p.sendMessage("§8» §a+1 " + s.getLine(1));
						p.getInventory().getItemInHand().addUnsafeEnchantment(enchantment, level + 1);
						Firework f = e.getPlayer().getWorld().spawn(e.getPlayer().getLocation(), Firework.class);
						FireworkMeta fm = f.getFireworkMeta();
						fm.addEffect(FireworkEffect.builder().flicker(false).trail(true).with(FireworkEffect.Type.BURST)
								.withColor(Color.GREEN).withFade(Color.BLUE).build());
						fm.setPower(1);
						f.setFireworkMeta(fm);
					} else {
						// A first level is granted without the firework shown for upgrades.
						p.sendMessage("§8» §a+1 " + s.getLine(1));
						TokensManager.setTokens(plugin, p, TokensManager.getTokens(plugin, p) - cost);
						p.getInventory().getItemInHand().addUnsafeEnchantment(enchantment, 1);
					}
				}
			}
		}
	}

	/**
	 * Reads a lore-based level: the first lore line whose first word equals the colour-stripped
	 * enchant name, ignoring case, gives its number; otherwise the result is 0.
	 */
	public int getCustomEnchantLevel(ItemStack is, String enchant) {
		if (is.getItemMeta().getLore().isEmpty())
			return 0;
		for (String s : is.getItemMeta().getLore()) {
			String[] args = s.split(" ");
			if (args[0].equalsIgnoreCase(ChatColor.stripColor(enchant)))
				return Integer.parseInt(args[1]);
		}
		return 0;
	}

	/**
	 * Maps names and aliases, ignoring case, to Bukkit enchantments, so "dura" gives DURABILITY;
	 * any other name gives null.
	 */
	public static Enchantment getEnchant(String enchant) {
		if (enchant.equalsIgnoreCase("digspeed") || enchant.equalsIgnoreCase("efficiency"))
			return Enchantment.DIG_SPEED;
		else if (enchant.equalsIgnoreCase("durability") || enchant.equalsIgnoreCase("dura")
				|| enchant.equalsIgnoreCase("unbreaking"))
			return Enchantment.DURABILITY;
		else if (enchant.equalsIgnoreCase("blockslootbonus") || enchant.equalsIgnoreCase("fortune"))
			return Enchantment.LOOT_BONUS_BLOCKS;
		else if (enchant.equalsIgnoreCase("silktouch"))
			return Enchantment.SILK_TOUCH;
		return null;
	}

}
