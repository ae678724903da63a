/*
 * Plugin entry point. On enable it logs start-up lines and writes the default config.yml when none
 * exists. It then binds the heal, feed and htreload commands to their executors, each given this
 * plugin for access to the configuration.
 */
package com.galdefen;

import com.galdefen.commands.feed;
import com.galdefen.commands.heal;
import com.galdefen.commands.reload;

import java.io.File;
import java.util.Objects;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class healthtools extends JavaPlugin implements Listener {
    public String rute;

    @Override
    public void onEnable() {
        getLogger().info("Initializing Health-Tools");
        getLogger().info("Initializing the module: Heal");
        getLogger().info("Initializing the module: Feed");
        createConfig();
        commandRegister();
    }

    @Override
    public void onDisable() {
        getLogger().info("Disabling Health-Tools");
        getLogger().info("Disabling modules");
    }

    public void createConfig() {
        File config = new File(getDataFolder(), "config.yml");
        this.rute = config.getPath();
        if (!config.exists()) {
            getConfig().options().copyDefaults(true);
            // saveDefaultConfig copies the config.yml bundled in the plugin jar into the data
            // folder.
            saveDefaultConfig();
        }
    }

    private void commandRegister() {
        // getCommand returns null for a command not declared in plugin.yml, so requireNonNull
        // makes enabling fail with an exception in that case.
        Objects.requireNonNull(getCommand("heal")).setExecutor(new heal(this));
        Objects.requireNonNull(getCommand("feed")).setExecutor(new feed(this));
        Objects.requireNonNull(getCommand("htreload")).setExecutor(new reload(this));
    }
}
