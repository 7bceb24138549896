/*
 * Runs a server-wide countdown that a player starts with the countdown command. onCommand parses
 * the seconds and an optional closing message into shared fields. start then schedules a task that
 * fires once per second, hands the current value to Check for announcements and decrements it. At
 * zero the task plays an explosion to the starting player, calls stop to cancel itself, broadcasts
 * a default finish text or the custom message, and resets the flags. Messages appear only when the
 * english or german flag read from the config is set.
 */
package me.welsalor.main;

import config.Config;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Countdown extends JavaPlugin {

	/**
	 * Scheduler id of the running task; stop cancels the task by this id.
	 */
	public int PID = 0;
	public String timestring = "0";
	public int time = 0;
	public Integer timeint = 0;
	public String prefix = ChatColor.RED +"" + ChatColor.BOLD + "[CountDown] "+ ChatColor.AQUA + " ";
	public String line;
	/**
	 * Stays true until the first tick of a countdown has sent the start message to the player.
	 */
	public boolean start = true;
	/**
	 * True while a countdown task is scheduled; onCommand refuses a second start while it is set.
	 */
	public boolean run;
	/**
	 * When true, stop reports to the player passed in; otherwise it writes to the console, so p is
	 * only dereferenced when this is set.
	 */
	public boolean pcmd;
	public boolean english;
	public boolean german;

	/**
	 * Lets the anonymous task reach the language flags, because this inside the task refers to the
	 * Runnable.
	 */
	Countdown plugin = this;

	@Override
	public void onEnable() {
		System.out.println(prefix+"started");
		new Config(this).createConfig();
		this.loadConfig();
	}

	@Override
	public void onDisable() {
		stop(null);
	}
	
	public void loadConfig() {
		english = this.getConfig().getBoolean("CountDown.Language.english");
		german = this.getConfig().getBoolean("CountDown.Language.german");
	}

	public boolean stop(Player p) {

		if (run) {
			Bukkit.getServer().getScheduler().cancelTask(PID);
			if(pcmd){
			if(this.english)
			p.sendMessage(prefix+"stopped.");
			else if(this.german)
			p.sendMessage(prefix+"gestoppt.");
			}else{
			if(this.english)
			System.out.println(prefix+"stopped.");
			else if(this.german)
			System.out.println(prefix+"gestoppt.");
			}
			return true;
		} else {
			if(pcmd){
			if(this.english)
			p.sendMessage(prefix+"no CountDown in progress");
			else if(this.german)
			p.sendMessage(prefix+"es läuft kein CountDown.");
			}
		}
		return true;
	}

	@SuppressWarnings("deprecation")
	public boolean start(final Player p, final String args[]) {
		run = true;
		// Runs on the main thread with no initial delay and a period of 20 ticks, which is one
		// second at the normal tick rate. With time 3, the ticks announce 3, 2 and 1, and the
		// fourth tick sees 0 and finishes.
		PID = Bukkit.getServer().getScheduler()
				.scheduleSyncRepeatingTask(this, new Runnable() {
					public void run() {
						if (start) {
							if (args.length == 1) {
								if(plugin.english)
								p.sendMessage(prefix+"finish in " + time
										+ " seconds.");
								else if(plugin.german)
								p.sendMessage(prefix+"endet in " + time
										+ " Sekunden.");
								
							} else {
								if(plugin.english)
								p.sendMessage(prefix+"finish in " + time
										+ " seconds with the Message: " + line);
								else if(plugin.german)
								p.sendMessage(prefix+"endet in " + time
										+ " Sekunden mit der Nachricht: " + line);
							}
							start = false;
						}

						new Check(time, prefix).Timer();

						if (time <= 0) {
							// Raising pcmd before calling stop makes stop confirm to the player
							// instead of the console. The flags are reset afterwards so the next
							// command starts fresh.
							pcmd = true;
							p.playSound(p.getLocation(), Sound.EXPLODE, 3, 3);
							if (args.length == 1) {
								stop(p);
								if(plugin.english)
								Bukkit.getServer().broadcastMessage(
										prefix+"finish!");
								else if(plugin.german)
								Bukkit.getServer().broadcastMessage(
										prefix+"fertig!");
							} else {
								stop(p);
								Bukkit.getServer().broadcastMessage(
										ChatColor.AQUA + line);
							}
							pcmd = false;
							start = true;
							run = false;
						}
						// Also runs on the finishing tick, leaving time at -1 until the next
						// command overwrites it.
						time--;
					}
				}, 0, 20);
		return true;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player))
			return false;
		Player p = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("countdown") && p.hasPermission("countdown.controle")) {
			if (args.length != 0) {
				if (args[0].equalsIgnoreCase("stop") || args[0].equalsIgnoreCase("reload")) {
					if (args[0].equalsIgnoreCase("stop")) {
						// pcmd is raised only around this call so that stop messages this player.
						pcmd = true;
						stop(p);
						run = false;
						start = true;
						pcmd = false;
						return true;
					}
				} else {
					try {
						timestring = args[0];
						// A non-numeric argument throws NumberFormatException, which shows the
						// usage text instead of starting a countdown.
						timeint = new Integer(timestring);

					} catch (NumberFormatException ex) {
						if(this.english)
						{
						p.sendMessage(prefix+"Usage: /countdown <seconds> <message>");
						p.sendMessage(prefix+"Stop with /countdown stop");
						}
						else if(this.german)
						{
						p.sendMessage(prefix+"Verwendung: /countdown <Sekunden> <Nachricht>");
						p.sendMessage(prefix+"Stopp mit /countdown stop");
						}
						return true;
					}
					if (run) {
						if(this.english)
						p.sendMessage(prefix+"already in progress!");
						else if(this.german)
						p.sendMessage(prefix+"läuft bereits!");
						
					} else {
						// Words after the seconds are joined with single spaces, so "/countdown 30
						// Game &aover" gives the line "Game &aover" before the & codes become
						// colours. With no extra words, line keeps its old value, but start checks
						// args.length and uses the default text instead.
						if (args.length > 1) {
							for (int i = 1; i < args.length; i++) {
								if (i == 1)
									line = args[i];
								else
									line += " " + args[i];
							}
							line = ChatColor.translateAlternateColorCodes('&', line);
						}
						time = timeint;
						start(p, args);
					}
					return true;
				}
			} else {
				if(this.english)
				{
				p.sendMessage(prefix+"Usage: /countdown <seconds> <message>");
				p.sendMessage(prefix+"Stop with /countdown stop");
				p.sendMessage(prefix+"Plugin by Kestrel");
				}
				else if(this.german)
				{
				p.sendMessage(prefix+"Verwendung: /countdown <Sekunden> <Nachricht>");
				p.sendMessage(prefix+"Stopp mit /countdown stop");
				p.sendMessage(prefix+"Plugin von Kestrel");
				}
				return true;
			}
		}
		return false;
	}
}
