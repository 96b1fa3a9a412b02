// Stand-in for the Bukkit server API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

    private final Inventory view;
    private final Player whoClicked;
    private final int slot;

    public InventoryClickEvent(Inventory view, Player whoClicked, int slot) {
        this.view = view;
        this.whoClicked = whoClicked;
        this.slot = slot;
    }

    public Inventory getView() { return view; }
    public Inventory getInventory() { return view; }
    public Inventory getClickedInventory() { return slot < view.getSize() ? view : whoClicked.getInventory(); }
    public Player getWhoClicked() { return whoClicked; }
    public ItemStack getCurrentItem() { return getClickedInventory().getItem(slot < view.getSize() ? slot : slot - view.getSize()); }
    /**
     * Does nothing, so a cancelled click is not undone as it would be in Bukkit.
     */
    public void setCancelled(boolean cancelled) { }
}
