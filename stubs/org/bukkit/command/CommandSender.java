// Stand-in of the Bukkit API (see README): only the members CountDown calls.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
