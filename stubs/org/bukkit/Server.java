// Stand-in Bukkit server and the start: enables the plug-in, then runs standard input.
package org.bukkit;

import java.io.File;
import java.util.*;

import me.quartz.hestia.HestiaAPI;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Map<String, Command> commands = new HashMap<>();
    final CommandSender console = new CommandSender("CONSOLE");
    final Map<String, Player> players = new HashMap<>();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public void dispatchCommand(CommandSender sender, String line) {
        System.out.println(sender.getName() + " issued server command: /" + line);
        String[] words = line.split(" ");
        Command command = commands.get(words[0]);
        if (command != null) {
            // The executor's boolean result is ignored here, whereas Bukkit sends the command's
            // usage text when it is false.
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /**
     * Bukkit's Server is an interface with no entry point. This one enables each argument as a
     * HestiaAPI plug-in, then the plug-in named in plugin.yml, then reads stdin lines as "join
     * name group permissions...", "name /command" or a console command.
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Bukkit.server = server;
        server.servicesManager.register(Permission.class, new Permission());
        for (String name : args) {
            server.pluginManager.enablePlugin(name, new HestiaAPI());
        }

        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            server.commands.put(name, new Command());
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.setDataFolder(new File("plugins", name));
        server.pluginManager.enablePlugin(name, plugin);

        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            String[] words = line.split(" ");
            if (words[0].equals("join") && words.length > 2) {
                Player player = new Player(words[1], words[2], Arrays.asList(words).subList(3, words.length));
                server.players.put(words[1], player);
                server.pluginManager.callEvent(new PlayerJoinEvent(player));
            } else if (words.length > 1 && words[1].startsWith("/") && server.players.containsKey(words[0])) {
                server.dispatchCommand(server.players.get(words[0]), line.substring(line.indexOf('/') + 1));
            } else {
                server.dispatchCommand(server.console, line);
            }
        }
    }
}
