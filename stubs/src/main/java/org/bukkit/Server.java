// Stand-in for a Minecraft server: loads the plug-in that plugin.yml names and runs console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * A class that reads console lines and runs one plug-in, whereas Bukkit's Server is an interface
 * that the server software implements.
 */
public class Server {
  private final String name;
  private final PrintStream out;
  private final PluginManager pluginManager = new PluginManager();
  private final BukkitScheduler scheduler = new BukkitScheduler();
  private final Map<String, Person> players = new HashMap<>();
  private JavaPlugin plugin;

  private final Person console = new Person("CONSOLE") {
    public boolean hasPermission(String permission) {
      return true;
    }

    public void sendMessage(String message) {
      out.println(message);
    }
  };

  private final Handler log = new Handler() {
    public void publish(LogRecord record) {
      out.println(record.getMessage());
    }

    public void flush() {
    }

    public void close() {
    }
  };

  public Server(String name, PrintStream out) {
    this.name = name;
    this.out = out;
  }

  public static void main(String[] args) throws Exception {
    PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
    new Server(args.length > 0 ? args[0] : "Server", out)
        .run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
  }

  public String getServerName() {
    return name;
  }

  public PluginManager getPluginManager() {
    return pluginManager;
  }

  public BukkitScheduler getScheduler() {
    return scheduler;
  }

  public void run(BufferedReader in) throws Exception {
    Bukkit.setServer(this);
    Logger logger = Logger.getLogger("Minecraft");
    logger.setUseParentHandlers(false);
    logger.addHandler(log);
    PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
    plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
    plugin.enable(description);
    for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
      try {
        type(line.trim());
      } catch (Exception e) {
        out.println("Error: " + (e.getCause() != null ? e.getCause() : e));
      }
    }
    plugin.disable();
    logger.removeHandler(log);
  }

  private void type(String line) throws ReflectiveOperationException {
    String[] words = line.split(" ", 3);
    String rest = words.length > 2 ? words[2] : "";
    switch (words[0]) {
      case "perm":
        player(words[1]).permissions.add(rest);
        break;
      case "join":
        PlayerJoinEvent join = new PlayerJoinEvent(player(words[1]), words[1] + " joined the game");
        pluginManager.callEvent(join);
        // A null join message prints "null" here; Bukkit then shows no join line.
        out.println(join.getJoinMessage());
        break;
      case "quit":
        PlayerQuitEvent quit = new PlayerQuitEvent(player(words[1]), words[1] + " left the game");
        pluginManager.callEvent(quit);
        out.println(quit.getQuitMessage());
        break;
      case "chat":
        // Fired on the console thread here; Bukkit fires player chat events asynchronously.
        AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player(words[1]), rest);
        pluginManager.callEvent(chat);
        out.println("<" + words[1] + "> " + chat.getMessage());
        break;
      case "as":
        command(player(words[1]), rest);
        break;
      default:
        command(console, line);
    }
  }

  private void command(CommandSender sender, String line) {
    String[] words = line.split(" ");
    Command command = plugin.getCommand(words[0].toLowerCase());
    if (command == null) {
      out.println("Unknown command: " + words[0]);
    } else if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
      // The usage is sent as it stands; Bukkit replaces <command> in it with the label.
      sender.sendMessage(command.getUsage());
    }
  }

  private Person player(String name) {
    return players.computeIfAbsent(name, Person::new);
  }

  private class Person implements Player {
    private final String name;
    private final Set<String> permissions = new HashSet<>();

    Person(String name) {
      this.name = name;
    }

    public String getName() {
      return name;
    }

    public boolean hasPermission(String permission) {
      return permissions.contains(permission);
    }

    public void sendMessage(String message) {
      out.println("[to " + name + "] " + message);
    }
  }
}
