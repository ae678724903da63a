// Stand-in for the Bukkit API's Bukkit class and for the Minecraft server: it loads the plug-ins in
// plugins/, joins the players named as arguments and runs each line of standard input as a command.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
    private static final CommandSender console = text -> System.out.println(text);
    private static final Map<String, Player> players = new HashMap<>();
    private static final List<JavaPlugin> plugins = new ArrayList<>();

    public static CommandSender getConsoleSender() {
        return console;
    }

    public static Player getPlayerExact(String name) {
        return players.get(name);
    }

    public static void main(String[] args) throws Exception {
        for (String player : args) {
            join(player);
        }
        File folder = new File("plugins");
        for (File jar : folder.listFiles((dir, name) -> name.endsWith(".jar"))) {
            enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Bukkit.class.getClassLoader()), folder);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            dispatch(line);
        }
        stop();
    }

    /**
     * Joins a player given as name[:permission,permission...].
     */
    public static void join(String player) {
        List<String> parts = List.of(player.split("[:,]"));
        players.put(parts.get(0), new Player(parts.get(0), parts.subList(1, parts.size())));
    }

    /**
     * Loads the plug-in whose plugin.yml the loader holds, with its data folder in the given folder,
     * and enables it.
     */
    public static void enable(ClassLoader loader, File folder) throws Exception {
        JavaPlugin plugin = JavaPlugin.load(loader, folder);
        plugins.add(plugin);
        plugin.onEnable();
    }

    /**
     * Runs a line "sender command [args...]", the sender being console or an online player's name.
     */
    public static void dispatch(String line) {
        String[] words = line.trim().split("\\s+");
        CommandSender sender = words[0].equals("console") ? console : players.get(words[0]);
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(words.length > 1 ? words[1] : "");
            if (command != null && sender != null) {
                command.execute(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
                return;
            }
        }
        System.out.println("Unknown sender or command: " + line);
    }

    /**
     * Disables every plug-in; the players leave.
     */
    public static void stop() {
        plugins.forEach(JavaPlugin::onDisable);
        plugins.clear();
        players.clear();
    }
}
