/*
 * Handles the heal command. With no arguments it sets the sender's health to 20. With a name
 * argument it does the same for an online player, after checks of healthtools.heal and then
 * healthtools.heal.other. When Config.feed-player-on-heal is true or absent, the food level is
 * also set to 20. Reply texts come from the Messages section, with & colour codes translated and
 * %player_name% or %healer_name% filled in.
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

public class heal implements CommandExecutor {
    private final healthtools plugin;

    public heal(healthtools plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        String cannotExecuteByConsole = "Messages.cannot-execute-by-console";
        String noPermission = "Messages.no-permission-error";
        String invalidPlayer = "Messages.invalid-player";
        String healed = "Messages.healed";
        String playerHealed = "Messages.heal-other";
        String healedBy = "Messages.healed-by-other";
        // This is a boolean setting, not a message. Both branches read it with a default of true,
        // so a configuration that lacks the key still feeds.
        String feedOnHeal = "Config.feed-player-on-heal";
        FileConfiguration config = plugin.getConfig();
        if (!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage(config.getString(cannotExecuteByConsole));
        } else {
            Player p = (Player) sender;
            if (p.hasPermission("healthtools.heal")) {
                if (args.length == 0) {
                    p.setHealth(20);
                    if (config.getBoolean(feedOnHeal, true)){
                        p.setFoodLevel(20);
                    }
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString(healed)));
                }
                else {
                    Player target = Bukkit.getPlayerExact(args[0]);
                    if (p.hasPermission("healthtools.heal.other")) {
                        if (target == null){
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString(invalidPlayer).replace("%player_name%", args[0])));
                            // Returning false also makes Bukkit print the command's usage text,
                            // and no health is changed in this case.
                            return false;
                        }
                        target.setHealth(20);

                        // The target is told who healed them before the optional feeding and
                        // before the sender's confirmation.
                        target.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString(healedBy).replace("%healer_name%", p.getName())));
                        if (config.getBoolean(feedOnHeal, true)){
                            target.setFoodLevel(20);
                        }

                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString(playerHealed).replace("%player_name%", target.getName())));
                    } else {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString(noPermission)));
                    }
                }
            }
            else {
                // Reached when the sender lacks healthtools.heal; the heal.other check runs only
                // after this one passes.
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString(noPermission)));
            }
        }
        return true;
    }
}
