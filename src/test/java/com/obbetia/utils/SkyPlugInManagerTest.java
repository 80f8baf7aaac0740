/*
 * Tests SkyPlugInManager, which loads plug-in jars from PLUGIN_DIR and indexes them by the name
 * each plug-in reports. Each test writes a config with PLUGIN_DIR and TEMP_DIR, points the config
 * property at it and clears the static pluginManager, so that getManager or main builds a fresh
 * manager from that config. Plug-ins are compiled at run time with the system Java compiler, so
 * the tests need a JDK, not a bare JRE.
 */
package com.obbetia.utils;

import static org.junit.Assert.*;

import com.obbetia.config.SkyGeneralConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SkyPlugInManagerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * The property's value before config ran, or null when unset, as returned by setProperty.
	 */
	private String oldConfig;
	private File plugins, temp;

	@Before
	public void config() throws Exception {
		plugins = tmp.newFolder("plugins");
		// temp is not created here, so the second test can check that main creates it.
		temp = new File(tmp.getRoot(), "temp");
		Properties props = new Properties();
		props.setProperty("PLUGIN_DIR", plugins.getPath());
		props.setProperty("TEMP_DIR", temp.getPath());
		File file = tmp.newFile("sky.properties");
		try (OutputStream out = new FileOutputStream(file)) {
			props.store(out, null);
		}
		oldConfig = System.setProperty(SkyGeneralConfig.CONFIG_PROPERTY, file.getPath());
		// Forces the singleton to be rebuilt from the new config.
		SkyPlugInManager.pluginManager = null;
	}

	@After
	public void restore() {
		SkyPlugInManager.pluginManager = null;
		if (oldConfig == null) {
			System.clearProperty(SkyGeneralConfig.CONFIG_PROPERTY);
		} else {
			System.setProperty(SkyGeneralConfig.CONFIG_PROPERTY, oldConfig);
		}
	}

	/** Compiles com.obbetia.plugins.plugin of the given category into PLUGIN_DIR/name.jar. */
	private void plugin(String name, String category) throws Exception {
		File src = new File(tmp.newFolder(name), "plugin.java");
		Files.writeString(src.toPath(), "package com.obbetia.plugins; public class plugin implements com.obbetia.utils.SkyPlugIn {"
				+ " public String getName() { return \"" + category + "\"; }"
				+ " public String toString() { return \"" + name + "\"; } }");
		// The classpath location holding SkyPlugIn, so that the generated class compiles against
		// that interface.
		String classes = new File(SkyPlugIn.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		// run returns 0 on success, and the class file lands beside the source under
		// com/obbetia/plugins.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
				"-cp", classes, "-d", src.getParent(), src.getPath()));
		// The jar holds only that class at its package path, the one class each jar offers to
		// init.
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(plugins, name + ".jar")))) {
			jar.putNextEntry(new JarEntry("com/obbetia/plugins/plugin.class"));
			jar.write(Files.readAllBytes(new File(src.getParent(), "com/obbetia/plugins/plugin.class").toPath()));
		}
	}

	@Test
	public void initKeepsTheFirstPluginOfEachCategory() throws Exception {
		plugin("a", "CAT");
		plugin("b", "CAT");
		plugin("c", "OTHER");
		// An empty URLClassLoader gives a distinct parent whose identity can be checked on the
		// loaded plug-in's loader.
		ClassLoader parent = new URLClassLoader(new URL[0], getClass().getClassLoader());
		SkyPlugInManager manager = SkyPlugInManager.getManager();
		manager.setParentClassLoader(parent);
		// "missing" has no jar, and init must get past it without throwing; a and b both report
		// CAT, so the order of calls decides which one is kept.
		for (String name : new String[] {"a", "missing", "b", "c"}) {
			manager.init(name);
		}
		SkyPlugIn plugin = manager.getPlugIn("CAT");
		assertEquals("a", plugin.toString());
		// Each plug-in class comes from a loader whose parent is the one set on the manager.
		assertSame(parent, plugin.getClass().getClassLoader().getParent());
		assertEquals("c", manager.getPlugIn("OTHER").toString());
		assertNull(manager.getPlugIn("NONE"));
	}

	@Test
	public void mainMakesTheManagerAndItsTempDir() throws Exception {
		SkyPlugInManager.main(new String[0]);
		assertNotNull(SkyPlugInManager.pluginManager);
		assertTrue(temp.isDirectory());
		// TEMP_DIR is made accessible to its owner only.
		assertEquals("rwx------", PosixFilePermissions.toString(Files.getPosixFilePermissions(temp.toPath())));
	}
}
