// Replacement for the crop screen of an outside crop library that no registry serves: opens the
// image at "image-path", lets the user drag a rectangle over it, and saves that region back.
package com.cropimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.brarelia.call.face.makeup.editor.Global;
import com.brarelia.call.face.makeup.editor.R;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends Activity {

	/** The picture, with the rectangle the user drags over it (in view coordinates). */
	public static class CropView extends ImageView {
		RectF selection;
		private float startX, startY;
		private final Paint frame = new Paint();

		public CropView(Context context, AttributeSet attrs) {
			super(context, attrs);
			frame.setStyle(Paint.Style.STROKE);
			frame.setStrokeWidth(3);
			frame.setColor(Color.YELLOW);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				startX = event.getX();
				startY = event.getY();
			} else {
				selection = new RectF(Math.min(startX, event.getX()), Math.min(startY, event.getY()),
						Math.max(startX, event.getX()), Math.max(startY, event.getY()));
				invalidate();
			}
			return true;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (selection != null) {
				canvas.drawRect(selection, frame);
			}
		}
	}

	private Bitmap bitmap;
	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cropimage);
		path = getIntent().getStringExtra("image-path");
		bitmap = BitmapFactory.decodeFile(path);
		final CropView image = findViewById(R.id.image);
		image.setImageBitmap(bitmap);

		findViewById(R.id.discard).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		findViewById(R.id.crop_img_save).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				save(image.selection, image.getImageMatrix());
			}
		});
	}

	/** Writes the selected region (the whole picture when none was drawn) back to the path. */
	private void save(RectF selection, Matrix imageMatrix) {
		Rect crop = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		if (selection != null) {
			Matrix toBitmap = new Matrix();
			imageMatrix.invert(toBitmap);
			RectF region = new RectF(selection);
			toBitmap.mapRect(region);
			Rect picked = new Rect();
			region.round(picked);
			if (picked.intersect(crop)) {
				crop = picked;
			}
		}
		Bitmap cropped = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
		try {
			FileOutputStream out = new FileOutputStream(path);
			cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			Log.e("CropImage", "cannot save " + path, e);
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		// The caller's onRestart reads the crop from here before its onActivityResult runs.
		Global.BGbitmap = cropped;
		setResult(RESULT_OK, new Intent().putExtra("image-path", path));
		finish();
	}
}
