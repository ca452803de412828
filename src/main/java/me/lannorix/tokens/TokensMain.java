/*
 * Plugin entry point that wires the token economy together: onEnable registers this class and the
 * token, sign-shop and sign-creation listeners, fills the shop's enchant list and prepares the
 * settings data store. Balances live in that store and are read and written through TokensManager,
 * and the join, quit and /Tokens handlers save it. Players turn balance into named nether star
 * items with /Tokens withdraw and turn them back into balance by right-clicking those items.
 */
package me.lannorix.tokens;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class TokensMain extends JavaPlugin implements Listener {
	
	  
	  
	  String prefix = "";

	  SettingsManager settings = SettingsManager.getInstance();


	  public void onEnable()
	  {
	    PluginManager pm = Bukkit.getPluginManager();
	    
	    pm.registerEvents(this, this);
	    pm.registerEvents(new TokensManager(this), this);
	    pm.registerEvents(new SignManager(this), this);
	    pm.registerEvents(new SignCreate(this), this);
	    
	    // Must run before any sign is created or clicked, since both sign listeners check names
	    // against this list.
	    SignManager.loadEnchants();
	    
	    saveDefaultConfig();
	    
	    settings.setup(this);
	    settings.getData();
	  }
	  
	  public void onDisable()
	  {
	    saveConfig();
	    settings.saveData();
	  }

	  @EventHandler
	  public void onPlayerJoinEvent(PlayerJoinEvent e)
	  {
	    Player p = e.getPlayer();
	    settings.saveData();
	    // A player with no stored balance is given 0 before the join message reads it.
	    if (settings.getData().get("Players." + p.getUniqueId().toString() + ".Tokens") == null) {
	      TokensManager.setTokens(this, p, 0);
	    }
	    // The "%tokens%" placeholder in the configured join message is replaced by the current
	    // balance.
	    p.sendMessage(getConfig().getString("Messages.Join").replace("%tokens%", Integer.toString(TokensManager.getTokens(this, p))));
	  }

	  @EventHandler
	  public void playerleave(PlayerQuitEvent pqe){
	      Player p = pqe.getPlayer();
	      // Writing the balance back also stores 0 for a player without one, because getTokens
	      // creates the entry.
	      TokensManager.setTokens(this, p, TokensManager.getTokens(this, p));
	      saveConfig();
	      settings.saveData();
	  }
	  
	  /**
	   * Accepts anything Integer.parseInt accepts, including negative numbers such as "-5";
	   * non-digits or values outside the int range return false.
	   */
	  private boolean isNumber(String string)
	  {
	    try
	    {
	      Integer.parseInt(string);
	      return true;
	    } catch (Exception e) {
	    }
	    return false;
	  }


	  @EventHandler
	  public void onPlayerInteract(PlayerInteractEvent event)
	  {
	    Player p = event.getPlayer();
	    ItemStack is = event.getItem();
	    if (is == null) {
	      return;
	    }
	    int amount = is.getAmount();
	    // Redeems withdrawn tokens: only a nether star with exactly this display name counts, and
	    // the whole stack is credited before the hand is cleared, so a stack of 12 adds 12 tokens.
	    if ((is.getType() == Material.NETHER_STAR) && ("§6§lTokens".equals(is.getItemMeta().getDisplayName()))) {
	      TokensManager.addTokens(this, p, amount);
	      p.getInventory().setItemInHand(null);
	      p.sendMessage(getConfig().getString("Messages.TokenClick").replace("%tokens%", Integer.toString(amount)));
	    }
	  }

	  @SuppressWarnings("deprecation")
	  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	  {
	    // Each subcommand is a separate if on args[0], so at most one branch runs per call, and
	    // returning true keeps Bukkit from printing the command's usage text.
	    if (cmd.getName().equalsIgnoreCase("Tokens"))
	    {
	      if (args.length == 0)
	      {
	        sender.sendMessage("§c-=Commands=-");
	        sender.sendMessage("§c/Tokens Deposit, /Tokens withdraw, /Tokens Balance");
	      }
	      if (args.length > 0)
	      {
	        if ((args[0].equalsIgnoreCase("add")) && (sender.hasPermission("Tokens.add")))
	        {
	          // add needs exactly a player name and a numeric amount; an offline or unknown name
	          // makes Bukkit.getPlayer return null, which fails the instanceof check, so nothing
	          // happens and no message is sent.
	          if (args.length < 3) {
	            sender.sendMessage("§cPlease use the correct format");
	          } else if ((args.length == 3) && (isNumber(args[2])))
	          {
	            Player target = Bukkit.getPlayer(args[1]);
	            if ((target instanceof Player))
	            {
	              int amount = Integer.parseInt(args[2]);
	              TokensManager.addTokens(this, target, amount);
	              saveConfig();
	              settings.saveData();
	              sender.sendMessage(getConfig().getString("Messages.AddTokens").replace("%tokens%", Integer.toString(amount)));
	            }
	          }
	        }
	        // Unlike add, set replaces the balance and sends the message to the target rather than
	        // the sender.
	        if ((args[0].equalsIgnoreCase("set")) && (sender.hasPermission("Tokens.set")))
	        {
	          if (args.length < 3) {
	            sender.sendMessage("§cPlease use the correct format");
	          }if ((args.length == 3) && (isNumber(args[2])))
	          {
	            Player target = Bukkit.getPlayer(args[1]);
	            if ((target instanceof Player))
	            {
	              int amount = Integer.parseInt(args[2]);
	              TokensManager.setTokens(this, target, amount);
	              saveConfig();
	              settings.saveData();
	              target.sendMessage(getConfig().getString("Messages.SetTokens").replace("%tokens%", Integer.toString(amount)));
	            }
	          }
	        }
	        // get takes one player name; a name that parses as a number is rejected by the
	        // isNumber check.
	        if ((args[0].equalsIgnoreCase("get")) && (sender.hasPermission("Tokens.get")))
	        {
	          if (args.length < 2) {
	            sender.sendMessage("§cPlease use the correct format");
	          }if ((args.length == 2) && (!isNumber(args[1])))
	          {
	            Player target = Bukkit.getPlayer(args[1]);
	            if ((target instanceof Player))
	            {
	              int result = TokensManager.getTokens(this, target);
	              sender.sendMessage(getConfig().getString("Messages.GetTokens").replace("%tokens%", Integer.toString(result)).replace("%player%", target.getName()));
	              settings.saveData();
	            }
	          }
	        }
	        // balance needs no permission, but it does not run from the console because the
	        // console is not a Player.
	        if ((args[0].equalsIgnoreCase("balance")) && (args.length == 1) && ((sender instanceof Player)))
	        {
	          Player target = (Player)sender;
	          int result = TokensManager.getTokens(this, target);
	          sender.sendMessage(getConfig().getString("Messages.Balance").replace("%tokens%", Integer.toString(result)));
	          settings.saveData();
	        }
	        if ((args[0].equalsIgnoreCase("withdraw")) && (sender.hasPermission("Tokens.withdraw")) && ((sender instanceof Player)))
	        {
	          if (args.length < 2) {
	            sender.sendMessage("§cPlease use the correct format");
	            settings.saveData();
	          }
	          if ((args.length == 2) && (isNumber(args[1])))
	          {
	            int amount = Integer.parseInt(args[1]);
	            // Zero and negative amounts are refused, so a withdrawal cannot raise the balance.
	            if (amount <= 0) {
	              sender.sendMessage("§cPlease use the correct format");
	            } else if (TokensManager.getTokens(this, (Player)sender) < amount) {
	              sender.sendMessage("§8» §aYou don't have enough tokens");
	            } else if ((TokensManager.getTokens(this, (Player)sender) == amount) || (TokensManager.getTokens(this, (Player)sender) > amount)) {
	              ItemStack token = new ItemStack(Material.NETHER_STAR, amount);
	              ItemMeta tokens = token.getItemMeta();
	              tokens.setDisplayName("§6§lTokens");
	              token.setItemMeta(tokens);
	              // addItem returns the stacks that did not fit, so only delivered tokens are
	              // charged; withdrawing 100 with room for 64 leaves 36 over, so 64 is charged and
	              // reported.
	              for (ItemStack left : ((HumanEntity)sender).getInventory().addItem(token).values())
	                amount -= left.getAmount();
	              TokensManager.minusTokens(this, (Player)sender, amount);
	              sender.sendMessage(getConfig().getString("Messages.Withdraw").replace("%tokens%", Integer.toString(amount)));
	              saveConfig();
	              settings.saveData();
	            }
	          }
	        }
	      }
	    }
	    return true;
	  }
	  
}
