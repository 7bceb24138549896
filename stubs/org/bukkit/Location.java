// Stand-in of the Bukkit API (see README): the console server has no world, so a place holds nothing.
package org.bukkit;

public class Location {
}
