// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

    private final Map<String, Command> commands = new HashMap<>();
    private Server server;
    private String name;
    private File dataFolder;

    public void init(Server server, String name, File dataFolder, Set<?> commandNames) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
        commandNames.forEach(c -> commands.put((String) c, new Command()));
    }

    public void onEnable() { }
    public void onDisable() { }

    public Command getCommand(String name) { return commands.get(name); }
    public Server getServer() { return server; }
    /**
     * Bukkit returns a PluginLogger prefixing the plugin name; this stub returns a plain named
     * Logger.
     */
    public Logger getLogger() { return Logger.getLogger(name); }
    public File getDataFolder() { return dataFolder; }
}
