/*
 * Drives the plug-in end to end. Before each test, three players join with their permission lists,
 * and the plug-in is enabled with its data folder in a fresh temporary directory; after each test,
 * everything is stopped. Commands are typed as lines of sender, command and arguments. Every reply
 * and every change of health or food is read back from standard output, one line each. Tests that
 * need a different config.yml stop, write the file and start again, so the plug-in reads it on
 * enable.
 */
package com.galdefen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Enables the plug-in from its plugin.yml on the stand-in server and types commands as its console
 * and players: alice holds every node, bob none, carol only healthtools.heal and healthtools.feed.
 */
class healthtoolsTest {
    /**
     * A player's messages are printed after their name in brackets, and § is the colour code sign.
     */
    private static final String HEALED = "[alice] §aYou have been healed.";
    private static final String HEALED_BY = "[bob] §aYou were healed by alice.";
    private static final String HEAL_OTHER = "[alice] §aYou healed bob.";

    /**
     * A new directory for each test, so every test begins with no config.yml in the data folder.
     */
    @TempDir
    File plugins;

    @BeforeEach
    void start() throws Exception {
        Bukkit.join("alice:healthtools.heal,healthtools.heal.other,healthtools.feed,healthtools.feed.other,healthtools.admin");
        Bukkit.join("bob");
        Bukkit.join("carol:healthtools.heal,healthtools.feed");
        Bukkit.enable(getClass().getClassLoader(), plugins);
    }

    @AfterEach
    void stop() {
        // The server keeps its players and plug-ins in static state, so they must be cleared here,
        // or the next test's start would add to them.
        Bukkit.stop();
    }

    private Path config() {
        // The data folder is named after the plug-in's name in plugin.yml.
        return plugins.toPath().resolve("Health-Tools/config.yml");
    }

    private void restartWith(String config) throws Exception {
        stop();
        // The file is written while the plug-in is stopped, so start finds it already present; the
        // test below checks that it is kept rather than replaced by the bundled one.
        Files.writeString(config(), config);
        start();
    }

    private static List<String> run(String... lines) {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Players and the console both print to standard output, so it is swapped for a buffer,
        // and the finally restores it even when a command throws.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) {
                Bukkit.dispatch(line);
            }
        } finally {
            System.setOut(stdout);
        }
        return out.toString(StandardCharsets.UTF_8).lines().toList();
    }

    @Test
    void enablingWritesConfigOnlyWhenAbsentAndRegistersCommands() throws Exception {
        assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(config()));
        restartWith("Messages:\n  cannot-execute-by-console: edited\n");
        assertEquals("Messages:\n  cannot-execute-by-console: edited\n", Files.readString(config()));
        assertEquals(List.of("edited", "edited", "Health-Tools configuration reloaded."),
                run("console heal", "console feed", "console htreload"));
    }

    @Test
    void healSelf() {
        assertEquals(List.of("[alice] health 20.0", "[alice] food 20", HEALED), run("alice heal"));
    }

    @Test
    void healOther() {
        assertEquals(List.of("[bob] health 20.0", HEALED_BY, "[bob] food 20", HEAL_OTHER), run("alice heal bob"));
    }

    @Test
    void feedSelf() {
        assertEquals(List.of("[alice] food 20", "[alice] §aYou have been fed."), run("alice feed"));
    }

    @Test
    void feedOther() {
        assertEquals(List.of("[bob] food 20", "[alice] §aYou fed bob.", "[bob] §aYou were fed by alice."),
                run("alice feed bob"));
    }

    @Test
    void reloadReadsEditedConfigAfterReplying() throws Exception {
        Files.writeString(config(), "Messages:\n  reloaded: first\n");
        assertEquals(List.of("Health-Tools configuration reloaded."), run("console htreload"));
        Files.writeString(config(), "Messages:\n  reloaded: second\n");
        // alice's reply still uses the message loaded by the previous reload, which shows the
        // reply is sent before the file is read again; the console then gets second.
        assertEquals(List.of("[alice] first", "second"), run("alice htreload", "console htreload"));
    }

    @Test
    void playersLackingANodeAreRefused() {
        String refused = "§cYou do not have permission to do that.";
        assertEquals(List.of("[bob] " + refused, "[bob] " + refused, "[bob] " + refused, "[carol] " + refused,
                "[carol] " + refused), run("bob heal", "bob feed", "bob htreload", "carol heal bob", "carol feed bob"));
    }

    @Test
    void offlineNameGetsInvalidPlayerAndUsage() {
        // The not-online message comes from the executor, and the usage line follows because the
        // executor then returns false.
        assertEquals(List.of("[alice] §cdave is not online.", "[alice] /heal [player]",
                "[alice] §cdave is not online.", "[alice] /feed [player]"), run("alice heal dave", "alice feed dave"));
    }

    @Test
    void healLeavesFoodWhenFeedOnHealIsOff() throws Exception {
        // With feeding on heal turned off, no food line is printed for either player.
        restartWith("Config:\n  feed-player-on-heal: false\n");
        assertEquals(List.of("[alice] health 20.0", HEALED, "[bob] health 20.0", HEALED_BY, HEAL_OTHER),
                run("alice heal", "alice heal bob"));
    }
}
