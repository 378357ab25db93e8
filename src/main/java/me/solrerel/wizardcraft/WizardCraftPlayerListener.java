/*
 * Speeds up players held in the plugin's superspeed collection by resetting their velocity on
 * every move to triple their facing direction.
 */
package me.solrerel.wizardcraft;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class WizardCraftPlayerListener extends PlayerListener {
    public static WizardCraft plugin;
    public WizardCraftPlayerListener (
		   WizardCraft instance)
    {
          plugin = instance;
    }
    public void onPlayerMove(PlayerMoveEvent event) 
    { 
        Player player = event.getPlayer();
        if (plugin.superspeed.contains(event.getPlayer())){
        	Vector v = player.getLocation().getDirection().multiply(3);
        	// Zeroing the vertical part keeps the push flat, so looking up or down neither lifts
        	// nor sinks the player.
        	v.setY(0);
			player.setVelocity(v);
        }
    } 
}
