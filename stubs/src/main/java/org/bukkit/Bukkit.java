// Stand-in for the game server's API: holds the running stand-in server.
package org.bukkit;

public class Bukkit {
	/**
	 * Each new Server replaces this, unlike Bukkit, which refuses a second server.
	 */
	static Server server;

	public static Server getServer() {
		return server;
	}
}
