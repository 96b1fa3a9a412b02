// Stand-in for the Bukkit server API.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Scoreboard {

    private final List<Objective> objectives = new ArrayList<>();

    /**
     * Ignores name and criteria; unlike Bukkit, a duplicate name never throws here.
     */
    public Objective registerNewObjective(String name, Criteria criteria, String displayName) {
        Objective objective = new Objective(displayName);
        objectives.add(objective);
        return objective;
    }

    public Objective getObjective(DisplaySlot slot) { return objectives.stream().filter(o -> o.getDisplaySlot() == slot).findFirst().orElse(null); }

    public Set<String> getEntries() {
        Set<String> entries = new HashSet<>();
        objectives.forEach(o -> entries.addAll(o.scores.keySet()));
        return entries;
    }

    public void resetScores(String entry) { objectives.forEach(o -> o.scores.remove(entry)); }
}
