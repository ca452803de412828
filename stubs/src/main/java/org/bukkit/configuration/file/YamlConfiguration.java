// Stand-in of the Bukkit API, written from the calls of the Tokens plugin.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			Map<String, Object> root = file.exists() ? new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : null;
			if (root != null)
				config.root = root;
		} catch (IOException e) {
			// Throws on a read error, whereas Bukkit logs it and returns an empty configuration.
			throw new UncheckedIOException(e);
		}
		return config;
	}
}
