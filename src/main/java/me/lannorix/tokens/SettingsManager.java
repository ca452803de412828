/*
 * Holds one shared YAML store in data.yml under the plugin's data folder: setup creates the folder
 * and file if absent and loads it, getData hands out the live configuration, and saveData writes
 * it back. Call setup first, since both fields stay null until it runs.
 */
package me.lannorix.tokens;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class SettingsManager {

	private static SettingsManager instance = new SettingsManager();

	private FileConfiguration data;
	private File dfile;

	public static SettingsManager getInstance() {
		return instance;
	}

	public void setup(JavaPlugin p) {
		p.getDataFolder().mkdirs();
		dfile = new File(p.getDataFolder(), "data.yml");
		try {
			dfile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		data = YamlConfiguration.loadConfiguration(dfile);
	}

	public FileConfiguration getData() {
		return data;
	}

	public void saveData() {
		try {
			data.save(dfile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
