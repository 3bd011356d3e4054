// Stand-in for Bukkit's CommandSender: messages are printed.
package org.bukkit.command;

public class CommandSender {

    private final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Prints to stdout instead of chat.
     */
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }
}
