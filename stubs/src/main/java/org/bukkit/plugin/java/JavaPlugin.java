// Stand-in for the Bukkit API: the base of a plug-in, with its description, commands and config.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin implements CommandExecutor {
  private PluginDescriptionFile description;
  private File configFile;
  private FileConfiguration config;
  private final Map<String, Command> commands = new HashMap<>();
  private boolean enabled;

  public final void enable(PluginDescriptionFile description) {
    this.description = description;
    configFile = new File(new File("plugins", description.getName()), "config.yml");
    description.getCommands().forEach((name, command) ->
        commands.put(name, new Command(name, String.valueOf(command.get("usage")), this)));
    enabled = true;
    onEnable();
  }

  public final void disable() {
    enabled = false;
    onDisable();
  }

  public void onEnable() {
  }

  public void onDisable() {
  }

  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    return false;
  }

  public final boolean isEnabled() {
    return enabled;
  }

  public PluginDescriptionFile getDescription() {
    return description;
  }

  public Server getServer() {
    return Bukkit.getServer();
  }

  public Command getCommand(String name) {
    return commands.get(name);
  }

  public FileConfiguration getConfig() {
    if (config == null) {
      reloadConfig();
    }
    return config;
  }

  /**
   * Only the file on disk is read here. Bukkit also sets the jar's config.yml as defaults, so a
   * key missing from the file gives null here but its default there.
   */
  public void reloadConfig() {
    config = new FileConfiguration();
    try {
      if (configFile.exists()) {
        config.load(configFile);
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public void saveConfig() {
    try {
      getConfig().save(configFile);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public void saveDefaultConfig() {
    try {
      if (!configFile.exists()) {
        configFile.getParentFile().mkdirs();
        Files.copy(getClass().getClassLoader().getResourceAsStream("config.yml"), configFile.toPath());
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
