/*
 * Drives the MyMessages plug-in through a Server named Lobby and compares its whole printed output
 * with the expected lines. Besides the login and logoff commands, it covers $s (which becomes the
 * server name), config.yml edited between runs, commands typed at the console, and chat censoring.
 * Each test starts without config.yml, so the first run writes the default one.
 */
package me.ixvovex.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MyMessagesTest {
  private static final Path CONFIG = Path.of("plugins/MyMessages/config.yml");
  private static final String ON = "[MyMessages] MyMessages v1.0 Has Been Enabled!";
  private static final String OFF = "[MyMessages] MyMessages v1.0 Has Been Disabled!";

  @BeforeEach
  void clean() throws Exception {
    Files.deleteIfExists(CONFIG);
  }

  private static List<String> run(String... lines) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new Server("Lobby", new PrintStream(out, true, StandardCharsets.UTF_8))
        .run(new BufferedReader(new StringReader(String.join("\n", lines))));
    return out.toString(StandardCharsets.UTF_8).lines().toList();
  }

  @Test
  void enableWritesTheDefaultConfigAndAnEditedOneIsUsedAtTheNextStart() throws Exception {
    assertEquals(List.of(ON, "§eBob joined Lobby", "§eBob left Lobby", OFF), run("join Bob", "quit Bob"));
    assertTrue(Files.readString(CONFIG).contains("BadWords"));
    // The file is overwritten to hold only LoginMsg. The next run reads that text back: $p becomes
    // Bob, &b becomes §b, and the space after §b is removed.
    Files.writeString(CONFIG, "LoginMsg: '$p is &b here'\n");
    assertEquals(List.of(ON, "Bob is §bhere", OFF), run("join Bob"));
  }

  @Test
  void loginmsgIsSavedAndShownAtTheNextJoin() throws Exception {
    // && keeps a literal &, so "&&b" ends as "&b" and not as a colour. $s becomes the server name
    // at join but stays as typed in the preview.
    assertEquals(List.of(ON, "[to Bob] §cYou have set your Login-Message to:§a§a Bob &b joined $s", "§aBob &b joined Lobby", OFF),
        run("perm Bob lm.in", "as Bob loginmsg &a $p &&b joined $s", "join Bob"));
    assertEquals(List.of(ON, "§aAnn &b joined Lobby", OFF), run("join Ann"));
  }

  @Test
  void logoffmsgFromTheConsoleIsShownAtQuit() throws Exception {
    // From the console, $p in the preview is CONSOLE and the reply has no "[to ...]" prefix. At
    // quit, $p is the player who quits.
    assertEquals(List.of(ON, "§cYou have set your Logoff-Message to:§aCONSOLE §c left $s", "Bob §cleft Lobby", OFF),
        run("logoffmsg $p &c left $s", "quit Bob"));
  }

  @Test
  void withoutLmInNeitherCommandChangesTheMessages() throws Exception {
    // lm.off alone allows neither command, so both are refused with their usage and the default
    // join and quit lines stay.
    assertEquals(List.of(ON, "[to Bob] §cYou do not have permission!", "[to Bob] /loginmsg <text>",
        "[to Bob] §cYou do not have permission!", "[to Bob] /logoffmsg <text>", "§eBob joined Lobby", "§eBob left Lobby", OFF),
        run("perm Bob lm.off", "as Bob loginmsg hi", "as Bob logoffmsg hi", "join Bob", "quit Bob"));
  }

  @Test
  void chatCensorsTheConfiguredBadWordsAndTheFixedOnes() throws Exception {
    // The listener's fixed words do not include darn, so its censoring here must come from the
    // default BadWords list. Hei! becomes Hello! and Faen is censored by the fixed replacements.
    assertEquals(List.of(ON, "<Bob> oh &%#&, Hello! &%#&", OFF), run("chat Bob oh darn, Hei! Faen"));
  }
}
