// Stand-in for the Bukkit API, not the real one: a plug-in's main class and the server's loader for it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    /** The server and plugin.yml of the plug-in being constructed, read by its field initialisers. */
    private static Server loadingServer;
    private static Map<String, Object> loadingDescription;

    private final Server server = loadingServer;
    private final Map<String, Object> description = loadingDescription;
    private final Path dataFolder;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;

    protected JavaPlugin() {
        dataFolder = server.getPluginFolder().resolve((String) description.get("name"));
        Map<String, Object> declared = (Map<String, Object>) description.get("commands");
        if(declared != null) for(String name : declared.keySet()) commands.put(name, new PluginCommand());
    }

    /** Reads plugin.yml from a plug-in jar or classes folder and creates its main class. */
    public static JavaPlugin load(Server server, File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, JavaPlugin.class.getClassLoader());
        try(InputStream in = loader.findResource("plugin.yml").openStream()) {
            loadingDescription = new Yaml().load(in);
        }
        loadingServer = server;
        return (JavaPlugin) loader.loadClass((String) loadingDescription.get("main")).getDeclaredConstructor().newInstance();
    }

    public FileConfiguration getConfig() {
        // Only the data folder's config.yml is read; Bukkit's getConfig also takes defaults from a
        // config.yml bundled in the plug-in.
        if(config == null) {
            config = new FileConfiguration();
            try {
                config.load(dataFolder.resolve("config.yml"));
            } catch(IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            dataFolder.toFile().mkdirs();
            getConfig().save(dataFolder.resolve("config.yml"));
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public Server getServer() {
        return server;
    }

    public void onEnable() { }

    public void onDisable() { }

    public String toString() {
        return description.get("name") + " v" + description.get("version");
    }
}
