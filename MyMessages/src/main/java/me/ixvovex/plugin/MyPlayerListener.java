package me.ixvovex.plugin;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class MyPlayerListener implements Listener
{
  private MyMessages plugin;

  public MyPlayerListener(MyMessages plugin) { this.plugin = plugin; }

  @EventHandler
  public void onPlayerJoin(PlayerJoinEvent event) {
	  Player player = event.getPlayer();
    // Needs LoginMsg to be present in the config, since getString returns null otherwise.
    // replaceFirst removes the first space after a colour code, e.g. "§a Bob joined" becomes "§aBob joined".
    String text = plugin.getConfig().getString("LoginMsg").replaceAll("&(?<!&&)(?=[0-9a-fA-F])", "§")
      .replace("&&", "&").replace("$p", player.getName()).replace("$s", Bukkit.getServerName()).replaceFirst("(?<=§[0-9a-fA-F]) ", "");
    event.setJoinMessage(text);
  }

  @EventHandler
  public void onPlayerLeave(PlayerQuitEvent event) { Player player = event.getPlayer();
    // Same rules as the join text, using LogoffMsg.
    String text = plugin.getConfig().getString("LogoffMsg").replaceAll("&(?<!&&)(?=[0-9a-fA-F])", "§")
      .replace("&&", "&").replace("$p", player.getName()).replace("$s", Bukkit.getServerName()).replaceFirst("(?<=§[0-9a-fA-F]) ", "");
    event.setQuitMessage(text);
  }
    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        // If BadWords is empty the loop never runs, so even the fixed replacements are skipped.
        // Each entry is used as a regex, so "." or "*" act as patterns.
        List<String> BadWords = plugin.getConfig().getStringList("BadWords");
        for(String s : BadWords)
        {
       
        //Censor fixed words and each configured bad word (used as a regex).
        event.setMessage(event.getMessage().replace("*", " <---- Correction").replace("Hei!", "Hello!").replace("fuck", "&%#&")
        		 .replace("Fuck", "&%#&").replace("Faen", "&%#&").replace("faen", "&%#&").replaceAll(s, "&%#&"));
        }
    }
}
