/*
 * Robolectric tests for the start screen's hand-off: a photo from the album or the camera must
 * reach Global.tmpbitmap and open the makeup screen on it, while a cancelled picker must open
 * nothing.
 */
package com.brarelia.call.face.makeup.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void albumPhotoOpensTheMakeupScreen() throws Exception {
		Remove_Act makeup = Flow.makeupScreen(Flow.picture(120, 80, 0xFF00FF00));

		// The picked photo lands in Global.tmpbitmap unchanged and is the drawing view's
		// background.
		assertEquals(120, Global.tmpbitmap.getWidth());
		assertEquals(0xFF00FF00, Global.tmpbitmap.getPixel(5, 5));
		BitmapDrawable shown = (BitmapDrawable) makeup.findViewById(R.id.drawing).getBackground();
		assertEquals(Global.tmpbitmap, shown.getBitmap());
	}

	@Test
	public void cameraPhotoOpensTheMakeupScreen() throws Exception {
		Camera_Album_Activity start = Robolectric.setupActivity(Camera_Album_Activity.class);
		start.findViewById(R.id.camara).performClick();
		Intent camera = shadowOf(start).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

		// The camera writes its photo where EXTRA_OUTPUT points.
		Flow.write(Flow.picture(60, 40, 0xFF0000FF),
				start.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
		// RESULT_OK comes with no data, so the photo can only be read from the EXTRA_OUTPUT URI.
		shadowOf(start).receiveResult(camera, Activity.RESULT_OK, null);

		Flow.next(start, Remove_Act.class);
		assertEquals(60, Global.tmpbitmap.getWidth());
		assertEquals(0xFF0000FF, Global.tmpbitmap.getPixel(1, 1));
	}

	@Test
	public void cancelledPickerStaysOnTheStart() {
		Camera_Album_Activity start = Robolectric.setupActivity(Camera_Album_Activity.class);
		start.findViewById(R.id.gallery).performClick();
		shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivity(), Activity.RESULT_CANCELED, null);

		// After a cancelled result no further activity is started.
		assertNull(shadowOf(start).getNextStartedActivity());
	}
}
