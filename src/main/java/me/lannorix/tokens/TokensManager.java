/*
 * Keeps each player's token balance in the settings data store under "Players.<uuid>.Tokens";
 * addTokens and minusTokens read the current value through getTokens and write the result back.
 */
package me.lannorix.tokens;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class TokensManager  implements Listener
{
  public TokensManager(TokensMain main)
  {
  }
  
  public static void addTokens(TokensMain plugin, Player p, int amount) { plugin.settings.getData().set("Players." + p.getUniqueId().toString() + ".Tokens", getTokens(plugin, p) + amount); }
  
  public static void setTokens(TokensMain plugin, Player p, int amount) { plugin.settings.getData().set("Players." + p.getUniqueId().toString() + ".Tokens", amount); }
  
  /**
   * A missing entry is first written as 0, so callers always get a number; the stored value is
   * cast to Integer.
   */
  public static int getTokens(TokensMain plugin, Player p) {
    if (plugin.settings.getData().get("Players." + p.getUniqueId().toString() + ".Tokens") == null) {
      plugin.settings.getData().set("Players." + p.getUniqueId().toString() + ".Tokens", 0);
    }
    return (Integer)plugin.settings.getData().get("Players." + p.getUniqueId().toString() + ".Tokens");
  }
  public static void minusTokens(TokensMain plugin, Player p, int amount) {
    plugin.settings.getData().set("Players." + p.getUniqueId().toString() + ".Tokens", getTokens(plugin, p) - amount);
  }
  
}
