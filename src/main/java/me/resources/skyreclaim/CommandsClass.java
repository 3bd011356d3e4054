/*
 * Handles the claim command: a player gets a one-time reward of console commands picked by their
 * rank, by a permission they hold, or both, and a per-player claimed flag in the plugin config
 * blocks any second claim. Rank mode and permission mode are read from Settings and checked in
 * that order, so with both on, a rank claim sets the flag that permission mode then reads. The
 * rank comes from the HestiaCore API when that hook is enabled and its plugin is loaded, otherwise
 * from Main.getPermissions(). Each successful claim writes the config back to
 * plugin.getConfigFile().
 */
package me.resources.skyreclaim;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.quartz.hestia.HestiaAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class CommandsClass implements CommandExecutor {

    /**
     * Static, so the instance passed to the latest constructor call supplies the Main used by
     * every onCommand call.
     */
    private static Main plugin;

    public CommandsClass(Main instance) {
        plugin = instance;
    }

    /**
     * Static, worked out again on every rank-mode call from the enabled flag and the hook plugin.
     */
    public static boolean hestiaCore;

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (plugin.getConfig().getBoolean("Settings.rank-mode")) {
            // True only when the hook is enabled in config and a plugin with the configured name
            // is loaded.
            hestiaCore = plugin.getConfig().getBoolean("Plugin-Hooks.HestiaCore.enabled") && Bukkit.getPluginManager().getPlugin(plugin.getConfig().getString("Plugin-Hooks.HestiaCore.plugin-name")) != null;

            // Null for console and other non-player senders; every later use sits behind an
            // instanceof Player check, so those senders get no reply.
            Player p = sender instanceof Player ? (Player) sender : null;

            if (!hestiaCore) {
                if ((sender instanceof Player)) {
                    String groupName = Main.getPermissions().getPrimaryGroup(p);

                    // A group qualifies only if a Ranks.<group> section exists; an unset claimed
                    // key reads as false, so a player with no record can claim.
                    if ((plugin.getConfig().contains("Ranks." + groupName)) && (!plugin.getConfig().getBoolean("Players." + p.getUniqueId().toString() + ".claimed"))) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.success")));

                        for (String s : plugin.getConfig().getStringList("Ranks." + groupName + ".commands")) {
                            // Run as console so the reward needs no permission from the player;
                            // each %player% becomes the name, e.g. "give %player% diamond 1" turns
                            // into "give <name> diamond 1".
                            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), s.replace("%player%", p.getName()));
                        }

                        // Set in memory before the save, so even if saving throws, the in-memory
                        // flag still blocks further claims.
                        plugin.getConfig().set("Players." + p.getUniqueId().toString() + ".claimed", true);

                        try {
                            plugin.getConfig().save(plugin.getConfigFile());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.failure")));
                    }
                }
            } else {

                if ((sender instanceof Player)) {
                    // Same steps as the branch above; only the group lookup differs, going through
                    // HestiaAPI by UUID.
                    String groupName = HestiaAPI.instance.getRank(p.getUniqueId());

                    if ((plugin.getConfig().contains("Ranks." + groupName)) && (!plugin.getConfig().getBoolean("Players." + p.getUniqueId().toString() + ".claimed"))) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.success")));

                        for (String s : plugin.getConfig().getStringList("Ranks." + groupName + ".commands")) {
                            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), s.replace("%player%", p.getName()));
                        }

                        plugin.getConfig().set("Players." + p.getUniqueId().toString() + ".claimed", true);

                        try {
                            plugin.getConfig().save(plugin.getConfigFile());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.failure")));
                    }
                }
            }
        }

        if (plugin.getConfig().getBoolean("Settings.permission-mode")) {
            Player p = sender instanceof Player ? (Player) sender : null;

            if ((sender instanceof Player)) {
                List<ConfigurationSection> nodes = new ArrayList<>();

                // No null check on the Permissions section, so it must exist whenever permission
                // mode is on.
                for (String s : plugin.getConfig().getConfigurationSection("Permissions").getKeys(false)) {
                    nodes.add(plugin.getConfig().getConfigurationSection("Permissions." + s));
                }

                List<String> permissionList = new ArrayList<>();

                for (ConfigurationSection node : nodes) {
                    // One entry per child of Permissions, in key order; duplicate permission
                    // strings are kept.
                    permissionList.add(node.getString("permission"));
                }

                Iterator<String> iter = permissionList.iterator();

                while (iter.hasNext()) {
                    String permission = iter.next();

                    if (p.hasPermission(permission)) {
                        // The flag is set while handling the first held permission, so any later
                        // held permission in the list takes the failure branch: holding two listed
                        // permissions gives the first one's rewards and success message, then one
                        // failure message.
                        if (!plugin.getConfig().getBoolean("Players." + p.getUniqueId().toString() + ".claimed")) {
                            plugin.getConfig().set("Players." + p.getUniqueId().toString() + ".claimed", true);

                            for (String s : plugin.getConfig().getConfigurationSection("Permissions").getKeys(false)) {
                                // Every Permissions entry whose permission string equals the held
                                // one has its commands run, so two entries sharing a permission
                                // both pay out.
                                if (!permission.equals(plugin.getConfig().getString("Permissions." + s + ".permission"))) continue;
                                for (String command : plugin.getConfig().getStringList("Permissions." + s + ".commands")) {
                                    Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), command.replace("%player%", p.getName()));
                                }
                            }

                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.success")));

                            try {
                                plugin.getConfig().save(plugin.getConfigFile());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        } else {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.failure")));
                        }
                    }
                }
            }
        }

        // Always true, so Bukkit never prints the command's usage text, even for senders that got
        // no reply.
        return true;
    }
}
