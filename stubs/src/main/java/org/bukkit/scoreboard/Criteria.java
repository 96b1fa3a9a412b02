// Stand-in for the Bukkit server API.
package org.bukkit.scoreboard;

public enum Criteria {
    DUMMY
}
