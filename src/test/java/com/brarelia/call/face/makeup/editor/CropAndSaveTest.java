/*
 * Robolectric tests for the crop screen and the save screen. crop writes a 200 by 100 picture, red
 * on the left half and blue on the right, to a file and opens CropImage on that path. The crop
 * test maps a region from bitmap coordinates to view coordinates and drags a selection over it.
 * The save-screen test writes two files with different modification times and checks which one is
 * shown.
 */
package com.brarelia.call.face.makeup.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.cropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CropAndSaveTest {

	private CropImage crop(File picture) throws Exception {
		// x from 0 to 99 stays red and x from 100 to 199 turns blue, so any crop inside the right
		// half is all blue.
		Bitmap halves = Flow.picture(200, 100, Color.RED);
		for (int x = 100; x < 200; x++) {
			for (int y = 0; y < 100; y++) {
				halves.setPixel(x, y, Color.BLUE);
			}
		}
		Flow.write(halves, new FileOutputStream(picture));
		Intent open = new Intent(RuntimeEnvironment.getApplication(), CropImage.class).putExtra("image-path", picture.getPath());
		return Robolectric.buildActivity(CropImage.class, open).setup().get();
	}

	@Test
	public void cropWritesTheSelectedRegionBack() throws Exception {
		File picture = File.createTempFile("crop", ".jpg");
		CropImage screen = crop(picture);
		CropImage.CropView view = screen.findViewById(R.id.image);
		// x 120 to 180 and y 20 to 80 lie wholly in the blue half and make a square of 60 by 60
		// bitmap pixels.
		RectF region = new RectF(120, 20, 180, 80);
		// mapRect turns bitmap coordinates into the view coordinates that the touch events need.
		view.getImageMatrix().mapRect(region);
		Flow.swipe(view, region.left, region.top, region.right, region.bottom);
		screen.findViewById(R.id.crop_img_save).performClick();

		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals(picture.getPath(), shadowOf(screen).getResultIntent().getStringExtra("image-path"));
		Bitmap saved = BitmapFactory.decodeFile(picture.getPath());
		// Width and height may be off by one pixel from 60, which allows for rounding through the
		// view mapping.
		assertEquals(60, saved.getWidth(), 1);
		assertEquals(60, saved.getHeight(), 1);
		// The centre pixel (30,30) must be blue with almost no red.
		assertTrue(Color.blue(saved.getPixel(30, 30)) > 200 && Color.red(saved.getPixel(30, 30)) < 50);
		// Saving also leaves the cropped bitmap in Global.BGbitmap.
		assertEquals(saved.getWidth(), Global.BGbitmap.getWidth());
	}

	@Test
	public void discardReturnsCancelledAndLeavesThePicture() throws Exception {
		File picture = File.createTempFile("crop", ".jpg");
		CropImage screen = crop(picture);
		long written = picture.length();
		screen.findViewById(R.id.discard).performClick();

		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
		// An unchanged byte length is taken to mean the file was not rewritten.
		assertEquals(written, picture.length());
	}

	@Test
	public void saveScreenShowsTheNewestImage() throws Exception {
		File album = new File(Environment.getExternalStorageDirectory(), "DCIM/Face Makeup Editor");
		album.mkdirs();
		File older = new File(album, "a.png"), newer = new File(album, "b.png");
		Flow.write(Flow.picture(30, 30, Color.RED), new FileOutputStream(newer));
		Flow.write(Flow.picture(50, 50, Color.RED), new FileOutputStream(older));
		// b.png is written first but given a time one minute later, so the test checks the newest
		// by modification time and not by the order of writing.
		newer.setLastModified(older.lastModified() + 60000);

		Save_Activity screen = Robolectric.setupActivity(Save_Activity.class);
		ImageView image = screen.findViewById(R.id.imgAfterSave);
		// 30 is the width of b.png; a.png is 50 wide.
		assertEquals(30, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}
}
