/*
 * Lets the user place text on the edited photo and then save or share the result, with ad and
 * app-promotion screens around the editing. onCreate shows Global.imageBitmap as relImg's
 * background and makes a bapu6 view the only child of relText. In BtnClick's addText case, tapping
 * a font preview passes the typed text and that font's index to addTextView. addTextView renders
 * the text into a bitmap and hands it to photoSorter. The save and share cases capture relImg
 * through its drawing cache and pass the bitmap to SaveImage or getImageUri. Apps_Dialog reads an
 * XML feed on a worker thread, fills a grid on the UI thread, and sends taps through a
 * confirmation in OpenApps_onPlayStore. loadAds relies on interstitialAds and adRequest1, which
 * are built in onCreate, so it can only run after onCreate.
 */
package com.brarelia.call.face.makeup.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brarelia.call.face.makeup.editor.adnetwork.TicktostartAdapter;
import com.brarelia.call.face.makeup.editor.adnetwork.XMLParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import touch.code.bapu6;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class Add_Text_act extends Activity
{
	ImageView edit_text;
	Animation animFadein;
	GridView gridView;
	PopupWindow popupWindow;
	// create a drawing object
	bapu6 photoSorter;
	TicktostartAdapter adapter;
	String fieName;
	AdRequest adRequest1;
	/**
	 * Text color shared by the color picker in the add-text dialog and by addTextView. It starts
	 * black and keeps the last picked color for every later text, across dialogs.
	 */
	int txtColor = Color.BLACK;
	RelativeLayout relBorder, relText, relImg;
	/**
	 * Bitmap captured from relImg's drawing cache. The save case writes it, SaveImage overwrites
	 * it with its own capture, and that capture is the one compressed to disk.
	 */
	Bitmap cpture_bmp;

	TextView t1, t2, t3, t4, t5, t6, t7, t8, t9, t10;
	TextView t11, t12, t13, t14, t15, t16, t17, t18, t19;
	TextView t20, t21, t22;
	/**
	 * Preview view ids in the add-text dialog. An id's position is the font index its click
	 * handler passes to addTextView, so entry i pairs with t_fonts[i].
	 */
	int[] font_preview_id =
	{ R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5, R.id.t6, R.id.t7, R.id.t8, R.id.t9, R.id.t10, R.id.t11, R.id.t12,
			R.id.t13, R.id.t14, R.id.t15, R.id.t16, R.id.t17, R.id.t18, R.id.t19, R.id.t20, R.id.t21, R.id.t22 };

	/**
	 * Font asset file names, read by index both for the dialog previews and in addTextView. The
	 * array must keep the same length and order as font_preview_id.
	 */
	String[] t_fonts =
	{ "acp1.otf", "acp2.ttf", "acp3.ttf", "acp4.ttf", "acp5.otf", "acp6.otf", "acp7.otf", "acp8.ttf", "acp9.otf",
			"acp10.ttf", "acp11.ttf", "acp12.ttf", "acp13.ttf", "acp14.otf", "acp15.ttf" ,"acp16.otf", "acp17.ttf", "acp18.ttf", "acp19.ttf","acp20.ttf" ,"acp1.otf","acp22.otf"};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addtext_xml);
		// adRequest1 is built once here and reused by every loadAds call, which is why loadAds
		// depends on onCreate having run.
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(Global.interstial);
		adRequest1 = new AdRequest.Builder().build();
		
		try {
			// The banner is added only if a connection exists when the screen is created. Any
			// exception during ad setup is swallowed, so the editor still opens.
			if (Global.isNetworkConnected(getApplicationContext())) {
			
			AdView mAdView = new AdView(getApplicationContext());
			mAdView.setAdUnitId(Global.banner1);	
			mAdView.setAdSize(AdSize.BANNER);
			RelativeLayout mainLayout = findViewById(R.id.mainLayout1);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);						
			mainLayout.addView(mAdView, params);
			mAdView.loadAd(new AdRequest.Builder().build());								
			}
		} catch (Exception e) {
		}
		

		relBorder = findViewById(R.id.relBorder);
		relText = findViewById(R.id.relAddText);
		relImg = findViewById(R.id.relImg);

		// Setting the photo as relImg's background means the drawing-cache capture of relImg in
		// save and share includes the photo.
		BitmapDrawable ob = new BitmapDrawable(getResources(),
				Global.imageBitmap);
		relImg.setBackgroundDrawable(ob);

		// relText is cleared first so the bapu6 view is its only child. addTextView and the
		// removeText case reach that view through photoSorter.
		photoSorter = new bapu6(this, null);
		relText.removeAllViews();
		relText.addView(photoSorter);

		
		final ImageView adview11 = findViewById(R.id.adview123);
		adview11.setOnClickListener(new OnClickListener()
		{
			
			public void onClick(View v)
			{
				
				try {
					// The promotion dialog needs the network feed, so without a connection only a
					// toast appears.
					if (Global.isNetworkConnected(getApplicationContext())) {						
					
				Apps_Dialog();
					}else {
						Toast.makeText(getApplicationContext(), "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
				}
				
			}
		});

		// The bounce animation is loaded and started once, at creation.
		animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.bounce);
		adview11.startAnimation(animFadein);

	}

	@SuppressLint("CutPasteId")
	public void BtnClick(View v)
	{
		// Handles clicks by the clicked view's id. An id not listed here does nothing.
		switch (v.getId())
		{
		case R.id.addText:
			// A new dialog is built on every tap, so its fonts, listeners and the t fields are set
			// up again each time it opens.
			final Dialog d = new Dialog(Add_Text_act.this);
			d.setContentView(R.layout.add_text_dialogue);
			d.setCancelable(true);
			d.setTitle("Edit Your Name");

			final EditText edt = d.findViewById(R.id.edt);
			final ImageView img_color = d.findViewById(R.id.imgColor);
			img_color.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v)
				{
					// The picker always opens on black, not on the current txtColor. Only OK
					// changes txtColor and the swatch; cancel leaves both unchanged.
					AmbilWarnaDialog dialog = new AmbilWarnaDialog(Add_Text_act.this, Color.BLACK, new OnAmbilWarnaListener() {
					        @Override
					        public void onOk(AmbilWarnaDialog dialog, int color)
					        {
					            txtColor = color;
					            img_color.setBackgroundColor(txtColor);
					        }
					                
					        @Override
					        public void onCancel(AmbilWarnaDialog dialog) {
					        }
					});
					dialog.show();
				}
				
			});
			
			t1 = d.findViewById(R.id.t1);
			t2 = d.findViewById(R.id.t2);
			t3 = d.findViewById(R.id.t3);
			t4 = d.findViewById(R.id.t4);
			t5 = d.findViewById(R.id.t5);
			t6 = d.findViewById(R.id.t6);
			t7 = d.findViewById(R.id.t7);
			t8 = d.findViewById(R.id.t8);
			t9 = d.findViewById(R.id.t9);
			t10 = d.findViewById(R.id.t10);
			t11 = d.findViewById(R.id.t11);
			t12 = d.findViewById(R.id.t12);
			t13 = d.findViewById(R.id.t13);
			t14 = d.findViewById(R.id.t14);
			t15 = d.findViewById(R.id.t15);
			t16 = d.findViewById(R.id.t16);
			t17 = d.findViewById(R.id.t17);
			t18 = d.findViewById(R.id.t18);
			t19 = d.findViewById(R.id.t19);
			t20 = d.findViewById(R.id.t20);
			t21 = d.findViewById(R.id.t21);
			t22 = d.findViewById(R.id.t22);

			// Preview tN gets t_fonts[N-1]; for example, t3 gets index 2, the same index its click
			// handler passes on.
			t1.setTypeface(Typeface.createFromAsset(getAssets(), t_fonts[0]));
			t2.setTypeface(Typeface.createFromAsset(getAssets(), t_fonts[1]));
			t3.setTypeface(Typeface.createFromAsset(getAssets(), t_fonts[2]));
			t4.setTypeface(Typeface.createFromAsset(getAssets(), t_fonts[3]));
			t5.setTypeface(Typeface.createFromAsset(getAssets(), t_fonts[4]));
			t6.setTypeface(Typeface.createFromAsset(getAssets(), t_fonts[5]));
			t7.setTypeface(Typeface.createFromAsset(getAssets(), t_fonts[6]));
			t8.setTypeface(Typeface.createFromAsset(getAssets(), t_fonts[7]));
			t9.setTypeface(Typeface.createFromAsset(getAssets(), t_fonts[8]));
			t10.setTypeface(Typeface.createFromAsset(getAssets(), t_fonts[9]));
			t11.setTypeface(Typeface.createFromAsset(getAssets(), t_fonts[10]));
			t12.setTypeface(Typeface.createFromAsset(getAssets(), t_fonts[11]));
			t13.setTypeface(Typeface.createFromAsset(getAssets(), t_fonts[12]));
			t14.setTypeface(Typeface.createFromAsset(getAssets(), t_fonts[13]));
			t15.setTypeface(Typeface.createFromAsset(getAssets(), t_fonts[14]));
			
			t16.setTypeface(Typeface.createFromAsset(getAssets(), t_fonts[15]));
			t17.setTypeface(Typeface.createFromAsset(getAssets(), t_fonts[16]));
			t18.setTypeface(Typeface.createFromAsset(getAssets(), t_fonts[17]));
			t19.setTypeface(Typeface.createFromAsset(getAssets(), t_fonts[18]));
			t20.setTypeface(Typeface.createFromAsset(getAssets(), t_fonts[19]));
			t21.setTypeface(Typeface.createFromAsset(getAssets(), t_fonts[20]));
			t22.setTypeface(Typeface.createFromAsset(getAssets(), t_fonts[21]));


			// Each preview handler follows the same steps: reject an empty field, otherwise render
			// the text with its own font index and close the dialog. The handlers for even indices
			// also call loadAds afterwards.
			d.findViewById(font_preview_id[0]).setOnClickListener(
					new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							// The empty check matters because "" would measure to width (int)(0 +
							// 0.5) = 0, and Bitmap.createBitmap rejects a zero width. A field
							// holding only spaces is not equal to "" and passes.
							if (edt.getText().toString().equals(""))
							{
								Toast.makeText(Add_Text_act.this, "Add Text",
										Toast.LENGTH_SHORT).show();
							}
							else
							{
								// The index passed here must match the position in font_preview_id and
								// t_fonts, so that the font the user tapped is the one rendered.
								addTextView(edt.getText().toString(), 0);
								d.cancel();
								loadAds();
							}
						}
					});

			d.findViewById(font_preview_id[1]).setOnClickListener(
					new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (edt.getText().toString().equals(""))
							{
								Toast.makeText(Add_Text_act.this, "Add Text",
										Toast.LENGTH_SHORT).show();
							}
							else
							{
								addTextView(edt.getText().toString(), 1);
								d.cancel();
							}
						}
					});

			d.findViewById(font_preview_id[2]).setOnClickListener(
					new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (edt.getText().toString().equals(""))
							{
								Toast.makeText(Add_Text_act.this, "Add Text",
										Toast.LENGTH_SHORT).show();
							}
							else
							{
								addTextView(edt.getText().toString(), 2);
								d.cancel();
								loadAds();
							}
						}
					});

			d.findViewById(font_preview_id[3]).setOnClickListener(
					new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (edt.getText().toString().equals(""))
							{
								Toast.makeText(Add_Text_act.this, "Add Text",
										Toast.LENGTH_SHORT).show();
							}
							else
							{
								addTextView(edt.getText().toString(), 3);
								d.cancel();
							}
						}
					});

			d.findViewById(font_preview_id[4]).setOnClickListener(
					new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (edt.getText().toString().equals(""))
							{
								Toast.makeText(Add_Text_act.this, "Add Text",
										Toast.LENGTH_SHORT).show();
							}
							else
							{
								addTextView(edt.getText().toString(), 4);
								d.cancel();
								loadAds();
							}
						}
					});

			d.findViewById(font_preview_id[5]).setOnClickListener(
					new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (edt.getText().toString().equals(""))
							{
								Toast.makeText(Add_Text_act.this, "Add Text",
										Toast.LENGTH_SHORT).show();
							}
							else
							{
								addTextView(edt.getText().toString(), 5);
								d.cancel();
							}
						}
					});

			d.findViewById(font_preview_id[6]).setOnClickListener(
					new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (edt.getText().toString().equals(""))
							{
								Toast.makeText(Add_Text_act.this, "Add Text",
										Toast.LENGTH_SHORT).show();
							}
							else
							{
								addTextView(edt.getText().toString(), 6);
								d.cancel();
								loadAds();
							}
						}
					});

			d.findViewById(font_preview_id[7]).setOnClickListener(
					new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (edt.getText().toString().equals(""))
							{
								Toast.makeText(Add_Text_act.this, "Add Text",
										Toast.LENGTH_SHORT).show();
							}
							else
							{
								addTextView(edt.getText().toString(), 7);
								d.cancel();
							}
						}
					});

			d.findViewById(font_preview_id[8]).setOnClickListener(
					new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (edt.getText().toString().equals(""))
							{
								Toast.makeText(Add_Text_act.this, "Add Text",
										Toast.LENGTH_SHORT).show();
							}
							else
							{
								addTextView(edt.getText().toString(), 8);
								d.cancel();
								loadAds();
							}
						}
					});

			d.findViewById(font_preview_id[9]).setOnClickListener(
					new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (edt.getText().toString().equals(""))
							{
								Toast.makeText(Add_Text_act.this, "Add Text",
										Toast.LENGTH_SHORT).show();
							}
							else
							{
								addTextView(edt.getText().toString(), 9);
								d.cancel();
							}
						}
					});

			d.findViewById(font_preview_id[10]).setOnClickListener(
					new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (edt.getText().toString().equals(""))
							{
								Toast.makeText(Add_Text_act.this, "Add Text",
										Toast.LENGTH_SHORT).show();
							}
							else
							{
								addTextView(edt.getText().toString(), 10);
								d.cancel();
								loadAds();
							}
						}
					});

			d.findViewById(font_preview_id[11]).setOnClickListener(
					new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (edt.getText().toString().equals(""))
							{
								Toast.makeText(Add_Text_act.this, "Add Text",
										Toast.LENGTH_SHORT).show();
							}
							else
							{
								addTextView(edt.getText().toString(), 11);
								d.cancel();
							}
						}
					});

			d.findViewById(font_preview_id[12]).setOnClickListener(
					new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (edt.getText().toString().equals(""))
							{
								Toast.makeText(Add_Text_act.this, "Add Text",
										Toast.LENGTH_SHORT).show();
							}
							else
							{
								addTextView(edt.getText().toString(), 12);
								d.cancel();
								loadAds();
							}
						}
					});

			d.findViewById(font_preview_id[13]).setOnClickListener(
					new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (edt.getText().toString().equals(""))
							{
								Toast.makeText(Add_Text_act.this, "Add Text",
										Toast.LENGTH_SHORT).show();
							}
							else
							{
								addTextView(edt.getText().toString(), 13);
								d.cancel();
							}
						}
					});

			d.findViewById(font_preview_id[14]).setOnClickListener(
					new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (edt.getText().toString().equals(""))
							{
								Toast.makeText(Add_Text_act.this, "Add Text",
										Toast.LENGTH_SHORT).show();
							}
							else
							{
								addTextView(edt.getText().toString(), 14);
								d.cancel();
								loadAds();
							}
						}
					});

			d.findViewById(font_preview_id[15]).setOnClickListener(
					new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (edt.getText().toString().equals(""))
							{
								Toast.makeText(Add_Text_act.this, "Add Text",
										Toast.LENGTH_SHORT).show();
							}
							else
							{
								addTextView(edt.getText().toString(), 15);
								d.cancel();
							}
						}
					});
			
			d.findViewById(font_preview_id[16]).setOnClickListener(
					new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (edt.getText().toString().equals(""))
							{
								Toast.makeText(Add_Text_act.this, "Add Text",
										Toast.LENGTH_SHORT).show();
							}
							else
							{
								addTextView(edt.getText().toString(), 16);
								d.cancel();
								loadAds();
							}
						}
					});
			
			d.findViewById(font_preview_id[17]).setOnClickListener(
					new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (edt.getText().toString().equals(""))
							{
								Toast.makeText(Add_Text_act.this, "Add Text",
										Toast.LENGTH_SHORT).show();
							}
							else
							{
								addTextView(edt.getText().toString(), 17);
								d.cancel();
							}
						}
					});
			
			d.findViewById(font_preview_id[18]).setOnClickListener(
					new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (edt.getText().toString().equals(""))
							{
								Toast.makeText(Add_Text_act.this, "Add Text",
										Toast.LENGTH_SHORT).show();
							}
							else
							{
								addTextView(edt.getText().toString(), 18);
								d.cancel();
								loadAds();
							}
						}
					});
			d.findViewById(font_preview_id[19]).setOnClickListener(
					new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (edt.getText().toString().equals(""))
							{
								Toast.makeText(Add_Text_act.this, "Add Text",
										Toast.LENGTH_SHORT).show();
							}
							else
							{
								addTextView(edt.getText().toString(), 19);
								d.cancel();
							}
						}
					});
			d.findViewById(font_preview_id[20]).setOnClickListener(
					new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (edt.getText().toString().equals(""))
							{
								Toast.makeText(Add_Text_act.this, "Add Text",
										Toast.LENGTH_SHORT).show();
							}
							else
							{
								addTextView(edt.getText().toString(), 20);
								d.cancel();
								loadAds();
							}
						}
					});
			d.findViewById(font_preview_id[21]).setOnClickListener(
					new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							if (edt.getText().toString().equals(""))
							{
								Toast.makeText(Add_Text_act.this, "Add Text",
										Toast.LENGTH_SHORT).show();
							}
							else
							{
								addTextView(edt.getText().toString(), 21);
								d.cancel();
							}
						}
					});

			// The dialog is shown only after every listener is attached, so every preview is
			// already wired when the user sees it.
			d.show();

			break;

		

		case R.id.save:

			// Enabling the drawing cache and reading it captures relImg as currently rendered,
			// photo background included.
			RelativeLayout child_rel = findViewById(R.id.relImg);
			child_rel.setDrawingCacheEnabled(true);
			cpture_bmp = child_rel.getDrawingCache();
			// A random UUID name makes each save a new file. SaveImage builds the file name from
			// this fieName field, so the field must be set before the call.
			fieName = UUID.randomUUID().toString();

			// 50 is the JPEG quality that SaveImage passes to compress.
			SaveImage(fieName, 50, cpture_bmp);

			// Disabling the cache drops the captured bitmap, so the next save or share captures
			// the layout again, including any newly added text.
			child_rel.setDrawingCacheEnabled(false);
			break;

		case R.id.share:
			RelativeLayout child_rel1 = findViewById(R.id.relImg);
			child_rel1.setDrawingCacheEnabled(true);

			// share_bmp is read while the cache is enabled and passed to getImageUri before the
			// cache is disabled.
			Bitmap share_bmp = child_rel1.getDrawingCache();
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			// The content URI returned by getImageUri goes in EXTRA_STREAM, and the chooser lets
			// the user pick the receiving app.
			sharingIntent.setType("image/jpeg");
			sharingIntent.putExtra(Intent.EXTRA_STREAM,
					getImageUri(getApplicationContext(), share_bmp));

			startActivity(Intent.createChooser(sharingIntent, "Share image using"));

			child_rel1.setDrawingCacheEnabled(false);
			break;

		case R.id.removeText:
			photoSorter.removeAllImages();
			loadAds();
			break;

		}
	}

	/**
	 * Inserts the bitmap into the media store with the title "Title" and parses the returned
	 * string into the Uri that the share intent carries.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) 
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(),
				inImage, "Title", null);
		return Uri.parse(path);
	}

	private void SaveImage(String fname, int quality, Bitmap bitmap)
	{
		// The target folder is DCIM/<app name>/ under external storage. mkdirs creates it,
		// including any missing parents, on the first save.
		String SCREENSHOTS_LOCATIONS = Environment.getExternalStorageDirectory()
				.toString() + "/DCIM/" + getApplicationContext().getResources().getString(R.string.app_name) + "/";

		// Captures relImg again into cpture_bmp, which is what gets compressed below. The caller
		// disables the cache after this method returns.
		View child_rel = findViewById(R.id.relImg);
		child_rel.setDrawingCacheEnabled(true);
		cpture_bmp = child_rel.getDrawingCache();
		try
		{
			File sddir = new File(SCREENSHOTS_LOCATIONS);
			if (!sddir.exists())
			{
				sddir.mkdirs();
			}

			ByteArrayOutputStream bytes = new ByteArrayOutputStream();

			// notify the gallery about the new file
			Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			// The file name is the fieName field plus ".jpg". The URI goes on the scan intent now,
			// but the broadcast is sent only after the write succeeds.
			File file = new File(SCREENSHOTS_LOCATIONS, fieName + ".jpg");
			Uri contentUri = Uri.fromFile(file);
			mediaScanIntent.setData(contentUri);

			file.createNewFile();

			// Append mode is opened on a file just created under a fresh UUID name, so the file
			// starts empty and the JPEG begins at offset 0.
			FileOutputStream fo = new FileOutputStream(file, true);

			// The JPEG is first encoded fully into memory and then written in one call. close sits
			// in finally, so the stream is closed even if write throws.
			cpture_bmp.compress(Bitmap.CompressFormat.JPEG, quality, bytes);

			try
			{
				fo.write(bytes.toByteArray());
			}
			finally
			{
				fo.close();
			}
			this.sendBroadcast(mediaScanIntent);
			Toast.makeText(getApplicationContext(), "Image saved",
					Toast.LENGTH_SHORT).show();

			// After a successful save the user moves to Save_Activity. CLEAR_TOP with SINGLE_TOP
			// reuses an instance already in the task and drops the activities above it.
			startActivity(new Intent(Add_Text_act.this, Save_Activity.class)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

		}
		catch (FileNotFoundException e1)
		{
			e1.printStackTrace();
			// A failure to create or write the file ends here with a toast, and the screen stays
			// as it is.
			Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
			Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Renders the text at size 200, in font t_fonts[style] and the current txtColor, into a bitmap
	 * sized to the text, then adds that bitmap to photoSorter as a drawable. style must be a valid
	 * index into t_fonts, 0 to 21.
	 */
	private void addTextView(String text, int style)
	{
		
		Typeface typeface = Typeface.createFromAsset(getAssets(), t_fonts[style]);
		
	    Paint bitmapPaint = new Paint();
	    bitmapPaint.setTextSize(200);
	    bitmapPaint.setTypeface(typeface);
	    bitmapPaint.setColor(txtColor);
	    bitmapPaint.setTextAlign(Paint.Align.LEFT);
	    bitmapPaint.setAntiAlias(true);

	    //the width of the bitmap is the measured text width, rounded
	    int textWidth = (int)(bitmapPaint.measureText(text)+0.5f); 

	    //the height of the bitmap is the sum of the descent (the bottom of the text) 
	    //and the ascent (the top), plus 50 px of padding
	    float baseline = (int) (-bitmapPaint.ascent() + 0.5f);
	    // Example: with ascent -185.6 and descent 48.8, baseline is (int)186.1 = 186 and height is
	    // (int)(186 + 48.8 + 50) = 284. Drawing at y = 186 puts the tallest glyphs near the top
	    // edge and leaves the padding below the descent.
	    int height = (int) (baseline + bitmapPaint.descent() + 50);

	    //create a bitmap which the height and width of our string.
	    Bitmap b = Bitmap.createBitmap(textWidth, height, Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(b);
	    canvas.drawText(text, 0, baseline, bitmapPaint);//draw the text
	    
		BitmapDrawable ob = new BitmapDrawable(getResources(),b);
		photoSorter.addImage(getApplicationContext(), ob);

	}

	@Override
	public void onBackPressed()
	{
		// loadAds is called after the activity has been told to finish, so any interstitial it
		// shows appears as this screen closes.
		super.onBackPressed();
		finish();
		loadAds();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
	}

	/**
	 * Filled on the worker thread in Apps_Dialog, then read on the UI thread by the adapter and
	 * the item click handler. Each fetch replaces it with a new list.
	 */
	ArrayList<HashMap<String, String>> appsList;

	public static final String KEY_item = "item"; // parent node
	public static final String KEY_ID = "id";
	/**
	 * Tag names read from each item element. Each value is stored in the map under the same string
	 * as its key.
	 */
	public static final String KEY_TITLE = "name";
	public static final String KEY_description = "description";
	public static final String KEY_iconlink = "iconlink";
	public static final String KEY_Applink = "Applink";

	public static final String URL = Global.TicktostartURL;

	/**
	 * Created in onCreate and used only by loadAds.
	 */
	InterstitialAd interstitialAds;

	/**
	 * Shows the promotion grid dialog at once and fills the grid once a background fetch finishes.
	 */
	private void Apps_Dialog()
	{

		final  Dialog dialog = new Dialog(Add_Text_act.this,
				R.style.FullHeightDialog);

		// The window animation is set before show so that it applies when the dialog appears.
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		// Back presses and outside touches do not close this dialog, so the btnno button is the
		// way out.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.adview_dialog_screen);
		Button btnno = dialog.findViewById(R.id.btnno);
		btnno.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				dialog.dismiss();

			}
		});

		// The XML feed is fetched on a thread of its own, and the grid is filled on the UI thread
		// once it is read, so the dialog shows and stays responsive while the network is slow.
		if (Global.isNetworkConnected(getApplicationContext()))
		{
			// The parse step and the UI step run on this one thread in sequence, so the grid is
			// filled only after parsing ends.
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
			try
			{
				// The list is replaced before the fetch, so even if fetching or parsing throws,
				// the UI step still gets a non-null list.
				appsList = new ArrayList<HashMap<String, String>>();

				XMLParser parser = new XMLParser();
				String xml = parser.getXmlFromUrl(Global.GIFT_URL); // getting XML
				Document doc = parser.getDomElement(xml); // getting DOM
															// element

				NodeList nl = doc.getElementsByTagName(KEY_item);
				// looping through all item nodes
				for (int i = 0; i < nl.getLength(); i++)
				{
					// A malformed item is skipped by this inner catch, and the loop continues with
					// the next item.
					try
					{
						// creating new HashMap
						HashMap<String, String> map = new HashMap<String, String>();
						Element e = (Element) nl.item(i);
						// adding each child node to HashMap key => value

						map.put(KEY_TITLE, parser.getValue(e, KEY_TITLE));

						map.put(KEY_Applink, parser.getValue(e, KEY_Applink));

						map.put(KEY_iconlink, parser.getValue(e, KEY_iconlink));

						// adding HashList to ArrayList
						appsList.add(map);
					}
					catch (Exception e)
					{

					}
				}
			}
			catch (Exception e)
			{
			}

			// This is posted after the loop ends, whether or not parsing failed. The adapter is
			// therefore built from the finished list on the UI thread, which is the thread that
			// may touch the grid.
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
			gridView = dialog.findViewById(R.id.left_drawer);

			// If the fetch fails before the loop, appsList can be empty, and the grid then shows
			// no items.
			adapter = new TicktostartAdapter(Add_Text_act.this, appsList);

			gridView.setAdapter(adapter);

			gridView.setOnItemClickListener(new OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id)
				{
					// position indexes appsList directly, which lines up because the adapter was
					// built over that same list.
					HashMap<String, String> app = appsList.get(position);
					
					OpenApps_onPlayStore(position, app);

				}
			});
				}
			});
				}
			}).start();
		}
		// The dialog shows before the worker finishes. When offline no worker starts, the grid
		// never gets an adapter, and only btnno works.
		dialog.show();
	}
	
	private void OpenApps_onPlayStore(int position, final HashMap<String, String> app)
	{

		{
			AlertDialog.Builder builder1 = new AlertDialog.Builder(Add_Text_act.this);
			builder1.setMessage("Are you sure want to go ??");
			builder1.setCancelable(true);
			builder1.setPositiveButton("Yes",
					new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int id)
						{
							dialog.cancel();
							try
							{
								Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(app.get(KEY_Applink)));
								startActivity(goToMarket);
							}
							catch (Exception e)
							{
								// Reached when the first start throws, for example when no
								// installed app handles market links. If the link lacks that
								// prefix, the retry uses the same string unchanged.
								try
								{
									 String applink = app.get(KEY_Applink);
									 applink = applink.replace("market://details?id=", "https://play.google.com/store/apps/details?id=");
									 Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(applink));
									 startActivity(goToMarket);
								}
								catch (Exception e2)
								{
									// Shown only when both the original link and the rewritten
									// link fail to start.
									Toast.makeText(getApplicationContext(),
											"Opps.. Something Wrong..!!!", Toast.LENGTH_LONG).show();
								}
								
								

							}

						}
					});
			builder1.setNegativeButton("No", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int id)
				{
					dialog.cancel();
				}
			});
			AlertDialog alert11 = builder1.create();
			alert11.show();
		}

	}
	
	/**
	 * Requests a new interstitial with the shared adRequest1. Loading is asynchronous, so isLoaded
	 * right after the request is true only if an earlier load already finished, and the ad shown
	 * comes from that previous call.
	 */
	public void loadAds()
	{
		interstitialAds.loadAd(adRequest1);
		if (interstitialAds.isLoaded())
		{
			interstitialAds.show();
		}
	}
}
