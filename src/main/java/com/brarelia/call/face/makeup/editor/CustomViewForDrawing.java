/*
 * Records finger strokes as Path objects paired by index with the Paint each one was drawn with.
 * onDraw paints every finished pair and then the stroke in progress. Touch down builds a new Paint
 * from the current colour, alpha and width, so changing those settings later leaves finished
 * strokes unchanged. Undo moves the last pair onto a second pair of lists and redo moves it back.
 * Starting a new stroke empties those undone lists.
 */
package com.brarelia.call.face.makeup.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The makeup canvas: finger strokes over the photo, which is the view's background. Each stroke
 * keeps the colour, width and alpha it was drawn with; undo and redo move whole strokes.
 */
public class CustomViewForDrawing extends View {

	/** Curves through the touch points instead of straight segments between them. */
	public boolean smoothStrokes;

	/**
	 * paths and paints keep the same length with matching indices, and every change to one is made
	 * to the other in step; onDraw depends on this.
	 */
	private final ArrayList<Path> paths = new ArrayList<Path>(), undonePaths = new ArrayList<Path>();
	private final ArrayList<Paint> paints = new ArrayList<Paint>(), undonePaints = new ArrayList<Paint>();
	private Path drawPath;
	private Paint drawPaint;
	private float lastX, lastY, brushSize = 30;
	private int paintColor = Color.BLACK, paintAlpha = 255;

	public CustomViewForDrawing(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSizeForBrush(int newSize) {
		brushSize = newSize;
	}

	public void set_Alpha(int newAlpha) {
		paintAlpha = newAlpha;
	}

	public void setColor(String newColor) {
		paintColor = Color.parseColor(newColor);
	}

	public void onClickUndo() {
		if (!paths.isEmpty()) {
			undonePaths.add(paths.remove(paths.size() - 1));
			undonePaints.add(paints.remove(paints.size() - 1));
			invalidate();
		}
	}

	public void onClickRedo() {
		if (!undonePaths.isEmpty()) {
			paths.add(undonePaths.remove(undonePaths.size() - 1));
			paints.add(undonePaints.remove(undonePaints.size() - 1));
			invalidate();
		}
	}

	public void newStart() {
		paths.clear();
		paints.clear();
		undonePaths.clear();
		undonePaints.clear();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (int i = 0; i < paths.size(); i++) {
			canvas.drawPath(paths.get(i), paints.get(i));
		}
		if (drawPath != null) {
			canvas.drawPath(drawPath, drawPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each stroke gets its own Paint, because sharing one would recolour all earlier
			// strokes when a setting changed.
			drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			drawPaint.setColor(paintColor);
			drawPaint.setAlpha(paintAlpha);
			drawPaint.setStrokeWidth(brushSize);
			drawPaint.setStyle(Paint.Style.STROKE);
			drawPaint.setStrokeJoin(Paint.Join.ROUND);
			drawPaint.setStrokeCap(Paint.Cap.ROUND);
			drawPath = new Path();
			drawPath.moveTo(x, y);
			// A new stroke drops the undone strokes, so redo cannot bring them back after fresh
			// drawing.
			undonePaths.clear();
			undonePaints.clear();
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			// A move or up without a preceding down, for example after the stroke was already
			// closed, has no path to extend and is refused.
			if (drawPath == null) {
				return false;
			}
			if (smoothStrokes) {
				// The previous point is the control point and the midpoint is the end point. From
				// last (0,0) to (10,20) the curve ends at (5,10).
				drawPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
			} else {
				drawPath.lineTo(x, y);
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				paths.add(drawPath);
				paints.add(drawPaint);
				drawPath = null;
			}
			break;
		default:
			return false;
		}
		// Every handled event records its position, so the next move uses it as the control point.
		lastX = x;
		lastY = y;
		invalidate();
		return true;
	}
}
