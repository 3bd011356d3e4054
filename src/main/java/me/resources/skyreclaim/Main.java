/*
 * Sets the plug-in up when enabled: copies the default config.yml if it is missing, keeps the
 * Vault permission provider in a static field for getPermissions, then attaches the reclaim
 * command executor and registers the event listener.
 */
package me.resources.skyreclaim;

import java.io.File;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Permission permissions;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        permissions = getServer().getServicesManager().load(Permission.class);
        getCommand("reclaim").setExecutor(new CommandsClass(this));
        getServer().getPluginManager().registerEvents(new EventsClass(this), this);
    }

    public static Permission getPermissions() {
        return permissions;
    }

    public File getConfigFile() {
        return new File(getDataFolder(), "config.yml");
    }
}
