/*
 * Loads bitmaps from assets and scales them, either to a given size or by a factor of the current
 * size.
 */
package com.dorvitia.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片的读取与缩放
 */
public class ImageUtil {
	/**
	 * @return assets中的图片，不存在时为null
	 */
	public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
		try (InputStream in = context.getAssets().open(fileName)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			// A missing asset gives null; callers must check for it before scaling, because the
			// scale methods read the bitmap's size.
			return null;
		}
	}

	/**
	 * 缩放到 w x h
	 */
	public static Bitmap imgMatix(Bitmap bitmap, int w, int h) {
		return Bitmap.createScaledBitmap(bitmap, w, h, true);
	}

	/**
	 * 按比例缩放
	 */
	public static Bitmap imgMatixBili(Bitmap bitmap, float bili) {
		// Sides are truncated, so a 101 by 50 bitmap at 0.5 becomes 50 by 25.
		return imgMatix(bitmap, (int) (bitmap.getWidth() * bili), (int) (bitmap.getHeight() * bili));
	}
}
