/*
 * Sets the join message: joins the loginmsg command's arguments into one line, stores it under
 * LoginMsg in the plugin config, saves the config and echoes a preview to the sender.
 */
package me.ixvovex.plugin;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandLoginMsg implements CommandExecutor
  {
      //Instance of plugin, used for accessing the config
      private MyMessages plugin;
       
      public CommandLoginMsg(MyMessages plugin) {this.plugin = plugin;}
       
      public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
      {
          if (cmd.getName().equalsIgnoreCase("loginmsg"))
          { //If the player typed /LOGINMSG then do the following...
              if (sender.hasPermission("lm.in"))
              {
                  StringBuilder sb = new StringBuilder();
                  for (int i = 0; i < args.length; i++)
                  {
                	  sb.append(args[i] + " ");
                  }
                  // Each word gets a trailing space and trim drops the last one, so a command with
                  // no arguments stores an empty string.
                  plugin.getConfig().set("LoginMsg", sb.toString().trim());
                  // In the preview &a becomes §a, &&a ends as a literal &a, and $p becomes the
                  // sender's name, so "&aHi $p" from Bob shows "§aHi Bob".
                  sender.sendMessage(ChatColor.RED + "You have set your Login-Message to:" + ChatColor.GREEN + sb.toString().trim().replaceAll("&(?<!&&)(?=[0-9a-fA-F])", "§").replace("&&", "&").replace("$p", sender.getName()));
                  plugin.saveConfig();
                  return true;
              }
              else
              {
                 sender.sendMessage(ChatColor.RED + "You do not have permission!");
                 return false;
              }
          }
          return false; 
      }
  }
