// Stand-in for the game server's API: whoever typed a command, a player or the console.
package org.bukkit.command;

public interface CommandSender {
	boolean isOp();

	void sendMessage(String message);
}
