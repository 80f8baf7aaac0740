/*
 * Tests AssetResManager, a shared image cache with a 50-byte limit. It loads bitmaps from asset
 * folders chosen by screen size and from file paths, and maps image ids to paths. Because the
 * manager is a singleton, each test starts and ends with cleanup so no cached bitmap leaks into
 * the next test. The eviction test depends on the order of getImage, finishUsingImage and
 * releaseImage calls.
 */
package com.obbetia.ui.utils;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The cache holds 50 bytes: a 3x2 image takes 24, so two fit and a third is over the limit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AssetResManagerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Every test gets the same instance, so state left in it carries over unless it is cleaned up.
	 */
	private final AssetResManager manager = AssetResManager.getManager();

	private static byte[] png(int w, int h) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Encodes a blank ARGB image; at 4 bytes a pixel a 3x2 one counts as 24 bytes.
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB), "png", out);
		return out.toByteArray();
	}

	private String file(String name) throws Exception {
		File f = tmp.newFile(name);
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(png(3, 2));
		}
		return f.getPath();
	}

	/** A Context whose assets hold the same image at 3 wide under 720p/ and 4 wide under 1080p/. */
	private Context assets() throws Exception {
		File apk = tmp.newFile("assets.apk");
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(apk))) {
			z.putNextEntry(new ZipEntry("assets/720p/icon/home.png"));
			z.write(png(3, 2));
			z.putNextEntry(new ZipEntry("assets/1080p/icon/home.png"));
			z.write(png(4, 2));
		}
		final AssetManager am = new AssetManager();
		// A nonzero result means the zip was added as an asset source.
		assertNotEquals(0, am.addAssetPath(apk.getPath()));
		// Only getAssets is overridden, so the manager reads this zip while everything else comes
		// from the test application.
		return new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public AssetManager getAssets() {
				return am;
			}
		};
	}

	@Before
	@After
	public void empty() {
		manager.cleanup();
	}

	@Test
	public void assetImageIsReadFromTheDisplaysFolderOnce() throws Exception {
		Context c = assets();
		// The class's 1280x720 qualifiers select the 720p folder, hence width 3.
		Bitmap home = manager.getImage(c, "icon/home.png");
		assertEquals(3, home.getWidth());
		// The id ICON_HOME resolves to icon/home.png and returns the cached Bitmap itself, not a
		// new decode.
		assertSame(home, manager.getImageById(c, "ICON_HOME"));
		// An id maps to a path as MENU_BG_TOP gives menu/bg_top.png.
		assertEquals("menu/bg_top.png", manager.imgIdtoPath("MENU_BG_TOP"));
		assertNull(manager.getImage(c, "icon/none.png"));
	}

	@Test
	@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
	public void at1080pTheAssetComesFrom1080p() throws Exception {
		assertEquals(4, manager.getImage(assets(), "icon/home.png").getWidth());
	}

	@Test
	public void fileImagesAreCachedAndLeastRecentlyUsedFreeOneGoes() throws Exception {
		String a = file("a.png"), b = file("b.png"), c = file("c.png"), d = file("d.png");
		Bitmap ba = manager.getImage(a);
		assertSame(ba, manager.getImage(a));
		assertNull(manager.getImage(new File(tmp.getRoot(), "none.png").getPath()));
		// The pause gives b a later use time than a, so the least recently used order is definite.
		Thread.sleep(20);
		Bitmap bb = manager.getImage(b);
		manager.finishUsingImage(bb);
		manager.finishUsingImage(ba);
		// a, b and c would total 72 bytes, over 50, so the least recently used free image, a, is
		// recycled.
		Bitmap bc = manager.getImage(c);
		assertTrue(ba.isRecycled());
		assertFalse(bb.isRecycled());
		// c is still in use, so b is the only free image and is recycled, leaving c and d at 48
		// bytes.
		Bitmap bd = manager.getImage(d);
		assertTrue(bb.isRecycled());
		assertFalse(bc.isRecycled() || bd.isRecycled());

		manager.releaseImage(bc);
		assertTrue(bc.isRecycled());
		manager.releaseImage(d);
		assertTrue(bd.isRecycled());
		// Once released, a path loads a new bitmap instead of returning the recycled one.
		Bitmap again = manager.getImage(d);
		assertNotSame(bd, again);
		assertFalse(again.isRecycled());
	}
}
