// Stand-in for the game server's API: damage about to be done, which a listener may cancel.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
	private final Player entity;
	private boolean cancelled;

	public EntityDamageEvent(Player entity) {
		super(Type.ENTITY_DAMAGE);
		this.entity = entity;
	}

	public Player getEntity() {
		return entity;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
