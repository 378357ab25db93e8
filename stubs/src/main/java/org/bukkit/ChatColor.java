// Stand-in for the game server's API: the colours the plug-in uses, each a section sign and its code.
package org.bukkit;

public enum ChatColor {
	RED('c'), GREEN('a'), BLUE('9'), AQUA('b'), YELLOW('e'), LIGHT_PURPLE('d'), GRAY('7');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}
}
