/*
 * Handles the feed command. With no arguments it sets the sender's food level to 20. With a name
 * argument it sets that online player's food level to 20 and messages both players. Reply texts
 * come from the plugin configuration under Messages, with & colour codes translated and
 * placeholders filled in by String.replace. Any use needs healthtools.feed, and naming a target
 * also needs healthtools.feed.other.
 */
package com.galdefen.commands;

import com.galdefen.healthtools;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class feed implements CommandExecutor {
    /**
     * Kept only so that each command call can read the plugin's current configuration.
     */
    private final healthtools plugin;

    public feed(healthtools plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // These are configuration paths, not texts; getString fetches only the one that the chosen
        // branch needs.
        String cannotExecuteByConsole = "Messages.cannot-execute-by-console";
        String noPermission = "Messages.no-permission-error";
        String invalidPlayer = "Messages.invalid-player";
        String fed = "Messages.fed";
        String fedBy = "Messages.fed-by-other";
        String playerFed = "Messages.fed-other";
        FileConfiguration config = plugin.getConfig();
        if (!(sender instanceof Player)) {
            // The console receives the stored text as is, without & colour translation.
            Bukkit.getConsoleSender().sendMessage(config.getString(cannotExecuteByConsole));
        } else {
            Player p = (Player) sender;
            if (p.hasPermission("healthtools.feed")) {
                if (args.length == 0) {
                    p.setFoodLevel(20);
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString(fed)));
                } else {
                    // getPlayerExact returns only an online player whose name equals the argument
                    // exactly, and null otherwise; any arguments after the first are ignored.
                    Player target = Bukkit.getPlayerExact(args[0]);
                    if (p.hasPermission("healthtools.feed.other")) {
                        if (target == null){
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString(invalidPlayer).replace("%player_name%", args[0])));
                            // Returning false makes Bukkit also show the command's usage text
                            // after the invalid-player message.
                            return false;
                        }
                        target.setFoodLevel(20);
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString(playerFed).replace("%player_name%", target.getName())));
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString(fedBy).replace("%feeder_name%", p.getName())));
                    } else {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString(noPermission)));
                    }
                }
            }
            else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString(noPermission)));
            }
        }
        return true;
    }
}
