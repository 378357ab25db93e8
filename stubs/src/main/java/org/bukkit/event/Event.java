// Stand-in for the game server's API: an event, of a type that listeners register for.
package org.bukkit.event;

public abstract class Event {
	public enum Type {
		ENTITY_DAMAGE, PLAYER_MOVE
	}

	public enum Priority {
		Normal
	}

	private final Type type;

	protected Event(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}
}
