// Stand-in of the Bukkit API (see README): only the members CountDown calls.
package org.bukkit;

public enum Sound {
	NOTE_PLING, EXPLODE
}
