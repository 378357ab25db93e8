// Stand-in for the game server's API: a player online, standing in a world.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player implements CommandSender {
	private final String name;
	private final Location location;
	private boolean op;
	private int health = 20;
	private Vector velocity = new Vector(0, 0, 0);

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[to " + name + "] " + message);
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public Location getEyeLocation() {
		Vector eye = location.toVector().add(new Vector(0, 1.62, 0));
		return eye.toLocation(getWorld(), location.getYaw(), location.getPitch());
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		// Any value is stored, unlike Bukkit, which throws IllegalArgumentException for health out
		// of range.
		this.health = health;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}
}
