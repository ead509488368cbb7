package com.brarelia.call.face.makeup.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The app's flow as a user walks it, and what the tests need to look at it. */
final class Flow {

	/**
	 * A solid picture of that colour.
	 */
	static Bitmap picture(int width, int height, int colour) {
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		b.eraseColor(colour);
		return b;
	}

	/**
	 * PNG is lossless, so pixels read back exactly as written; the quality value is ignored for
	 * PNG. The stream is closed here.
	 */
	static void write(Bitmap b, OutputStream out) throws IOException {
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** A picture file, as the album hands back. */
	static Uri albumPicture(Bitmap b) throws IOException {
		// Uri.fromFile gives a file uri, which the content resolver reads like the album's.
		File f = File.createTempFile("album", ".png", RuntimeEnvironment.getApplication().getCacheDir());
		write(b, new FileOutputStream(f));
		return Uri.fromFile(f);
	}

	/** The activity that `from` started last, of class cls, brought up. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		// getNextStartedActivity takes the intent off the queue. The test fails unless it targets
		// cls, and the intent is replayed with its extras.
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(cls, started).setup().get();
	}

	/** From the launcher: a photo picked in the album opens the makeup screen. */
	static Remove_Act makeupScreen(Bitmap photo) throws IOException {
		Camera_Album_Activity start = Robolectric.setupActivity(Camera_Album_Activity.class);
		start.findViewById(R.id.gallery).performClick();
		// Answers the gallery pick as the album would: RESULT_OK with the picture's uri.
		shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(albumPicture(photo)));
		return next(start, Remove_Act.class);
	}

	static Remove_Next_Act backgroundScreen() throws IOException {
		// A white photo, 200 by 300.
		Remove_Act makeup = makeupScreen(picture(200, 300, 0xFFFFFFFF));
		makeup.findViewById(R.id.draw_btn).performClick();
		return next(makeup, Remove_Next_Act.class);
	}

	static Add_Text_act textScreen() throws IOException {
		Remove_Next_Act background = backgroundScreen();
		background.findViewById(R.id.text).performClick();
		return next(background, Add_Text_act.class);
	}

	/** Presses a dialog button; the dialog hands the press on through the main looper. */
	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The dialog on screen, once it is laid out. */
	static Dialog dialog() {
		// Null when no dialog has been shown.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * The view must have a nonzero size, because createBitmap rejects a width or height of 0.
	 */
	static Bitmap render(View v) {
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	/** A touch event with one pointer for each x, y pair. */
	static boolean touch(View v, int action, float... xy) {
		// Pointer ids run 0 to n-1, and an odd trailing coordinate is dropped: 5 values give 2
		// pointers.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
		}
		// Event times are 0. For a pointer action, the caller puts the pointer index in the action
		// bits.
		return v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	static void swipe(View v, float x1, float y1, float x2, float y2) {
		// A single MOVE straight to the end point: a drag with no steps in between.
		touch(v, MotionEvent.ACTION_DOWN, x1, y1);
		touch(v, MotionEvent.ACTION_MOVE, x2, y2);
		touch(v, MotionEvent.ACTION_UP, x2, y2);
	}

	/** The host has no media store: this one keeps an inserted image in a file, for share. */
	public static class MediaStand extends ContentProvider {
		public boolean onCreate() {
			return true;
		}

		public Uri insert(Uri uri, ContentValues values) {
			// Every insert gets id 1, whatever was inserted before.
			return Uri.withAppendedPath(uri, "1");
		}

		public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
			// All uris share one file, opened in the mode asked for.
			return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "shared"),
					ParcelFileDescriptor.parseMode(mode));
		}

		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			return null;
		}

		public String getType(Uri uri) {
			return "image/jpeg";
		}

		public int delete(Uri u, String s, String[] a) {
			return 0;
		}

		public int update(Uri u, ContentValues v, String s, String[] a) {
			return 0;
		}
	}
}
