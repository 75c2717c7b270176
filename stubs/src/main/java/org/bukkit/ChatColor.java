// Stand-in for the Bukkit API: the colours the plug-ins use, each shown as its colour code.
package org.bukkit;

public enum ChatColor {
  RED('c'), GREEN('a');

  private final char code;

  ChatColor(char code) {
    this.code = code;
  }

  public String toString() {
    return "§" + code;
  }
}
