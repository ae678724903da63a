// Stand-in for the Bukkit API's Player: an online player of the stand-in server; what it is sent and
// each change are printed.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final List<String> permissions;

    public Player(String name, List<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public void setHealth(double health) {
        sendMessage("health " + health);
    }

    public void setFoodLevel(int foodLevel) {
        sendMessage("food " + foodLevel);
    }
}
