// Stand-in for Bukkit's Player: offline-mode id, a group and permissions.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    private final String group;
    private final List<String> permissions;

    public Player(String name, String group, List<String> permissions) {
        super(name);
        this.group = group;
        this.permissions = permissions;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes());
    }

    /**
     * Only names given at join count; there are no operator or default permissions.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public String getGroup() {
        return group;
    }
}
