// Stand-in for the game server's API: one world whose block types are kept in memory by position.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Fireball;
import org.bukkit.util.Vector;

public class World {
	public final Map<List<Integer>, Integer> typeIds = new HashMap<List<Integer>, Integer>();

	public Block getBlockAt(Location location) {
		Vector position = location.toVector();
		return new Block(this, (int) Math.floor(position.getX()), (int) Math.floor(position.getY()),
				(int) Math.floor(position.getZ()));
	}

	/** Spawns the one kind of entity the plug-in asks for, a fireball. */
	public <T> T spawn(Location location, Class<T> type) {
		Bukkit.getServer().print("[world] fireball spawned at " + location);
		return type.cast(new Fireball());
	}

	public void createExplosion(Location location, float power) {
		Bukkit.getServer().print("[world] explosion of power " + power + " at " + location);
	}

	public void strikeLightning(Location location) {
		Bukkit.getServer().print("[world] lightning strikes at " + location);
	}
}
