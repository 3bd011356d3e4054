// Stand-in for Vault's permission API: the group a player joined with.
package net.milkbowl.vault.permission;

import org.bukkit.entity.Player;

public class Permission {

    public String getPrimaryGroup(Player player) {
        return player.getGroup();
    }
}
