// Stand-in of the Bukkit API and of a Minecraft server: loads one plugin jar and drives it from console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

	/** The data folder of the plugin being created, which JavaPlugin takes as its own. */
	public static File dataFolder;
	private static PluginManager pluginManager;
	private static Map<String, Player> players;

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static Player getPlayer(String name) {
		// Only an exact, case-sensitive name finds a player here, whereas Bukkit also matches
		// names case-insensitively and by prefix.
		return players.get(name);
	}

	public static void main(String[] args) throws Exception {
		run(new File(args[0]), new File("."), System.in, new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
	}

	/** Starts the plugin in the jar or classes folder, runs the console lines of in until stop, then stops it. */
	public static void run(File plugin, File folder, InputStream in, PrintStream out) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { plugin.toURI().toURL() }, Bukkit.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream yml = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(yml);
		}
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		Set<String> ops = new HashSet<>();
		Map<String, Block> blocks = new HashMap<>();
		pluginManager = new PluginManager();
		players = new HashMap<>();
		dataFolder = new File(folder, "plugins/" + description.get("name"));
		JavaPlugin main = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		main.onEnable();
		CommandSender console = new CommandSender() {
			public void sendMessage(String message) {
				out.println("[console] " + message);
			}

			public boolean hasPermission(String permission) {
				return true;
			}
		};
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		for (String line; (line = reader.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split(" ", line.startsWith("sign ") ? 4 : -1);
			try {
				Player player = players.get(words.length > 1 ? words[1] : "");
				PlayerInventory inventory = player == null ? null : player.getInventory();
				String[] command = words;
				CommandSender sender = console;
				switch (words[0]) {
				case "":
					continue;
				case "join":
					player = new Player(words[1], words[words.length - 1], ops, out);
					players.put(words[1], player);
					pluginManager.callEvent(new PlayerJoinEvent(player));
					continue;
				case "quit":
					pluginManager.callEvent(new PlayerQuitEvent(players.remove(words[1])));
					continue;
				case "op":
					ops.add(words[1]);
					continue;
				case "give":
					inventory.addItem(new ItemStack(Material.valueOf(words[2].toUpperCase()), words.length > 3 ? Integer.parseInt(words[3]) : 1));
					continue;
				case "hold":
					inventory.held = Integer.parseInt(words[2]);
					continue;
				case "inv":
					for (int i = 0; i < inventory.slots.length; i++)
						if (inventory.slots[i] != null)
							out.println(i + " " + inventory.slots[i]);
					continue;
				case "sign":
					String[] lines = Arrays.copyOf((words[3] + "|||").split("\\|", -1), 4);
					Block sign = new Block(new Sign(lines));
					blocks.put(words[2], sign);
					pluginManager.callEvent(new SignChangeEvent(sign, player, lines));
					out.println("[sign " + words[2] + "] " + (sign.getState() instanceof Sign ? String.join(" | ", lines) : "broke"));
					continue;
				case "click":
					Block block = words.length > 2 ? blocks.computeIfAbsent(words[2], id -> new Block(new BlockState())) : null;
					pluginManager.callEvent(new PlayerInteractEvent(player, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, inventory.slots[inventory.held], block));
					continue;
				case "as":
					command = Arrays.copyOfRange(words, 2, words.length);
					sender = player;
				}
				String name = command[0].toLowerCase();
				if (commands.containsKey(name))
					main.onCommand(sender, new Command(name), command[0], Arrays.copyOfRange(command, 1, command.length));
				else
					sender.sendMessage("Unknown command");
			} catch (Exception e) {
				(e instanceof InvocationTargetException ? e.getCause() : e).printStackTrace(out);
			}
		}
		main.onDisable();
	}
}
