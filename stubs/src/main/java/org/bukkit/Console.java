// Stand-in for the Minecraft server's console: loads the plugin jar it is given, then runs the player
// actions typed on standard input, one a line, and prints the messages each line made the plugin send.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Comparator;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

public class Console {

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Console.class.getClassLoader()));
        CommandSender console = message -> System.out.println("console: " + message);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            String[] w = line.trim().split(" +");
            Player player = server.getPlayer(w.length > 1 ? w[1] : "");
            String typed = line.substring(Math.max(line.indexOf('/'), 0));
            try {
                switch (w[0]) {
                    case "join" -> server.join(w[1], w.length > 2 && w[2].equals("op"));
                    case "quit" -> server.quit(player);
                    case "tab" -> System.out.println(server.tabComplete(player, typed));
                    case "sneak" -> player.setSneaking(w[2].equals("on"));
                    case "use" -> server.interact(player, Integer.parseInt(w[2]), Action.valueOf(w[3]), w.length > 4 ? block(server, w, 4) : null);
                    case "click" -> server.click(player, Integer.parseInt(w[2]));
                    case "show" -> show(player);
                    case "block" -> {
                        if (w.length > 4) block(server, w, 1).setType(Material.valueOf(w[4]));
                        else System.out.println(block(server, w, 1).getType());
                    }
                    default -> server.dispatch(w[0].equals("console") ? console : server.getPlayer(w[0]), typed);
                }
            } catch (RuntimeException e) {
                System.out.println("join NAME [op] | quit NAME | NAME /spot ... | console /spot ... | tab NAME /spot ... | sneak NAME on|off"
                        + " | use NAME SLOT ACTION [X Y Z] | click NAME SLOT | show NAME | block X Y Z [MATERIAL] | stop");
            }
            for (Player p : server.getOnlinePlayers()) {
                p.messages.forEach(m -> System.out.println(p.getName() + ": " + m));
                p.messages.clear();
            }
        }
        server.stop();
    }

    private static Block block(Server server, String[] w, int i) {
        return server.getWorld("world").getBlockAt(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
    }

    private static void show(Player player) {
        System.out.println(player.getName() + " at " + player.getLocation());
        print(player.getInventory());
        Inventory open = player.getOpenInventory();
        if (open != null) {
            System.out.println("open: " + open.getTitle());
            print(open);
        }
        Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        System.out.println("sidebar: " + sidebar.getDisplayName());
        player.getScoreboard().getEntries().stream().sorted(Comparator.comparingInt(e -> -sidebar.getScore(e).getScore()))
                .forEach(e -> System.out.println("  " + e + " " + sidebar.getScore(e).getScore()));
    }

    private static void print(Inventory inventory) {
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) System.out.println("  " + i + ": " + inventory.getItem(i));
        }
    }
}
