/*
 * Checks the plug-in's /mspell command end to end by typing lines into an in-memory Server and
 * comparing what it prints. Before each test a new Server loads the plug-in from plugin.yml,
 * player A joins at 0.5 64 0.5, B joins at 10 64 10, and A is made operator, so every test can
 * rely on those positions. run hands back only the lines printed by its own input, as a slice of
 * the server's shared output list, and count tallies the blocks of one type id in A's world. A
 * handler on the "Minecraft" logger collects log messages into a list that start clears.
 */
package me.solrerel.wizardcraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

/** Each job run as an operator runs it: the stand-in server loads the plug-in and takes typed lines. */
public class WizardCraftTest {
	/**
	 * The line A gets when onCommand returns false: dispatch sends plugin.yml's usage to A, and
	 * A's sendMessage adds the "[to A] " prefix.
	 */
	private static final String USAGE = "[to A] /mspell <help [2]|shield|removeshield|trap <player>"
			+ "|release <player>|fireball|explosion|god|ungod|light <player>|ss|ns|heal>";
	/**
	 * Static because the static handler below fills it for every test instance.
	 */
	private static final List<String> log = new ArrayList<String>();
	private Server server;

	static {
		// Added once per class load; adding it in start would stack one more handler per test and
		// repeat every message.
		Logger.getLogger("Minecraft").addHandler(new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	@Before
	public void start() throws Exception {
		// Cleared before the new server enables, so only this test's enable messages remain.
		log.clear();
		server = new Server();
		server.enable();
		// A stands at 0.5 64 0.5, so the block at its feet is 0 64 0 after flooring; B's is 10 64
		// 10.
		run("join A 0.5 64 0.5 0 0", "join B 10 64 10 0 0", "op A");
	}

	/** Runs the lines and returns what they printed. */
	private List<String> run(String... lines) {
		int from = server.output.size();
		for (String line : lines) {
			server.run(line);
		}
		// The result is a view of server.output, so read it before the next run: adding to output
		// invalidates the view.
		return server.output.subList(from, server.output.size());
	}

	private int count(int typeId) {
		// Only positions the plug-in set are in the map, so count(0) counts blocks set to air, not
		// the empty world.
		return Collections.frequency(server.getPlayer("A").getWorld().typeIds.values(), typeId);
	}

	@Test
	public void enableAndDisableLogTheVersion() {
		// Disabled first so the log holds both enable lines, then the disable line.
		server.disable();
		assertEquals(List.of("[WizardCraft] WizardCraft Version 1.0 has been enabled!",
				"[WizardCraft] WizardCraft Version 1.0 was made by Tolvane!",
				"[WizardCraft] WizardCraft version 1.0 has been disabled!"), log);
	}

	@Test
	public void helpSendsTwoPages() {
		List<String> page1 = run("A /mspell help");
		assertEquals(9, page1.size());
		assertTrue(page1.get(0).contains("Created"));
		assertEquals("[to A] Page 2 --> type /mspell help 2", page1.get(8));
		List<String> page2 = run("A /mspell help 2");
		assertEquals(5, page2.size());
		assertEquals("[to A] /mspell heal - Heals yourself to full health!", page2.get(4));
	}

	@Test
	public void shieldIsBuiltAndRemoved() {
		assertEquals(List.of("[to A] " + ChatColor.BLUE + "You have built a bedrock shield!"),
				run("A /mspell shield"));
		// Floor 63 and roof 67 are bedrock (7), a torch (50) is at 66 and the feet block 64 stays
		// air.
		assertEquals(List.of("[world] block 0 63 0 is 7", "[world] block 0 67 0 is 7", "[world] block 1 65 -1 is 7",
				"[world] block 0 66 0 is 50", "[world] block 0 64 0 is 0"),
				run("block 0 63 0", "block 0 67 0", "block 1 65 -1", "block 0 66 0", "block 0 64 0"));
		assertEquals(33, count(7));
		run("A /mspell removeshield");
		// 33 bedrock plus the torch make 34 set blocks; removeshield sets all 34 to 0.
		assertEquals(34, count(0));
	}

	@Test
	public void trapCagesAPlayerAndReleaseFreesIt() {
		assertEquals(List.of("[to A] " + ChatColor.BLUE + "You have trapped B"), run("A /mspell trap B"));
		assertEquals(List.of("[world] block 10 63 10 is 7", "[world] block 9 65 9 is 20", "[world] block 10 66 10 is 50"),
				run("block 10 63 10", "block 9 65 9", "block 10 66 10"));
		// 25 bedrock, 8 of type 20 and the torch again make 34 blocks, all cleared by release.
		assertEquals(25, count(7));
		assertEquals(8, count(20));
		run("A /mspell release B");
		assertEquals(34, count(0));
	}

	@Test
	public void fireballIsShotFromTheEyes() {
		// Eye height is 64 + 1.62 = 65.62; yaw 0 faces +z, and z is 2.00 past A's 0.50 along that
		// view.
		assertEquals(List.of("[world] fireball spawned at 0.50, 65.62, 2.50", "[world] fireball shot by A",
				"[to A] " + ChatColor.BLUE + "BOOOOM!"), run("A /mspell fireball"));
	}

	@Test
	public void explosionAtTheFeet() {
		assertEquals(List.of("[world] explosion of power 4.0 at 0.50, 64.00, 0.50",
				"[broadcast] " + ChatColor.BLUE + "WATCH OUT!! A has exploded!"), run("A /mspell explosion"));
	}

	@Test
	public void godCancelsDamageToThatPlayerOnly() {
		// A's damage event is cancelled, so A stays at 20 while B drops 20 - 5 = 15.
		assertEquals(List.of("[broadcast] A is God!", "[world] A has health 20", "[world] B has health 15"),
				run("A /mspell god", "damage A 5", "damage B 5"));
		assertEquals(List.of("[broadcast] A is no longer God!", "[world] A has health 15"),
				run("A /mspell ungod", "damage A 5"));
	}

	@Test
	public void lightStrikesThePlayer() {
		assertEquals(List.of("[world] lightning strikes at 10.00, 64.00, 10.00",
				"[to A] " + ChatColor.BLUE + "You just sent a lightning bolt to B!"), run("A /mspell light B"));
	}

	@Test
	public void superSpeedPushesAlongTheView() {
		// C faces yaw 90, pitch 45, so getDirection gives x = -0.707; -2.12 is 3 times that, with
		// y set to 0. B isn't superfast and keeps 0.
		run("join C 0 64 0 90 45", "op C");
		assertEquals(List.of("[broadcast] C is too fast to see!", "[world] C has velocity -2.12, 0.00, 0.00",
				"[world] B has velocity 0.00, 0.00, 0.00"), run("C /mspell ss", "move C", "move B"));
		assertEquals(List.of("[broadcast] C is no longer superfast!"), run("C /mspell ns"));
	}

	@Test
	public void healRestoresFullHealth() {
		run("damage A 7");
		assertEquals(List.of("[to A] " + ChatColor.BLUE + "You have healed yourself!"), run("A /mspell heal"));
		// From 20 - 7 = 13 back to the full 20.
		assertEquals(20, server.getPlayer("A").getHealth());
	}

	@Test
	public void repeatedToggleAnswersAlready() {
		assertEquals(List.of("[to A] You are already not God!", "[to A] You are already slow!"),
				run("A /mspell ungod", "A /mspell ns"));
		run("A /mspell god", "A /mspell ss");
		assertEquals(List.of("[to A] You are already god!", "[to A] You are already superfast!"),
				run("A /mspell god", "A /mspell ss"));
	}

	@Test
	public void guardsStopTheCommand() {
		// B is not an operator, so nothing is printed, not even help.
		assertEquals(List.of(), run("B /mspell shield", "B /mspell help"));
		assertEquals(0, count(7));
		// A line that starts with "/" is typed by the console, which is not a player.
		assertEquals(List.of("[console] " + ChatColor.RED + "You have to be a player!"), run("/mspell shield"));
		// A missing, unknown or extra argument makes onCommand return false, so the usage is sent.
		assertEquals(List.of(USAGE, USAGE, USAGE), run("A /mspell", "A /mspell nope", "A /mspell heal now"));
		// A player name that isn't online gets no answer and builds nothing.
		assertEquals(List.of(), run("A /mspell light Nobody", "A /mspell trap Nobody", "A /mspell release Nobody"));
		assertEquals(0, count(7));
	}

	@Test
	public void releasingOneselfLeavesTheCage() {
		run("A /mspell trap A");
		// The cage stays: 25 bedrock blocks remain.
		assertEquals(List.of("[to A] Good try!"), run("A /mspell release A"));
		assertEquals(25, count(7));
	}
}
