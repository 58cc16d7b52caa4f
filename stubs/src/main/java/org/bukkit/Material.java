// Stand-in for the Bukkit API, not the real one: the item kinds the plug-in names.
package org.bukkit;

public enum Material {
    COD, SALMON, TROPICAL_FISH, PUFFERFISH, NAUTILUS_SHELL
}
