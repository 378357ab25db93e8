/*
 * Handles the plugin's operator-only chat commands and registers the listeners that act on two
 * per-player toggles. onCommand turns away non-operators and non-player senders, then checks the
 * first argument and the argument count against each spell in turn. The first match changes the
 * world or the sender and returns true; if nothing matches it returns false. The godmode and
 * superspeed lists are shared state: commands add and remove players, and the listeners built with
 * this instance can reach them. The listeners get events only after onEnable registers them.
 */
package me.solrerel.wizardcraft;

import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class WizardCraft extends JavaPlugin {
	public static WizardCraft plugin;
	public final Logger logger = Logger.getLogger("Minecraft");
	/**
	 * Players who take no damage. The god command fills it and the entity listener checks it. The
	 * contains check before each add keeps a player in the list at most once.
	 */
	public final ArrayList<Player> godmode = new ArrayList<Player>();
	/**
	 * Players toggled by ss and ns. Each add is guarded by contains, so a player appears at most
	 * once.
	 */
	public final ArrayList<Player> superspeed = new ArrayList<Player>();
	/**
	 * Each listener is given this instance so it can read the shared lists.
	 */
	private final WizardCraftEntityListener entityListener = new WizardCraftEntityListener(
			this);
	private final WizardCraftPlayerListener playerListener = new WizardCraftPlayerListener(
			this);

	public boolean onCommand(CommandSender sender, Command command,
			String commandLabel, String[] args) {
		// Non-operators get no reply at all. Returning true also stops the server from printing
		// the usage text.
		if (!sender.isOp())
			return true;
		// Every spell below casts sender to Player, so non-player senders must leave here first.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "You have to be a player!");
			return true;
		}
		// Returning false with no arguments makes the server show the usage text. This check also
		// keeps args[0] below from throwing.
		if (args.length == 0)
			return false;
		// Only help, shield and removeshield are tied to the mspell label. The branches after this
		// block run for any command label sent to this plugin.
		if (commandLabel.equals("mspell")) {
			if (args[0].equalsIgnoreCase("help") && args.length == 1) {
				Player player = (Player) sender;
				sender.sendMessage(ChatColor.RED + "Created " + ChatColor.GREEN
						+ "by " + ChatColor.RED + "T" + ChatColor.GREEN + "o"
						+ ChatColor.BLUE + "l" + ChatColor.AQUA + "v"
						+ ChatColor.YELLOW + "a" + ChatColor.LIGHT_PURPLE + "n"
						+ ChatColor.GRAY + "e!");
				player.sendMessage("/mspell shield - Gives player a shield!");
				player.sendMessage("/mspell removeshield - Removes player's shield!");
				player.sendMessage("/mspell trap <player> - Traps player!");
				player.sendMessage("/mspell release <player> - Releases player from trap!");
				player.sendMessage("/mspell fireball - Shoots fireballs!");
				player.sendMessage("/mspell god - Gives GodMode!");
				player.sendMessage("/mspell ungod - Removes GodMode!");
				player.sendMessage("Page 2 --> type /mspell help 2");
				return true;
			} else if (args[0].equalsIgnoreCase("help") && args.length == 2
					&& args[1].equalsIgnoreCase("2")) {
				Player player = (Player) sender;
				player.sendMessage("/mspell ss - Makes you walk fast!");
				player.sendMessage("/mspell light <player> - Sends a player a lightning bolt!");
				player.sendMessage("/mspell ns - Returns you to normal speed!");
				player.sendMessage("/mspell explosion - Makes a TNT explosion at your location!");
				player.sendMessage("/mspell heal - Heals yourself to full health!");
				return true;
			} else if (args[0].equalsIgnoreCase("shield") && args.length == 1) {
				Player player = (Player) sender;
				// Offsets are {x, y, z} from the block at the player's feet: y = -1 is the floor,
				// y = 0 and y = 1 are rings around the body and head, y = 2 is the ceiling ring
				// and y = 3 the cap. The cells at {0, 0, 0} and {0, 1, 0} are left out, so the
				// player stands in a two-block hollow.
				int[][] buildshield = { { -1, -1, 0 }, { +1, -1, 0 },
						{ 1, 1, -1 }, { 1, -1, -1 }, { 0, -1, 1 },
						{ 0, -1, -1 }, { 0, -1, 0 }, { -1, -1, -1 },
						{ -1, -1, 1 }, { -1, 0, 0 }, { 1, 0, 0 },
						{ 1, 0, 1 }, { 1, 0, -1 }, { 0, 0, 1 }, { 0, 0, -1 },
						{ -1, 0, -1 }, { -1, 0, 1 }, { -1, 1, 0 },
						{ 1, 1, 0 }, { 1, 1, 1 }, { 0, 1, 1 }, { 0, 1, -1 },
						{ -1, 1, -1 }, { -1, 1, 1 }, { -1, 2, 0 },
						{ 1, 2, 0 }, { 1, 2, 1 }, { 1, 2, -1 },
						{ 0, 2, 1 }, { 0, 2, -1 }, { 0, 3, 0 },
						{ -1, 2, -1 }, { 1, 1, -1 }, { -1, 2, 1 } };
				// getBlockAt with a Location floors the coordinates, so the centre is the block
				// holding the player's feet.
				Block centerBlock = player.getWorld().getBlockAt(
						player.getLocation());
				for (int[] offset : buildshield) {
					Block b = centerBlock.getRelative(offset[0], offset[1],
							offset[2]);
					// ID 7 is bedrock, and it replaces whatever each cell held.
					b.setTypeId(7);
				}
				// The torch (ID 50) goes in the centre cell at y + 2, just above the head space,
				// inside the ceiling ring.
				int[][] buildshieldtorch = { { 0, 2, 0 } };
				for (int[] offset : buildshieldtorch) {
					Block b = centerBlock.getRelative(offset[0], offset[1],
							offset[2]);
					b.setTypeId(50);
				}
				sender.sendMessage(ChatColor.BLUE
						+ "You have built a bedrock shield!");
				return true;
			} else if (args[0].equalsIgnoreCase("removeshield")
					&& args.length == 1) {
				Player player = (Player) sender;
				// These are the shield offsets plus the torch cell {0, 2, 0}. They are measured
				// from where the player stands now, so they line up with the shield only if the
				// player has not moved since building it.
				int[][] removeshield = { { -1, -1, 0 }, { +1, -1, 0 },
						{ 1, 1, -1 }, { 1, -1, -1 }, { 0, -1, 1 },
						{ 0, -1, -1 }, { 0, -1, 0 }, { -1, -1, -1 },
						{ -1, -1, 1 }, { -1, 0, 0 }, { 1, 0, 0 },
						{ 1, 0, 1 }, { 1, 0, -1 }, { 0, 0, 1 }, { 0, 0, -1 },
						{ -1, 0, -1 }, { -1, 0, 1 }, { -1, 1, 0 },
						{ 1, 1, 0 }, { 1, 1, 1 }, { 0, 1, 1 }, { 0, 1, -1 },
						{ -1, 1, -1 }, { -1, 1, 1 }, { -1, 2, 0 },
						{ 1, 2, 0 }, { 1, 2, 1 }, { 1, 2, -1 },
						{ 0, 2, 1 }, { 0, 2, -1 }, { 0, 3, 0 },
						{ -1, 2, -1 }, { 1, 1, -1 }, { -1, 2, 1 }, { 0, 2, 0 } };
				Block centerBlock = player.getWorld().getBlockAt(
						player.getLocation());
				for (int[] offset : removeshield) {
					Block b = centerBlock.getRelative(offset[0], offset[1],
							offset[2]);
					// ID 0 is air, so any block at these offsets is removed, not just the shield's
					// bedrock.
					b.setTypeId(0);
				}
				sender.sendMessage(ChatColor.BLUE
						+ "You have removed your bedrock shield!");
				return true;
			}
		}
		if (args[0].equalsIgnoreCase("fireball") && args.length == 1) {
			Player player = (Player) sender;
			// The fireball spawns two blocks ahead of the eyes along the look direction, and the
			// player's yaw and pitch are copied onto it. Example: eyes at (10, 65, 0) looking
			// straight along +x give (12, 65, 0).
			Location loc = player.getEyeLocation().toVector()
					.add(player.getLocation().getDirection().multiply(2))
					.toLocation(player.getWorld(),
							player.getLocation().getYaw(),
							player.getLocation().getPitch());
			Fireball fireball = player.getWorld().spawn(loc, Fireball.class);
			fireball.setShooter(player);
			player.sendMessage(ChatColor.BLUE + "BOOOOM!");
			return true;
		}
		if (args[0].equalsIgnoreCase("explosion") && args.length == 1) {
			Player player = (Player) sender;
			String name = player.getDisplayName();
			Location location = player.getLocation();
			// Power 4.0F is the strength of a TNT blast, centred on the caster's feet.
			player.getWorld().createExplosion(location, 4.0F);
			getServer().broadcastMessage(
					ChatColor.BLUE + "WATCH OUT!! " + name
							+ " has exploded!");
			return true;
		}
		// Non-player senders already returned above, so this cast cannot fail here.
		Player senderPlayer = (Player) sender;
		String name = senderPlayer.getDisplayName();
		if (args[0].equalsIgnoreCase("god") && args.length == 1) {
			if (!godmode.contains(senderPlayer)) {
				godmode.add(senderPlayer);
				getServer().broadcastMessage(name + " is God!");
			} else {
				senderPlayer.sendMessage("You are already god!");
			}
			return true;
		} else if (args[0].equalsIgnoreCase("ungod") && args.length == 1) {
			if (godmode.contains(senderPlayer)) {
				godmode.remove(senderPlayer);
				getServer().broadcastMessage(name + " is no longer God!");
			} else {
				senderPlayer.sendMessage("You are already not God!");
			}
			return true;
		}

		if (args.length == 2 && args[0].equalsIgnoreCase("light")) {
			// The name is looked up among online players. An unknown name ends quietly with true,
			// so no usage text is shown.
			Player toStrike = Bukkit.getServer().getPlayer(args[1]);
			if (toStrike == null) {
				return true;
			}
			toStrike.getWorld().strikeLightning(toStrike.getLocation());
			sender.sendMessage(ChatColor.BLUE + "You just sent a lightning bolt to "
					+ toStrike.getDisplayName() + "!");
			return true;
		}

		if (args.length == 2 && args[0].equalsIgnoreCase("release")) {
			Player toRelease = Bukkit.getServer().getPlayer(args[1]);
			Player player = (Player) sender;

			if (toRelease == null) {
				return true;
			}

			// Casters who name themselves are refused, so a trapped operator cannot free
			// themselves.
			if (toRelease == player) {
				toRelease.sendMessage("Good try!");
				return true;
			}

			// This clears every cell the trap fills (bedrock, glass and torch) around the target's
			// current block.
			int[][] removetrap = { { -1, -1, 0 }, { +1, -1, 0 },
					{ 1, 1, -1 }, { 1, -1, -1 }, { 0, -1, 1 },
					{ 0, -1, -1 }, { 0, -1, 0 }, { -1, -1, -1 },
					{ -1, -1, 1 }, { -1, 0, 0 }, { 1, 0, 0 },
					{ 1, 0, 1 }, { 1, 0, -1 }, { 0, 0, 1 }, { 0, 0, -1 },
					{ -1, 0, -1 }, { -1, 0, 1 }, { -1, 1, 0 },
					{ 1, 1, 0 }, { 1, 1, 1 }, { 0, 1, 1 }, { 0, 1, -1 },
					{ -1, 1, -1 }, { -1, 1, 1 }, { -1, 2, 0 },
					{ 1, 2, 0 }, { 1, 2, 1 }, { 1, 2, -1 },
					{ 0, 2, 1 }, { 0, 2, -1 }, { 0, 3, 0 },
					{ -1, 2, -1 }, { 1, 1, -1 }, { -1, 2, 1 }, { -1, -1, 1 }, { 0, 2, 0} };

			Block centerBlock = toRelease.getWorld().getBlockAt(
					toRelease.getLocation());
			for (int[] offset : removetrap) {
				Block b = centerBlock.getRelative(offset[0], offset[1],
						offset[2]);
				// Whatever occupies these cells is removed, not only trap blocks.
				b.setTypeId(0); // Air
			}			
			sender.sendMessage(ChatColor.BLUE + "You have released "
					+ toRelease.getDisplayName());
			return true;
		}

		if (args.length == 2 && args[0].equalsIgnoreCase("trap")) {
			Player toTrap = Bukkit.getServer().getPlayer(args[1]);

			if (toTrap == null) {
				return true;
			}

			// Bedrock goes at the floor, the feet-level ring, the ceiling ring at y = 2 and the
			// cap at y = 3. The target's own two cells stay empty.
			int[][] buildtrap = { { -1, -1, 0 }, { +1, -1, 0 },
					{ 1, -1, -1 }, { 0, -1, 1 },
					{ 0, -1, -1 }, { 0, -1, 0 }, { -1, -1, -1 },
					{ -1, -1, 1 }, { -1, 0, 0 }, { 1, 0, 0 },
					{ 1, 0, 1 }, { 1, 0, -1 }, { 0, 0, 1 }, { 0, 0, -1 },
					{ -1, 0, -1 }, { -1, 0, 1 }, { -1, 2, 0 },
					{ 1, 2, 0 }, { 1, 2, 1 }, { 1, 2, -1 },
					{ 0, 2, 1 }, { 0, 2, -1 }, { 0, 3, 0 },
					{ -1, 2, -1 }, { -1, 2, 1 }, { -1, 1, -1 }};

			Block centerBlock = toTrap.getWorld().getBlockAt(
					toTrap.getLocation());
			for (int[] offset : buildtrap) {
				Block b = centerBlock.getRelative(offset[0], offset[1],
						offset[2]);
				b.setTypeId(7); // Bedrock
			}

			// This pass runs after the bedrock pass, so {-1, 1, -1} ends up as glass. Together the
			// entries cover all eight cells around the head, which makes the head-level ring
			// see-through.
			int[][] buildglass = { { 0, 1, 1 }, { -1, 1, -1 }, { 1, 1, -1 },
					{ 1, 1, 0 }, { -1, 1, 0 }, { 1, 1, 1 }, { 0, 1, -1 },
					{ -1, 1, 0 }, { -1, 1, 1 } };

			for (int[] offset : buildglass) {
				Block b = centerBlock.getRelative(offset[0], offset[1],
						offset[2]);
				b.setTypeId(20); // Glass
			}
			// The torch fills the centre cell at y + 2, directly above the target's head space.
			int[][] buildtraptorch = { { 0, 2, 0 } };

			for (int[] offset : buildtraptorch) {
				Block b = centerBlock.getRelative(offset[0], offset[1],
						offset[2]);
				b.setTypeId(50); // Torch
			}
			sender.sendMessage(ChatColor.BLUE + "You have trapped "
					+ toTrap.getDisplayName());
			return true;
		}
		if (args[0].equalsIgnoreCase("ss") && args.length == 1) {
			Player player = (Player) sender;
			String speedname = player.getDisplayName();
			if (!superspeed.contains(player)) {
				superspeed.add(player);
				getServer().broadcastMessage(speedname + " is too fast to see!");
			} else {
				player.sendMessage("You are already superfast!");
			}
			return true;
		} 
		else if (args[0].equalsIgnoreCase("ns") && args.length == 1) {
			Player player = (Player) sender;
			String speedname = player.getDisplayName();
			if (superspeed.contains(player)) {
				superspeed.remove(player);
				getServer().broadcastMessage(speedname + " is no longer superfast!");
			} else {
				player.sendMessage("You are already slow!");
			}
			return true;
		} 
		else if (args[0].equalsIgnoreCase("heal") && args.length == 1) {
			Player player = (Player) sender;
			// 20 is full health, ten hearts counted in half-heart units.
			player.setHealth(20);
			player.sendMessage(ChatColor.BLUE + "You have healed yourself!");
			return true;
		}
		
		// No spell matched, so false makes the server show the command's usage.
		return false;
	}
	
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info("[WizardCraft] WizardCraft version " + pdfFile.getVersion()
				+ " has been disabled!");
	}

	public void onEnable() {
		// Register our events
		PluginDescriptionFile pdfFile = this.getDescription();
		PluginManager pm = this.getServer().getPluginManager();
		// The damage listener enforces godmode. The move listener is the one handed this plugin
		// for the superspeed toggle.
		pm.registerEvent(Event.Type.ENTITY_DAMAGE, this.entityListener,
				Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_MOVE, this.playerListener,
				Event.Priority.Normal, this);
		this.logger.info("[WizardCraft] WizardCraft Version "
				+ pdfFile.getVersion() + " has been enabled!");
		this.logger.info("[WizardCraft] WizardCraft Version "
				+ pdfFile.getVersion() + " was made by Tolvane!");

	}

}
