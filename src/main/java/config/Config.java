package config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import me.welsalor.main.Countdown;

public class Config {

	private Countdown plugin;

	public Config(Countdown plugin) {
		this.plugin = plugin;
	}

	/**
	 * Writes the default config.yml of the jar into the plug-in's folder when it is missing, so an
	 * edited one stays.
	 */
	public void createConfig() {
		File file = new File(plugin.getDataFolder(), "config.yml");
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try (InputStream in = plugin.getResource("config.yml")) {
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				System.out.println(plugin.prefix + "config.yml: " + e);
			}
		}
	}
}
