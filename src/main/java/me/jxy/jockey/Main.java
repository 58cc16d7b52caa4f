/*
 * Plugin entry point: on enable it writes default minimum and maximum lengths for each fish name
 * and a catch message into the config, then saves it. It hands the config to Event, then registers
 * the jockey command and the fishing listener.
 */
package me.jxy.jockey;

import me.jxy.jockey.commands.JockeyManager;
import me.jxy.jockey.events.Event;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    FileConfiguration config = getConfig();
    static Main instance;

    public static String[] fishes = {"aquafish", "shark", "tuna", "salmon", "whale", "stormfish", "plecostomus", "nemo", "clownfish", "swordfish", "xallanian", "calvin", "cod", "pufferfish", "shrimp"};
    /**
     * Parallel to fishes by index: entry i is the default max, and fishesMin[i] the default min,
     * for fishes[i], e.g. shark gets 912 and 592.
     */
    private Integer[] fishesMax = {90, 912, 230, 40, 600, 230, 130, 30, 40, 140, 80, 50, 20, 40, 12};
    private Integer[] fishesMin = {70, 592, 117, 12, 348, 112, 52, 12, 12, 75, 50, 25,  6, 14, 5};

    public void onEnable() {
        for(int i=0; i < fishes.length; i++) {
            config.addDefault(fishes[i] + "-max", fishesMax[i]);
            config.addDefault(fishes[i] + "-min", fishesMin[i]);
        }

        config.addDefault("fished-message", "&2&l|>< '> &6&lJockey &6You caught a [fish]&6 that is &7[length]cm&6 long!");
        config.options().copyDefaults(true);
        saveConfig();
        // Must run before new Event() below, because Event's fields read this config when it is
        // constructed.
        Event.sendConfigData(config);

        instance = this;

        Bukkit.getLogger().info("[Jockey] " + instance + " has been enabled!");

        getCommand("jockey").setExecutor(new JockeyManager());
        getServer().getPluginManager().registerEvents(new Event(), this);
    }

    public void onDisable() {
        instance = null;
    }

    public static Main getInstance() {
        return instance;
    }
}
