/*
 * Reacts to what ops do with the marker stick and the score star, and runs two chest menus. The
 * stick sets corner A with a left click on a block and corner B with a right click on a block. It
 * creates a zone once both corners are set. Sneaking while right-clicking air with it opens the
 * player menu, which the star also opens. In the player menu, clicking a head opens a points menu
 * for that player. The selectedPlayer map remembers which target each op picked until a points or
 * delete button is clicked. Menus are recognised by their titles.
 */
package com.albelio.spotzones;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ZoneListener implements Listener {

    private final SpotZones plugin;
    /**
     * Maps an op's UUID to the UUID of the player they are scoring. It is set when the points menu
     * opens and removed after the TNT or gold block click.
     */
    private final Map<UUID, UUID> selectedPlayer = new HashMap<>();

    public ZoneListener(SpotZones plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        // Al entrar cualquier jugador, mostramos la tabla global
        plugin.getScoreManager().updateScoreboard();
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        if (!player.isOp()) return;

        ItemStack item = event.getItem();
        if (item == null || item.getType() != Material.STICK) return;

        ItemMeta meta = item.getItemMeta();
        // The stick is identified by its exact display name, so a stick with any other name is
        // ignored.
        if (meta == null || !meta.getDisplayName().equals("§b§lMarcador de Zonas")) return;

        // Cancelling stops the click from breaking or using the block that was marked.
        event.setCancelled(true);

        if (event.getAction() == Action.LEFT_CLICK_BLOCK) {
            plugin.getZoneManager().setPosA(player.getUniqueId(), event.getClickedBlock().getLocation());
            player.sendMessage("§aPunto A marcado.");
            // Each click checks for both corners, so a zone is created on whichever click
            // completes the pair.
            checkAndCreateZone(player);
        } else if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            plugin.getZoneManager().setPosB(player.getUniqueId(), event.getClickedBlock().getLocation());
            player.sendMessage("§aPunto B marcado.");
            checkAndCreateZone(player);
        } else if (event.getAction() == Action.RIGHT_CLICK_AIR && player.isSneaking()) {
            // Shift + Click Derecho al aire abre el menú de selección de jugadores
            openPlayerHeadsGUI(player);
        }
    }

    @EventHandler
    public void onScoreItemInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        if (!player.isOp()) return;

        ItemStack item = event.getItem();
        if (item == null || item.getType() != Material.NETHER_STAR) return;

        ItemMeta meta = item.getItemMeta();
        if (meta == null || !meta.getDisplayName().equals("§6§lMenú de Puntuación")) return;

        if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            event.setCancelled(true);
            openPlayerHeadsGUI(player);
        }
    }

    private void checkAndCreateZone(Player player) {
        if (plugin.getZoneManager().hasBothPoints(player.getUniqueId())) {
            Zone zone = plugin.getZoneManager().createZone(player.getUniqueId());
            player.sendMessage("§6§lZona " + zone.getId() + " creada con éxito!");
        }
    }

    private void openPlayerHeadsGUI(Player op) {
        // A 54-slot chest; addItem fills heads from slot 0, and slot 53 is set to the barrier
        // button.
        Inventory gui = Bukkit.createInventory(null, 54, "§8Seleccionar Jugador");
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.isOp()) continue; // Excluir OPs
            ItemStack head = new ItemStack(Material.PLAYER_HEAD);
            SkullMeta meta = (SkullMeta) head.getItemMeta();
            meta.setOwningPlayer(p);
            meta.setDisplayName("§e" + p.getName());
            head.setItemMeta(meta);
            gui.addItem(head);
        }

        // Botón para borrar todos los puntos
        ItemStack deleteAll = new ItemStack(Material.BARRIER);
        ItemMeta deleteMeta = deleteAll.getItemMeta();
        deleteMeta.setDisplayName("§c§lEliminar Toda la Tabla");
        deleteAll.setItemMeta(deleteMeta);
        gui.setItem(53, deleteAll);

        op.openInventory(gui);
    }

    private void openPointsGUI(Player op, Player target) {
        Inventory gui = Bukkit.createInventory(null, 9, "§8Puntos para: " + target.getName());
        // For each i from 1 to 5, a stack of i gold blocks goes in slot i+1. The stack size is
        // also the point value read back on click, so i=3 sits in slot 4 and adds 3 points.
        for (int i = 1; i <= 5; i++) {
            ItemStack item = new ItemStack(Material.GOLD_BLOCK, i);
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName("§6+" + i + " Puntos");
            item.setItemMeta(meta);
            gui.setItem(i + 1, item);
        }

        // Botón para eliminar al jugador específico
        ItemStack deletePlayer = new ItemStack(Material.TNT);
        ItemMeta deleteMeta = deletePlayer.getItemMeta();
        deleteMeta.setDisplayName("§c§lEliminar Jugador de la Tabla");
        deletePlayer.setItemMeta(deleteMeta);
        gui.setItem(8, deletePlayer);

        // The target is stored before the menu opens, so the click handler can find it.
        selectedPlayer.put(op.getUniqueId(), target.getUniqueId());
        op.openInventory(gui);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        Player op = (Player) event.getWhoClicked();
        if (!op.isOp()) return;

        // The title decides which menu was clicked. These titles must match the ones used when the
        // menus are created.
        String title = event.getView().getTitle();
        if (title.equals("§8Seleccionar Jugador")) {
            // Cancelling keeps the menu's items from being taken.
            event.setCancelled(true);
            ItemStack item = event.getCurrentItem();
            // Clicks in the op's own inventory while a menu is open are ignored.
            if (item == null || event.getClickedInventory() != event.getInventory()) return;

            if (item.getType() == Material.BARRIER) {
                plugin.getScoreManager().resetAllScores();
                op.sendMessage("§aSe ha reiniciado toda la tabla de puntuación.");
                op.closeInventory();
                return;
            }

            if (item.getType() != Material.PLAYER_HEAD) return;

            SkullMeta meta = (SkullMeta) item.getItemMeta();
            if (meta == null || meta.getOwningPlayer() == null) return;

            // Looks up the head's owner among online players; if they have left, nothing happens.
            Player target = Bukkit.getPlayer(meta.getOwningPlayer().getUniqueId());
            if (target != null) {
                op.closeInventory();
                openPointsGUI(op, target);
            }
        } else if (title.startsWith("§8Puntos para: ")) {
            event.setCancelled(true);
            ItemStack item = event.getCurrentItem();
            if (item == null || event.getClickedInventory() != event.getInventory()) return;

            UUID targetUuid = selectedPlayer.get(op.getUniqueId());
            // Without a stored target, for example after the selection was already used, the click
            // does nothing.
            if (targetUuid == null) return;

            if (item.getType() == Material.TNT) {
                plugin.getScoreManager().resetPlayerScore(targetUuid);
                op.sendMessage("§aSe ha eliminado la puntuación del jugador.");
                op.closeInventory();
                selectedPlayer.remove(op.getUniqueId());
                return;
            }

            if (item.getType() != Material.GOLD_BLOCK) return;

            // The point value comes from the stack size set in openPointsGUI.
            int points = item.getAmount();
            Player target = Bukkit.getPlayer(targetUuid);
            // If the target has gone offline, no points are added, but the menu still closes and
            // the selection is cleared.
            if (target != null) {
                plugin.getScoreManager().addPoints(target, points);
                op.sendMessage("§aHas añadido §f" + points + "§a puntos a §e" + target.getName());
            }
            op.closeInventory();
            selectedPlayer.remove(op.getUniqueId());
        }
    }
}
