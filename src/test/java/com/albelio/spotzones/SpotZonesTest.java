/*
 * Each test starts a fresh stub Server on a new temporary plugins folder, with operator ana and
 * non-operator bob online and ana holding the marker stick from /spot give. Tests act only through
 * that server: dispatch for commands, interact for item use and click for menu slots. They then
 * check messages, blocks, locations, inventories and the sidebar. A player's messages list keeps
 * everything sent to that player, so checks count positions, with index 0 coming from start.
 */
package com.albelio.spotzones;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpotZonesTest {

    /**
     * JUnit makes this folder new for each test, so zones.yml persists across a restart within one
     * test only.
     */
    @TempDir
    File plugins;
    Server server;
    World world;
    Player ana;
    Player bob;

    @BeforeEach
    void start() throws Exception {
        // Creating a Server points the static Bukkit calls at it, so the plugin reaches this
        // test's world and players.
        server = new Server(plugins);
        server.load(getClass().getClassLoader());
        world = server.getWorld("world");
        ana = server.join("ana", true);
        bob = server.join("bob", false);
        server.dispatch(ana, "/spot give");
    }

    private String last(Player player) {
        return player.messages.get(player.messages.size() - 1);
    }

    private PlayerInteractEvent mark(Action action, int x, int y, int z) {
        return server.interact(ana, 0, action, world.getBlockAt(x, y, z));
    }

    private void zone(int ax, int ay, int az, int bx, int by, int bz) {
        mark(Action.LEFT_CLICK_BLOCK, ax, ay, az);
        mark(Action.RIGHT_CLICK_BLOCK, bx, by, bz);
    }

    /**
     * Uses the item in the given slot on air, then clicks slot 0 and then the given slot in
     * whatever inventory is open; with the star in slot 1, that means bob in the player menu and
     * then his points menu.
     */
    private void award(int item, int slot) {
        server.interact(ana, item, Action.RIGHT_CLICK_AIR, null);
        server.click(ana, 0);
        server.click(ana, slot);
    }

    private Map<String, Integer> sidebar(Player player) {
        Objective objective = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        assertEquals("§6§lPosiciones", objective.getDisplayName());
        // Maps each scoreboard entry, a player name, to its sidebar score; no entries give an
        // empty map.
        return player.getScoreboard().getEntries().stream().collect(Collectors.toMap(e -> e, e -> objective.getScore(e).getScore()));
    }

    @Test
    void enableRegistersAllAndReloadsSavedZones() throws Exception {
        // stop runs onDisable and start builds a new Server on the same folder, so zone 1 can only
        // return from zones.yml; the next zone being 2 shows the counter moved past it.
        zone(0, 64, 0, 2, 66, 2);
        server.stop();
        start();
        assertEquals(List.of("1", "all"), server.tabComplete(ana, "/spot reset "));
        zone(5, 64, 5, 6, 64, 6);
        assertEquals("§6§lZona 2 creada con éxito!", last(ana));
    }

    @Test
    void helpAndRefusals() {
        server.dispatch(ana, "/spot");
        assertEquals("§6§lSpotZones - Comandos:", ana.messages.get(1));
        List<String> console = new ArrayList<>();
        server.dispatch(console::add, "/spot give");
        assertEquals(List.of("§cSolo jugadores pueden usar este comando."), console);
        server.dispatch(bob, "/spot give");
        assertEquals(List.of("§cNo tienes permiso para usar este comando."), bob.messages);
        server.dispatch(ana, "/spot foo");
        assertEquals("§cSubcomando no reconocido.", last(ana));
    }

    @Test
    void giveHandsTheMarkerStick() {
        ItemStack stick = ana.getInventory().getItem(0);
        assertEquals("§b§lMarcador de Zonas", stick.getItemMeta().getDisplayName());
        assertEquals(List.of("§7Click Izquierdo: Punto A", "§7Click Derecho: Punto B"), stick.getItemMeta().getLore());
    }

    @Test
    void markingTwoPointsInEitherOrderCreatesZonesForOperatorsWithTheMarker() {
        assertTrue(mark(Action.LEFT_CLICK_BLOCK, 0, 64, 0).isCancelled());
        mark(Action.RIGHT_CLICK_BLOCK, 2, 64, 2);
        // Corners given high first still work, since Zone sorts each axis into min and max.
        zone(9, 64, 9, 7, 64, 7);
        assertEquals(List.of("§aPunto A marcado.", "§aPunto B marcado.", "§6§lZona 1 creada con éxito!",
                "§aPunto A marcado.", "§aPunto B marcado.", "§6§lZona 2 creada con éxito!"), ana.messages.subList(1, 7));
        // The same stick object goes to bob's first empty slot; neither bob, who is not an
        // operator, nor ana using empty slot 5 gets a reply.
        bob.getInventory().addItem(ana.getInventory().getItem(0));
        server.interact(bob, 0, Action.LEFT_CLICK_BLOCK, world.getBlockAt(0, 64, 0));
        server.interact(ana, 5, Action.LEFT_CLICK_BLOCK, world.getBlockAt(0, 64, 0));
        assertEquals(List.of(), bob.messages);
        assertEquals(7, ana.messages.size());
    }

    @Test
    void removeClearsUnfinishedPoints() {
        mark(Action.LEFT_CLICK_BLOCK, 0, 64, 0);
        server.dispatch(ana, "/spot remove");
        // With point A wiped by remove, point B alone makes no zone.
        mark(Action.RIGHT_CLICK_BLOCK, 2, 64, 2);
        assertEquals("§aPunto B marcado.", last(ana));
    }

    @Test
    void resetTurnsTheWholeBoxToAirAndAnswersEachArgument() {
        zone(2, 66, 2, 0, 64, 0);
        zone(5, 64, 5, 5, 64, 5);
        // Zone 1 spans x and z 0 to 2 and y 64 to 66, so 3,66,2 lies one block past max x.
        world.getBlockAt(0, 66, 2).setType(Material.TNT);
        world.getBlockAt(3, 66, 2).setType(Material.TNT);
        world.getBlockAt(5, 64, 5).setType(Material.TNT);
        server.dispatch(ana, "/spot reset 1");
        assertEquals(Material.AIR, world.getBlockAt(0, 66, 2).getType());
        assertEquals(Material.TNT, world.getBlockAt(3, 66, 2).getType());
        for (String typed : List.of("", " 7", " x", " all")) server.dispatch(ana, "/spot reset" + typed);
        // Indices 7 to 11, after the six marking messages of the two zones.
        assertEquals(List.of("§aZona 1 reseteada (bloques eliminados).", "§cUso: /spot reset <id|all>", "§cNo existe una zona con ID: 7",
                "§cEl ID debe ser un número o 'all'.", "§aTodas las zonas han sido reseteadas."), ana.messages.subList(7, 12));
        assertEquals(Material.AIR, world.getBlockAt(5, 64, 5).getType());
    }

    @Test
    void randomSendsEachNonOperatorToADifferentZoneCentre() {
        server.dispatch(ana, "/spot random");
        assertEquals("§cNo hay zonas registradas.", last(ana));
        Player carl = server.join("carl", false);
        zone(0, 64, 0, 2, 66, 2);
        zone(10, 60, 10, 13, 60, 13);
        server.dispatch(ana, "/spot random");
        // Centres are (min + max + 1) / 2 per axis: (0+2+1)/2 = 1.5 and (64+66+1)/2 = 65.5 for
        // zone 1, and (10+13+1)/2 = 12.0 and (60+60+1)/2 = 60.5 for zone 2; a set is used because
        // which player gets which zone is not fixed.
        assertEquals(Set.of("world 1.5 65.5 1.5", "world 12.0 60.5 12.0"), Set.of(bob.getLocation().toString(), carl.getLocation().toString()));
        assertEquals("world 0.0 64.0 0.0", ana.getLocation().toString());
        server.join("dan", false);
        server.dispatch(ana, "/spot random");
        // With three non-operators and two zones, only two are counted.
        assertEquals("§aSe han teletransportado §f2§a jugadores.", last(ana));
    }

    @Test
    void scoreHandsTheMenuStar() {
        server.dispatch(ana, "/spot score");
        ItemStack star = ana.getInventory().getItem(1);
        assertEquals("§6§lMenú de Puntuación", star.getItemMeta().getDisplayName());
    }

    @Test
    void scoreMenusAwardAndRemovePoints() {
        server.dispatch(ana, "/spot score");
        // Clicks at or past the open menu's size land in ana's inventory at the slot minus that
        // size, where these two items sit.
        ana.getInventory().setItem(2, new ItemStack(Material.BARRIER));
        ana.getInventory().setItem(3, new ItemStack(Material.GOLD_BLOCK, 64));
        server.interact(ana, 1, Action.RIGHT_CLICK_AIR, null);
        assertEquals("§8Seleccionar Jugador", ana.getOpenInventory().getTitle());
        server.click(ana, 0);
        assertEquals("§8Puntos para: bob", ana.getOpenInventory().getTitle());
        server.click(ana, 4);
        assertEquals("§aHas añadido §f3§a puntos a §ebob", last(ana));
        award(1, 12);
        server.interact(ana, 1, Action.RIGHT_CLICK_AIR, null);
        server.click(ana, 56);
        // Still 3: neither slot 12 of the points menu nor click 56 changed it.
        assertEquals(Map.of("bob", 3), sidebar(bob));
        // Sneaking stays on, so the later award and click 53 also run while sneaking.
        ana.setSneaking(true);
        award(0, 8);
        assertEquals(Map.of(), sidebar(bob));
        award(1, 2);
        server.interact(ana, 1, Action.RIGHT_CLICK_AIR, null);
        server.click(ana, 53);
        assertEquals(Map.of(), sidebar(bob));
    }

    @Test
    void sidebarAddsUpPointsAndReachesJoiners() {
        server.dispatch(ana, "/spot score");
        award(1, 2);
        award(1, 6);
        // Read from a player who joins afterwards, whose scoreboard already shows the summed 6.
        assertEquals(Map.of("bob", 6), sidebar(server.join("carl", false)));
    }

    @Test
    void noPointsForATargetWhoLeftOrForEmptySlots() {
        server.dispatch(ana, "/spot score");
        server.interact(ana, 1, Action.RIGHT_CLICK_AIR, null);
        server.click(ana, 20);
        server.click(ana, 0);
        server.click(ana, 0);
        server.quit(bob);
        server.click(ana, 6);
        assertNull(ana.getOpenInventory());
        // Rejoining bob has the same UUID, since the stub derives it from the name, so nothing was
        // stored for him.
        assertEquals(Map.of(), sidebar(server.join("bob", false)));
    }

    @Test
    void tabCompletion() {
        zone(0, 64, 0, 0, 64, 0);
        assertEquals(List.of("remove", "reset", "random"), server.tabComplete(ana, "/spot r"));
        assertEquals(List.of("all"), server.tabComplete(ana, "/spot reset A"));
        assertEquals(List.of(), server.tabComplete(bob, "/spot "));
    }
}
