// Stand-in for the game server: it loads the plug-in that plugin.yml names, keeps one world and its
// players in memory, and takes one action a line from standard input (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server implements CommandSender {
	/** Every line printed, in order. */
	public final List<String> output = new ArrayList<String>();
	private final World world = new World();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final PluginManager pluginManager = new PluginManager();
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.enable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.run(line);
			} catch (RuntimeException e) {
				server.print("[server] cannot do \"" + line + "\": " + e);
			}
		}
		server.disable();
	}

	public Server() {
		// Each new Server silently replaces the static one, unlike Bukkit.setServer, which throws
		// once a server is set; the test builds one per case.
		Bukkit.server = this;
	}

	/** Creates the main class that plugin.yml names and enables it. */
	public void enable() throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(
				Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.initialize(this, description);
		plugin.onEnable();
	}

	public void disable() {
		plugin.onDisable();
	}

	/** Does one action of the start's input. */
	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].isEmpty()) {
			return;
		} else if (words[0].startsWith("/")) {
			dispatch(this, words);
		} else if (words[0].equals("join")) {
			players.put(words[1], new Player(words[1], new Location(world, Double.parseDouble(words[2]),
					Double.parseDouble(words[3]), Double.parseDouble(words[4]), Float.parseFloat(words[5]),
					Float.parseFloat(words[6]))));
		} else if (words[0].equals("op")) {
			players.get(words[1]).setOp(true);
		} else if (words[0].equals("damage")) {
			Player player = players.get(words[1]);
			EntityDamageEvent event = new EntityDamageEvent(player);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				player.setHealth(player.getHealth() - Integer.parseInt(words[2]));
			}
			print("[world] " + words[1] + " has health " + player.getHealth());
		} else if (words[0].equals("move")) {
			Player player = players.get(words[1]);
			pluginManager.callEvent(new PlayerMoveEvent(player));
			print("[world] " + words[1] + " has velocity " + player.getVelocity());
		} else if (words[0].equals("block")) {
			Location location = new Location(world, Integer.parseInt(words[1]), Integer.parseInt(words[2]),
					Integer.parseInt(words[3]), 0, 0);
			print("[world] " + line.trim() + " is " + world.getBlockAt(location).getTypeId());
		} else {
			dispatch(players.get(words[0]), Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** Routes a typed command to the plug-in; when it returns false, the sender gets the usage. */
	private void dispatch(CommandSender sender, String[] words) {
		String label = words[0].substring(1);
		Map<String, Object> command = plugin.getDescription().getCommands().get(label);
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else if (!plugin.onCommand(sender, new Command(), label,
				Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage((String) command.get("usage"));
		}
	}

	public void print(String line) {
		output.add(line);
		System.out.println(line);
	}

	public Player getPlayer(String name) {
		// Only an exact name matches here, unlike Bukkit, whose getPlayer also matches a player by
		// the start of the name.
		return players.get(name);
	}

	public void broadcastMessage(String message) {
		print("[broadcast] " + message);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public boolean isOp() {
		return true;
	}

	public void sendMessage(String message) {
		print("[console] " + message);
	}
}
