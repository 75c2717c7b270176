/*
 * Works like the login command but for the quit message: the logoffmsg arguments become one line
 * under LogoffMsg in the config, which is saved to disk after the sender sees a formatted preview.
 */
package me.ixvovex.plugin;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandLogoffMsg implements CommandExecutor
  {
      //Instance of plugin, used for accessing the config
      private MyMessages plugin;
       
      public CommandLogoffMsg(MyMessages plugin) {this.plugin = plugin;}
       
      public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
      {
          if (cmd.getName().equalsIgnoreCase("logoffmsg"))
          { //If the player typed /LOGOFFMSG then do the following...
              if (sender.hasPermission("lm.in"))
              {
                  StringBuilder sb = new StringBuilder();
                  for (int i = 0; i < args.length; i++)
                  {
                	  sb.append(args[i] + " ");
                  }
                  // The config is only changed in memory here; saveConfig below writes it out, so
                  // the new text survives a restart.
                  plugin.getConfig().set("LogoffMsg", sb.toString().trim());
                  
                  sender.sendMessage(ChatColor.RED + "You have set your Logoff-Message to:" + ChatColor.GREEN + sb.toString().trim().replaceAll("&(?<!&&)(?=[0-9a-fA-F])", "§").replace("&&", "&").replace("$p", sender.getName()));
                  plugin.saveConfig();
                  return true;
              }
              else
              {
                 sender.sendMessage(ChatColor.RED + "You do not have permission!");
                 // Returning false makes Bukkit treat the command as failed and send its usage
                 // text after the denial message.
                 return false;
              }
          }
          return false; 
      }
  }
