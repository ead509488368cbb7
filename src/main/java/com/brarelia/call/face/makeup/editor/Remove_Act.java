/*
 * Lets the user paint over a base picture, taken from the static Global.tmpbitmap and set as the
 * background of the drawing view, with a brush whose size, opacity and colour are set from seek
 * bars and colour panels. The colour-picker button toggles a bar of panels; main_function opens
 * one of five panels and hides the other four, and each palette handler sets the brush colour or
 * adds an eye overlay to photoSorter before closing the panels. The draw button copies the drawing
 * view into CommanUtil.bitErase and starts Remove_Next_Act. The new-drawing dialog resets both the
 * drawing view and the overlays. Several actions call loadAds, and the back button returns to
 * Camera_Album_Activity.
 */
package com.brarelia.call.face.makeup.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import touch.code.bapu6;

/**
 * The lint suppression covers the whole class, so calls such as View.setBackground are not flagged
 * for minimum API level anywhere in it. The activity is its own click listener for the new,
 * colour-picker and draw buttons, and onClick tells them apart by view id.
 */
@SuppressLint("NewApi")
public class Remove_Act extends Activity implements OnClickListener {

	// custom drawing view
	private CustomViewForDrawing drawView;
	private static final String COLOR_PREFERENCE_KEY = "color";
	/**
	 * Built in code in onCreate and attached to relAddText. It holds the overlay images that
	 * eye_function adds, and both newDrawing and the eyeminus case of main_function clear them
	 * with removeAllImages.
	 */
	bapu6 photoSorter;
	RelativeLayout relAddText;
	/**
	 * main_horizontal is the panel bar toggled by the colour-picker button. The five ScrollViews
	 * are its sub-panels. All six are set to GONE in onCreate, so the screen opens with only the
	 * drawing area showing.
	 */
	HorizontalScrollView main_horizontal;
	ScrollView sc_eye, sc_hair, sc_eyebrow, sc_lips, sc_pimples;
	private ImageView drawBtn, saveBtn, newBtn, btn_undo, btn_redo;
	private ImageView colorPickerBtn;
	private static int RESULT_LOAD_IMAGE = 1;
	SeekBar seebbar_size;
	/**
	 * One interstitial and one request are built in onCreate, and that same request object is
	 * reused by every call to loadAds.
	 */
	InterstitialAd interstitialAds;
	AdRequest adRequest1;

