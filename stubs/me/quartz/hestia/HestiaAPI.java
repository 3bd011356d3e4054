// Stand-in for the HestiaCore plug-in and API: a rank is the player's group.
package me.quartz.hestia;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class HestiaAPI extends JavaPlugin {

    public static HestiaAPI instance;

    @Override
    public void onEnable() {
        instance = this;
    }

    public String getRank(UUID id) {
        return Bukkit.getPlayer(id).getGroup();
    }
}
