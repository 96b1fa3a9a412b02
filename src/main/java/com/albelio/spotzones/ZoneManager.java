/*
 * Operators' two marked corners wait in two UUID-keyed maps until createZone turns them into a
 * zone with the next id and drops them. loadZones reads zones.yml and lifts the id counter past
 * every id it finds, so zones made later get fresh ids. saveZones writes the same seven-value
 * entry per zone that loadZones reads back. resetZone fills a zone's box with air and marks the
 * zone free.
 */
package com.albelio.spotzones;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Keeps the zones by id, saved in zones.yml, and each operator's unfinished points.
 */
public class ZoneManager {

    private final SpotZones plugin;
    /**
     * A TreeMap, so getZones and the saved file list zones by ascending id.
     */
    private final Map<Integer, Zone> zones = new TreeMap<>();
    private final Map<UUID, Location> posA = new HashMap<>();
    private final Map<UUID, Location> posB = new HashMap<>();
    private int nextId = 1;

    public ZoneManager(SpotZones plugin) {
        this.plugin = plugin;
    }

    public void setPosA(UUID uuid, Location location) {
        posA.put(uuid, location);
    }

    public void setPosB(UUID uuid, Location location) {
        posB.put(uuid, location);
    }

    public boolean hasBothPoints(UUID uuid) {
        return posA.containsKey(uuid) && posB.containsKey(uuid);
    }

    public void clearTempPoints(UUID uuid) {
        posA.remove(uuid);
        posB.remove(uuid);
    }

    /**
     * Needs both points of this UUID set, which hasBothPoints reports; clearing them afterwards
     * means the next zone needs two new clicks.
     */
    public Zone createZone(UUID uuid) {
        Zone zone = new Zone(nextId++, posA.get(uuid), posB.get(uuid));
        zones.put(zone.getId(), zone);
        clearTempPoints(uuid);
        return zone;
    }

    public Collection<Zone> getZones() {
        return zones.values();
    }

    public Zone getZone(int id) {
        return zones.get(id);
    }

    public void resetZone(Zone zone) {
        Location min = zone.getMin();
        Location max = zone.getMax();
        // Bounds are inclusive: min 0,64,0 and max 2,66,2 clear 3×3×3 = 27 blocks, all in the min
        // corner's world.
        for (int x = min.getBlockX(); x <= max.getBlockX(); x++) {
            for (int y = min.getBlockY(); y <= max.getBlockY(); y++) {
                for (int z = min.getBlockZ(); z <= max.getBlockZ(); z++) {
                    min.getWorld().getBlockAt(x, y, z).setType(Material.AIR);
                }
            }
        }
        zone.setOccupied(false);
    }

    public void loadZones() {
        YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "zones.yml"));
        // Una entrada por zona: su mundo y las dos esquinas
        for (String key : config.getKeys(false)) {
            // Index 0 holds the world name, 1 to 3 the min corner and 4 to 6 the max; the casts
            // need YAML to have read whole numbers.
            List<?> entry = config.getList(key);
            World world = Bukkit.getWorld((String) entry.get(0));
            Zone zone = new Zone(Integer.parseInt(key), new Location(world, (int) entry.get(1), (int) entry.get(2), (int) entry.get(3)),
                    new Location(world, (int) entry.get(4), (int) entry.get(5), (int) entry.get(6)));
            zones.put(zone.getId(), zone);
            // Loading ids 2 and 5 leaves nextId at 6, whatever order the keys come in.
            nextId = Math.max(nextId, zone.getId() + 1);
        }
    }

    public void saveZones() {
        YamlConfiguration config = new YamlConfiguration();
        for (Zone zone : zones.values()) {
            Location min = zone.getMin();
            Location max = zone.getMax();
            config.set(String.valueOf(zone.getId()), List.of(min.getWorld().getName(), min.getBlockX(), min.getBlockY(),
                    min.getBlockZ(), max.getBlockX(), max.getBlockY(), max.getBlockZ()));
        }
        try {
            config.save(new File(plugin.getDataFolder(), "zones.yml"));
        } catch (IOException e) {
            // On failure only a log line is written, and the zones stay in memory.
            plugin.getLogger().severe("No se pudieron guardar las zonas: " + e.getMessage());
        }
    }
}
