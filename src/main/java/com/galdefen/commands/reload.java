/*
 * Reloads the plugin configuration from disk on the htreload command. The console may run it
 * without any check, while a player needs healthtools.admin. The reply text is looked up in the
 * configuration object obtained at the start of the call.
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

public class reload implements CommandExecutor {
    public String rute;
    private healthtools plugin;


    public reload(healthtools plugin) {
        this.plugin = plugin;

    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        FileConfiguration config = plugin.getConfig();
        String PluginReloaded = "Messages.reloaded";
        String NoPermission = "Messages.no-permission-error";


        if (!(sender instanceof Player)) {
            // The console gets the reloaded message without colour translation.
            Bukkit.getConsoleSender().sendMessage(config.getString(PluginReloaded));
            plugin.reloadConfig();
            return true;
        } else {
            Player p = (Player) sender;
            if (p.hasPermission("healthtools.admin")) {
                plugin.reloadConfig();
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString(PluginReloaded)));
                return true;
            } else {
                // Every branch returns true, so Bukkit never shows the usage text for this
                // command.
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString(NoPermission)));
                return true;
            }
        }
    }
}
