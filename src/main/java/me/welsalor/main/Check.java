/*
 * Announces a countdown value once per call. Timer compares the time given to the constructor
 * against a fixed set of marks: 1000 down to 150 in steps of 50, 100 down to 20 in steps of 10,
 * and 10 down to 1. On a mark it broadcasts Prefix followed by the number to the whole server and
 * calls Sound, so every online player hears a ping. Any other value, including zero, negatives and
 * anything above 1000, produces no output. A new instance is built for each tick, so no state
 * carries between calls.
 */
package me.welsalor.main;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * Announces the remaining time of a countdown at fixed steps.
 */
 
public class Check {
	
	/**
	 * Seconds remaining, compared against the announcement marks; only Timer reads it.
	 */
	public int time;
	/**
	 * Text placed in front of the number in each broadcast.
	 */
	public String Prefix;
	
	public Check(int time, String Prefix) {
		this.time = time;
		this.Prefix = Prefix;
	}
	
	/**
	 * Plays the note sound at each online player's own location with volume 2 and pitch 2, so
	 * everyone hears it wherever they stand.
	 */
	public void Sound() {
		for(Player all : Bukkit.getOnlinePlayers()){
			all.playSound(all.getLocation(), Sound.NOTE_PLING, 2, 2);
		}
	}
	
	/**
	 * Narrows the range with nested bounds before the equality tests, so a value can match at most
	 * one case. For example, 450 is above 10 and above 100 but not above 500, so it lands in the
	 * block under 500 and matches the 450 case. 460 reaches the same block but matches nothing and
	 * stays silent.
	 */
	public void Timer() {
		// Values up to 10 are left to the separate block further down, so this branch does
		// nothing.
		if(time <=  10){
		} else {
			if(time <=  100){
				if(time <=  50){
					if(time == 50){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}
					if(time == 40){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}	
					if(time == 30){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}
					if(time == 20){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}
				} else {
					if(time == 100){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}
					if(time == 90){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}
					if(time == 80){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}
					if(time == 70){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}
					if(time == 60){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}
				}
			} else {
				// Values above 500 go to the else branch, which only has marks from 1000 down to
				// 550; anything above 1000 passes through silently.
				if(time <=  500){
					if(time == 500){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}
					if(time == 450){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}	
					if(time == 400){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}
					if(time == 350){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}
					if(time == 300){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}
					if(time == 250){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}
					if(time == 200){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}
					if(time == 150){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}
				} else {
					if(time == 1000){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}
					if(time == 950){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}	
					if(time == 900){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}
					if(time == 850){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}
					if(time == 800){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}
					if(time == 750){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}
					if(time == 700){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}
					if(time == 650){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}
					if(time == 600){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}
					if(time == 550){
						Bukkit.getServer().broadcastMessage(Prefix+time);
						Sound();
					}
				}
			}
		}
		/*
		 * 10 bis 1
		 */
		if(time <=  10){
			// Every second from 10 to 1 is announced, unlike the sparser marks above.
			if(time <=  5){
				if(time == 5){
					Bukkit.getServer().broadcastMessage(Prefix+time);
					Sound();
				}
				if(time == 4){
					Bukkit.getServer().broadcastMessage(Prefix+time);
					Sound();
				}	
				if(time == 3){
					Bukkit.getServer().broadcastMessage(Prefix+time);
					Sound();
				}
				if(time == 2){
					Bukkit.getServer().broadcastMessage(Prefix+time);
					Sound();
				}
				if(time == 1){
					Bukkit.getServer().broadcastMessage(Prefix+time);
					Sound();
				}
			} else {
				if(time == 10){
					Bukkit.getServer().broadcastMessage(Prefix+time);
					Sound();
				}
				if(time == 9){
					Bukkit.getServer().broadcastMessage(Prefix+time);
					Sound();
				}	
				if(time == 8){
					Bukkit.getServer().broadcastMessage(Prefix+time);
					Sound();
				}
				if(time == 7){
					Bukkit.getServer().broadcastMessage(Prefix+time);
					Sound();
				}
				if(time == 6){
					Bukkit.getServer().broadcastMessage(Prefix+time);
					Sound();
				}
			}
		} 
	}	
}
