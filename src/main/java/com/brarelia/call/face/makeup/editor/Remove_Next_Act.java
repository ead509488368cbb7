/*
 * Runs a photo-editing screen that stacks eye overlays, a background image and ads over a capture
 * area. It saves or shares a snapshot of that area as a JPEG. The onCreate method wires the
 * banner, the temp file, the overlay view and the seek bars; the top-bar and eye handlers are
 * bound from the layout by view id. A shape dialog lets the user take a camera photo or pick a
 * gallery image; the image is copied into mFileTemp and handed to CropImage through
 * onActivityResult. Static fields in Global and CommanUtil carry the background bitmaps shared
 * with other screens.
 */
package com.brarelia.call.face.makeup.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.cropimage.CropImage;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import touch.code.bapu6;

public class Remove_Next_Act extends Activity {
	/**
	 * Holds the drawing cache of the savematebitmap layout, refreshed by each save or share click,
	 * so it reflects whatever was on screen at that moment.
	 */
	Bitmap cpture_bmp;
	private final static String JPEG_FILE_PREFIX = "IMG_";
	private final static String JPEG_FILE_SUFFIX = ".jpg";
	private final static String BITMAP_STORAGE_KEY = "viewbitmap";
	private static final int ACTION_TAKE_PHOTO_B = 1;
	private static final int ACTION_GALLARY_PHOTO = 2;
	private static final int ACTION_TAKE_VIDEO = 3;
	Dialog dialog;
	private SharedPreferences.Editor editor;
	TextView txt1;
	ImageView imageview,bordercolor,camara, fromalbum, fromview,gallery, savessss,sharesss;
	RelativeLayout forsaveimage, seekbar_brigtness, seekbar_contrast,
			seekbar_opocity, mainbg,relAddText;
	HorizontalScrollView horizontalview;
	SeekBar brightnesss_for_seekbar, contrast_for_seekbar,
			opocity_for_seekbar;
	ScrollView sc_eye;
	/**
	 * brightness_read and contrass_read are written only by the seek-bar listeners; maskview is
	 * loaded from preferences when the shape dialog opens.
	 */
	int brightness_read, contrass_read, maskview;
	/**
	 * Boxed so the seek-bar listener can pass opacity.floatValue() to setAlpha; starts at fully
	 * opaque.
	 */
	Double opacity = 1.0;

	int bgColor = Color.BLACK;
	int bgthemeColor = Color.BLACK;
	int saveimage = 1;
	AdRequest adRequest1;
	InterstitialAd interstitialAds;
	View child_rel;
	ImageView bitmapbg;
	private String img1;
	String fieName;
	/**
	 * Set by setUpPhotoFile to the file a camera capture should write to, and read by
	 * galleryAddPic to build the media-scan URI.
	 */
	private String mCurrentPhotoPath;
	SharedPreferences shareprece;
	bapu6 photoSorter;
	private AlbumStorageDirFactory mAlbumStorageDirFactory = null;
	/**
	 * These request codes share the numbers 1 and 2 with ACTION_TAKE_PHOTO_B and
	 * ACTION_GALLARY_PHOTO, so onActivityResult cannot tell those pairs apart.
	 */
	public static final int REQUEST_CODE_GALLERY = 0x1;
	public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
	public static final int REQUEST_CODE_CROP_IMAGE = 0x3;

	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * Scratch image shared by takePicture, the gallery copy and startCropImage; onCreate places it
	 * on external storage when mounted, otherwise in the app's private files directory.
	 */
	private File mFileTemp;

	public static final String TAG = "Act_Camera_Gallary";

