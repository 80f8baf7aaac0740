/*
 * Tests SkyUserUtil's file helpers, its MAC and entry point lookup, its network check and its
 * media item parsing. SkyUserUtil caches values in private static fields. withConfig clears the
 * named one by reflection, points the config property at a temporary file and restores both
 * afterwards, so each run rereads the config. Robolectric supplies the application Context that
 * SkyContext.context holds for the MAC and network checks.
 */
package com.obbetia.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.obbetia.config.SkyGeneralConfig;
import com.obbetia.media.SkyMediaItem;
import com.obbetia.media.SkyMediaType;
import com.obbetia.ui.SkyContext;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkyUserUtilTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Replaces a private static field of SkyUserUtil and returns its old value so that callers can
	 * put it back; a wrong name makes getDeclaredField throw NoSuchFieldException.
	 */
	private static Object swap(String name, Object value) throws Exception {
		Field f = SkyUserUtil.class.getDeclaredField(name);
		f.setAccessible(true);
		Object old = f.get(null);
		f.set(null, value);
		return old;
	}

	/** Runs with sky.config pointing at a file holding the given lines, the cached field cleared. */
	private void withConfig(String cached, String lines, Runnable r) throws Exception {
		File conf = tmp.newFile();
		try (FileWriter w = new FileWriter(conf)) {
			w.write(lines);
		}
		String saved = System.getProperty(SkyGeneralConfig.CONFIG_PROPERTY);
		// The cached value is cleared before the property changes and put back in finally, so a
		// failing body still leaves the class as it was.
		Object old = swap(cached, null);
		System.setProperty(SkyGeneralConfig.CONFIG_PROPERTY, conf.getPath());
		try {
			r.run();
		} finally {
			swap(cached, old);
			if (saved == null) {
				System.clearProperty(SkyGeneralConfig.CONFIG_PROPERTY);
			} else {
				System.setProperty(SkyGeneralConfig.CONFIG_PROPERTY, saved);
			}
		}
	}

	@Test
	public void writeThenReadContent() throws Exception {
		String path = new File(tmp.getRoot(), "sign").getPath();
		// A missing file reads as the empty string.
		assertEquals("", SkyUserUtil.readContent(path));
		// The shorter second write must leave no tail of the first: the read gives exactly
		// "second".
		SkyUserUtil.writeContent(path, "a longer first text");
		SkyUserUtil.writeContent(path, "second");
		assertEquals("second", SkyUserUtil.readContent(path));
		// The file is readable and writable by its owner only.
		assertEquals("rw-------", PosixFilePermissions.toString(Files.getPosixFilePermissions(new File(path).toPath())));
		SkyUserUtil.clearContent(path);
		assertFalse(new File(path).exists());
	}

	@Test
	public void macChangeIsRecordedInUserSign() throws Exception {
		Context cx = RuntimeEnvironment.getApplication();
		SkyContext.context = cx;
		// The parent of userFilePath may not exist on the test machine; made records whether this
		// test created it, so that only then is it removed.
		File dir = new File(SkyUserUtil.userFilePath).getParentFile();
		boolean made = dir.mkdirs();
		File sign = new File(SkyUserUtil.userFilePath);
		// Any existing sign content is saved here and written back in finally.
		String before = SkyUserUtil.readContent(sign.getPath());
		try {
			// Stores MAC ...01 while the config reports ...02, so getMacAddr sees a change.
			SkyShareParam.setMac(cx, "02:00:00:00:00:01");
			withConfig("macAddr", "MAC=02:00:00:00:00:02\n", () -> {
				assertEquals("02:00:00:00:00:02", SkyUserUtil.getMacAddr());
				// The change is written to the sign file as old|new, and the stored MAC becomes
				// the new one.
				assertEquals("02:00:00:00:00:01|02:00:00:00:00:02", SkyUserUtil.readContent(sign.getPath()));
				assertEquals("02:00:00:00:00:02", SkyShareParam.getMac(cx, null));
				// The stored MAC now equals the config's, so a second call finds no change and
				// writes no sign file.
				sign.delete();
				SkyUserUtil.getMacAddr();
				assertFalse(sign.exists());
			});
		} finally {
			if (before.isEmpty()) {
				sign.delete();
			} else {
				SkyUserUtil.writeContent(sign.getPath(), before);
			}
			if (made) {
				dir.delete();
			}
		}
	}

	@Test
	public void entryPointServerAndNetwork() throws Exception {
		// A set CURRENT_SERVER is returned as it stands, and lower-case true makes checkServer
		// pass.
		withConfig("entryPoint", "CURRENT_SERVER=127.0.0.1\nSERVER_AVAILIBLE=true\n", () -> {
			assertEquals("127.0.0.1", SkyUserUtil.getEntryPoint());
			assertTrue(SkyUserUtil.checkServer());
		});
		// An empty CURRENT_SERVER falls back to a built-in host, and upper-case TRUE does not pass
		// checkServer.
		withConfig("entryPoint", "CURRENT_SERVER=\nSERVER_AVAILIBLE=TRUE\n", () -> {
			assertEquals("dev.tvos.vendor.example", SkyUserUtil.getEntryPoint());
			assertFalse(SkyUserUtil.checkServer());
		});

		SkyContext.context = RuntimeEnvironment.getApplication();
		// Robolectric's default active network counts as connected; once the shadow removes the
		// active network info, the check fails.
		assertTrue(SkyUserUtil.checkNetStatusStd());
		ConnectivityManager cm = (ConnectivityManager) SkyContext.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(SkyUserUtil.checkNetStatusStd());
	}

	@Test
	public void parseItem() {
		SkyMediaItem item = new SkyMediaItem();
		item.type = SkyMediaType.MEDIA_ONLINE_MUSIC;
		item.id = "9";
		item.name = "歌 \"x\"";
		item.action = "{\"a\":1}";
		// parseItem reads back an item's toString text, keeping the quotes in name and the JSON
		// action string; url, never set, stays null.
		SkyMediaItem back = SkyUserUtil.parseItem(item.toString());
		assertEquals(item.toString(), back.toString());
		assertEquals(SkyMediaType.MEDIA_ONLINE_MUSIC, back.type);
		assertNull(back.url);
		// Text that is not an item, and an item whose only field is the type MEDIA_TAPE, both give
		// null rather than an exception.
		assertNull(SkyUserUtil.parseItem("not an item"));
		assertNull(SkyUserUtil.parseItem("{\"type\":\"MEDIA_TAPE\"}"));
	}
}
