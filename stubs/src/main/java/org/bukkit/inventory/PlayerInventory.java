// Stand-in for the Bukkit API, not the real one: prints each item added to a player.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class PlayerInventory {
    private final Player holder;

    public PlayerInventory(Player holder) {
        this.holder = holder;
    }

    public void addItem(ItemStack item) {
        System.out.println("[" + holder.getName() + "] received " + item);
    }
}