	public void top_bar_button_click(View v) {
		// The brightness, contrast and transparency panels are kept mutually exclusive: opening
		// one hides the other two, and tapping its button again only hides it.
		switch (v.getId()) {

		case R.id.eye:
			if (sc_eye.getVisibility() == View.GONE) {
				sc_eye.setVisibility(View.VISIBLE);
			} else {
				sc_eye.setVisibility(View.GONE);
			}
			break;
			
		case R.id.eyeminus:
			// Removal is left entirely to the overlay view; this screen keeps no list of added
			// eyes.
			photoSorter.removeImage();
			break;
			
		case R.id.text:
			// Snapshots the capture area into a static field before starting Add_Text_act, which
			// can only see the image through Global.imageBitmap.
			Global.imageBitmap = loadBitmapFromView(forsaveimage);
			startActivity(new Intent(this, Add_Text_act.class));
			break;

		case R.id.transperent:
			if (seekbar_opocity.getVisibility() == View.GONE) {
				seekbar_contrast.setVisibility(View.GONE);
				seekbar_brigtness.setVisibility(View.GONE);
				seekbar_opocity.setVisibility(View.VISIBLE);
			} else {
				seekbar_opocity.setVisibility(View.GONE);
			}
			loadAds();
			break;

		case R.id.contrastss:
			if (seekbar_contrast.getVisibility() == View.GONE) {
				seekbar_brigtness.setVisibility(View.GONE);
				seekbar_opocity.setVisibility(View.GONE);
				seekbar_contrast.setVisibility(View.VISIBLE);
			} else {
				seekbar_contrast.setVisibility(View.GONE);
			}
			break;

		case R.id.brightness:
			if (seekbar_brigtness.getVisibility() == View.GONE) {
				seekbar_contrast.setVisibility(View.GONE);
				seekbar_opocity.setVisibility(View.GONE);
				seekbar_brigtness.setVisibility(View.VISIBLE);
			} else {
				seekbar_brigtness.setVisibility(View.GONE);
			}
			break;
		}
	}

	public void eye_function(View v) {

		// Every eye button passes the same drawable to addImage twice and then closes the
		// picker. Only some of the buttons also try to show an ad.
		if (v.getId() == R.id.eye1) {
			// A fresh bitmap is decoded from resources on every tap; the ad attempt only runs for
			// the even-numbered buttons eye2, eye4, eye6 and eye8.
			Bitmap eyeBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.eye001);
			Drawable objDraw = new BitmapDrawable(getResources(), eyeBitmap);

			photoSorter.addImage(getApplicationContext(), objDraw);
			photoSorter.addImage(getApplicationContext(), objDraw);
			sc_eye.setVisibility(View.GONE);

		} else if (v.getId() == R.id.eye2) {
			Bitmap eyeBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.eye002);
			Drawable objDraw = new BitmapDrawable(getResources(), eyeBitmap);

