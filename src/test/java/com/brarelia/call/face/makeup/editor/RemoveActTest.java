/*
 * Robolectric tests for the makeup drawing screen, opened fresh on a white picture before each
 * test. Gestures go to the drawing view's parent, and results are read by rendering the paint view
 * or the sticker layer and sampling pixels. The tests cover stroke colour and width, whole-stroke
 * undo and redo, the new-drawing dialog, the panels, the eye stickers, the hand-off to the next
 * screen and the back button.
 */
package com.brarelia.call.face.makeup.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RemoveActTest {

	/**
	 * ARGB pixel the tests expect wherever an eye3 sticker covers the sticker layer.
	 */
	private static final int EYE3 = 0xFF795548;

	private Remove_Act makeup;
	private View area;

	@Before
	public void openTheMakeupScreen() throws Exception {
		makeup = Flow.makeupScreen(Flow.picture(100, 100, Color.WHITE));
		// Every gesture goes to this parent, so whether a touch moves a sticker or paints depends
		// on where it starts.
		area = (View) makeup.findViewById(R.id.drawing).getParent();
	}

	private void tap(int id) {
		makeup.findViewById(id).performClick();
	}

	private int painted(int x, int y) {
		return Flow.render(makeup.findViewById(R.id.drawing)).getPixel(x, y);
	}

	/**
	 * Renders only the sticker layer, so 0 (fully transparent) means no sticker covers that point.
	 */
	private int sticker(int x, int y) {
		return Flow.render(makeup.findViewById(R.id.relAddText)).getPixel(x, y);
	}

	private void answerNewDrawing(int button) {
		tap(R.id.new_btn);
		Flow.press(ShadowAlertDialog.getLatestAlertDialog(), button);
	}

	@Test
	public void strokesShowInTheChosenColourWidthAndAlpha() {
		tap(R.id.color_picker);
		tap(R.id.lips);
		tap(R.id.l3);
		assertEquals(View.GONE, makeup.findViewById(R.id.sub_l).getVisibility());
		((SeekBar) makeup.findViewById(R.id.eraserseekbar)).setProgress(40);
		((SeekBar) makeup.findViewById(R.id.seekbarfor_blur)).setProgress(128);
		Flow.swipe(area, 50, 100, 250, 100);

		// #b32e2f at alpha 128 over the white photo.
		int expected = Color.rgb(0xD9, 0x96, 0x96);
		// Red 0xB3 = 179 gives 179 x 128/255 + 255 x 127/255 ≈ 217 = 0xD9, and green 0x2E = 46
		// gives ≈ 150 = 0x96; a tolerance of 2 absorbs rounding. With the width bar at 40 the
		// half-width is 20 px, so y = 115 is inside the stroke along y = 100 and y = 125 is
		// outside.
		for (int y : new int[] { 100, 115 }) {
			int got = painted(150, y);
			assertEquals(Color.red(expected), Color.red(got), 2);
			assertEquals(Color.green(expected), Color.green(got), 2);
		}
		assertEquals(Color.WHITE, painted(150, 125));
	}

	@Test
	public void undoAndRedoMoveWholeStrokes() {
		Flow.swipe(area, 20, 50, 300, 50);
		Flow.swipe(area, 20, 200, 300, 200);
		// With no colour chosen strokes are black, and one undo removes the whole second stroke.
		tap(R.id.undo);
		assertEquals(Color.BLACK, painted(150, 50));
		assertEquals(Color.WHITE, painted(150, 200));
		tap(R.id.redo);
		assertEquals(Color.BLACK, painted(150, 200));

		// A new stroke empties what could be redone.
		tap(R.id.undo);
		Flow.swipe(area, 20, 120, 300, 120);
		tap(R.id.redo);
		assertEquals(Color.WHITE, painted(150, 200));
		assertEquals(Color.BLACK, painted(150, 120));
	}

	@Test
	public void newDrawingClearsOnYesAndKeepsOnCancel() {
		((SeekBar) makeup.findViewById(R.id.eraserseekbar)).setProgress(80);
		// Width 80 makes this stroke wide, so the reset after Yes shows as a narrower stroke.
		Flow.swipe(area, 20, 200, 300, 200);
		tap(R.id.eye1);

		answerNewDrawing(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Color.BLACK, painted(150, 200));
		assertNotEquals(0, sticker(32, 16));

		answerNewDrawing(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Color.WHITE, painted(150, 200));
		assertEquals(0, sticker(32, 16));
		// The brush is back at 30: half of it reaches 15 px from the line.
		Flow.swipe(area, 20, 100, 300, 100);
		// 10 px off the line falls inside the 15 px half-width and 20 px off falls outside it.
		assertEquals(Color.BLACK, painted(150, 110));
		assertEquals(Color.WHITE, painted(150, 120));
	}

	@Test
	public void panelsOpenOneAtATime() {
		View toolbar = makeup.findViewById(R.id.main_horizontal);
		View hair = makeup.findViewById(R.id.sub_h_hair), lips = makeup.findViewById(R.id.sub_l);
		View eyes = makeup.findViewById(R.id.sc_eye);
		assertEquals(View.GONE, toolbar.getVisibility());
		tap(R.id.color_picker);
		assertEquals(View.VISIBLE, toolbar.getVisibility());

		tap(R.id.hair);
		assertEquals(View.VISIBLE, hair.getVisibility());
		tap(R.id.lips);
		assertEquals(View.VISIBLE, lips.getVisibility());
		assertEquals(View.GONE, hair.getVisibility());
		tap(R.id.lips);
		assertEquals(View.GONE, lips.getVisibility());

		tap(R.id.eye);
		tap(R.id.color_picker);
		assertEquals(View.GONE, toolbar.getVisibility());
		assertEquals(View.GONE, eyes.getVisibility());
	}

	@Test
	public void eyeStickersComeInTwosMoveScaleAndClear() {
		tap(R.id.color_picker);
		tap(R.id.eye);
		tap(R.id.eye3);
		assertEquals(View.GONE, makeup.findViewById(R.id.sc_eye).getVisibility());
		// Two stickers, 64 x 32, each at its own spot.
		assertEquals(EYE3, sticker(32, 16));
		assertEquals(EYE3, sticker(72, 56));

		// One finger drags the first one.
		Flow.swipe(area, 10, 16, 110, 116);
		// The drag began at (10, 16), inside the first sticker, and moved it by (100, 100), so its
		// probe point (32, 16) is now at (132, 116).
		assertEquals(0, sticker(10, 16));
		assertEquals(EYE3, sticker(132, 116));

		// Two fingers twice as far apart make the second one twice as wide.
		assertEquals(0, sticker(130, 56));
		Flow.touch(area, MotionEvent.ACTION_DOWN, 72, 56);
		// Pointer index 1 is packed into the action for the second finger; the fingers start 20 px
		// apart and the move spreads them to 40 px.
		Flow.touch(area, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 72, 56, 92, 56);
		Flow.touch(area, MotionEvent.ACTION_MOVE, 72, 56, 112, 56);
		Flow.touch(area, MotionEvent.ACTION_UP, 72, 56);
		assertEquals(EYE3, sticker(130, 56));

		// A touch on no sticker paints the photo below.
		Flow.swipe(area, 200, 250, 300, 250);
		assertEquals(Color.BLACK, painted(250, 250));

		tap(R.id.eyeminus);
		assertEquals(0, sticker(132, 116));
		assertEquals(0, sticker(72, 56));
	}

	@Test
	public void nextHandsTheDrawingOn() {
		Flow.swipe(area, 20, 50, 300, 50);
		tap(R.id.draw_btn);

		Bitmap handed = CommanUtil.bitErase;
		// The handed bitmap has the drawing area's width and carries the stroke at y = 50 over the
		// white picture.
		assertEquals(area.getWidth(), handed.getWidth());
		assertEquals(Color.BLACK, handed.getPixel(150, 50));
		assertEquals(Color.WHITE, handed.getPixel(150, 150));
		Remove_Next_Act next = Flow.next(makeup, Remove_Next_Act.class);
		ImageView shown = next.findViewById(R.id.bitmapbg);
		assertSame(handed, ((BitmapDrawable) shown.getDrawable()).getBitmap());
	}

	@Test
	public void backReturnsToTheStart() {
		// Back is expected to finish this screen and start the start screen with
		// FLAG_ACTIVITY_CLEAR_TOP set.
		makeup.onBackPressed();

		assertTrue(makeup.isFinishing());
		Intent start = shadowOf(makeup).getNextStartedActivity();
		assertEquals(Camera_Album_Activity.class.getName(), start.getComponent().getClassName());
		assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
