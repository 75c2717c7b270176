// Stand-in for the Bukkit API: a command that plugin.yml declares, run by its executor.
package org.bukkit.command;

public class Command {
  private final String name;
  private final String usage;
  private CommandExecutor executor;

  public Command(String name, String usage, CommandExecutor executor) {
    this.name = name;
    this.usage = usage;
    this.executor = executor;
  }

  public String getName() {
    return name;
  }

  public String getUsage() {
    return usage;
  }

  public void setExecutor(CommandExecutor executor) {
    this.executor = executor;
  }

  public boolean execute(CommandSender sender, String label, String[] args) {
    return executor.onCommand(sender, this, label, args);
  }
}
