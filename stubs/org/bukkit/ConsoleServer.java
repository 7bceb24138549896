// Stand-in of a Bukkit server (see README): a console server that loads the plug-in that plugin.yml
// names, lets typed lines act as players, and runs the scheduler at 20 ticks a second.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, BukkitScheduler {

	static final String HELP = "Type: op NAME | NAME /COMMAND ARGS | /COMMAND ARGS | stop";

	private static class Task {
		final Runnable run;
		final long period;
		long next;

		Task(Runnable run, long next, long period) {
			this.run = run;
			this.next = next;
			this.period = period;
		}
	}

	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private final Map<String, Object> description;
	private final JavaPlugin plugin;
	private final CommandSender console = message -> System.out.println(message);
	private int lastId;
	private long tick;
	private boolean running = true;

	/**
	 * Loads the plug-in that plugin.yml names, gives it the folder pluginsFolder/NAME and enables it.
	 */
	public ConsoleServer(File pluginsFolder) throws ReflectiveOperationException {
		Bukkit.server = this;
		description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public void broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(++lastId, new Task(task, tick + Math.max(delay, 1), period));
		return lastId;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	/**
	 * Runs count ticks; in each, every task that is due and not cancelled runs.
	 */
	public void tick(int count) {
		while (count-- > 0) {
			tick++;
			for (int id : new ArrayList<>(tasks.keySet())) {
				Task task = tasks.get(id);
				if (task != null && task.next <= tick) {
					task.next += task.period;
					task.run.run();
				}
			}
		}
	}

	/**
	 * Handles one typed line: op NAME, NAME /COMMAND ARGS…, /COMMAND ARGS… (the console types it) or stop.
	 */
	public void line(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("stop")) {
			plugin.onDisable();
			running = false;
		} else if (words.length == 2 && words[0].equals("op")) {
			player(words[1]).op = true;
			System.out.println(words[1] + " is now an operator");
		} else if (words.length > 1 && words[1].startsWith("/")) {
			command(player(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} else if (words[0].startsWith("/")) {
			command(console, words[0].substring(1), Arrays.copyOfRange(words, 1, words.length));
		} else {
			System.out.println(HELP);
		}
	}

	private Player player(String name) {
		Player player = players.get(name);
		if (player == null) {
			players.put(name, player = new Player(name));
			System.out.println(name + " joined");
		}
		return player;
	}

	/**
	 * A command that plugin.yml lists goes to the plug-in; when it returns false, the sender gets its usage.
	 */
	@SuppressWarnings("unchecked")
	private void command(CommandSender sender, String label, String[] args) {
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
		Map<String, Object> command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else if (!plugin.onCommand(sender, new Command(label.toLowerCase()), label, args)) {
			sender.sendMessage(String.valueOf(command.get("usage")).replace("<command>", label));
		}
	}

	/**
	 * Reads lines from standard input between ticks; its end counts as stop.
	 */
	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(new File("plugins"));
		System.out.println(HELP);
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			Scanner in = new Scanner(System.in);
			while (in.hasNextLine()) {
				lines.add(in.nextLine());
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		while (server.running) {
			String line = lines.poll();
			if (line != null) {
				server.line(line);
			} else {
				server.tick(1);
				Thread.sleep(50);
			}
		}
	}
}
