// Stand-in for the game server's API: the block at one position of a world.
package org.bukkit.block;

import java.util.List;

import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Block getRelative(int dx, int dy, int dz) {
		return new Block(world, x + dx, y + dy, z + dz);
	}

	public void setTypeId(int typeId) {
		world.typeIds.put(List.of(x, y, z), typeId);
	}

	public int getTypeId() {
		return world.typeIds.getOrDefault(List.of(x, y, z), 0);
	}
}
