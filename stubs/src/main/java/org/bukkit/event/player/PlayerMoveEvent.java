// Stand-in for the game server's API: a player has moved.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerMoveEvent extends Event {
	private final Player player;

	public PlayerMoveEvent(Player player) {
		super(Type.PLAYER_MOVE);
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
