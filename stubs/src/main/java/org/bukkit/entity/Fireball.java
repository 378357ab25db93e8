// Stand-in for the game server's API: a fireball, which only tells who shot it.
package org.bukkit.entity;

import org.bukkit.Bukkit;

public class Fireball {
	public void setShooter(Player shooter) {
		Bukkit.getServer().print("[world] fireball shot by " + shooter.getDisplayName());
	}
}
