// Stand-in for the Bukkit server API.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

    static Server server;

    public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
    public static Player getPlayer(UUID uuid) { return server.getPlayer(uuid); }
    public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
    /**
     * The holder is ignored here; Bukkit keeps it for Inventory.getHolder.
     */
    public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(size, title); }
    public static World getWorld(String name) { return server.getWorld(name); }
}
