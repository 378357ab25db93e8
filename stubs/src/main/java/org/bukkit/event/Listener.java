// Stand-in for the game server's API: what the plug-in registers for events.
package org.bukkit.event;

public interface Listener {
}
