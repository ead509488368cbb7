/*
 * Robolectric tests for the background and finishing screen, each opening it fresh with
 * Global.BGbitmap cleared. They drive its panels (eye stickers, opacity, contrast, brightness,
 * presets) and the album and camera routes that pass a picture through the crop activity into the
 * background. They also drive the save, share and text actions, and check results through views,
 * static fields in Global and CommanUtil, toasts and started intents.
 */
package com.brarelia.call.face.makeup.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.cropimage.CropImage;
import com.google.android.gms.ads.AdView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemoveNextActTest {

	private Remove_Next_Act screen;

	@Before
	public void openTheBackgroundScreen() throws Exception {
		// The crop screen stores its result in this static field, so clearing it keeps one test's
		// crop from reaching the next.
		Global.BGbitmap = null;
		screen = Flow.backgroundScreen();
	}

	private View find(int id) {
		return screen.findViewById(id);
	}

	private void tap(int id) {
		find(id).performClick();
	}

	private Bitmap background() {
		return ((BitmapDrawable) ((ImageView) find(R.id.bitmapbg)).getDrawable()).getBitmap();
	}

	private int sticker(int x, int y) {
		return Flow.render(find(R.id.relAddText)).getPixel(x, y);
	}

	@Test
	public void eyeStickersComeInTwosAndEyeminusRemovesTheLast() {
		tap(R.id.eye);
		assertEquals(View.VISIBLE, find(R.id.sc_eye).getVisibility());
		tap(R.id.eye2);
		assertEquals(View.GONE, find(R.id.sc_eye).getVisibility());
		assertEquals(0xFF4CAF50, sticker(32, 16));
		assertEquals(0xFF4CAF50, sticker(72, 56));

		tap(R.id.eyeminus);
		// On this screen minus removes only the second sticker.
		assertEquals(0xFF4CAF50, sticker(32, 16));
		assertEquals(0, sticker(72, 56));
	}

	@Test
	public void opacityFollowsTheBarInTenths() {
		tap(R.id.transperent);
		assertEquals(View.VISIBLE, find(R.id.transpercy_view).getVisibility());
		SeekBar bar = (SeekBar) find(R.id.transpercy_seek);
		// The bar starts at its top: its left end as the first change keeps the background opaque.
		bar.setProgress(0);
		assertEquals(1f, find(R.id.bitmapbg).getAlpha(), 0.001f);
		bar.setProgress(7);
		// Progress 7 maps to alpha 0.7, one tenth per step.
		assertEquals(0.7f, find(R.id.bitmapbg).getAlpha(), 0.001f);
		bar.setProgress(0);
		// The test expects progress 0 to leave the alpha where it was here as well.
		assertEquals(0.7f, find(R.id.bitmapbg).getAlpha(), 0.001f);
		tap(R.id.transperent);
		assertEquals(View.GONE, find(R.id.transpercy_view).getVisibility());
	}

	@Test
	public void opensWithNoErasedPictureAtHand() {
		CommanUtil.bitErase = null;
		Remove_Next_Act bare = Robolectric.setupActivity(Remove_Next_Act.class);
		assertNull(((ImageView) bare.findViewById(R.id.bitmapbg)).getDrawable());
	}

	@Test
	public void contrastAndBrightnessPanelsAndValues() {
		tap(R.id.contrastss);
		assertEquals(View.VISIBLE, find(R.id.contrast_view).getVisibility());
		tap(R.id.brightness);
		assertEquals(View.VISIBLE, find(R.id.bright_view).getVisibility());
		assertEquals(View.GONE, find(R.id.contrast_view).getVisibility());

		SeekBar contrast = (SeekBar) find(R.id.contrast_seek), bright = (SeekBar) find(R.id.bright_seek);
		contrast.setProgress(100);
		assertEquals(1, screen.contrass_read);
		contrast.setProgress(300);
		assertEquals(45, screen.contrass_read);
		bright.setProgress(510);
		// Brightness is the bar's progress minus 255: 510 gives 255 and 0 gives -255.
		assertEquals(255, screen.brightness_read);
		bright.setProgress(0);
		assertEquals(-255, screen.brightness_read);
	}

	@Test
	public void presetsShowTheSharedBackground() {
		tap(R.id.fromview);
		assertEquals(View.VISIBLE, find(R.id.linBacks).getVisibility());
		CommanUtil.bitmap_blur = Flow.picture(10, 10, Color.RED);
		tap(R.id.qwerty4);
		// The preset shows the shared CommanUtil.bitmap_blur instance itself as the background.
		assertSame(CommanUtil.bitmap_blur, background());
	}

	@Test
	public void albumPictureIsCroppedPreviewedAndBecomesTheBackground() throws Exception {
		tap(R.id.fromalbum);
		Dialog album = Flow.dialog();
		// The gallery button starts a picker; its result carries the URI of a 300 x 150 blue
		// picture, and the screen then starts the crop activity.
		album.findViewById(R.id.gallery).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivity();
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Flow.albumPicture(Flow.picture(300, 150, Color.BLUE))));

		Intent cropping = shadowOf(screen).getNextStartedActivity();
		// Saving with no rectangle drawn keeps the whole picture and stores it in Global.BGbitmap.
		CropImage crop = Robolectric.buildActivity(CropImage.class, cropping).setup().get();
		crop.findViewById(R.id.crop_img_save).performClick();
		// onRestart has to run before the result arrives, as the crop picture is read from
		// Global.BGbitmap at that step.
		new Instrumentation().callActivityOnRestart(screen);
		shadowOf(screen).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

		ImageView preview = album.findViewById(R.id.imageView1);
		assertSame(Global.BGbitmap, ((BitmapDrawable) preview.getDrawable()).getBitmap());
		// The dialog preview shows the crop at a layout width of 100.
		assertEquals(100, preview.getLayoutParams().width);
		// Tapping mainLayout1 applies the previewed picture as the background and as
		// CommanUtil.bitmap_blur.
		album.findViewById(R.id.mainLayout1).performClick();
		assertSame(Global.BGbitmap, background());
		assertEquals(300, background().getWidth());
		assertSame(Global.BGbitmap, CommanUtil.bitmap_blur);
	}

	@Test
	public void cameraPictureGoesToTheCropThroughTheProvider() throws Exception {
		tap(R.id.fromalbum);
		Flow.dialog().findViewById(R.id.camara).performClick();
		Intent camera = shadowOf(screen).getNextStartedActivity();
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The camera is told to write into the internal storage provider's URI.
		assertEquals(InternalStorageContentProvider.CONTENT_URI, output);
		Flow.write(Flow.picture(40, 30, Color.RED), screen.getContentResolver().openOutputStream(output));
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);

		Intent cropping = shadowOf(screen).getNextStartedActivity();
		assertEquals(CropImage.class.getName(), cropping.getComponent().getClassName());
		// The crop intent carries a file path whose image is the 40-px-wide photo written through
		// the provider.
		assertEquals(40, BitmapFactory.decodeFile(cropping.getStringExtra("image-path")).getWidth());
	}

	@Test
	public void tapWithNoPictureAsksForOne() {
		tap(R.id.fromalbum);
		// With no picture chosen, this tap only shows a toast and leaves the background as it was.
		Flow.dialog().findViewById(R.id.mainLayout1).performClick();
		assertEquals("Please Select image first!!!", ShadowToast.getTextOfLatestToast());
		assertSame(CommanUtil.bitErase, background());
	}

	@Test
	public void saveWritesTheCompositionAndShowsIt() {
		tap(R.id.savessss);

		File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Face Makeup Editor").listFiles();
		// Exactly one file is expected, so the folder must hold no earlier save.
		assertEquals(1, saved.length);
		Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(find(R.id.savematebitmap).getWidth(), written.getWidth());
		assertEquals(find(R.id.savematebitmap).getHeight(), written.getHeight());
		assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
		Save_Activity shown = Flow.next(screen, Save_Activity.class);
		ImageView image = shown.findViewById(R.id.imgAfterSave);
		assertEquals(written.getWidth(), ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void shareSendsTheImage() {
		// Registers Flow.MediaStand under the media authority that MediaStore URIs use, so such
		// URIs resolve during this test.
		Robolectric.setupContentProvider(Flow.MediaStand.class, "media");
		tap(R.id.sharesss);

		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		// The chooser wraps a JPEG send intent that carries an image stream.
		assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void textOpensOnTheComposition() {
		tap(R.id.text);

		// Text stores the composition in Global.imageBitmap and opens Add_Text_act with that
		// bitmap as the relImg background.
		assertEquals(find(R.id.savematebitmap).getWidth(), Global.imageBitmap.getWidth());
		Add_Text_act text = Flow.next(screen, Add_Text_act.class);
		assertSame(Global.imageBitmap, ((BitmapDrawable) text.findViewById(R.id.relImg).getBackground()).getBitmap());
	}

	@Test
	public void adsNeverShow() {
		ViewGroup main = (ViewGroup) find(R.id.mainLayout1);
		// The banner AdView is the main layout's last child.
		assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof AdView);
		tap(R.id.transperent);
		// The InterstitialAd here always reports no ad loaded, and the test expects the tap to
		// start no activity.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
