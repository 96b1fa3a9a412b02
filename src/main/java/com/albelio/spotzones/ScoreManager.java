/*
 * Keeps a running point total for each player, keyed by UUID, and shows it on one sidebar
 * scoreboard that all online players share. Each method that changes the totals then calls
 * updateScoreboard. That call clears every line, writes one line for each online player who has a
 * total, and gives the board to everyone online. Players who are offline keep their totals in the
 * map but get no line.
 */
package com.albelio.spotzones;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Criteria;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class ScoreManager {

    /**
     * Holds the real totals; the sidebar is rebuilt from this map and never read back.
     */
    private final Map<UUID, Integer> scores = new HashMap<>();
    private Scoreboard scoreboard;
    private Objective objective;

    public ScoreManager() {
        setupScoreboard();
    }

    private void setupScoreboard() {
        ScoreboardManager manager = Bukkit.getScoreboardManager();
        scoreboard = manager.getNewScoreboard();
        // DUMMY criteria means scores change only when code sets them.
        objective = scoreboard.registerNewObjective("positions", Criteria.DUMMY, "§6§lPosiciones");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
    }

    public void addPoints(Player player, int points) {
        UUID uuid = player.getUniqueId();
        // A player with no entry starts from 0, so a first call with 3 stores 3, and a later call
        // with 2 stores 5.
        int currentScore = scores.getOrDefault(uuid, 0);
        scores.put(uuid, currentScore + points);
        updateScoreboard();
    }

    public void updateScoreboard() {
        // Limpiar scoreboard actual
        for (String entry : scoreboard.getEntries()) {
            // Clearing every line first removes names that were reset or have gone offline;
            // without it their old lines would stay.
            scoreboard.resetScores(entry);
        }
        // Actualizar con nuevos puntos
        for (Map.Entry<UUID, Integer> entry : scores.entrySet()) {
            Player player = Bukkit.getPlayer(entry.getKey());
            // Offline players are skipped, but their totals stay in the map.
            if (player != null && player.isOnline()) {
                Score score = objective.getScore(player.getName());
                score.setScore(entry.getValue());
            }
        }
        // Aplicar a todos los jugadores en línea
        for (Player player : Bukkit.getOnlinePlayers()) {
            // Every online player is switched to this single board instance, replacing whatever
            // board they had.
            player.setScoreboard(scoreboard);
        }
    }

    /**
     * Unknown UUIDs read as 0.
     */
    public int getPoints(UUID uuid) {
        return scores.getOrDefault(uuid, 0);
    }

    public void resetAllScores() {
        scores.clear();
        updateScoreboard();
    }

    public void resetPlayerScore(UUID uuid) {
        scores.remove(uuid);
        updateScoreboard();
    }
}
