// Stand-in of the Bukkit API, written from the calls of the Tokens plugin.
package org.bukkit;

import java.io.PrintStream;

public class World {

	private final PrintStream out;

	public World(PrintStream out) {
		this.out = out;
	}

	public <T> T spawn(Location location, Class<T> type) {
		// Only logs; Bukkit spawns a real entity.
		out.println("[world] spawned " + type.getSimpleName());
		try {
			return type.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
