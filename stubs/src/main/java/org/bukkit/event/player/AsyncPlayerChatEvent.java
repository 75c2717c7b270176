// Stand-in for the Bukkit API: a player chats; the message is what the server shows.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {
  public AsyncPlayerChatEvent(Player player, String message) {
    super(player, message);
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
