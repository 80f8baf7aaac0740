/*
 * Loads plugin classes from files on a background thread and later releases them on another.
 * load() gathers file paths under filepath() and gives each file its own DexClassLoader. It
 * instantiates pluginClassName(), stores the instance in the shared list and calls its init.
 * Failures and the final list reach the subclass through the abstract callbacks, which run on that
 * background thread. release() is accepted only after loading has finished, and it empties the
 * list; the volatile thread fields and bLoaded make a repeated call a no-op while one is pending.
 */
package com.obbetia.framework.skysdk.plugins;

import android.content.Context;
import android.util.Log;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

abstract public class SkyPluginManager implements SkyPlugin.ISkyPlugin {
	private static final String TAG = "SkyPluginManager";
	
	/**
	 * Filled by the loading thread and emptied by the release thread; it also keeps plugins whose
	 * init threw, since they are added before init runs.
	 */
	private ArrayList<SkyPlugin> list = new ArrayList<SkyPlugin>();
	protected Context mContext = null;
	/**
	 * Non-null only while a load runs; with bLoaded it makes load() do nothing during or after a
	 * load.
	 */
	private volatile Thread loadThread = null;
	private volatile boolean bLoaded = false;
	private volatile Thread releaseThread = null;
	/**
	 * Either one plugin file or a directory; in directory mode names are appended with no
	 * separator, so the path must end with one.
	 */
	abstract protected    String      filepath();
	abstract protected    String      pluginClassName();
	abstract protected    void        onPluginLoadedException(String plugin, Exception e);
	abstract protected    void        onPluginReleasedException(SkyPlugin plugin, SkyPluginException e);
	abstract protected    void        onPluginAllLoaded(List<SkyPlugin> list);
	abstract protected    void        onPluginAllReleased();
	
	public SkyPluginManager(Context context)
	{	
		mContext = context;		
	}
	
	public abstract boolean ready();
	
	/**
	 * Returns true even when no thread is started, so completion is known only through
	 * onPluginAllLoaded.
	 */
	public final boolean load()
	{
		Log.i(TAG, "load()");
		if (null == loadThread && !bLoaded)
		{
			loadThread = new Thread(filepath()+" plugin loading thread") {
				@Override
				public void run() {
					getDexDirPath();
					// Optimized dex output goes to the app-private "dex" dir.
					File dexOutputDir = mContext.getDir("dex", Context.MODE_PRIVATE);
					List<String> pluginsPath = getPlugins();
					for (String pluginPath : pluginsPath)
					{
	                    DexClassLoader loader = new DexClassLoader(pluginPath, dexOutputDir.getAbsolutePath(), null, mContext.getClassLoader());
	                    
	                    try {
	                    	SkyPlugin plugin = (SkyPlugin) loader.loadClass(pluginClassName()).newInstance();
	                    	// Added before init, so a plugin whose init throws still appears in
	                    	// onPluginAllLoaded's list and is released later.
	                    	list.add(plugin);
	                    	plugin.init(mContext, SkyPluginManager.this);
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
							onPluginLoadedException(pluginPath, e);
						} catch (InstantiationException e) {
							e.printStackTrace();
							onPluginLoadedException(pluginPath, e);
						} catch (IllegalAccessException e) {
							e.printStackTrace();
							onPluginLoadedException(pluginPath, e);
						} catch (SkyPluginException e) {
							e.printStackTrace();
							onPluginLoadedException(pluginPath, e);
						} catch (RuntimeException e) {
							// e.g. a class that is not a SkyPlugin, or an init that throws
							e.printStackTrace();
							onPluginLoadedException(pluginPath, e);
						}
					}
					// Flags are reset before the callback so that a release() called from
					// onPluginAllLoaded is accepted.
					bLoaded = true;
					loadThread = null;
					onPluginAllLoaded(list);
				}
				
				private List<String> getPlugins() {
	                List<String> pluginsPath = new ArrayList<String>();
	                Log.d(TAG, "filepath() :" + filepath());
	                File pluginLocation = new File(filepath());
	                
	                if (pluginLocation.isFile())
	                {
	                	pluginsPath.add(filepath());
	                }
	                else
	                {
	                	String[] names = pluginLocation.list();
	                	if (names != null && names.length != 0)
	                	{
	                		for(String name : names) {
	                			// Plain concatenation: "/data/plugins/" plus "a.apk" gives
	                			// "/data/plugins/a.apk"; the isFile check below then drops
	                			// subdirectories and names that do not resolve.
	                			String pluginsPathStr = filepath() + name;
	                			Log.d(TAG, "pluginsPath :" + pluginsPathStr);
	                			if(new File(pluginsPathStr).isFile()) {
	                				pluginsPath.add(pluginsPathStr);
	                			}
	                		}
	                	}
	                }

	                return pluginsPath;
					
				}

				private String getDexDirPath() {
	                String dexDirPath = "";
	                
	                File file = new File(filepath());
	                if (file.isDirectory())
	                {
	                	dexDirPath = file.getAbsolutePath() + "/dex";
	                }
	                else
	                {
	                	dexDirPath = file.getParent()+"/dex";
	                }
	                
	                File dexDir = new File(dexDirPath);
	                if (!dexDir.exists()) {
	                    dexDir.mkdir();
	                }
	                
	                return dexDirPath;
				}
				
			};
			
			loadThread.start();			
		}
		return true;
	}

	/**
	 * True only when a release thread was started; false before loading finishes or while another
	 * release runs.
	 */
	public final boolean release()
	{
		boolean bRet = false;
		if (bLoaded == true && null == releaseThread)
		{
			releaseThread = new Thread(filepath()+" plugin release thread") {
				@Override
				public void run() {
					for (SkyPlugin plugin : list)
					{
						try {
							plugin.release();
						} catch (SkyPluginException e) {
							onPluginReleasedException(plugin, e);
							e.printStackTrace();
						}
					}
		
					list.clear();
					bLoaded = false;
					releaseThread = null;
					onPluginAllReleased();
				}
				
			};
			
			releaseThread.start();
			bRet = true;
		}
		
		return bRet;		
	}
}
