/*
 * Makes sure the store file exists when the object is built, and keeps its path.
 */
package com.obbetia.user;

import com.obbetia.logger.Logger;

import java.io.File;
import java.io.IOException;

/**
 * The user's local store: the file STORE_NAME in the user's folder. The constructor throws when
 * the folder cannot hold it.
 */
public class SkyUserLDBUser {
	public static final String STORE_NAME = "user.ldb";
	private final File store;

	public SkyUserLDBUser(String userDir) {
		store = new File(userDir, STORE_NAME);
		try {
			// An existing file is kept as is; createNewFile gives false when a folder holds the
			// name, and throws when the user's folder is missing.
			if (!store.isFile() && !store.createNewFile()) {
				throw new IOException("not a file: " + store);
			}
		} catch (IOException e) {
			throw new IllegalStateException("usr-db, cannot open " + store + ": " + e.getMessage(), e);
		}
		Logger.i("usr-db, store = " + store);
	}
}