			photoSorter.addImage(getApplicationContext(), objDraw);
			photoSorter.addImage(getApplicationContext(), objDraw);
			sc_eye.setVisibility(View.GONE);
			loadAds();


		} else if (v.getId() == R.id.eye3) {
			Bitmap eyeBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.eye003);
			Drawable objDraw = new BitmapDrawable(getResources(), eyeBitmap);

			photoSorter.addImage(getApplicationContext(), objDraw);
			photoSorter.addImage(getApplicationContext(), objDraw);
			sc_eye.setVisibility(View.GONE);


		} else if (v.getId() == R.id.eye4) {
			Bitmap eyeBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.eye004);
			Drawable objDraw = new BitmapDrawable(getResources(), eyeBitmap);

			photoSorter.addImage(getApplicationContext(), objDraw);
			photoSorter.addImage(getApplicationContext(), objDraw);
			sc_eye.setVisibility(View.GONE);
			loadAds();


		} else if (v.getId() == R.id.eye5) {
			Bitmap eyeBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.eye005);
			Drawable objDraw = new BitmapDrawable(getResources(), eyeBitmap);

			photoSorter.addImage(getApplicationContext(), objDraw);
			photoSorter.addImage(getApplicationContext(), objDraw);
			sc_eye.setVisibility(View.GONE);


		} else if (v.getId() == R.id.eye6) {
			Bitmap eyeBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.eye006);
			Drawable objDraw = new BitmapDrawable(getResources(), eyeBitmap);

			photoSorter.addImage(getApplicationContext(), objDraw);
			photoSorter.addImage(getApplicationContext(), objDraw);
			sc_eye.setVisibility(View.GONE);
			loadAds();

		} else if (v.getId() == R.id.eye7) {
			Bitmap eyeBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.eye007);
			Drawable objDraw = new BitmapDrawable(getResources(), eyeBitmap);

			photoSorter.addImage(getApplicationContext(), objDraw);
			photoSorter.addImage(getApplicationContext(), objDraw);
			sc_eye.setVisibility(View.GONE);


		} else if (v.getId() == R.id.eye8) {
			Bitmap eyeBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.eye008);
			Drawable objDraw = new BitmapDrawable(getResources(), eyeBitmap);

			photoSorter.addImage(getApplicationContext(), objDraw);
			photoSorter.addImage(getApplicationContext(), objDraw);
			sc_eye.setVisibility(View.GONE);
			loadAds();


		} else if (v.getId() == R.id.eye9) {
			Bitmap eyeBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.eye009);
			Drawable objDraw = new BitmapDrawable(getResources(), eyeBitmap);

			photoSorter.addImage(getApplicationContext(), objDraw);
			photoSorter.addImage(getApplicationContext(), objDraw);
			sc_eye.setVisibility(View.GONE);	
		}
	}


	/**
	 * Stores the bitmap in the static CommanUtil.bitmap_blur as well as showing it, so
	 * on_sandy_back_changes can re-apply the same image later.
	 */
	private void updateImageView(Bitmap loadedImage) {
		CommanUtil.bitmap_blur = loadedImage;
		bitmapbg.setImageBitmap(CommanUtil.bitmap_blur);
	}
	// BACKGROUND SCREEN FUNCTIONS START.

	public void on_sandy_back_changes(View v) {
		// Every listed button applies the same stored bitmap, so which one was tapped makes no
		// difference; an unknown id does nothing.
		switch (v.getId()) {
		case R.id.qwerty1:
			bitmapbg.setImageBitmap(CommanUtil.bitmap_blur);
			break;

		case R.id.qwerty2:
			bitmapbg.setImageBitmap(CommanUtil.bitmap_blur);
			break;

		case R.id.qwerty3:
			bitmapbg.setImageBitmap(CommanUtil.bitmap_blur);
			break;

		case R.id.qwerty4:
			bitmapbg.setImageBitmap(CommanUtil.bitmap_blur);
			break;

		case R.id.qwerty5:
			bitmapbg.setImageBitmap(CommanUtil.bitmap_blur);
			break;

		case R.id.qwerty6:
			bitmapbg.setImageBitmap(CommanUtil.bitmap_blur);
			break;

		case R.id.qwerty7:
			bitmapbg.setImageBitmap(CommanUtil.bitmap_blur);
			break;

		case R.id.qwerty8:
			bitmapbg.setImageBitmap(CommanUtil.bitmap_blur);
			break;

		case R.id.qwerty9:
			bitmapbg.setImageBitmap(CommanUtil.bitmap_blur);
			break;

		case R.id.qwerty10:
			bitmapbg.setImageBitmap(CommanUtil.bitmap_blur);
			break;
		default:
			break;
		}
	}
	// BACKGROUND FUNCTION ENDS.


	public void Exitdialog_message(String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle(getResources().getString(R.string.app_name));
		alertDialog.setMessage(message);
		// Cancel only dismisses; the listener refers to the enclosing dialog rather than its own
		// DialogInterface argument.
		alertDialog.setButton2("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				alertDialog.dismiss();
			}
		});
		alertDialog.setButton3("Album", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				photoPickerIntent.setType("image/*");
				// Request code 2 equals REQUEST_CODE_TAKE_PICTURE, so an OK result from this
				// chooser takes the camera branch of onActivityResult and crops whatever is in
				// mFileTemp.
				startActivityForResult(
						Intent.createChooser(photoPickerIntent, "Choose Image"),
						ACTION_GALLARY_PHOTO);
			}
		});

		alertDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remove_next);

		// The interstitial is only configured here; loadAds requests and shows it later from
		// several handlers.
		interstitialAds = new InterstitialAd(Remove_Next_Act.this);
		interstitialAds.setAdUnitId(Global.interstial);

		adRequest1 = new AdRequest.Builder().build();

		// The banner is added only when Global reports a connection, and any failure while
		// building it is swallowed so the editor still opens without an ad.
		try {
			if (Global.isNetworkConnected(getApplicationContext())) {
				AdView mAdView = new AdView(getApplicationContext());
				mAdView.setAdUnitId(Global.banner1);
				mAdView.setAdSize(AdSize.BANNER);
				RelativeLayout rr1 = findViewById(R.id.mainLayout1);
				RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				rr1.addView(mAdView, rl);
				mAdView.loadAd(new AdRequest.Builder().build());
			}
		} catch (Exception e) {
		}
		
		// mFileTemp must be chosen before the shape dialog can start the camera or gallery, since
		// both write into it.
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		
		
		sc_eye = findViewById(R.id.sc_eye);
		sc_eye.setVisibility(View.GONE);
		
		relAddText = findViewById(R.id.relAddText);	
		// The overlay view is built in code and added to relAddText; the eye buttons, eye removal
		// and overlay rendering all go through this single instance.
		photoSorter = new bapu6(this,null);
		relAddText.addView(photoSorter);
		
		bitmapbg = findViewById(R.id.bitmapbg);
		// Shows the erased image left in CommanUtil.bitErase, if any; otherwise the background
		// view keeps its layout content.
		if(CommanUtil.bitErase != null){
		bitmapbg.setImageBitmap(CommanUtil.bitErase);
		}
		fromalbum = findViewById(R.id.fromalbum);
		fromview = findViewById(R.id.fromview);
		savessss = findViewById(R.id.savessss);
		sharesss = findViewById(R.id.sharesss);

		horizontalview = findViewById(R.id.linBacks);
		forsaveimage = findViewById(R.id.savematebitmap);

		horizontalview.setVisibility(View.GONE);
		brightnesss_for_seekbar	= findViewById(R.id.bright_seek);
		contrast_for_seekbar = findViewById(R.id.contrast_seek);
		opocity_for_seekbar = findViewById(R.id.transpercy_seek);

		seekbar_brigtness = findViewById(R.id.bright_view);
		seekbar_contrast = findViewById(R.id.contrast_view);
		seekbar_opocity = findViewById(R.id.transpercy_view);

		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int w = metrics.widthPixels;
		int h = metrics.heightPixels;

		// Sizes the capture area to the full screen width and 70 px less than the height, for
		// example 1080 x 1920 gives 1080 x 1850, so saved snapshots match that area.
		forsaveimage.getLayoutParams().width = w;
		forsaveimage.getLayoutParams().height = h - 70;


		fromview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Toggles the background strip and then attempts an interstitial on every tap.
				if (horizontalview.getVisibility() == View.GONE) {
					horizontalview.setVisibility(View.VISIBLE);
				} else {
					horizontalview.setVisibility(View.GONE);
				}
				loadAds();
			}
		});

		fromalbum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Shap_Dialog();
			}
		});


		// The progress is set before the listener is attached, so this initial value does not
		// change the background alpha.
		opocity_for_seekbar.setProgress(opocity_for_seekbar.getMax());
		opocity_for_seekbar
		.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@SuppressLint("NewApi")
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// Maps steps 1 to 10 onto alpha tenths, for example progress 7 gives opacity 0.7
				// and setAlpha(0.7f); progress 0 matches no branch, so the previous opacity is
				// applied again.
				if (progress == 10) {
					opacity = 1.0;
				} 
				else if (progress == 9) {
					opacity = 0.9;
				} 
				else if (progress == 8) {
					opacity = 0.8;
				}
				else if (progress == 7) {
					opacity = 0.7;
				} 
				else if (progress == 6) {
					opacity = 0.6;
				} 
				else if (progress == 5) {
					opacity = 0.5;
				}
				else if (progress == 4) {
					opacity = 0.4;
				} 
				else if (progress == 3) {
					opacity = 0.3;
				} 
				else if (progress == 2) {
					opacity = 0.2;
				}
				else if (progress == 1) {
					opacity = 0.1;
				} 

				bitmapbg.setAlpha(opacity.floatValue());


			}
		});

		contrast_for_seekbar
		.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Every progress up to 255 is raised to 256, so contrass_read never drops below 1;
				// progress 300 gives 45 and progress 100 gives 1.
				progress = progress <= 255 ? 256 : progress;
				contrass_read = progress - 255;
			}
		});
		brightnesss_for_seekbar
		.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Centres the value on 255, so progress 0 gives -255, 255 gives 0 and 510 gives
				// 255; the result is only stored in the field.
				brightness_read = progress - 255;
			}
		});

		savessss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				 
		        RelativeLayout mainbg=findViewById(R.id.savematebitmap);
		        
				// The drawing cache must be enabled before getDrawingCache returns a bitmap; it is
				// switched off after saving so the next capture is rebuilt.
				mainbg.setDrawingCacheEnabled(true);
				cpture_bmp =mainbg.getDrawingCache();
				// A random UUID gives each save its own file name; SaveImage builds the file name
				// from this field rather than from its fileName argument.
				fieName = UUID.randomUUID().toString();

					SaveImage(fieName,50, cpture_bmp);
								

					mainbg.setDrawingCacheEnabled(false);

	             }
        });

		sharesss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the save path, this leaves the drawing cache enabled, and the snapshot
				// goes into MediaStore before the chooser opens.
				final RelativeLayout mainbg=findViewById(R.id.savematebitmap);

				mainbg.setDrawingCacheEnabled(true);
				cpture_bmp =mainbg.getDrawingCache();
				
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/jpeg");
				share.putExtra(Intent.EXTRA_STREAM, getImageUri(getApplicationContext(), cpture_bmp));
				startActivity(Intent.createChooser(share, "Share image using"));
			}
		});



	}
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		 // MediaStore.insertImage receives the bitmap itself and builds its own entry titled
		 // "Title"; the returned string is parsed into the shared content URI.
		 ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		 inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		 String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage,"Title", null);
		 return  Uri.parse(path);
		}

	private void SaveImage(String fileName,int quality, Bitmap bmp) {
		// Files go under DCIM/<app name>/ on external storage, with the folder created on first
		// save.
		String SCREENSHOTS_LOCATIONS = Environment.getExternalStorageDirectory().toString() 
				+ "/DCIM/" + getApplicationContext().getResources().getString(R.string.app_name)+ "/";
		
		RelativeLayout mainbg=findViewById(R.id.savematebitmap);
		mainbg.setDrawingCacheEnabled(true);
		// Re-captures the layout cache here, so the bitmap passed by the caller is replaced by
		// this fresh snapshot.
		cpture_bmp =mainbg.getDrawingCache();

        try {
            File sddir = new File(SCREENSHOTS_LOCATIONS);
            if (!sddir.exists())
                {
                    sddir.mkdirs();
                }

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

			// The scan intent points at the new JPEG so the gallery lists it once the broadcast is
			// sent after writing.
			Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE); 
			File f = new File(SCREENSHOTS_LOCATIONS,fieName+".jpg");
			Uri contentUri = Uri.fromFile(f);
			mediaScanIntent.setData(contentUri);
		
            f.createNewFile();
            // Opened in append mode, but each UUID name is new, so the file starts empty and
            // receives only this JPEG.
            FileOutputStream fo = new FileOutputStream(f,true);
			// The whole JPEG is encoded in memory at the given quality (50 from the save button)
			// and then written in one call.
			cpture_bmp.compress(Bitmap.CompressFormat.JPEG, quality, bytes); 

			try {
				fo.write(bytes.toByteArray());
			} finally {
				fo.close();
			}
			this.sendBroadcast(mediaScanIntent);
			
			Toast.makeText(getApplicationContext(), "Image saved", Toast.LENGTH_SHORT).show();
			// CLEAR_TOP with SINGLE_TOP reuses an existing Save_Activity in the task instead of
			// stacking another copy.
			startActivity(new Intent(this,Save_Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

		} catch (FileNotFoundException e) {
            e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
            e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
        }
    }
    
	private void dispatchTakePictureIntent(int actionCode) {

		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Only ACTION_TAKE_PHOTO_B gets an output file; if creating it throws, the camera starts
		// without EXTRA_OUTPUT and the path is cleared.
		switch (actionCode) {
		case ACTION_TAKE_PHOTO_B:
			File f = null;

			try {
				f = setUpPhotoFile();
				mCurrentPhotoPath = f.getAbsolutePath();
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(f));
			} catch (IOException e) {
				e.printStackTrace();
				f = null;
				mCurrentPhotoPath = null;
			}
			break;
		}
		startActivityForResult(takePictureIntent, actionCode);
	}

	private String getAlbumName() {
		return getString(R.string.app_name);
	}

	private File getAlbumDir() {
		File storageDir = null;

		// With unmounted storage this returns null, and createImageFile then passes null as the
		// directory to createTempFile.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {

			storageDir = mAlbumStorageDirFactory.getAlbumStorageDir(getAlbumName());

			if (storageDir != null) {
				// mkdirs also returns false when the folder already exists, so only a false result
				// together with a missing folder counts as failure.
				if (!storageDir.mkdirs()) {
					if (!storageDir.exists()) {
						Log.d("CameraSample", "failed to create directory");
						return null;
					}
				}
			}

		} else {
			Log.v(getString(R.string.app_name),
					"External storage is not mounted READ/WRITE.");
		}

		return storageDir;
	}

	private File createImageFile() throws IOException {
		// Names look like IMG_yyyyMMdd_HHmmss_ followed by the random part and .jpg that
		// createTempFile adds, so two shots in the same second still differ.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = JPEG_FILE_PREFIX + timeStamp + "_";
		File albumF = getAlbumDir();
		File imageF = File.createTempFile(imageFileName, JPEG_FILE_SUFFIX, albumF);
		return imageF;
	}

	private File setUpPhotoFile() throws IOException {
		File f = createImageFile();
		mCurrentPhotoPath = f.getAbsolutePath();
		return f;
	}

	public static Bitmap loadBitmapFromView(View v){
		Bitmap b;
		// A view that has not been measured is measured and laid out at the origin before drawing;
		// otherwise it is drawn at its current size and position.
		if(v.getMeasuredHeight() <= 0) {
			v.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
			v.draw(c);
		}
		else
		{
			b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
			v.draw(c);
		}
		return b;
	}

	/****************************************
	 * convert image in to base64 code and decode the code in to bitmap
	 *******************************************/
	public static String encodeTobase64(Bitmap image) {
		ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect and transparency survives the
		// round trip; the full string is also written to the debug log.
		image.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOS);
		String imB64 = Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
		Log.d("Image Log:", imB64);
		return imB64;
	}

	public static Bitmap decodeBase64(String input) {
		// Base64.DEFAULT is the same flag used for encoding, so the two methods round-trip.
		byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(decodedBytes, 0,decodedBytes.length);
	}

	private void galleryAddPic() {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		// Relies on mCurrentPhotoPath having been set by setUpPhotoFile first; a null path would
		// throw here.
		File f = new File(mCurrentPhotoPath);
		Uri contentUri = Uri.fromFile(f);
		mediaScanIntent.setData(contentUri);
		this.sendBroadcast(mediaScanIntent);
	}

	private void Shap_Dialog() {
		dialog = new Dialog(Remove_Next_Act.this);
		dialog.setContentView(R.layout.act_select_shape_images);
		dialog.setTitle("Add New Shape..!!");

		// Every read and write in this dialog uses the private preferences file clock_position, so
		// stored values survive restarts.
		shareprece = getApplicationContext()
				.getSharedPreferences("clock_position", Context.MODE_PRIVATE);
		editor = shareprece.edit();
		RelativeLayout mainLayout1 = dialog
				.findViewById(R.id.mainLayout1);
		imageview = dialog.findViewById(R.id.imageView1);
		camara = dialog.findViewById(R.id.camara);
		gallery = dialog.findViewById(R.id.gallery);

		bordercolor = dialog.findViewById(R.id.bordercolor);
		txt1 = dialog.findViewById(R.id.txt1);

		// Defaults apply on first launch: the text img1 for my_photo and 0 for maskview.
		img1 = shareprece.getString("my_photo", "img1");
		maskview = shareprece.getInt("maskview", 0);

		mainLayout1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the dialog encodes a snapshot of frameimg as Base64 and stores it under
				// shape_photo, then reads it back and decodes it into a Drawable.
				child_rel = dialog.findViewById(R.id.frameimg);
				child_rel.setDrawingCacheEnabled(true);
				Global.shapebmp = child_rel.getDrawingCache();
				String ui = encodeTobase64(Global.shapebmp);

				editor.putString("shape_photo", ui);
				editor.commit();

				shareprece = getApplicationContext()
						.getSharedPreferences("clock_position", Context.MODE_PRIVATE);
				editor = shareprece.edit();

				String img1 = shareprece.getString("shape_photo", "img1");
				Drawable objDraw = new BitmapDrawable(getResources(),
						decodeBase64(img1));

				// The background is only updated when Global.BGbitmap has been set elsewhere;
				// otherwise a toast asks for an image, and the dialog closes either way.
				if(Global.BGbitmap!=null){
					updateImageView(Global.BGbitmap);
				}
				else{
					Toast.makeText(getApplicationContext(),"Please Select image first!!!", Toast.LENGTH_SHORT).show();
				}
				
				dialog.dismiss();

			}
		});

		camara.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				takePicture();
			}
		});

		gallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openGallery();
			}
		});

		if(Global.BGbitmap!=null){
		// The preview is a third of the background bitmap, with the border text 5 px larger behind
		// it: a 900 x 1200 bitmap gives 300 x 400 and 305 x 405.
		imageview.getLayoutParams().height = Global.BGbitmap.getHeight()/3;
		imageview.getLayoutParams().width = Global.BGbitmap.getWidth() / 3;

		txt1.getLayoutParams().height = Global.BGbitmap.getHeight()/3 + 5;
		txt1.getLayoutParams().width = Global.BGbitmap.getWidth() / 3 + 5;

	
		imageview.setImageBitmap(Global.BGbitmap);
		shareprece = getApplicationContext().getSharedPreferences("clock_position", Context.MODE_PRIVATE);
		// The border colour comes from preferences and falls back to the current bgColor, which
		// starts as black.
		bgColor = shareprece.getInt("bordercolor", bgColor);
		txt1.setBackgroundColor(bgColor);
		}

		dialog.show();
	}

	private void openGallery() {
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");
		startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
	}

	private void startCropImage() {

		// CropImage reads and overwrites the file at image-path; aspectX and aspectY of 0 are
		// passed with scale set to true.
		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled or failed results return early and skip the super call.
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {
				// Gallery results are copied byte for byte into mFileTemp, so the cropper always
				// works on the same scratch file whatever the source.
				InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
				FileOutputStream fileOutputStream = new FileOutputStream(
						mFileTemp);
				try {
					copyStream(inputStream, fileOutputStream);
				} finally {
					fileOutputStream.close();
					inputStream.close();
				}

				startCropImage();

			} catch (Exception e) {

				Log.e(TAG, "Error while creating temp file", e);
			}

			break;

		case REQUEST_CODE_TAKE_PICTURE:

			// The camera already wrote into mFileTemp through EXTRA_OUTPUT, so cropping can start
			// straight away.
			startCropImage();
			break;

		case REQUEST_CODE_CROP_IMAGE:

			String path = data.getStringExtra("image-path");
			// A crop result without image-path ends here and skips the super call.
			if (path == null) {

				return;
			}
			@SuppressWarnings("unused")
			Bitmap bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void takePicture() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		try {
			Uri mImageCaptureUri = null;
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				mImageCaptureUri = Uri.fromFile(mFileTemp);
			} else {


				// Without mounted external storage, the camera is given the provider's CONTENT_URI
				// instead of a file URI.
				mImageCaptureUri = InternalStorageContentProvider.CONTENT_URI;
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
			intent.putExtra("return-data", true);

			startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
		} catch (ActivityNotFoundException e) {

			Log.d(TAG, "cannot take picture", e);
		}
	}

	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		// Copies in 1024-byte chunks until read returns -1; neither stream is closed here, so the
		// caller must close both.
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}



	@Override
	protected void onRestart() {
		super.onRestart();
		// Turning the cache off makes the next getDrawingCache on frameimg rebuild from current
		// content instead of returning the old snapshot.
		if(child_rel!=null){
		child_rel.setDrawingCacheEnabled(false);}
		// Reapplies the preview size and border colour only once the shape dialog has created its
		// views, since they are null until then.
		if(Global.BGbitmap!=null && imageview!=null && txt1!=null){
		imageview.getLayoutParams().height = Global.BGbitmap.getHeight()/3;
		imageview.getLayoutParams().width = Global.BGbitmap.getWidth() / 3;

		txt1.getLayoutParams().height = Global.BGbitmap.getHeight()/3 + 5;
		txt1.getLayoutParams().width = Global.BGbitmap.getWidth() / 3 + 5;
		imageview.setImageBitmap(Global.BGbitmap);
		shareprece = getApplicationContext().getSharedPreferences("clock_position", Context.MODE_PRIVATE);
		bgColor = shareprece.getInt("bordercolor", bgColor);
		txt1.setBackgroundColor(bgColor);
		}

	}



	public void loadAds() {
		// A new request is sent on every call, and the ad is shown only if isLoaded is already
		// true straight after it, so a call shows an ad only when an earlier load has finished.
		interstitialAds.loadAd(adRequest1);
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}
	}

	@Override
	public void onBackPressed() {
		// The activity is finished first, so any interstitial shown here appears while this screen
		// is closing.
		super.onBackPressed();
		loadAds();
	}


}
