// Stand-in for Bukkit's JavaPlugin: data folder, commands and config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.ConfigurationSection;

public class JavaPlugin {

    private File dataFolder;
    private ConfigurationSection config;

    public void onEnable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public void setDataFolder(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    public Command getCommand(String name) {
        return getServer().getPluginCommand(name);
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            dataFolder.mkdirs();
            try {
                Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * Reads only the data-folder file, so a missing file throws here, and unlike Bukkit no jar
     * config.yml defaults fill absent keys.
     */
    public ConfigurationSection getConfig() {
        if (config == null) {
            config = ConfigurationSection.load(new File(dataFolder, "config.yml"));
        }
        return config;
    }
}
