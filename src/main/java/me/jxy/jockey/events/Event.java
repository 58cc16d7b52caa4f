/*
 * Renames each fish a player catches. A vanilla cod, tropical fish, or salmon becomes a random
 * species from its group, while pufferfish and nautilus shell (shrimp) keep one fixed name. Each
 * catch gets a random length drawn from that species' configured min and max, a lore line, and a
 * chat message. The static config must be set through sendConfigData before an Event is built,
 * because the length arrays read it during construction. getCategory and getCategoryValue map a
 * typed name to a vanilla item and a name group for the cheat command.
 */
package me.jxy.jockey.events;

import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Event implements Listener {
    /**
     * Shared by all instances and static methods; onEnable sets it once, before the listener is
     * created.
     */
    public static FileConfiguration config;
    public static void sendConfigData(FileConfiguration conf) {
        config = conf;
    }

    /**
     * Each group is one vanilla fish type; names keep their & colour codes, which are translated
     * only when displayed.
     */
    private static String[] fishCod = {"&7Cod","&7Calvin","&2Xallanian","&9Swordfish","&bAquaFish"};
    private static String[] fishClownfish = {"&9Whale","&fStormfish","&dClownfish","&6Nemo"};
    private static String[] fishSalmon = {"&cSalmon","&cTuna","&dShark","&bPlecostomus"};
    /**
     * Parallel to fishCod by index, like the other five arrays to their groups. They are filled
     * once at construction, so later config changes do not reach them.
     */
    private Integer[] fishCodWeightMax = {config.getInt("cod-max"),config.getInt("calvin-max"),config.getInt("xallanian-max"),config.getInt("swordfish-max"),config.getInt("aquafish-max")};
    private Integer[] fishCodWeightMin = {config.getInt("cod-min"),config.getInt("calvin-min"),config.getInt("xallanian-min"),config.getInt("swordfish-min"),config.getInt("aquafish-min")};
    private Integer[] fishClownfishWeightMax = {config.getInt("whale-max"),config.getInt("stormfish-max"),config.getInt("clownfish-max"),config.getInt("nemo-max")};
    private Integer[] fishClownfishWeightMin = {config.getInt("whale-min"),config.getInt("stormfish-min"),config.getInt("clownfish-min"),config.getInt("nemo-min")};
    private Integer[] fishSalmonWeightMax = {config.getInt("salmon-max"),config.getInt("tuna-max"),config.getInt("shark-max"),config.getInt("plecostomus-max")};
    private Integer[] fishSalmonWeightMin = {config.getInt("salmon-min"),config.getInt("tuna-min"),config.getInt("shark-min"),config.getInt("plecostomus-min")};

    /**
     * Matches by substring of the joined names, ignoring case, checking cod, then salmon, then
     * clownfish, then pufferfish and shrimp; the first that contains the name wins, and anything
     * unmatched gets a cod item.
     */
    public static ItemStack getCategory(String fish) {
        if(convertArrayToReadableString(fishCod).toLowerCase().contains(fish.toLowerCase())) { return new ItemStack(Material.COD, 1);
        } else if(convertArrayToReadableString(fishSalmon).toLowerCase().contains(fish.toLowerCase())) { return new ItemStack(Material.SALMON, 1);
        } else if(convertArrayToReadableString(fishClownfish).toLowerCase().contains(fish.toLowerCase())) { return new ItemStack(Material.TROPICAL_FISH, 1);
        } else if("&dPufferfish".toLowerCase().contains(fish.toLowerCase())) { return new ItemStack(Material.PUFFERFISH, 1);
        } else if("&bShrimp".toLowerCase().contains(fish.toLowerCase())) { return new ItemStack(Material.NAUTILUS_SHELL, 1); } else { return new ItemStack(Material.COD, 1); }
    }

    /**
     * Uses the same order and matching as getCategory, and returns null for names found in none of
     * them.
     */
    public static String[] getCategoryValue(String fish) {
        if(convertArrayToReadableString(fishCod).toLowerCase().contains(fish.toLowerCase())) { return fishCod; }
        else if(convertArrayToReadableString(fishSalmon).toLowerCase().contains(fish.toLowerCase())) { return fishSalmon; }
        else if(convertArrayToReadableString(fishClownfish).toLowerCase().contains(fish.toLowerCase())) { return fishClownfish; }
        else if("&dPufferfish".toLowerCase().contains(fish.toLowerCase())) { return new String[] {"&dPufferfish"}; }
        else if("&bShrimp".toLowerCase().contains(fish.toLowerCase())) { return new String[] {"&bShrimp"}; }
        else return null;
    }

    /**
     * Appends "\n," after every entry, e.g. {"&7Cod","&7Calvin"} gives "&7Cod\n,&7Calvin\n,". An
     * empty array gives "".
     */
    public static String convertArrayToReadableString(String[] array) {
        String output = "";
        for(int i=0; i < array.length; i++) {
            output = output + array[i] + "\n,";
        }
        return output;
    }

    @EventHandler
    public void onFish(PlayerFishEvent event) {
        // Only dropped item entities are handled; any other hooked entity is left as it is.
        if(event.getCaught() != null) {
            if (event.getCaught() instanceof Item) {
                Item item = (Item) event.getCaught();
                // The vanilla type chooses the group and its parallel length arrays. Types not
                // listed here keep their normal item.
                if(item.getItemStack().getType().equals(Material.COD)) {
                    // ID falls in 0..length-1 because Math.random() is below 1. The length lies in
                    // [min, max+1): with cod min 6 and max 20 it ranges from 6 up to just below
                    // 21.
                    int ID = (int) Math.floor(Math.random() * fishCod.length); String fish = fishCod[ID]; double value = (Math.random() * ((fishCodWeightMax[ID] - fishCodWeightMin[ID]) + 1)) + fishCodWeightMin[ID];

                    ItemStack is = fish(item, event, fish, value);
                    // Writes the renamed stack back onto the hooked item entity that the player
                    // receives.
                    item.setItemStack(is);
                    // The message truncates to two decimals while the lore rounds, e.g. 12.347
                    // shows 12.34 in chat and 12.35 in the lore.
                    String message = config.getString("fished-message").replace("[fish]", fish).replace("[length]", Math.floor(value*100)/100 + "");
                    event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                } else if(item.getItemStack().getType().equals(Material.TROPICAL_FISH)) {
                    int ID = (int) Math.floor(Math.random() * fishClownfish.length); String fish = fishClownfish[ID]; double value = (Math.random() * ((fishClownfishWeightMax[ID] - fishClownfishWeightMin[ID]) + 1)) + fishClownfishWeightMin[ID];

                    ItemStack is = fish(item, event, fish, value);
                    item.setItemStack(is);
                    String message = config.getString("fished-message").replace("[fish]", fish).replace("[length]", Math.floor(value*100)/100 + "");
                    event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                } else if(item.getItemStack().getType().equals(Material.SALMON)) {
                    int ID = (int) Math.floor(Math.random() * fishSalmon.length); String fish = fishSalmon[ID]; double value = (Math.random() * ((fishSalmonWeightMax[ID] - fishSalmonWeightMin[ID]) + 1)) + fishSalmonWeightMin[ID];

                    ItemStack is = fish(item, event, fish, value);
                    item.setItemStack(is);
                    String message = config.getString("fished-message").replace("[fish]", fish).replace("[length]", Math.floor(value*100)/100 + "");
                    event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                } else if(item.getItemStack().getType().equals(Material.NAUTILUS_SHELL)) {
                    // Shrimp and pufferfish read their bounds from config on each catch instead of
                    // from cached arrays.
                    String fish = "&bShrimp"; double value = (Math.random() * ((config.getInt("shrimp-max") - config.getInt("shrimp-min")) + 1)) + config.getInt("shrimp-min");

                    ItemStack is = fish(item, event, fish, value);
                    item.setItemStack(is);
                    String message = config.getString("fished-message").replace("[fish]", fish).replace("[length]", Math.floor(value*100)/100 + "");
                    event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                } else if(item.getItemStack().getType().equals(Material.PUFFERFISH)) {
                    String fish = "&dPufferfish"; double value = (Math.random() * ((config.getInt("pufferfish-max") - config.getInt("pufferfish-min")) + 1)) + config.getInt("pufferfish-min");

                    ItemStack is = fish(item, event, fish, value);
                    item.setItemStack(is);
                    String message = config.getString("fished-message").replace("[fish]", fish).replace("[length]", Math.floor(value*100)/100 + "");
                    event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                }
            }
        }
    }

    /**
     * Shared by every branch of onFish. It sets the translated display name and a two-line lore
     * naming the catching player and the length rounded to two decimals, then returns the stack.
     */
    private ItemStack fish(Item item, PlayerFishEvent event, String fish, double value) {
        ItemStack is = item.getItemStack();
        ItemMeta im = is.getItemMeta();
        im.setDisplayName(ChatColor.translateAlternateColorCodes('&', fish));
        ArrayList<String> lore = new ArrayList<String>();
        lore.add("§7A fish caught by §2" + event.getPlayer().getName());
        lore.add("§7Weight: " + Math.round(value * 100) / 100.0 + "cm");
        im.setLore(lore);

        is.setItemMeta(im);
        return is;
    }



}
