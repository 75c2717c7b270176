/*
 * Plugin entry point: on enable it makes sure a config file exists, loads it, binds the two
 * message commands to their executors and registers the player listener; on disable it cancels its
 * scheduled tasks and saves the config.
 */
package me.ixvovex.plugin;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MyMessages extends JavaPlugin
{
	public static Logger logger = Logger.getLogger("Minecraft");
	public static MyMessages Main;
	public final MyPlayerListener pl = new MyPlayerListener(this);
	private boolean isEnabled = false;
    // ^---- Create the (Server) player Listener    ----^	
	  private void reset()
	  {
	    saveDefaultConfig();
	    reloadConfig();
	    getConfig();
	    // isEnabled() is the JavaPlugin method, not the private field, so start runs only while
	    // Bukkit reports the plugin as enabled.
	    if (isEnabled())
	    {
	      start();
	    }
	  }
	  private void start()
	  {
	    stop();
	    // getCommand returns null for a command missing from plugin.yml, so both names must be
	    // declared there.
	    getCommand("loginmsg").setExecutor(new CommandLoginMsg(this));
	    getCommand("logoffmsg").setExecutor(new CommandLogoffMsg(this));
	    this.isEnabled = true;
	  }
	  private void stop()
	  {
	    Bukkit.getServer().getScheduler().cancelTasks(this);
	    saveConfig();
	    this.isEnabled = false;
	  }
	 
	public void onEnable(){
		PluginDescriptionFile pdfFile = this.getDescription();
		logger.info("[" + pdfFile.getName() + "]" + " MyMessages " + "v" + pdfFile.getVersion() + " " + "Has Been Enabled!");
		reset();
		PluginManager pm = getServer().getPluginManager(); //We need to create this to register our 'events'		
		pm.registerEvents(pl, this);
	}
	
	public void onDisable()
	{
		PluginDescriptionFile pdfFile = this.getDescription();
		logger.info("[" + pdfFile.getName() + "]" + " MyMessages " + "v" + pdfFile.getVersion() + " " + "Has Been Disabled!");
	    stop();
	};
}
