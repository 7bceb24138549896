// Stand-in of the Bukkit API (see README): only the members CountDown calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

	Collection<Player> getOnlinePlayers();

	void broadcastMessage(String message);

	BukkitScheduler getScheduler();
}