	ImageView imageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before any findViewById call in this method, or those lookups
		// find no views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main1);
		// The ad unit id is set here, before loadAds can run, because the interstitial needs its
		// unit id set before it loads.
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interstial);
		adRequest1 = new AdRequest.Builder().build();
		
		drawView = findViewById(R.id.drawing);
		relAddText = findViewById(R.id.relAddText);

		// bapu6 is created with this activity as context and a null second argument, then added to
		// relAddText so that it lives inside that container rather than in the inflated layout.
		photoSorter = new bapu6(this, null);

		relAddText.addView(photoSorter);
		drawBtn = findViewById(R.id.draw_btn);
		drawBtn.setOnClickListener(this);

		// The brush size is set here to match the starting seekbar position of 30. The seekbar's
		// setProgress(30) runs before its listener is attached, so it does not push that value to
		// drawView.
		drawView.setSizeForBrush(30);


		newBtn = findViewById(R.id.new_btn);

		// Every panel starts hidden. After this only the colour-picker toggle in onClick and
		// main_function can show them.
		main_horizontal = findViewById(R.id.main_horizontal);
		main_horizontal.setVisibility(View.GONE);
		sc_eye = findViewById(R.id.sc_eye);
		sc_eye.setVisibility(View.GONE);

		sc_hair = findViewById(R.id.sub_h_hair);
		sc_hair.setVisibility(View.GONE);

		sc_lips = findViewById(R.id.sub_l);
		sc_lips.setVisibility(View.GONE);

		sc_eyebrow = findViewById(R.id.sub_eb);
		sc_eyebrow.setVisibility(View.GONE);

		sc_pimples = findViewById(R.id.sub_pr);
		sc_pimples.setVisibility(View.GONE);

		newBtn.setOnClickListener(this);

		btn_undo = findViewById(R.id.undo);
		// Undo and redo get their own anonymous listeners instead of the activity, so their ids
		// never reach onClick. Each one only logs the tap and forwards it to drawView.
		btn_undo.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Log.i("UndoTag", "Inside on click of undo");
				drawView.onClickUndo();
			}
		});

		btn_redo = findViewById(R.id.redo);
		btn_redo.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Log.i("RedoTag", "Inside on click of redo");
				drawView.onClickRedo();
			}
		});


		colorPickerBtn = findViewById(R.id.color_picker);
		colorPickerBtn.setOnClickListener(this);
		// Global.tmpbitmap has to be set before this activity is created. newDrawing wraps the
		// same static again, so a reset returns to whatever bitmap the static holds at that
		// moment.
		Drawable d = new BitmapDrawable(getResources(), Global.tmpbitmap);
		drawView.setBackground(d);

		SeekBar brushSizeBar = findViewById(R.id.eraserseekbar);
		brushSizeBar.setProgress(30);
		brushSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
			                              boolean fromUser) {
				// The seek bar progress goes straight to setSizeForBrush with no scaling. Its
				// range is the bar's own, from 0 up to the maximum set for it.
				drawView.setSizeForBrush(progress);
			}
		});
		
		
		// opacity

		SeekBar trans = findViewById(R.id.seekbarfor_blur);
		// Because setProgress runs before the listener below is attached, drawView gets no alpha
		// value here. It keeps its own starting opacity until the user first moves this bar, even
		// though the bar shows 127.
		trans.setProgress(127);
		trans.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
			                              boolean fromUser) {
				// The opacity value is passed unchanged, so the drawing view gets the raw bar
				// position.
				drawView.set_Alpha(progress);
			}
		});

	}




	/**
	 * Asks for confirmation first, and only the Yes button writes anything. The bitmap parameter
	 * is final because the anonymous listener captures it. insertImage takes a title and then a
	 * description, so "title" is stored as the title and ".png" is stored as the description text,
	 * not as a file type.
	 */
	public void saveDrawing(final Bitmap bitmap) {
		AlertDialog.Builder saveDialog = new AlertDialog.Builder(this);
		saveDialog.setTitle("Save drawing");
		saveDialog.setMessage("Save drawing to device Gallery?");
		saveDialog.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "title", ".png");
					}
				});
		saveDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Cancel just closes the dialog and changes no drawing state.
						dialog.cancel();
					}
				});
		saveDialog.show();
	}

	/**
	 * On Yes, the background is rebuilt from Global.tmpbitmap, the overlays are removed, drawView
	 * starts over, the brush size goes back to 30 and smoothStrokes is turned off. Only after that
	 * is the dialog dismissed and an ad tried. The Cancel button also calls loadAds, so an ad
	 * attempt follows either choice.
	 */
	public void newDrawing() {
		// new button
		AlertDialog.Builder newDialog = new AlertDialog.Builder(this);
		newDialog.setTitle("New drawing");
		newDialog.setMessage("Start new drawing?");
		newDialog.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Drawable d = new BitmapDrawable(getResources(), Global.tmpbitmap);
						// The overlays are cleared before the background changes, so no old eye
						// image is left over the new drawing.
						photoSorter.removeAllImages();
						drawView.setBackground(d);
						drawView.newStart();
						// This puts the brush back to the size onCreate starts with. It only
						// changes drawView and does not move the brush-size seek bar.
						drawView.setSizeForBrush(30);
						drawView.smoothStrokes = false;
						dialog.dismiss();
						loadAds();
					}
				});
		newDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						loadAds();
					}
				});
		newDialog.show();
	}

	/**
	 * Handles only the three views registered with this, each matched by id. Any other id does
	 * nothing.
	 */
	public void onClick(View v) {

		if (v.getId() == R.id.new_btn) {
			newDrawing();
		} else if (v.getId() == R.id.color_picker) {
			// The colour picker works as a toggle. When the bar is GONE, the tap shows only the
			// bar. When it is showing, the tap hides the bar and all five sub-panels, so the next
			// opening starts with no sub-panel visible.
			if (main_horizontal.getVisibility() == View.GONE) {
				main_horizontal.setVisibility(View.VISIBLE);

			} else {
				main_horizontal.setVisibility(View.GONE);
				sc_hair.setVisibility(View.GONE);
				sc_eye.setVisibility(View.GONE);
				sc_eyebrow.setVisibility(View.GONE);
				sc_lips.setVisibility(View.GONE);
				sc_pimples.setVisibility(View.GONE);
			}
		} else if (v.getId() == R.id.draw_btn) {

			// snapshot the drawing view for the next screen
			// The drawing cache has to be on before getDrawingCache() is read; the copy is taken
			// before the cache is turned off again, so the next screen keeps a bitmap
			// of its own.
			drawView.setDrawingCacheEnabled(true);
			// getDrawingCache reflects drawView at this moment, including the background image and
			// the strokes. The copy is stored in the static field before the next activity is
			// started.
			CommanUtil.bitErase = Bitmap.createBitmap(drawView.getDrawingCache());
			startActivity(new Intent(Remove_Act.this,Remove_Next_Act.class));
			drawView.setDrawingCacheEnabled(false);
			// The ad attempt comes after startActivity. The new screen is launched without waiting
			// for the ad.
			loadAds();
		}
	}

	/**
	 * Has the public single-View form that a layout onClick attribute binds to. eyeminus clears
	 * every overlay and closes all panels, including the bar. Each other id toggles its own panel.
	 * When that panel is GONE, it is shown and the other four are hidden. When it is showing, only
	 * that panel is hidden. For example, with the eye panel open, tapping hair shows hair and
	 * hides eye, and tapping hair again hides hair and leaves the others as they were.
	 * main_horizontal is changed only in the eyeminus case.
	 */
	public void main_function(View paramView) {
		switch (paramView.getId()) {

			case R.id.eyeminus:
				photoSorter.removeAllImages();
				sc_eye.setVisibility(View.GONE);
				main_horizontal.setVisibility(View.GONE);
				sc_eyebrow.setVisibility(View.GONE);
				sc_lips.setVisibility(View.GONE);
				sc_pimples.setVisibility(View.GONE);
				sc_hair.setVisibility(View.GONE);
				break;

			case R.id.eye:
				if (sc_eye.getVisibility() == View.GONE) {
					sc_eye.setVisibility(View.VISIBLE);
					sc_eyebrow.setVisibility(View.GONE);
					sc_lips.setVisibility(View.GONE);
					sc_pimples.setVisibility(View.GONE);
					sc_hair.setVisibility(View.GONE);
				} else {
					sc_eye.setVisibility(View.GONE);
				}
				break;

			case R.id.hair:
				if (sc_hair.getVisibility() == View.GONE) {
					sc_hair.setVisibility(View.VISIBLE);
					sc_eyebrow.setVisibility(View.GONE);
					sc_lips.setVisibility(View.GONE);
					sc_pimples.setVisibility(View.GONE);
					sc_eye.setVisibility(View.GONE);
				} else {
					sc_hair.setVisibility(View.GONE);
				}
				break;

			case R.id.lips:
				if (sc_lips.getVisibility() == View.GONE) {
					sc_lips.setVisibility(View.VISIBLE);
					sc_eyebrow.setVisibility(View.GONE);
					sc_hair.setVisibility(View.GONE);
					sc_pimples.setVisibility(View.GONE);
					sc_eye.setVisibility(View.GONE);
				} else {
					sc_lips.setVisibility(View.GONE);
				}
				break;

			case R.id.eyebrow:
				if (sc_eyebrow.getVisibility() == View.GONE) {
					sc_eyebrow.setVisibility(View.VISIBLE);
					sc_hair.setVisibility(View.GONE);
					sc_lips.setVisibility(View.GONE);
					sc_pimples.setVisibility(View.GONE);
					sc_eye.setVisibility(View.GONE);
				} else {
					sc_eyebrow.setVisibility(View.GONE);
				}
				break;

			case R.id.pimple:
				if (sc_pimples.getVisibility() == View.GONE) {
					sc_pimples.setVisibility(View.VISIBLE);
					sc_eyebrow.setVisibility(View.GONE);
					sc_lips.setVisibility(View.GONE);
					sc_hair.setVisibility(View.GONE);
					sc_eye.setVisibility(View.GONE);
				} else {
					sc_pimples.setVisibility(View.GONE);
				}
				break;
		}

	}

	/**
	 * Each eyeN button decodes the matching eye00N drawable and passes it to
	 * photoSorter.addImage, then closes every panel. A view id outside eye1 to eye9 does
	 * nothing.
	 */
	public void eye_function(View v) {

		// b receives a freshly decoded bitmap on each tap. Nothing here keeps or reuses it, so
		// every tap decodes the resource again.
		Bitmap b;
		if (v.getId() == R.id.eye1) {
			b = BitmapFactory.decodeResource(getResources(),R.drawable.eye001);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), b);
			photoSorter.addImage(getApplicationContext(),bitmapDrawable);
			photoSorter.addImage(getApplicationContext(), bitmapDrawable);
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);
			sc_eye.setVisibility(View.GONE);

		} else if (v.getId() == R.id.eye2) {

			b = BitmapFactory.decodeResource(getResources(), R.drawable.eye002);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), b);
			photoSorter.addImage(getApplicationContext(),bitmapDrawable);
			photoSorter.addImage(getApplicationContext(), bitmapDrawable);
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);
			sc_eye.setVisibility(View.GONE);

		} else if (v.getId() == R.id.eye3) {
			b = BitmapFactory.decodeResource(getResources(), R.drawable.eye003);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), b);
			photoSorter.addImage(getApplicationContext(),bitmapDrawable);
			photoSorter.addImage(getApplicationContext(), bitmapDrawable);
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);
			sc_eye.setVisibility(View.GONE);

		} else if (v.getId() == R.id.eye4) {

			// In this branch the bar is hidden before the overlay is added rather than after. Both
			// steps run on the same thread in the same call, so the result is the same as in the
			// other branches.
			b = BitmapFactory.decodeResource(getResources(), R.drawable.eye004);
			main_horizontal.setVisibility(View.GONE);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), b);
			photoSorter.addImage(getApplicationContext(),
					bitmapDrawable);
			photoSorter.addImage(getApplicationContext(), bitmapDrawable);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);
			sc_eye.setVisibility(View.GONE);

		} else if (v.getId() == R.id.eye5) {

			b = BitmapFactory.decodeResource(getResources(), R.drawable.eye005);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), b);
			photoSorter.addImage(getApplicationContext(),
					bitmapDrawable);
			photoSorter.addImage(getApplicationContext(), bitmapDrawable);

			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);
			sc_eye.setVisibility(View.GONE);

		} else if (v.getId() == R.id.eye6) {

			b = BitmapFactory.decodeResource(getResources(), R.drawable.eye006);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), b);
			photoSorter.addImage(getApplicationContext(),
					bitmapDrawable);
			photoSorter.addImage(getApplicationContext(), bitmapDrawable);
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);
			sc_eye.setVisibility(View.GONE);

		} else if (v.getId() == R.id.eye7) {

			b = BitmapFactory.decodeResource(getResources(), R.drawable.eye007);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), b);
			photoSorter.addImage(getApplicationContext(),
					bitmapDrawable);
			photoSorter.addImage(getApplicationContext(), bitmapDrawable);
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);
			sc_eye.setVisibility(View.GONE);

		} else if (v.getId() == R.id.eye8) {

			b = BitmapFactory.decodeResource(getResources(), R.drawable.eye008);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), b);
			photoSorter.addImage(getApplicationContext(),
					bitmapDrawable);
			photoSorter.addImage(getApplicationContext(), bitmapDrawable);
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);
			sc_eye.setVisibility(View.GONE);

		} else if (v.getId() == R.id.eye9) {

			b = BitmapFactory.decodeResource(getResources(), R.drawable.eye009);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), b);
			photoSorter.addImage(getApplicationContext(),
					bitmapDrawable);
			photoSorter.addImage(getApplicationContext(), bitmapDrawable);
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_eye.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		}

	}

	/**
	 * Each branch differs only in the colour string given to drawView.setColor. After setting it,
	 * the branch hides the bar and the pimples, eyebrow, lips and hair panels. Ids outside h1 to
	 * h12 leave the colour and the panels unchanged.
	 */
	public void h_function(View v) {

		if (v.getId() == R.id.h1) {
			// The colour is passed as a hex string and is parsed by drawView's setColor, so a
			// different format only works if that method accepts it.
			drawView.setColor("#e7c892");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		} else if (v.getId() == R.id.h2) {

			drawView.setColor("#ecd1a4");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		} else if (v.getId() == R.id.h3) {
			drawView.setColor("#c8ac87");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);
		} else if (v.getId() == R.id.h4) {

			drawView.setColor("#cea97c");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		} else if (v.getId() == R.id.h5) {

			drawView.setColor("#a06b49");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		} else if (v.getId() == R.id.h6) {

			drawView.setColor("#8c442b");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		} else if (v.getId() == R.id.h7) {

			drawView.setColor("#9b6330");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		} else if (v.getId() == R.id.h8) {

			drawView.setColor("#713132");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		} else if (v.getId() == R.id.h9) {

			drawView.setColor("#764d31");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		} else if (v.getId() == R.id.h10) {

			drawView.setColor("#6e352a");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		} else if (v.getId() == R.id.h11) {

			drawView.setColor("#662939");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		} else if (v.getId() == R.id.h12) {

			drawView.setColor("#3D3C3A");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);
		}

	}

	/**
	 * Has the same structure as h_function, with twelve branches for l1 to l12. Each sets one
	 * brush colour and hides the same five views. Any other id does nothing.
	 */
	public void l_function(View v) {
		if (v.getId() == R.id.l1) {

			drawView.setColor("#df7356");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		} else if (v.getId() == R.id.l2) {

			drawView.setColor("#e4538c");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		} else if (v.getId() == R.id.l3) {

			drawView.setColor("#b32e2f");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		} else if (v.getId() == R.id.l4) {

			drawView.setColor("#9f4640");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		} else if (v.getId() == R.id.l5) {

			drawView.setColor("#a75e2b");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		} else if (v.getId() == R.id.l6) {

			drawView.setColor("#781c27");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		} else if (v.getId() == R.id.l7) {

			drawView.setColor("#b3747c");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		} else if (v.getId() == R.id.l8) {

			drawView.setColor("#ea2212");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		} else if (v.getId() == R.id.l9) {

			drawView.setColor("#cb8d74");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		} else if (v.getId() == R.id.l10) {
			drawView.setColor("#5e5da1");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		} else if (v.getId() == R.id.l11) {

			drawView.setColor("#fff388");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		} else if (v.getId() == R.id.l12) {

			drawView.setColor("#802717");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		}
	}

	/**
	 * Has the same pattern with five branches, eb1 to eb5. Because the colour only goes into
	 * drawView, it applies to strokes drawn after the tap, not to the eye overlays held by
	 * photoSorter.
	 */
	public void eb_function(View v) {

		if (v.getId() == R.id.eb1) {
			drawView.setColor("#231002");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		} else if (v.getId() == R.id.eb2) {

			drawView.setColor("#3e3015");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		} else if (v.getId() == R.id.eb3) {

			drawView.setColor("#5d534a");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);
		} else if (v.getId() == R.id.eb4) {

			drawView.setColor("#28220a");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		} else if (v.getId() == R.id.eb5) {

			drawView.setColor("#674829");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);

		}
	}

	/**
	 * Has the same pattern with eight branches, p1 to p8, each setting a brush colour from a hex
	 * string and closing the bar and four panels. An unmatched id changes nothing.
	 */
	public void p_function(View v) {

		if (v.getId() == R.id.p1) {
			drawView.setColor("#FFDFC4");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);
		} else if (v.getId() == R.id.p2) {

			drawView.setColor("#F0D5BE");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);
		} else if (v.getId() == R.id.p3) {

			drawView.setColor("#EECEB3");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);
		} else if (v.getId() == R.id.p4) {
			drawView.setColor("#E1B899");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);
		} else if (v.getId() == R.id.p5) {
			drawView.setColor("#E5C298");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);
		} else if (v.getId() == R.id.p6) {
			drawView.setColor("#FFDCB2");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);
		} else if (v.getId() == R.id.p7) {
			drawView.setColor("#E5B887");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);
		} else if (v.getId() == R.id.p8) {
			drawView.setColor("#CE967C");
			main_horizontal.setVisibility(View.GONE);
			sc_pimples.setVisibility(View.GONE);
			sc_eyebrow.setVisibility(View.GONE);
			sc_lips.setVisibility(View.GONE);
			sc_hair.setVisibility(View.GONE);
		}

	}
	
	
	/**
	 * loadAd starts a load in the background using the shared adRequest1. isLoaded is checked
	 * right after that, so show runs only if an ad is already ready at that moment, which can be
	 * one from an earlier call to this method.
	 */
	public void loadAds(){
		interstitialAds.loadAd(adRequest1);
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}
	}


	/**
	 * super.onBackPressed finishes this activity. Camera_Album_Activity is then started with
	 * FLAG_ACTIVITY_CLEAR_TOP, so if an instance of it is already in the task, the activities
	 * above it are removed instead of a second copy being stacked. The ad attempt comes last.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent i = new Intent(Remove_Act.this,Camera_Album_Activity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		loadAds();
	}

}
