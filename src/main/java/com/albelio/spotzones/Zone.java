package com.albelio.spotzones;

import org.bukkit.Location;

/**
 * A build zone: the box between two marked blocks, both included, in the world of the first.
 */
public class Zone {

    private final int id;
    private final Location min;
    private final Location max;
    private boolean occupied;

    /**
     * Sorts corners per axis so min is lowest and max highest; fractions are floored and b's world
     * is ignored.
     */
    public Zone(int id, Location a, Location b) {
        this.id = id;
        this.min = new Location(a.getWorld(), Math.min(a.getBlockX(), b.getBlockX()),
                Math.min(a.getBlockY(), b.getBlockY()), Math.min(a.getBlockZ(), b.getBlockZ()));
        this.max = new Location(a.getWorld(), Math.max(a.getBlockX(), b.getBlockX()),
                Math.max(a.getBlockY(), b.getBlockY()), Math.max(a.getBlockZ(), b.getBlockZ()));
    }

    public int getId() {
        return id;
    }

    public Location getMin() {
        return min;
    }

    public Location getMax() {
        return max;
    }

    /**
     * Example: x from 0 to 2 covers blocks 0, 1 and 2, so the centre is (0 + 2 + 1) / 2 = 1.5.
     */
    public Location getCenter() {
        // Each block spans one unit, so the box ends one past its highest corner.
        return new Location(min.getWorld(), (min.getBlockX() + max.getBlockX() + 1) / 2.0,
                (min.getBlockY() + max.getBlockY() + 1) / 2.0, (min.getBlockZ() + max.getBlockZ() + 1) / 2.0);
    }

    public void setOccupied(boolean occupied) {
        this.occupied = occupied;
    }
}
