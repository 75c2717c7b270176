/*
 * Lets senders with the right permission store join and quit message text in the plugin config
 * under LoginMsg and LogoffMsg, which the registered listener reads back on each join or quit. On
 * enable it writes the default config if absent, reloads it and registers that listener; on
 * disable it cancels this plugin's scheduled tasks and saves the config.
 */
package me.ixvovex.plugin;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class LoginMessage extends JavaPlugin {
  public static Logger logger = Logger.getLogger("Minecraft");
  public static LoginMessage Main;
  /**
   * Built during field initialisation with a reference to this plugin, so the listener can later
   * read getConfig().
   */
  public final MyPlayerListener pl = new MyPlayerListener(this);
  private boolean isEnabled = false;

  //Reloads the config and restarts if the plugin is enabled
  private void reset() {
    saveDefaultConfig();
    reloadConfig();
    getConfig();

    // Calls the inherited isEnabled() method, not the private field of the same name.
    if (isEnabled()) {
      start();
    }
  }

  //Stops, then marks the plugin as running
  private void start() {
    stop();
    isEnabled = true;
  }

  //Cancels scheduled tasks and saves the config
  private void stop() {
    Bukkit.getServer().getScheduler().cancelTasks(this);
    saveConfig();
    isEnabled = false;
  }

  public void onEnable() {
    PluginDescriptionFile pdfFile = this.getDescription();
    logger.info("[" + pdfFile.getName() + "]" + " LoginMessage " + "v" + pdfFile.getVersion() + " " + "Has Been Enabled!");
    reset();
    PluginManager pm = this.getServer().getPluginManager();
    pm.registerEvents(this.pl, this);
  }

  public void onDisable() {
    PluginDescriptionFile pdfFile = this.getDescription();
    logger.info("[" + pdfFile.getName() + "]" + " LoginMessage " + "v" + pdfFile.getVersion() + " " + "Has Been Disabled!");
    stop();
  }

  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    //loginmsg sets the message shown when a player joins
    if (cmd.getName().equalsIgnoreCase("loginmsg")) {
      if (sender.hasPermission("lm.in")) {
        StringBuilder sb = new StringBuilder();
        // Joins the arguments with single spaces and trim drops the trailing one, so no arguments
        // store an empty string.
        for (int i = 0; i < args.length; i++) {
          sb.append(args[i] + " ");
        }

        getConfig().set("LoginMsg", sb.toString().trim());
        // Preview example: "&a&&b $p" sent by Steve shows "§a&b Steve"; the "&&" is skipped by the
        // lookbehind, then collapsed to "&".
        sender.sendMessage(ChatColor.RED + "You have set your Login-Message to:" + ChatColor.GREEN + sb.toString().trim().replaceAll("&(?<!&&)(?=[0-9a-fA-F])", "§").replace("&&", "&").replace("$p", sender.getName()));
        saveConfig();
        return true;
      } else {
        sender.sendMessage(ChatColor.RED + "You do not have permission!");
        // Returning false makes Bukkit also send the command's usage text.
        return false;
      }
      //logoffmsg sets the message shown when a player quits
    } else if (cmd.getName().equalsIgnoreCase("logoffmsg")) {
      if (sender.hasPermission("lm.off")) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
          sb.append(args[i] + " ");
        }
        getConfig().set("LogoffMsg", sb.toString().trim());
        // Unlike the login preview, no green colour is put before the text.
        sender.sendMessage(ChatColor.RED + "You have set your Logoff-Message to:" + sb.toString().trim().replaceAll("&(?<!&&)(?=[0-9a-fA-F])", "§").replace("&&", "&").replace("$p", sender.getName()));
        saveConfig();
        return true;
      } else {
        sender.sendMessage(ChatColor.RED + "You do not have permission!");
        return false;
      }
    }
    // Any other command routed here is reported as unhandled.
    return false;
  }
}
