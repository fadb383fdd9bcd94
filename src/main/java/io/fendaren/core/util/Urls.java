package io.fendaren.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Urls {
	private static final String TAG = "Urls";

	private Urls() {
	}

	/**
	 * Downloads and decodes an image. Null when it cannot be fetched or decoded.
	 */
	public static Bitmap fetchBitmap(String url) {
		try (InputStream in = new URL(url).openStream()) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			Log.e(TAG, "Failed to fetch image " + url, e);
			return null;
		}
	}
}
