/*
 * Drives a SkyPluginManager subclass over a temporary folder of three empty jar files, naming
 * TestPlugin, a missing class or a non-plugin class as the plugin class. Each TestPlugin is
 * recorded in the static list made, and the second to initialise throws. So a load gives three
 * plugins in the loaded list, and one of them is also reported as a load failure. Manager records
 * each callback and opens a CountDownLatch when loading or releasing ends. The tests wait on those
 * latches with a timeout rather than assume the callbacks have run when load or release returns.
 */
package com.obbetia.framework.skysdk.plugins;

import static org.junit.Assert.*;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * DexClassLoader here reads no plain .class jar, so the plugin class comes through its parent, the
 * host's class loader, as it does for a plugin type the host already holds.
 */
@RunWith(RobolectricTestRunner.class)
public class SkyPluginManagerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Static so the test can see the instances the manager makes; the counting test clears it
	 * first.
	 */
	static List<TestPlugin> made = new ArrayList<TestPlugin>();

	public static class TestPlugin extends SkyPlugin {
		SkyPlugin.ISkyPlugin host;
		boolean failed, released;

		@Override
		public void init(Context context, SkyPlugin.ISkyPlugin host) throws SkyPluginException {
			this.host = host;
			made.add(this);
			// Only the second instance fails init. Being marked failed, it also fails release, so
			// it is the one expected in both failure lists.
			if (made.size() == 2) {
				failed = true;
				throw new SkyPluginException("second fails");
			}
		}

		@Override
		public void release() throws SkyPluginException {
			released = true;
			if (failed) {
				throw new SkyPluginException("release fails");
			}
		}
	}

	static class Manager extends SkyPluginManager {
		final String path, className;
		final List<String> loadFailed = new ArrayList<String>();
		final List<SkyPlugin> releaseFailed = new ArrayList<SkyPlugin>();
		List<SkyPlugin> loaded;
		int loadedCalls;
		/**
		 * Each latch opens on the first call of its callback; loadedCalls also counts any further
		 * calls.
		 */
		final CountDownLatch allLoaded = new CountDownLatch(1), allReleased = new CountDownLatch(1);

		Manager(String path, String className) {
			super(RuntimeEnvironment.getApplication());
			this.path = path;
			this.className = className;
		}

		public boolean ready() { return true; }
		protected String filepath() { return path; }
		protected String pluginClassName() { return className; }
		protected void onPluginLoadedException(String plugin, Exception e) { loadFailed.add(plugin); }
		protected void onPluginReleasedException(SkyPlugin plugin, SkyPluginException e) { releaseFailed.add(plugin); }
		protected void onPluginAllLoaded(List<SkyPlugin> list) { loaded = new ArrayList<SkyPlugin>(list); loadedCalls++; allLoaded.countDown(); }
		protected void onPluginAllReleased() { allReleased.countDown(); }
	}

	private String pluginDir() throws Exception {
		// Empty files: only their names matter, since the class comes from the host's loader.
		for (String name : new String[] {"a.jar", "b.jar", "c.jar"}) {
			tmp.newFile(name);
		}
		return tmp.getRoot().getPath() + File.separator;
	}

	@Test
	public void loadsInitsAndReleasesEachPluginFile() throws Exception {
		made.clear();
		Manager manager = new Manager(pluginDir(), TestPlugin.class.getName());
		// Nothing is loaded yet, so release reports false.
		assertFalse(manager.release());
		assertTrue(manager.load());
		assertTrue(manager.allLoaded.await(60, TimeUnit.SECONDS));
		// Loading makes a dex folder beside the plugin files.
		assertTrue(new File(tmp.getRoot(), "dex").isDirectory());
		assertEquals(3, made.size());
		// The plugin whose init failed is still in the loaded list, in the same order as made.
		assertEquals(made, manager.loaded);
		for (TestPlugin plugin : made) {
			assertSame(manager, plugin.host);
		}
		assertEquals(1, manager.loadFailed.size());

		// A second load while loaded returns true but makes no new instances and no second
		// onPluginAllLoaded call.
		assertTrue(manager.load());
		assertTrue(manager.release());
		assertTrue(manager.allReleased.await(60, TimeUnit.SECONDS));
		assertEquals(3, made.size());
		assertEquals(1, manager.loadedCalls);
		for (TestPlugin plugin : made) {
			assertTrue(plugin.released);
		}
		// Every plugin's release ran, and only the second plugin's failure is reported.
		assertEquals(made.subList(1, 2), manager.releaseFailed);
	}

	@Test
	public void aFileWithoutThePluginClassIsReported() throws Exception {
		String dir = pluginDir();
		Manager manager = new Manager(dir, "com.obbetia.plugins.Missing");
		manager.load();
		assertTrue(manager.allLoaded.await(60, TimeUnit.SECONDS));
		assertTrue(manager.loaded.isEmpty());
		assertEquals(3, manager.loadFailed.size());
		// Failures are reported by full path: the folder followed by the file name.
		assertTrue(manager.loadFailed.contains(dir + "b.jar"));

		// a class that is not a SkyPlugin is reported too, and the load still ends
		manager = new Manager(dir, Object.class.getName());
		manager.load();
		assertTrue(manager.allLoaded.await(10, TimeUnit.SECONDS));
		assertTrue(manager.loaded.isEmpty());
		assertEquals(3, manager.loadFailed.size());
	}
}
