// Stand-in of the Bukkit API (see README): only the members CountDown calls.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), RED('c'), BOLD('l');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/**
	 * Turns altChar followed by a colour or format code (0-9, a-f, k-o, r) into the chat's own § code.
	 */
	public static String translateAlternateColorCodes(char altChar, String text) {
		return text.replaceAll("\\Q" + altChar + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
