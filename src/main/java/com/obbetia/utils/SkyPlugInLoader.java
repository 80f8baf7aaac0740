/*
 * Loads a plugin class from a jar file in its own class loader and builds one instance of it.
 */
package com.obbetia.utils;

import com.obbetia.logger.Logger;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * Makes a plugin object from a class in a jar of Java classes.
 */
public class SkyPlugInLoader {
	/**
	 * Loads className from jarFile in a class loader of its own whose parent is parentClassLoader,
	 * and returns a new instance made through its no-argument constructor. outputDir is where a
	 * dex loader would put its optimized code; a jar of Java classes needs none, so it is unused.
	 */
	public static Object load(String outputDir, ClassLoader parentClassLoader, File jarFile, String className)
			throws Exception {
		URL[] urls = new URL[]{jarFile.toURI().toURL()};
		// Each call makes a new loader: the parent's classes win, and a class loaded twice becomes
		// two different classes.
		ClassLoader loader = new URLClassLoader(urls, parentClassLoader);
		Logger.info("load " + className + " from " + jarFile);
		// A missing class or a missing no-argument constructor throws, and the exception reaches
		// the caller.
		return loader.loadClass(className).getDeclaredConstructor().newInstance();
	}
}
