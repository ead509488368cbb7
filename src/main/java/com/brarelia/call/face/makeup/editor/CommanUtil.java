package com.brarelia.call.face.makeup.editor;

import android.graphics.Bitmap;

/** Bitmaps shared between the makeup screen and the background screen. */
public class CommanUtil {
	/**
	 * These are static, so they outlive the screen that set them and hold their value until they
	 * are overwritten.
	 */
	public static Bitmap bitErase, bitmap_blur;
}
