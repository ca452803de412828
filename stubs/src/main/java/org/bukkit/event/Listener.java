// Stand-in of the Bukkit API, written from the calls of the Tokens plugin.
package org.bukkit.event;

public interface Listener {
}
