/*
 * Handles /jockey. "cheat <fish> <length>" gives a player a renamed fish item with lore, "fish"
 * lists the names in Main.fishes, and any other input prints a banner. It asks Event for the
 * vanilla item and the coloured name list of a fish, so a cheated item is named the same way as a
 * caught one. Every path ends by returning true, so Bukkit never shows the usage text.
 */
package me.jxy.jockey.commands;

import java.util.ArrayList;

import me.jxy.jockey.Main;
import me.jxy.jockey.events.Event;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class JockeyManager implements CommandExecutor {
    /**
     * Built when the executor is constructed, so Main.getInstance() must already be set; onEnable
     * sets it before creating this object.
     */
    public String[] msgs = {"&6----------- " + Main.getInstance() + "&6 -----------", "", "&6This server is running " + Main.getInstance() + "&6!", "", "&6----------- " + Main.getInstance() + "&6 -----------"};

    public boolean onCommand(CommandSender player, Command command, String label, String[] args) {
        if(args.length >= 1 && args[0].equalsIgnoreCase("cheat")) {
            if(!(player instanceof Player)) {
                Bukkit.getLogger().info("[Jockey] Console can not run this");
                return true;
            }
            if(player.hasPermission("jockey.cheat")) {
                if (args.length >= 2) {
                    // Scans for a case-insensitive exact match with a known fish name and skips
                    // the rest. The first match handles the command and returns, so leaving the
                    // loop means the name is unknown.
                    for(int i=0; i < Main.fishes.length; i++) {if(args[1].equalsIgnoreCase(Main.fishes[i])) { } else {continue;}
                        if(args.length >= 3) {
                            if(args.length == 3) {
                                try {
                                    double length = Double.parseDouble(args[2]);

                                    // Never null here, since every name in Main.fishes is a
                                    // substring of one group's joined names. The loop keeps the
                                    // last entry containing the input, e.g. "nemo" in the
                                    // clownfish group gives index 3, "&6Nemo".
                                    String[] fishList = Event.getCategoryValue(args[1]);
                                    int val = 0;
                                    for(int j=0; j < fishList.length; j++) {
                                        if(fishList[j].toLowerCase().contains(args[1].toLowerCase()))
                                            val = j;
                                    }

                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&lJockey &6Given fish &3" + fishList[val] + "&6 with length &7" + length + "cm"));

                                    ItemStack is = Event.getCategory(args[1]);
                                    ItemMeta im = is.getItemMeta();
                                    im.setDisplayName(ChatColor.translateAlternateColorCodes('&', fishList[val]));
                                    ArrayList<String> lore = new ArrayList<String>();
                                    lore.add("§7A fish caught by §cConsole");
                                    // Rounds to two decimals, e.g. 12.345 becomes 12.35.
                                    lore.add("§7Weight: " + Math.round(length * 100) / 100.0 + "cm");
                                    im.setLore(lore);

                                    is.setItemMeta(im);

                                    ((Player) player).getInventory().addItem(is);

                                    return true;
                                } catch (NumberFormatException e) {
                                    // A non-numeric length ends up here, then reaches the return
                                    // true after this block.
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&lJockey &cEnter the length of the fish"));
                                }
                            } else {
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&lJockey &cUnknown arguments"));
                            }
                        } else {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&lJockey &cEnter the length of the fish"));
                        }
                        return true;
                    }
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&lJockey &cThat is not a fish! (/jockey fish)"));
                } else {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&lJockey &cEnter the fish to cheat in"));
                }
            } else {
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&lJockey &cYou do not have permission to execute this command!"));
            }
        } else if(args.length >= 1 && args[0].equalsIgnoreCase("fish")) {
            // Only the bare subcommand lists fish; any extra argument is answered with "Unknown
            // arguments".
            if(args.length == 1) {
                if(!(player instanceof Player)) {
                    Bukkit.getLogger().info("[Jockey] Fish list:");
                    for(int i=0; i < Main.fishes.length; i++) {
                        Bukkit.getLogger().info("- " + Main.fishes[i]);
                    }
                    return true;
                }
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&lJockey &6Fish list:"));
                for(int i=0; i < Main.fishes.length; i++) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&f- &9" + Main.fishes[i]));
                }

            } else {
                if(!(player instanceof Player)) {
                    Bukkit.getLogger().info("[Jockey] Unknown arguments");
                } else {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&lJockey &6Unknown arguments"));
                }
            }
        } else {
            // Players get colour codes translated and return at once. The console falls through
            // and gets the text with only the &6 and &l codes removed.
            if(player instanceof Player) { for(int i=0; i < msgs.length; i++) { player.sendMessage(ChatColor.translateAlternateColorCodes('&', msgs[i])); } return true; }
            for(int i=0; i < msgs.length; i++) { player.sendMessage(msgs[i].replace("&6", "").replace("&l", "")); }
        }
        return true;
    }
}
