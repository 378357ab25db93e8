// Stand-in for the game server's API: a command that plugin.yml declares; the plug-in only receives it.
package org.bukkit.command;

/**
 * Empty, unlike Bukkit's Command, which carries a name and a usage.
 */
public class Command {
}
