/*
 * Handles a player-only command for an anticheat by choosing a branch from the argument count
 * (zero, one, two, or three and more) and then comparing the first argument, case-insensitively,
 * with subcommand names produced by StringDecoder.decode. Each branch either only sends chat
 * messages or reads and changes shared state before reporting it. Changes go through CheckManager
 * (looking up checks, toggling their enabled or active flags) and the per-player objects returned
 * by PlayerEntries and MovementTracker. Branches that handle a command return true; every other
 * path returns false.
 */
package anticheat.movement;

import anticheat.CheckManager;
import anticheat.EntryRegistry;

import me.velvofen.main.Eclipse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MovementCommand implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Console and other non-player senders skip every branch and reach the final return false.
		if (sender instanceof Player) {
			
			Player player = (Player) sender;
			
			// Returning false here, not true, makes Bukkit show the command's usage text instead
			// of a custom denial message.
			if (!player.hasPermission(StringDecoder.decode(""))) {
				return false;
			}
			
			if (args.length == 0) {
				player.sendMessage(
					Eclipse.prefix 
					+ StringDecoder.decode("")
					+ ChatColor.GOLD
					+ StringDecoder.decode("")
					+ ChatColor.YELLOW
					+ StringDecoder.decode(""));
				
				return true;
			}
			
			// A one-argument command that matches none of these names falls through the
			// two-argument and three-argument blocks, since neither length test holds, and ends at
			// return false.
			if (args.length == 1) {
				if (args[0]
					.equalsIgnoreCase(StringDecoder.decode(""))) {
					sendHelp(player);
					
					return true;
				}
				
				if (args[0]
					.equalsIgnoreCase(StringDecoder.decode("")) 
					|| args[0]
					.equalsIgnoreCase(StringDecoder.decode(""))) {
					player.sendMessage(new StringBuilder().append(
							Eclipse.prefix)
						.append(ChatColor.RED).append(StringDecoder.decode("")).toString());
					
					return true;
				}
				
				if (args[0]
					.equalsIgnoreCase(StringDecoder.decode("")) 
					|| args[0]
					.equalsIgnoreCase(StringDecoder.decode(""))) {
					player.sendMessage(new StringBuilder().append(
							Eclipse.prefix)
						.append(ChatColor.RED).append(StringDecoder.decode("")).toString());
					
					return true;
				}
				
				if (args[0]
					.equalsIgnoreCase(StringDecoder.decode(""))) {
					player.sendMessage(new StringBuilder().append(
							Eclipse.prefix)
						.append(StringDecoder.decode(""))
						.toString());
					
					return true;
				}
				
				if (args[0]
					.equalsIgnoreCase(StringDecoder.decode(""))) {
					player.sendMessage(new StringBuilder().append(
							Eclipse.prefix)
						.append(StringDecoder.decode("")).toString());
					
					return true;
				}
				
			}
			
			// Help is matched again here so that a stray second argument after the help name still
			// shows the help.
			if (args.length == 2) {
				if (args[0]
					.equalsIgnoreCase(StringDecoder.decode(""))) {
					sendHelp(player);
					
					return true;
				}
				
				if (args[0]
					.equalsIgnoreCase(StringDecoder.decode("")) 
					|| args[0]
					.equalsIgnoreCase(StringDecoder.decode(""))) {
					
					// Bukkit.getPlayer returns null for an unknown name; the extra isOnline test
					// adds a second guard. In both cases the branch still returns true and sends
					// nothing.
					final Player target = Bukkit.getPlayer(args[1]);
					
					if (target != null && target.isOnline()) {
						
						final EntryRegistry info = PlayerEntries.findEntry(target);
						
						player.sendMessage(ChatColor.YELLOW + StringDecoder.decode("") + ChatColor.GOLD + target.getName() + StringDecoder.decode("") + ChatColor.YELLOW + StringDecoder.decode(""));
						
						// Sends one line per registered check after the header, so with three
						// checks in CheckManager.checks the sender gets four messages. A target
						// with no entry still gets a line for each check, with fixed decoded text
						// in place of a count.
						for (final Check entry : CheckManager.checks) {
							if (info != null) {
								player.sendMessage(ChatColor.RED + "" + info.findCount(entry) + ChatColor.GOLD + StringDecoder.decode("") + entry.name); 
							} else {
								player.sendMessage(ChatColor.RED + StringDecoder.decode("") + ChatColor.GOLD + StringDecoder.decode("") + entry.name);
							}
						}
						
					}
					
					return true;
				}
				
				if (args[0]
					.equalsIgnoreCase(StringDecoder.decode("")) 
					|| args[0]
					.equalsIgnoreCase(StringDecoder.decode(""))) {
					player.sendMessage(new StringBuilder().append(
							Eclipse.prefix)
						.append(ChatColor.RED).append(StringDecoder.decode("")).toString());
					
					return true;
				}
				
				// toggle() changes the check's enabled flag, which is what this reply prints,
				// while the next branch's flipActive() is reported through the separate active
				// field.
				if (args[0]
					.equalsIgnoreCase(StringDecoder.decode(""))) {
					// If the name matches no check, nothing changes and the branch still returns
					// true after the not-found reply.
					final Check check = CheckManager.findCheckByName(args[1]);
					
					if (check != null) {
						check.toggle();
						
						player.sendMessage(new StringBuilder().append(
								Eclipse.prefix)
							.append(StringDecoder.decode(""))
							.append(ChatColor.GOLD)
							.append(StringDecoder.decode(""))
							.append(check.name)
							.append(StringDecoder.decode(""))
							.append(check.enabled).toString());
					} else {
						player.sendMessage(new StringBuilder().append(
								Eclipse.prefix)
							.append(StringDecoder.decode("")).toString());
					}
					
					return true;
				}
				
				if (args[0]
					.equalsIgnoreCase(StringDecoder.decode(""))) {
					final Check check = CheckManager.findCheckByName(args[1]);
					
					if (check != null) {
						check.flipActive();
						
						player.sendMessage(new StringBuilder().append(
								Eclipse.prefix)
							.append(StringDecoder.decode(""))
							.append(ChatColor.GOLD)
							.append(StringDecoder.decode(""))
							.append(check.name)
							.append(StringDecoder.decode(""))
							.append(check.active).toString());
					} else {
						player.sendMessage(new StringBuilder().append(
								Eclipse.prefix)
							.append(StringDecoder.decode("")).toString());
					}
					
					return true;
				}
			}
			
			// Only args[1] and args[2] are read, so any further arguments are ignored.
			if (args.length >= 3) {
				if (args[0]
					.equalsIgnoreCase(StringDecoder.decode("")) 
					|| args[0]
					.equalsIgnoreCase(StringDecoder.decode(""))) {
					
					final Player target = Bukkit.getPlayer(args[1]);
					
					if (target != null) {
						
						final PlayerData holder = MovementTracker.findEntry(target);
						
						// The lookup result is stored on the player's data before the null test. A
						// name that matches no check therefore replaces any earlier selection with
						// null as well as sending the not-found reply.
						if ((holder.selectedCheck = CheckManager.findCheckByName(args[2])) == null) {
							player.sendMessage(
								Eclipse.prefix 
								+ ChatColor.GOLD 
								+ args[1]
								+ ChatColor.YELLOW
								+ StringDecoder.decode("")
								+ ChatColor.GOLD
								+ StringDecoder.decode(""));
						} else {
							player.sendMessage(
								Eclipse.prefix 
								+ ChatColor.GOLD
								+ args[1]
								+ ChatColor.YELLOW
								+ StringDecoder.decode("")
								+ ChatColor.GOLD
								+ holder.selectedCheck.enabled
								+ StringDecoder.decode(""));
						}
					} else {
						// Bukkit.getPlayer returned null, so no player data is looked up or
						// changed.
						player.sendMessage(ChatColor.RED + StringDecoder.decode(""));
					}
					
					return true;
				}
				
			}
			
		}
		
		// Reached by non-player senders and by any argument list that matched no subcommand.
		return false;
	}
	
	/**
	 * Shared by the one-argument and two-argument help branches. It sends five separate prefixed
	 * messages, each with a red part followed by a yellow part, and changes no state.
	 */
	public void sendHelp(Player player) {
		
		player.sendMessage(
			Eclipse.prefix 
			+ ChatColor.RED 
			+ StringDecoder.decode("") 
			+ ChatColor.YELLOW 
			+ StringDecoder.decode("")
		);
		
		player.sendMessage(new StringBuilder().append(
				Eclipse.prefix)
			.append(ChatColor.RED)
			.append(StringDecoder.decode(""))
			.append(ChatColor.YELLOW)
			.append(StringDecoder.decode(""))
			.toString());
		
		player.sendMessage(new StringBuilder().append(
				Eclipse.prefix)
			.append(ChatColor.RED)
			.append(StringDecoder.decode(""))
			.append(ChatColor.YELLOW)
			.append(StringDecoder.decode(""))
			.toString());
		
		player.sendMessage(new StringBuilder().append(
				Eclipse.prefix)
			.append(ChatColor.RED)
			.append(StringDecoder.decode(""))
			.append(ChatColor.YELLOW)
			.append(StringDecoder.decode(""))
			.toString());
		
		player.sendMessage(new StringBuilder().append(
				Eclipse.prefix)
			.append(ChatColor.RED)
			.append(StringDecoder.decode(""))
			.append(ChatColor.YELLOW)
			.append(StringDecoder.decode(""))
			.toString());
		
		player.sendMessage(new StringBuilder().append(
				Eclipse.prefix)
			.append(ChatColor.RED)
			.append(StringDecoder.decode(""))
			.append(ChatColor.YELLOW)
			.append(StringDecoder.decode(""))
			.toString());
		
	}
	
}
