// Stand-in for a Bukkit server, not the real one: loads the plug-ins in plugins/, enables them, and
// runs console lines from standard input until "stop" or the end of input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * In Bukkit, Server is an interface; this stub is a concrete class that the test constructs
 * directly.
 */
public class Server {
    private final Path folder;
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        public String getName() { return "CONSOLE"; }
        public void sendMessage(String message) { System.out.println(message); }
        public boolean hasPermission(String name) { return true; }
    };

    public Server(Path folder) {
        this.folder = folder;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(Path.of(""));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if(jars != null) for(File jar : jars) server.load(jar);
        server.run(new BufferedReader(new InputStreamReader(System.in)));
    }

    public Path getPluginFolder() {
        return folder.resolve("plugins");
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Loads and enables a plug-in jar or classes folder. */
    public void load(File file) throws Exception {
        JavaPlugin plugin = JavaPlugin.load(this, file);
        plugins.add(plugin);
        // Each plug-in is enabled as soon as it is loaded; Bukkit loads every plug-in first and
        // calls onLoad before enabling any of them.
        plugin.onEnable();
    }

    /**
     * Runs console lines until "stop" or the end of input, then disables the plug-ins:
     * "op NAME", "NAME /command args", "NAME catch [MATERIAL]" or "command args" by the console.
     */
    public void run(BufferedReader in) throws Exception {
        for(String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            String[] words = line.trim().split("\\s+");
            try {
                if(words[0].equals("op") && words.length == 2) {
                    player(words[1]).setOp(true);
                } else if(words.length > 1 && words[1].startsWith("/")) {
                    words[1] = words[1].substring(1);
                    dispatch(player(words[0]), Arrays.copyOfRange(words, 1, words.length));
                } else if(words.length > 1 && words[1].equals("catch")) {
                    Item item = words.length > 2 ? new Item(new ItemStack(Material.valueOf(words[2]), 1)) : null;
                    pluginManager.callEvent(new PlayerFishEvent(player(words[0]), item));
                    if(item != null) System.out.println("[" + words[0] + "] hooked " + item.getItemStack());
                } else if(!words[0].isEmpty()) {
                    dispatch(console, words);
                }
            } catch(Exception e) {
                e.printStackTrace(System.out);
            }
        }
        for(JavaPlugin plugin : plugins) plugin.onDisable();
    }

    private Player player(String name) {
        return players.computeIfAbsent(name, Player::new);
    }

    private void dispatch(CommandSender sender, String[] words) {
        PluginCommand command = null;
        // Only a command's declared name is matched here; Bukkit also resolves aliases and the
        // plugin:command form.
        for(JavaPlugin plugin : plugins) if(command == null) command = plugin.getCommand(words[0]);
        if(command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch(RuntimeException e) {
            sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
            throw e;
        }
    }
}
