// Stand-in for the game server's API: the listener for entity events.
package org.bukkit.event.entity;

import org.bukkit.event.Listener;

public class EntityListener implements Listener {
	public void onEntityDamage(EntityDamageEvent event) {
	}
}
