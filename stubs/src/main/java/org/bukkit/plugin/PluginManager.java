// Stand-in for the game server's API: keeps each listener under its event type and calls it.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Event.Type, List<Listener>> listeners = new EnumMap<Event.Type, List<Listener>>(Event.Type.class);

	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, JavaPlugin plugin) {
		// Priority and plugin are ignored, so listeners run in registration order, unlike Bukkit,
		// which orders them by priority.
		listeners.computeIfAbsent(type, t -> new ArrayList<Listener>()).add(listener);
	}

	public void callEvent(Event event) {
		for (Listener listener : listeners.getOrDefault(event.getType(), List.of())) {
			if (event.getType() == Event.Type.ENTITY_DAMAGE) {
				((EntityListener) listener).onEntityDamage((EntityDamageEvent) event);
			} else {
				((PlayerListener) listener).onPlayerMove((PlayerMoveEvent) event);
			}
		}
	}
}
