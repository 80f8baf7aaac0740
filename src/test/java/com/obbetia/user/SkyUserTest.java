/*
 * Tests SkyUser against a temporary database folder named by a properties file whose path goes in
 * the SkyGeneralConfig.CONFIG_PROPERTY system property. Choosing a user id makes users/<id> under
 * DB_DIR with a local store file inside, and deleteUserDir removes that folder except for the
 * family id. The second test round-trips SkyUserInfo through its text form.
 */
package com.obbetia.user;

import static org.junit.Assert.*;

import com.obbetia.config.SkyGeneralConfig;
import com.obbetia.utils.SkySystemUtil;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.Test;

public class SkyUserTest {
	@Test
	public void userFoldersAndTheirLocalStore() throws Exception {
		File db = Files.createTempDirectory("skyuser").toFile();
		File conf = new File(db, "sky.properties");
		try (FileWriter w = new FileWriter(conf)) {
			w.write("DB_DIR=" + db.getPath() + "/\n");
		}
		// The previous property value is kept so that the finally block can restore or clear it,
		// leaving other tests unaffected.
		String saved = System.getProperty(SkyGeneralConfig.CONFIG_PROPERTY);
		System.setProperty(SkyGeneralConfig.CONFIG_PROPERTY, conf.getPath());
		try {
			SkyUser user = SkyUser.getSkyUser();
			user.setUserDirPath("7");
			File dir = new File(db, "users/7");
			assertEquals(dir.getPath(), new File(user.getUserDirPath()).getPath());
			assertTrue(new File(dir, SkyUserLDBUser.STORE_NAME).isFile());
			assertNotNull(user.getSkyDBUser());
			// the user folders are the owner's alone
			for (File f : new File[] {new File(db, "users"), dir}) {
				// substring(6) takes the last rwx triple (others); it must be --- for both users
				// and users/7.
				assertEquals(f.getPath(), "---", PosixFilePermissions.toString(Files.getPosixFilePermissions(f.toPath())).substring(6));
			}
			assertTrue(user.deleteUserDir());
			assertFalse(dir.exists());

			// a folder that cannot hold the store is cleared and the store made again
			File blocked = new File(db, "users/8/" + SkyUserLDBUser.STORE_NAME);
			// mkdirs makes users/8/<store>/junk, so the store path is a non-empty directory before
			// setUserDirPath runs.
			assertTrue(new File(blocked, "junk").mkdirs());
			user.setUserDirPath("8");
			assertTrue(blocked.isFile());

			// The family folder, users/0, is not deleted: deleteUserDir returns false and its
			// store file stays.
			user.setUserDirPath(SkyUser.FAMILY_ID);
			assertFalse(user.deleteUserDir());
			assertTrue(new File(db, "users/0/" + SkyUserLDBUser.STORE_NAME).isFile());
		} finally {
			if (saved == null) {
				System.clearProperty(SkyGeneralConfig.CONFIG_PROPERTY);
			} else {
				System.setProperty(SkyGeneralConfig.CONFIG_PROPERTY, saved);
			}
			SkySystemUtil.deleteDirFiles(db.getPath(), true);
		}
	}

	@Test
	public void userInfoText() {
		SkyUser.SkyUserInfo info = new SkyUser.SkyUserInfo();
		info.hasLogin = true;
		info.nickName = "nick";
		info.familyID = 12;
		info.userID = "u1";
		info.sessionID = "s";
		// SkyUserInfo(String) parses toString output; iconUrl, never set, comes back null.
		SkyUser.SkyUserInfo back = new SkyUser.SkyUserInfo(info.toString());
		assertEquals(info.toString(), back.toString());
		assertTrue(back.hasLogin);
		assertEquals(12, back.familyID);
		assertNull(back.iconUrl);
	}
}
