package touch.code;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A layer of movable stickers (eye images, rendered texts). One finger drags the sticker under it,
 * two fingers scale it. A touch that starts on no sticker is left to the views below.
 */
public class bapu6 extends View {

	/**
	 * Each new sticker's centre is this many pixels further right and down than the one before.
	 */
	private static final int SPOT_STEP = 40;

	private final ArrayList<Drawable> images = new ArrayList<Drawable>();
	/**
	 * places[i] belongs to images[i]; both lists always change together.
	 */
	private final ArrayList<float[]> places = new ArrayList<float[]>(); // centre x, centre y, scale
	private float[] active;
	private float lastX, lastY, startSpan, startScale;

	public bapu6(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Adds a sticker, each one a step further down and right so that none hides the one before. */
	public void addImage(Context context, Drawable drawable) {
		// A 100x60 drawable added as the third sticker gets centre (50+80, 30+80) = (130, 110) at
		// scale 1.
		float offset = SPOT_STEP * images.size();
		images.add(drawable);
		places.add(new float[] { drawable.getIntrinsicWidth() / 2f + offset,
				drawable.getIntrinsicHeight() / 2f + offset, 1f });
		invalidate();
	}

	public void removeAllImages() {
		images.clear();
		places.clear();
		invalidate();
	}

	/** Removes the sticker added last. */
	public void removeImage() {
		if (!images.isEmpty()) {
			images.remove(images.size() - 1);
			places.remove(places.size() - 1);
			invalidate();
		}
	}

	private Rect bounds(int i) {
		Drawable d = images.get(i);
		float[] p = places.get(i);
		// Bounds are the drawable's own size times the scale, centred: 100 wide at scale 2 centred
		// at x 130 spans 30 to 230.
		float halfW = d.getIntrinsicWidth() * p[2] / 2, halfH = d.getIntrinsicHeight() * p[2] / 2;
		return new Rect((int) (p[0] - halfW), (int) (p[1] - halfH), (int) (p[0] + halfW), (int) (p[1] + halfH));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < images.size(); i++) {
			// One drawable may stand in two places, so its bounds are set before each draw.
			images.get(i).setBounds(bounds(i));
			images.get(i).draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			active = null;
			// The topmost sticker under the finger is the one that moves.
			for (int i = images.size() - 1; i >= 0 && active == null; i--) {
				if (bounds(i).contains((int) event.getX(), (int) event.getY())) {
					active = places.get(i);
				}
			}
			if (active == null) {
				// Returning false on DOWN means the rest of this gesture goes to the views below.
				return false;
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (active != null) {
				// Scaling is relative to the span and scale when the second finger lands: a span
				// going from 100 to 150 at scale 1 gives 1.5.
				startSpan = span(event);
				startScale = active[2];
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (active == null) {
				return false;
			}
			if (event.getPointerCount() > 1) {
				// Two fingers landing on the same spot give a span of 0, and scaling is skipped
				// rather than dividing by it.
				if (startSpan > 0) {
					active[2] = startScale * span(event) / startSpan;
				}
			} else {
				// A one-finger drag moves the centre by the finger's change since the last event.
				active[0] += event.getX() - lastX;
				active[1] += event.getY() - lastY;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			active = null;
			break;
		}
		// Kept on every event, pointer changes included, so the next drag step measures from here.
		lastX = event.getX();
		lastY = event.getY();
		invalidate();
		return true;
	}

	/**
	 * Distance between the first two pointers. It is only called when at least two are down.
	 */
	private static float span(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}
}
