/*
 * Keeps a per-player record in the plugin config on every join: under Players.<uuid> it stores the
 * current name and rank, then saves to plugin.getConfigFile(). The rank source is chosen on each
 * join: HestiaAPI when the HestiaCore hook is enabled and its plugin is loaded, otherwise the
 * primary group from Main.getPermissions().
 */
package me.resources.skyreclaim;

import java.io.IOException;

import me.quartz.hestia.HestiaAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class EventsClass implements Listener {

    private static Main plugin;

    public EventsClass(Main instance) {
        plugin = instance;
    }

    /**
     * Private and separate from CommandsClass.hestiaCore; recomputed at the start of each join.
     */
    private static boolean hestiaCore;

    @EventHandler
    public void joinEvent(PlayerJoinEvent e) throws IOException {
        if (plugin.getConfig().getBoolean("Plugin-Hooks.HestiaCore.enabled") && Bukkit.getPluginManager().getPlugin(plugin.getConfig().getString("Plugin-Hooks.HestiaCore.plugin-name")) != null) {
            hestiaCore = true;
        } else {
            hestiaCore = false;
        }

        Player p = e.getPlayer();

        if (plugin.getConfig().getConfigurationSection("Players." + p.getUniqueId().toString()) == null) {
            plugin.getConfig().set("Players." + p.getUniqueId().toString(), null);
        }

        plugin.getConfig().set("Players." + p.getUniqueId().toString() + ".name", p.getName());

        if (!hestiaCore) {
            plugin.getConfig().set("Players." + p.getUniqueId().toString() + ".rank", Main.getPermissions().getPrimaryGroup(p));
        } else {
            plugin.getConfig().set("Players." + p.getUniqueId().toString() + ".rank", HestiaAPI.instance.getRank(p.getUniqueId()));
        }

        // An IOException here is not caught and propagates out of the handler to the event system.
        plugin.getConfig().save(plugin.getConfigFile());
    }
}
