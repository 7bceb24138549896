// Stand-in of the Bukkit API (see README): only the members CountDown calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public interface BukkitScheduler {

	/**
	 * Runs task first after delay ticks, then every period ticks; returns the id that cancels it.
	 */
	int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period);

	void cancelTask(int id);
}
