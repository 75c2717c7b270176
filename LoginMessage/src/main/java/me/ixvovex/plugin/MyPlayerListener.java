package me.ixvovex.plugin;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Rewrites join and quit messages from the LoginMsg and LogoffMsg config keys.
 */
public class MyPlayerListener implements Listener {
  private LoginMessage plugin;
  
  //Keeps a reference to the plugin
  public MyPlayerListener(LoginMessage plugin) {
    this.plugin = plugin;
  }

  //When a player joins, set the join message from the config
  @EventHandler
  public void onPlayerJoin(PlayerJoinEvent event) {
	Player player = event.getPlayer();
    // Uses the same colour rules as the command preview, with $p as the joining player's name; the
    // first space after a colour code is then removed.
    String text = plugin.getConfig().getString("LoginMsg").replaceAll("&(?<!&&)(?=[0-9a-fA-F])", "§").replace("&&", "&").replace("$p",player.getName()).replaceFirst("(?<=§[0-9a-fA-F]) ", "");
    event.setJoinMessage(text);
  }

  //When a player quits, set the quit message from the config
  @EventHandler
  public void onPlayerLeave(PlayerQuitEvent event) {
	  Player player = event.getPlayer();
	  String text = plugin.getConfig().getString("LogoffMsg").replaceAll("&(?<!&&)(?=[0-9a-fA-F])", "§").replace("&&", "&").replace("$p",player.getName()).replaceFirst("(?<=§[0-9a-fA-F]) ", "");
	  event.setQuitMessage(text);
  }
}
