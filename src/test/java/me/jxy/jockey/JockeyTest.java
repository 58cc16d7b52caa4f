/*
 * Runs the compiled plug-in from target/classes inside the stub server and checks what its console
 * and players see. Each call to run builds a new Server on the same temporary folder, so
 * config.yml written by one run is read back by the next run in the same test. run captures
 * standard output, since the stub logger, players and inventories all print there, and it also
 * strips the enable line. config and caught parse what a run left behind: the config file, and the
 * message and item of one catch.
 */
package me.jxy.jockey;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/** Drives the plug-in through the stand-in server in stubs/, as its console and players do. */
class JockeyTest {
    /**
     * A new folder is made for each test, so no config.yml carries over between tests; only runs
     * within one test share it.
     */
    @TempDir
    Path folder;

    /** Starts the server in folder with the compiled plug-in, runs the lines, and returns what was printed after the enable line. */
    private List<String> run(String... lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stub logger's handler calls System.out at publish time, so swapping the stream here
        // also captures log lines.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            Server server = new Server(folder);
            server.load(new File("target/classes"));
            // No "stop" line is needed: end of input ends the loop, and the plug-ins are still
            // disabled.
            server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
        } finally {
            // Restored in finally so that an exception from the server does not leave later tests
            // writing into this buffer.
            System.setOut(console);
        }
        List<String> printed = out.toString(StandardCharsets.UTF_8).lines().toList();
        assertEquals("[Jockey] Jockey v1.0 has been enabled!", printed.get(0));
        // Index 0 of the result is the first line printed by the first command.
        return printed.subList(1, printed.size());
    }

    private Map<String, Object> config() throws Exception {
        // The stub server puts plug-in folders under folder/plugins, named by the name in
        // plugin.yml.
        return new Yaml().load(Files.readString(folder.resolve("plugins/Jockey/config.yml")));
    }

    /** Checks a catch's message and item, and returns its species and lore length. */
    private Matcher caught(List<String> printed, String material) {
        // The two lines are joined, so matches() needs the output to be exactly the message line
        // and then the hooked line. Group 1 is the text before a colour code, group 2 is the
        // species word after it, and group 4 is the lore weight. The back-reference \2 forces the
        // display name to be that same word, which fixes where group 1 ends.
        Matcher m = Pattern.compile("\\[Alex] (.*)§.(\\w+)(.*)\n\\[Alex] hooked 1 " + material + " named §.\\2 with lore \\[§7A fish caught by §2Alex, §7Weight: ([\\d.]+)cm]").matcher(String.join("\n", printed));
        assertTrue(m.matches(), printed.toString());
        return m;
    }

    @Test
    void enableWritesTheConfig() throws Exception {
        run();
        // run ends with onDisable, so this checks the state left after disabling.
        assertNull(Main.getInstance());
        Map<String, Object> config = config();
        assertEquals(31, config.size());
        // SnakeYAML loads plain integers as Integer, so these compare equal to int literals.
        assertEquals(20, config.get("cod-max"));
        assertEquals(5, config.get("shrimp-min"));
        assertEquals("&2&l|>< '> &6&lJockey &6You caught a [fish]&6 that is &7[length]cm&6 long!", config.get("fished-message"));
    }

    @Test
    void bannerTranslatedForPlayersAndStrippedForTheConsole() throws Exception {
        List<String> printed = run("jockey", "Alex /jockey hello");
        assertEquals(List.of("----------- Jockey v1.0 -----------", "", "This server is running Jockey v1.0!", "", "----------- Jockey v1.0 -----------"), printed.subList(0, 5));
        // The console's five banner lines come first, then the player's output.
        assertEquals("[Alex] §6This server is running Jockey v1.0§6!", printed.get(7));
    }

    @Test
    void fishList() throws Exception {
        List<String> printed = run("jockey fish", "Alex /jockey fish");
        // 16 lines for each sender: a header and 15 species, console first.
        assertEquals(32, printed.size());
        assertEquals(List.of("[Jockey] Fish list:", "- aquafish"), printed.subList(0, 2));
        assertEquals(List.of("[Alex] §6§lJockey §6Fish list:", "[Alex] §f- §9aquafish"), printed.subList(16, 18));
        assertEquals("[Alex] §f- §9shrimp", printed.get(31));
    }

    @Test
    void fishWithMoreWordsIsUnknown() throws Exception {
        assertEquals(List.of("[Jockey] Unknown arguments", "[Alex] §6§lJockey §6Unknown arguments"), run("jockey fish more", "Alex /jockey fish more"));
    }

    @Test
    void operatorCheatsAFishIn() throws Exception {
        // The message keeps the typed length, while the lore shows it to two decimals (230.456
        // becomes 230.46).
        assertEquals(List.of("[Alex] §6§lJockey §6Given fish §3§cTuna§6 with length §7230.456cm",
                "[Alex] received 1 SALMON named §cTuna with lore [§7A fish caught by §cConsole, §7Weight: 230.46cm]"),
                run("op Alex", "Alex /jockey cheat tuna 230.456"));
    }

    @Test
    void pufferfishAndShrimpAreCheatedInAsTheirOwnKinds() throws Exception {
        List<String> printed = run("op Alex", "Alex /jockey cheat pufferfish 5", "Alex /jockey cheat shrimp 3");
        // Each cheat prints a message and then a receipt, so the receipts fall at indices 1 and 3.
        assertEquals("[Alex] received 1 PUFFERFISH named §dPufferfish with lore [§7A fish caught by §cConsole, §7Weight: 5.0cm]", printed.get(1));
        assertEquals("[Alex] received 1 NAUTILUS_SHELL named §bShrimp with lore [§7A fish caught by §cConsole, §7Weight: 3.0cm]", printed.get(3));
    }

    @Test
    void cheatRefusals() throws Exception {
        // The expected lines follow the commands in order; "op Alex" prints nothing.
        assertEquals(List.of("[Jockey] Console can not run this",
                "[Bob] §6§lJockey §cYou do not have permission to execute this command!",
                "[Alex] §6§lJockey §cEnter the fish to cheat in",
                "[Alex] §6§lJockey §cThat is not a fish! (/jockey fish)",
                "[Alex] §6§lJockey §cEnter the length of the fish",
                "[Alex] §6§lJockey §cEnter the length of the fish",
                "[Alex] §6§lJockey §cUnknown arguments"),
                run("jockey cheat tuna 3", "Bob /jockey cheat tuna 3", "op Alex", "Alex /jockey cheat", "Alex /jockey cheat trout 3",
                        "Alex /jockey cheat tuna", "Alex /jockey cheat tuna long", "Alex /jockey cheat tuna 3 4"));
    }

    @Test
    void catchGetsASpeciesAndALengthInItsRange() throws Exception {
        Matcher m = caught(run("Alex catch SALMON"), "SALMON");
        assertEquals("§2§l|>< '> §6§lJockey §6You caught a ", m.group(1));
        assertTrue(m.group(3).matches("§6 that is §7[\\d.]+cm§6 long!"), m.group(3));
        String fish = m.group(2).toLowerCase();
        assertTrue(List.of("salmon", "tuna", "shark", "plecostomus").contains(fish), fish);
        double length = Double.parseDouble(m.group(4));
        Map<String, Object> config = config();
        // The upper bound is max + 1, which allows a fractional part above the integer maximum:
        // with a max of 20, a length of 20.7 passes.
        assertTrue(length >= (int) config.get(fish + "-min") && length <= (int) config.get(fish + "-max") + 1, m.group(4));
    }

    @Test
    void editedConfigIsUsedAfterRestartAndKept() throws Exception {
        // This first run only writes the default config.yml.
        run();
        Map<String, Object> config = config();
        config.put("pufferfish-min", 300);
        config.put("pufferfish-max", 300);
        config.put("fished-message", "Got [fish] at [length]");
        Files.writeString(folder.resolve("plugins/Jockey/config.yml"), new Yaml().dump(config));
        // A new server and plug-in instance have to read the edited file, so nothing cached from
        // the first run can satisfy this.
        Matcher m = caught(run("Alex catch PUFFERFISH"), "PUFFERFISH");
        assertEquals("Got ", m.group(1));
        // With both min and max at 300, lengths from 300 to 301 are accepted, shown with their
        // fractional digits.
        assertTrue(m.group(3).matches(" at 30[01]\\.\\d+"), m.group(3));
        double length = Double.parseDouble(m.group(4));
        assertTrue(length >= 300 && length <= 301, m.group(4));
        // Saving again must keep the edited values rather than putting the defaults back.
        assertEquals(config, config());
    }

    @Test
    void castWithNothingHookedIsLeftAlone() throws Exception {
        // Without a material, the event carries no caught item, so the server prints no hooked
        // line, and nothing else may be printed.
        assertEquals(List.of(), run("Alex catch"));
    }
}
