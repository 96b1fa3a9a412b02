// Stand-in for the Bukkit server API.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Objective {

    final Map<String, Score> scores = new HashMap<>();
    private final String displayName;
    private DisplaySlot displaySlot;

    Objective(String displayName) { this.displayName = displayName; }
    public String getDisplayName() { return displayName; }
    public DisplaySlot getDisplaySlot() { return displaySlot; }
    /**
     * Other objectives keep this slot, unlike Bukkit.
     */
    public void setDisplaySlot(DisplaySlot displaySlot) { this.displaySlot = displaySlot; }
    public Score getScore(String entry) { return scores.computeIfAbsent(entry, e -> new Score()); }
}
