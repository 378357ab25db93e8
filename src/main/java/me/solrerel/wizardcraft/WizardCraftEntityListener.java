/*
 * Cancels damage events for players who are in the plugin's godmode list, which it reaches through
 * the instance passed to its constructor. All other entities take damage as usual.
 */
package me.solrerel.wizardcraft;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityListener;

public class WizardCraftEntityListener extends EntityListener {
	public WizardCraft plugin;

	public WizardCraftEntityListener(WizardCraft instance) {
		this.plugin = instance;
	}

	public void onEntityDamage(EntityDamageEvent event) {
		if (!(event.getEntity() instanceof Player)) {
			return;
		}
		if (plugin.godmode.contains(event.getEntity())) {
			event.setCancelled(true);
		}
	}
}
