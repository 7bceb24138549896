/*
 * Tests the countdown plug-in through the console server. Each test types lines and runs ticks,
 * then compares the text captured from System.out. Every test calls start first, which resets
 * config.yml and builds a fresh server that enables the plug-in. After that, type returns only the
 * output printed since its previous call. The helpers language and step build the expected config
 * text and the output of one countdown second.
 */
package me.welsalor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.ConsoleServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Each job of the plug-in as the console server loads and runs it, read off what the server prints.
 */
public class CountdownTest {

	/**
	 * Prefix that every plug-in message carries, built from the RED, BOLD and AQUA codes of
	 * ChatColor.
	 */
	static final String P = "\u00a7c\u00a7l[CountDown] \u00a7b ";
	static final File CONFIG = new File("target/test-plugins/CountDown/config.yml");

	/**
	 * Keeps the real stream so restoreOutput can put it back; otherwise later tests would print
	 * into this test's buffer.
	 */
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private ConsoleServer server;

	@Before
	public void captureOutput() {
		// Autoflush makes each println reach the buffer before type reads it.
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restoreOutput() {
		System.setOut(console);
	}

	/**
	 * Starts the server with Alice as operator, on config.yml's text, or on none when it is null, and
	 * returns what it printed.
	 */
	private String start(String config) throws Exception {
		Files.createDirectories(CONFIG.toPath().getParent());
		// The plug-in writes the default config only when the file is missing, so deleting it
		// stops an edited config from leaking into the next test.
		Files.deleteIfExists(CONFIG.toPath());
		if (config != null) {
			Files.write(CONFIG.toPath(), config.getBytes("UTF-8"));
		}
		server = new ConsoleServer(new File("target/test-plugins"));
		// The buffer still holds what enabling printed, so the returned text starts with the
		// plug-in's startup line.
		return type(0, "op Alice");
	}

	/**
	 * Types the lines, runs the ticks and returns what was printed since the last call.
	 */
	private String type(int ticks, String... lines) throws Exception {
		for (String line : lines) {
			server.line(line);
		}
		// Ticks run only after every line is handled, so all commands act on the same tick.
		server.tick(ticks);
		String printed = out.toString("UTF-8");
		// Clearing the buffer lets the next call see only new output.
		out.reset();
		return printed;
	}

	private String language(boolean english, boolean german) {
		return "CountDown:\n  Language:\n    english: " + english + "\n    german: " + german + "\n";
	}

	private String step(int time) {
		return "Alice < " + P + time + "\nBob < " + P + time
				+ "\nAlice hears NOTE_PLING 2.0 2.0\nBob hears NOTE_PLING 2.0 2.0\n";
	}

	@Test
	public void enableWritesTheDefaultConfig() throws Exception {
		assertTrue(start(null).startsWith(P + "started\n"));
		assertEquals(language(true, false), new String(Files.readAllBytes(CONFIG.toPath()), "UTF-8"));
	}

	@Test
	public void languageFollowsTheEditedConfig() throws Exception {
		start(language(false, true));
		assertEquals("Alice < " + P + "Verwendung: /countdown <Sekunden> <Nachricht>\nAlice < " + P
				+ "Stopp mit /countdown stop\nAlice < " + P + "Plugin von Kestrel\n", type(0, "Alice /countdown"));
		start(language(false, false));
		assertEquals("", type(0, "Alice /countdown"));
	}

	@Test
	public void usageAndCredits() throws Exception {
		start(null);
		assertEquals("Alice < " + P + "Usage: /countdown <seconds> <message>\nAlice < " + P
				+ "Stop with /countdown stop\nAlice < " + P + "Plugin by Kestrel\n", type(0, "Alice /countdown"));
	}

	@Test
	public void countsDownToEveryPlayer() throws Exception {
		start(null);
		type(0, "op Bob");
		// Only the confirmation prints here, because 12 and 11 are not announcing steps under the
		// rule in checkAnnouncesOnlyAtItsSteps.
		assertEquals("Alice < " + P + "finish in 12 seconds.\n", type(40, "Alice /countdown 12"));
		for (int time = 10; time > 0; time--) {
			assertEquals(step(time), type(20));
		}
		assertEquals("Alice hears EXPLODE 3.0 3.0\nAlice < " + P + "stopped.\nAlice < " + P + "finish!\nBob < " + P
				+ "finish!\n", type(20));
		// The finished countdown prints nothing more, and the next line shows a new one can start.
		assertEquals("", type(100));
		assertEquals("Alice < " + P + "finish in 12 seconds.\n", type(40, "Alice /countdown 12"));
	}

	@Test
	public void countsDownToAColouredMessage() throws Exception {
		start(null);
		assertTrue(type(1, "Alice /countdown 5 &aDoors open").startsWith(
				"Alice < " + P + "finish in 5 seconds with the Message: \u00a7aDoors open\n"));
		// The & codes have become § codes, and the final message is sent behind the AQUA code.
		assertTrue(type(100).endsWith("Alice < " + P + "stopped.\nAlice < \u00a7b\u00a7aDoors open\n"));
	}

	@Test
	public void stopCancelsTheCountdown() throws Exception {
		start(null);
		type(1, "Alice /countdown 5");
		// The 200 extra ticks pass well beyond the five seconds and print nothing, which proves
		// the task was cancelled.
		assertEquals("Alice < " + P + "stopped.\n", type(200, "Alice /countdown stop"));
		assertEquals("Alice < " + P + "no CountDown in progress\n", type(0, "Alice /countdown stop"));
	}

	@Test
	public void refusals() throws Exception {
		start(null);
		assertEquals("Alice < " + P + "Usage: /countdown <seconds> <message>\nAlice < " + P
				+ "Stop with /countdown stop\n", type(0, "Alice /countdown abc"));
		type(1, "Alice /countdown 12 &aone");
		assertEquals("Alice < " + P + "already in progress!\n", type(0, "Alice /countdown 5 &btwo"));
		String rest = type(240);
		assertTrue(rest.startsWith("Alice < " + P + "10\n"));
		assertTrue(rest.endsWith("Alice < \u00a7b\u00a7aone\n"));
		String usage = " < /countdown <seconds> [message] | /countdown stop\n";
		// The first line naming a player creates that player, hence the join line. A non-operator
		// gets false from the plug-in, so the server replies with the plugin.yml usage.
		assertEquals("Bob joined\nBob" + usage, type(0, "Bob /countdown 5"));
		assertEquals("Alice" + usage, type(0, "Alice /countdown reload"));
		// The console prints without a name, so substring(3) drops the leading " < ".
		assertEquals(usage.substring(3), type(0, "/countdown 5"));
	}

	@Test
	public void disableStopsTheCountdown() throws Exception {
		start(null);
		type(1, "Alice /countdown 5");
		// Stop calls onDisable, which reports to the console with the prefix.
		assertEquals(P + "stopped.\n", type(200, "stop"));
	}

	@Test
	public void checkAnnouncesOnlyAtItsSteps() throws Exception {
		start(null);
		for (int time = -5; time <= 1005; time++) {
			// Check is called directly, so each announcement reaches only the operator added by
			// start.
			new Check(time, "").Timer();
			// Steps fall on every second from 1 to 10, every 10 from 20 to 100 and every 50 from
			// 150 to 1000. For example, 30 announces while 35 and 120 do not.
			boolean step = time >= 150 && time <= 1000 && time % 50 == 0 || time >= 20 && time <= 100
					&& time % 10 == 0 || time >= 1 && time <= 10;
			assertEquals("at " + time, step ? "Alice < " + time + "\nAlice hears NOTE_PLING 2.0 2.0\n" : "", type(0));
		}
	}
}
