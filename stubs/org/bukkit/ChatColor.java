// Stand-in for Bukkit's ChatColor: alternate colour codes only.
package org.bukkit;

public class ChatColor {

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll(altColorChar + "(?=[0-9A-FK-ORXa-fk-orx])", "\u00a7");
    }
}
