// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Material {
    AIR, STICK, NETHER_STAR, PLAYER_HEAD, BARRIER, GOLD_BLOCK, TNT
}
