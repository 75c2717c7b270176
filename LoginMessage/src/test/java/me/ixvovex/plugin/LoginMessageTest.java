/*
 * Drives the LoginMessage plug-in through a Server fed with console lines, and compares everything
 * it prints, from the enable line to the disable line, with an expected list. Each test starts
 * with no config.yml on disk, so the plug-in writes its default one. A message set by a command is
 * saved to that file, so a later run in the same test reads it again.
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

class LoginMessageTest {
  /**
   * This path is relative to the working directory. It is deleted before each test, so every run
   * starts from the plug-in's default config.
   */
  private static final Path CONFIG = Path.of("plugins/LoginMessage/config.yml");
  private static final String ON = "[LoginMessage] LoginMessage v1.0 Has Been Enabled!";
  private static final String OFF = "[LoginMessage] LoginMessage v1.0 Has Been Disabled!";

  @BeforeEach
  void clean() throws Exception {
    Files.deleteIfExists(CONFIG);
  }

  /**
   * Feeds the lines to one Server run, which enables the plug-in, handles each line and disables
   * it at end of input. The returned list is all of its output, split into lines.
   */
  private static List<String> run(String... lines) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new Server("Lobby", new PrintStream(out, true, StandardCharsets.UTF_8))
        .run(new BufferedReader(new StringReader(String.join("\n", lines))));
    return out.toString(StandardCharsets.UTF_8).lines().toList();
  }

  @Test
  void enableWritesTheDefaultConfigAndBothStartAndStopAreLogged() throws Exception {
    // With nothing set, the join and quit lines come from the default config that enabling wrote.
    assertEquals(List.of(ON, "§eBob joined the game", "§eBob left the game", OFF), run("join Bob", "quit Bob"));
    assertTrue(Files.exists(CONFIG));
  }

  @Test
  void loginmsgNeedsLmInAndIsSavedForTheNextJoin() throws Exception {
    // Without lm.in the command is refused and the usage is sent. Once it is granted, "$p &b is
    // &&here" is stored; at join &b becomes §b, && becomes &, $p becomes Bob, and the first space
    // after §b is dropped.
    assertEquals(List.of(ON, "[to Bob] §cYou do not have permission!", "[to Bob] /loginmsg <text>",
        "[to Bob] §cYou have set your Login-Message to:§aBob §b is &here", "Bob §bis &here", OFF),
        run("as Bob loginmsg hi", "perm Bob lm.in", "as Bob loginmsg $p &b is &&here", "join Bob"));
    // A fresh run for Ann still uses the saved text, so the command must write config.yml and not
    // only change memory.
    assertEquals(List.of(ON, "Ann §bis &here", OFF), run("join Ann"));
  }

  @Test
  void logoffmsgNeedsLmOffAndIsShownAtQuit() throws Exception {
    // lm.in alone does not allow logoffmsg; lm.off is needed. The preview replaces $p and the
    // colour code but keeps the space after §c, which the quit text drops.
    assertEquals(List.of(ON, "[to Bob] §cYou do not have permission!", "[to Bob] /logoffmsg <text>",
        "[to Bob] §cYou have set your Logoff-Message to:Bob §c left", "Bob §cleft", OFF),
        run("perm Bob lm.in", "as Bob logoffmsg hi", "perm Bob lm.off", "as Bob logoffmsg $p &c left", "quit Bob"));
  }
}
