/*
 * Turns a list of feed entries into grid items. Each entry is a map read with Add_Text_act's key
 * constants for its title and icon link. Every getView call starts a new thread that downloads and
 * decodes the icon and then posts the bitmap back to the UI thread. The image view's tag holds the
 * link it is waiting for, so a recycled view drops an icon that belongs to an earlier item.
 */
package com.brarelia.call.face.makeup.editor.adnetwork;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.call.face.makeup.editor.Add_Text_act;
import com.brarelia.call.face.makeup.editor.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/** The promo apps grid: one item a feed entry, its name and its icon read from iconlink. */
public class TicktostartAdapter extends BaseAdapter {

	private final Activity activity;
	/**
	 * The list is kept by reference, so getCount and getView follow any later changes the caller
	 * makes to it.
	 */
	private final ArrayList<HashMap<String, String>> data;

	public TicktostartAdapter(Activity activity, ArrayList<HashMap<String, String>> data) {
		this.activity = activity;
		this.data = data;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View item = convertView != null ? convertView
				: activity.getLayoutInflater().inflate(R.layout.adview_listitem, parent, false);
		HashMap<String, String> app = data.get(position);
		((TextView) item.findViewById(R.id.appname)).setText(app.get(Add_Text_act.KEY_TITLE));
		final ImageView image = item.findViewById(R.id.appicon);
		final String link = app.get(Add_Text_act.KEY_iconlink);
		// The tag is set before the thread starts. If the view is reused for another item, that
		// later call overwrites the tag and this icon is discarded when it arrives.
		image.setTag(link);
		// Clears the icon left over from a recycled item until this item's icon arrives.
		image.setImageDrawable(null);
		// The icon is read off the UI thread; a recycled item takes it only if it still shows that app.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// If anything fails, icon stays null, and a view that is still current is set to
				// no image.
				Bitmap icon = null;
				try {
					InputStream in = new URL(link).openStream();
					icon = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception e) {
					Log.e("TicktostartAdapter", "cannot read the icon", e);
				}
				final Bitmap read = icon;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (link.equals(image.getTag())) {
							image.setImageBitmap(read);
						}
					}
				});
			}
		}).start();
		return item;
	}
}
