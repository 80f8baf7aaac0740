/*
 * Shared decoder, reached through getDecode, that logs why an image gives no Bitmap.
 */
package com.obbetia.platform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obbetia.logger.Logger;

import java.io.File;

/**
 * Decodes image files into Bitmaps.
 */
public class BitmapDecode {
	private static final BitmapDecode decode = new BitmapDecode();

	public static BitmapDecode getDecode() {
		return decode;
	}

	/** The image at the path as a Bitmap, or null when it is missing or cannot be decoded. */
	public Bitmap decode(String path) {
		// Checking first tells a missing file apart from one that BitmapFactory cannot decode, as
		// both would otherwise just give null.
		if (path == null || !new File(path).isFile()) {
			Logger.e("no image file: " + path);
			return null;
		}
		Bitmap bm = BitmapFactory.decodeFile(path);
		if (bm == null) {
			Logger.e("can not decode image: " + path);
		}
		return bm;
	}

	/** As decode, for the picture player. */
	public Bitmap decodeForPlayer(String path) {
		return decode(path);
	}
}
