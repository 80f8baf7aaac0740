/*
 * Loads plugin jars from the PLUGIN_DIR directory through one lazily created shared manager, and
 * keeps each plugin under the name it reports. The constructor prepares the temp directory that
 * every load passes to SkyPlugInLoader. The parent class loader should be set before init, since
 * loadPlugIn reads the field at load time.
 */
package com.obbetia.utils;

import com.obbetia.config.SkyGeneralConfig;
import com.obbetia.logger.Logger;

import java.io.File;
import java.util.HashMap;

/**
 * Plugin管理器，负责加载和保存系统中的Plugin
 */
public class SkyPlugInManager {
	/**
	 * Plugin管理器
	 */
	public static SkyPlugInManager pluginManager = null;

	/**
	 * 父类加载器
	 */
	private ClassLoader parentClassLoader = null;

	private String outputDir = null;

	/**
	 * Plugin的存储
	 */
	private HashMap<String, SkyPlugIn> plugins = new HashMap<String, SkyPlugIn>();

	/**
	 * 普通构造函数
	 */
	private SkyPlugInManager() {
		this.outputDir = SkyGeneralConfig.getConfig("TEMP_DIR");
		if(this.outputDir == null) {
			this.outputDir = "/skydir" + File.separator + "Temp";
		}
		File file = new File(this.outputDir);
		if(!file.exists()){
			file.mkdirs();			
			// Mode 700 limits the new directory to its owner, and it is applied only when the
			// directory had to be created.
			SkySystemUtil.execCmd(SkySystemUtil.LINUX_CMD.LINUX_CMD_CHMOD, " 700 " + this.outputDir);
		}
		// Rechecked because mkdirs can fail; the failure is only logged.
		if(!file.exists()){
			Logger.error("Create folder" + file + "failed");
		}
	}

	/**
	 * 设置加载插件时使用的父类加载器
	 * @param parent	父类加载器
	 */
	public void setParentClassLoader(ClassLoader parent) {
		this.parentClassLoader = parent;
	}

	/**
	 * 从PLUGIN_DIR目录加载指定名称的Plugin jar
	 */
	public void init(String plugIn) {
		String dir = SkyGeneralConfig.getConfig("PLUGIN_DIR");
		File file = new File(dir);
		if(file.exists() && file.isDirectory()) {
			// For plugIn "skyconfig" this loads PLUGIN_DIR/skyconfig.jar.
			loadPlugIn(dir + File.separator + plugIn + ".jar");
		}else {
			Logger.error("plugin dir " + dir + "does not exist or not a directory.");
		}
	}

	public void cleanup() {

	}

	/**
	 * 返回系统中的Plugin管理器
	 * @return	返回Plugin管理器
	 */
	public static SkyPlugInManager getManager() {
		// The first call runs the constructor and its directory setup.
		if (pluginManager == null) {
			pluginManager = new SkyPlugInManager();
		}
		return pluginManager;
	}

	/**
	 * 根据类别返回已加载的Plugin，没有则返回null
	 * @param categorie		类别
	 */
	public SkyPlugIn getPlugIn(String categorie) {
		return plugins.get(categorie);
	}

	/**
	 * 加载Plugin，同一类别只保存第一个加载的Plugin
	 * @param filePath	jar文件路径（如：fileroot/plugins/skyconfig.jar）
	 */
	private void loadPlugIn(String filePath) {
		Logger.info("plugin_filePath: " + filePath);
		File pFile = new File(filePath);
		if (filePath.endsWith(".jar")) {
			try {
				SkyPlugIn plugin = (SkyPlugIn) SkyPlugInLoader.load(this.outputDir, parentClassLoader, pFile, "com.obbetia.plugins.plugin");
				Logger.info("load plugin: " + plugin);
				String categorie = plugin.getName();
				Logger.info("plugin.getName(): " + plugin.getName());
				// The first plugin loaded under a name wins, and later jars reporting that name
				// are dropped.
				if (plugins.get(categorie) == null) {
					plugins.put(categorie, plugin);
				}
			} catch (Exception e) {
				// A failed load or cast leaves the plugin unregistered, so getPlugIn returns null
				// for its name.
				e.printStackTrace();
			}
		}
	}

	public static void main(String[] args) {
		// Without a prior init call the map is empty, so this lookup returns null.
		getManager().getPlugIn("SKY_CONFIG");
	}
}
