package com.brarelia.call.face.makeup.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Values the screens share: the ad unit ids, the promo feed's address and the bitmaps handed from
 * one screen to the next.
 */
public class Global {
	public static String interstial = "ca-app-pub-3940256099942544/1033173712";
	public static String banner1 = "ca-app-pub-3940256099942544/6300978111";
	// The promo feed: stubs/promo served on this machine (see README).
	public static String TicktostartURL = "http://localhost:8000/feed.xml";
	/**
	 * Starts as the feed address. The tests point it at their own server.
	 */
	public static String GIFT_URL = TicktostartURL;

	public static Bitmap imageBitmap, tmpbitmap, shapebmp, BGbitmap;

	/**
	 * True only when there is an active network and it is connected.
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
