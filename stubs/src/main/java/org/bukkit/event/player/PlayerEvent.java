// Stand-in for the Bukkit API: an event of one player, with the message it shows.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEvent {
  private final Player player;
  protected String message;

  protected PlayerEvent(Player player, String message) {
    this.player = player;
    this.message = message;
  }

  public Player getPlayer() {
    return player;
  }
}
