// Stand-in for the Bukkit server: one world, its players and one plugin loaded from its plugin.yml.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File pluginsFolder;
    private final World world = new World("world");
    private final Map<UUID, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private JavaPlugin plugin;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.server = this;
    }

    public void load(ClassLoader loader) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        String name = (String) description.get("name");
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name), ((Map<?, ?>) description.get("commands")).keySet());
        plugin.onEnable();
    }

    public void stop() { plugin.onDisable(); }

    public Player join(String name, boolean op) {
        // Every joiner appears at 0,64,0 in the one world, not at a spawn point or a saved place.
        Player player = new Player(name, op, new Location(world, 0, 64, 0));
        players.put(player.getUniqueId(), player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /**
     * Fires no quit event, unlike a real server's PlayerQuitEvent.
     */
    public void quit(Player player) { players.remove(player.getUniqueId()); }

    public void dispatch(CommandSender sender, String line) {
        // Drops the first character as the slash; Bukkit's dispatchCommand takes the line without
        // one.
        String[] words = line.substring(1).split(" ");
        plugin.getCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.substring(1).split(" ", -1);
        return plugin.getCommand(words[0]).tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public PlayerInteractEvent interact(Player player, int slot, Action action, Block block) {
        PlayerInteractEvent event = new PlayerInteractEvent(player, action, player.getInventory().getItem(slot), block);
        pluginManager.callEvent(event);
        return event;
    }

    public void click(Player player, int slot) { pluginManager.callEvent(new InventoryClickEvent(player.getOpenInventory(), player, slot)); }

    public Player getPlayer(String name) {
        return players.values().stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
    }

    public Player getPlayer(UUID uuid) { return players.get(uuid); }
    public Collection<Player> getOnlinePlayers() { return players.values(); }
    public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
    public PluginManager getPluginManager() { return pluginManager; }
    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }
}
