/*
 * Plugin entry point. On enable it creates the zone and score managers, loads the saved zones,
 * registers the /spot command and the event listener, and on disable it saves the zones. Both
 * managers are created before the command and listener, which reach them through the getters.
 */
package com.albelio.spotzones;

import org.bukkit.plugin.java.JavaPlugin;

public class SpotZones extends JavaPlugin {

    private ZoneManager zoneManager;
    private ScoreManager scoreManager;

    @Override
    public void onEnable() {
        zoneManager = new ZoneManager(this);
        scoreManager = new ScoreManager();
        // Zones are loaded before the command is registered, so commands like reset and random see
        // stored zones.
        zoneManager.loadZones();

        SpotCommand spotCommand = new SpotCommand(this);
        getCommand("spot").setExecutor(spotCommand);
        // One object serves as both executor and tab completer for the command named "spot".
        getCommand("spot").setTabCompleter(spotCommand);

        getServer().getPluginManager().registerEvents(new ZoneListener(this), this);

        getLogger().info("SpotZones habilitado correctamente.");
    }

    @Override
    public void onDisable() {
        // Only zones are saved. Score totals live in ScoreManager's memory and are not written
        // here.
        zoneManager.saveZones();
        getLogger().info("SpotZones deshabilitado correctamente.");
    }

    public ZoneManager getZoneManager() {
        return zoneManager;
    }

    public ScoreManager getScoreManager() {
        return scoreManager;
    }
}
