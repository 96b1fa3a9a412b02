/*
 * Runs the /spot command and its tab completion, only for players who are ops. The subcommands
 * hand out two tool items, clear the sender's pending marker points, reset one zone or all zones,
 * and teleport non-op players into random zones. ZoneListener later recognises the two items by
 * material and exact display name, so those names must stay identical in both classes.
 */
package com.albelio.spotzones;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SpotCommand implements CommandExecutor, TabCompleter {

    private final SpotZones plugin;

    public SpotCommand(SpotZones plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders are refused. Returning true stops Bukkit from
        // printing the command's usage text.
        if (!(sender instanceof Player)) {
            sender.sendMessage("§cSolo jugadores pueden usar este comando.");
            return true;
        }

        Player player = (Player) sender;
        if (!player.isOp()) {
            player.sendMessage("§cNo tienes permiso para usar este comando.");
            return true;
        }

        // With no arguments, the command only lists the subcommands.
        if (args.length == 0) {
            player.sendMessage("§6§lSpotZones - Comandos:");
            player.sendMessage("§e/spot give §7- Recibe el palo marcador.");
            player.sendMessage("§e/spot remove §7- Limpia puntos temporales.");
            player.sendMessage("§e/spot reset <id> §7- Limpia una zona.");
            player.sendMessage("§e/spot random §7- TP aleatorio de jugadores.");
            player.sendMessage("§e/spot score §7- Recibe el ítem de puntuación.");
            return true;
        }

        // Subcommand names are matched without regard to case.
        switch (args[0].toLowerCase()) {
            case "give":
                ItemStack stick = new ItemStack(Material.STICK);
                ItemMeta stickMeta = stick.getItemMeta();
                // ZoneListener compares this exact string; if it changes here but not there, the
                // stick stops working.
                stickMeta.setDisplayName("§b§lMarcador de Zonas");
                List<String> lore = new ArrayList<>();
                lore.add("§7Click Izquierdo: Punto A");
                lore.add("§7Click Derecho: Punto B");
                stickMeta.setLore(lore);
                stick.setItemMeta(stickMeta);
                player.getInventory().addItem(stick);
                player.sendMessage("§aHas recibido el Marcador de Zonas.");
                break;

            case "remove":
                // Passes the sender's UUID so that only their own pending A/B selection is
                // cleared.
                plugin.getZoneManager().clearTempPoints(player.getUniqueId());
                player.sendMessage("§ePuntos temporales eliminados.");
                break;

            case "reset":
                if (args.length < 2) {
                    player.sendMessage("§cUso: /spot reset <id|all>");
                    return true;
                }

                // Soporte para "all"
                if (args[1].equalsIgnoreCase("all")) {
                    for (Zone zone : plugin.getZoneManager().getZones()) {
                        plugin.getZoneManager().resetZone(zone);
                    }
                    player.sendMessage("§aTodas las zonas han sido reseteadas.");
                    return true;
                }

                // ID específico con validación de NumberFormatException
                try {
                    // Input that is not a number, such as "abc" or "", throws and goes to the
                    // catch, which prints the error.
                    int id = Integer.parseInt(args[1]);
                    Zone zone = plugin.getZoneManager().getZone(id);
                    // A valid number with no matching zone is reported and nothing is reset.
                    if (zone == null) {
                        player.sendMessage("§cNo existe una zona con ID: " + id);
                        return true;
                    }
                    plugin.getZoneManager().resetZone(zone);
                    player.sendMessage("§aZona " + id + " reseteada (bloques eliminados).");
                } catch (NumberFormatException e) {
                    player.sendMessage("§cEl ID debe ser un número o 'all'.");
                }
                break;

            case "random":
                // Filtrar: No OPs y Online
                List<Player> targets = Bukkit.getOnlinePlayers().stream()
                        .filter(p -> !p.isOp())
                        .collect(Collectors.toList());

                // Obtener zonas disponibles y barajarlas para evitar colisiones (una zona = un jugador)
                List<Zone> availableZones = new ArrayList<>(plugin.getZoneManager().getZones());
                // The shuffle randomises the zone order. Removing each zone from the front as it
                // is used gives every zone at most one player.
                Collections.shuffle(availableZones);

                // Checked before the loop, so an empty zone list prints its own message instead of
                // reporting 0 teleported.
                if (availableZones.isEmpty()) {
                    player.sendMessage("§cNo hay zonas registradas.");
                    return true;
                }

                int count = 0;
                for (Player target : targets) {
                    // When there are more players than zones, the extra players stay put. For
                    // example, 5 targets and 3 zones teleport 3 players, and count ends at 3.
                    if (availableZones.isEmpty()) break;

                    Zone zone = availableZones.remove(0);
                    target.teleport(zone.getCenter());
                    // Marks the zone as taken once its player has been sent there.
                    zone.setOccupied(true);
                    target.sendMessage("§aHas sido teletransportado a una zona de construcción!");
                    count++;
                }

                player.sendMessage("§aSe han teletransportado §f" + count + "§a jugadores.");
                break;

            case "score":
                ItemStack star = new ItemStack(Material.NETHER_STAR);
                ItemMeta starMeta = star.getItemMeta();
                // ZoneListener also checks this exact name before it opens the score menu.
                starMeta.setDisplayName("§6§lMenú de Puntuación");
                List<String> starLore = new ArrayList<>();
                starLore.add("§7Click Derecho para abrir el menú.");
                starMeta.setLore(starLore);
                star.setItemMeta(starMeta);
                player.getInventory().addItem(star);
                player.sendMessage("§aHas recibido el ítem de Puntuación.");
                break;

            default:
                player.sendMessage("§cSubcomando no reconocido.");
        }

        // Every path returns true, so Bukkit never shows the usage line from the plugin
        // descriptor.
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Anyone who could not run the command gets no suggestions.
        if (!(sender instanceof Player && ((Player) sender).isOp())) return Collections.emptyList();

        if (args.length == 1) {
            List<String> subs = List.of("give", "remove", "reset", "random", "score");
            // Keeps the subcommands that start with the typed prefix. For example, "re" gives
            // remove and reset, and "r" also gives random.
            return subs.stream().filter(s -> s.startsWith(args[0].toLowerCase())).collect(Collectors.toList());
        }

        if (args.length == 2 && args[0].equalsIgnoreCase("reset")) {
            // Suggests current zone IDs plus "all" by prefix. With zones 1, 12 and 3, typing "1"
            // gives "1" and "12".
            List<String> suggestions = plugin.getZoneManager().getZones().stream()
                    .map(z -> String.valueOf(z.getId()))
                    .collect(Collectors.toList());
            suggestions.add("all"); // Sugerir la opción all
            return suggestions.stream()
                    .filter(s -> s.toLowerCase().startsWith(args[1].toLowerCase()))
                    .collect(Collectors.toList());
        }

        return Collections.emptyList();
    }
}
