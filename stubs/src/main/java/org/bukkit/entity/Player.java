// Stand-in for the Bukkit server API.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender, OfflinePlayer {

    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final UUID uuid;
    private final boolean op;
    private final Inventory inventory = new Inventory(36, "Inventario");
    private boolean sneaking;
    private Location location;
    private Scoreboard scoreboard;
    private Inventory openInventory;

    public Player(String name, boolean op, Location location) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.op = op;
        this.location = location;
    }

    public String getName() { return name; }
    @Override
    public UUID getUniqueId() { return uuid; }
    public boolean isOp() { return op; }
    public boolean isOnline() { return Bukkit.getPlayer(uuid) == this; }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public Location getLocation() { return location; }

    /**
     * Always moves and returns true; Bukkit fires a cancellable teleport event.
     */
    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public Inventory getInventory() { return inventory; }
    /**
     * Null until set; a Bukkit player starts on the main scoreboard.
     */
    public Scoreboard getScoreboard() { return scoreboard; }
    public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }
    /**
     * Bukkit returns an InventoryView, the crafting view when nothing is open.
     */
    public Inventory getOpenInventory() { return openInventory; }
    public void openInventory(Inventory inventory) { openInventory = inventory; }
    public void closeInventory() { openInventory = null; }
    @Override
    public void sendMessage(String message) { messages.add(message); }
}
