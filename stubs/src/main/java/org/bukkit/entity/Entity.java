// Stand-in for the Bukkit API, not the real one: something in the world.
package org.bukkit.entity;

public interface Entity {
}
