// Stand-in for the game server's API: the listener for player events.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public class PlayerListener implements Listener {
	public void onPlayerMove(PlayerMoveEvent event) {
	}
}
