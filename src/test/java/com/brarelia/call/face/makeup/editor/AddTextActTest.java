/*
 * Robolectric tests that walk from the launcher to the text screen through Flow and then check the
 * add-text dialog, the colour picker, the remove, save and share buttons, and the promo grid.
 * Drawn text is checked by counting pixels of one colour in a render of the text layer. The promo
 * tests run a local HTTP server that serves a two-item XML feed and a PNG icon. The server holds
 * the feed back until the test has seen the empty grid, and it is stopped after each test that
 * started it.
 */
package com.brarelia.call.face.makeup.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddTextActTest {

	private Add_Text_act screen;
	/**
	 * Set only by promoGrid, so stopTheFeed stops a server only in the tests that started one.
	 */
	private HttpServer feed;

	@Before
	public void openTheTextScreen() throws Exception {
		// Every test starts on a fresh text screen, reached through the makeup and background
		// screens.
		screen = Flow.textScreen();
	}

	@After
	public void stopTheFeed() {
		if (feed != null) {
			// A delay of 0 closes the server at once, without waiting for open exchanges.
			feed.stop(0);
		}
	}

	private void tap(int id) {
		screen.findViewById(id).performClick();
	}

	/** Types the text in the add-text dialog and taps the font preview. */
	private Dialog addText(String text, int font) {
		tap(R.id.addText);
		Dialog d = Flow.dialog();
		((EditText) d.findViewById(R.id.edt)).setText(text);
		d.findViewById(font).performClick();
		return d;
	}

	private static int pixels(Bitmap b, IntPredicate which) {
		int n = 0;
		for (int x = 0; x < b.getWidth(); x++) {
			for (int y = 0; y < b.getHeight(); y++) {
				n += which.test(b.getPixel(x, y)) ? 1 : 0;
			}
		}
		return n;
	}

	/** Pixels of that colour on the text layer. */
	private int count(int colour) {
		// Flow.render idles the main looper first, so pending layout and dialog work is finished
		// before the count.
		return pixels(Flow.render(screen.findViewById(R.id.relAddText)), p -> p == colour);
	}

	@Test
	public void textIsAddedInTheTappedFont() {
		// Empty text must keep the dialog open, show a toast and draw nothing.
		Dialog empty = addText("", R.id.t4);
		assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
		assertTrue(empty.isShowing());
		assertEquals(0, count(Color.BLACK));

		// Tapping a font after text is typed is what adds the text and closes the dialog.
		empty.findViewById(R.id.t1).performClick();
		((EditText) empty.findViewById(R.id.edt)).setText("Hi");
		empty.findViewById(R.id.t1).performClick();
		assertFalse(empty.isShowing());
		int inFirstFont = count(Color.BLACK);
		assertTrue(inFirstFont > 0);

		tap(R.id.removeText);
		addText("Hi", R.id.t4);
		// The same text in another font must change the count of black pixels, which shows that
		// the font is applied.
		assertNotEquals(inFirstFont, count(Color.BLACK));
	}

	@Test
	public void chosenColourIsTheTextColour() {
		tap(R.id.addText);
		Dialog d = Flow.dialog();
		d.findViewById(R.id.imgColor).performClick();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// Idles the looper so that the picker is laid out and its square has a size; the returned
		// dialog is not needed.
		Flow.dialog();
		View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
		// Full saturation and value at the starting hue: red.
		Flow.touch(square, MotionEvent.ACTION_DOWN, square.getWidth() + 10, -10);
		Flow.touch(square, MotionEvent.ACTION_UP, square.getWidth() + 10, -10);
		Flow.press(picker, DialogInterface.BUTTON_POSITIVE);

		((EditText) d.findViewById(R.id.edt)).setText("Hi");
		d.findViewById(R.id.t2).performClick();
		assertTrue(count(Color.RED) > 0);
		// No black pixels means the chosen colour replaced the default instead of being drawn
		// beside it.
		assertEquals(0, count(Color.BLACK));
	}

	@Test
	public void removeTextKeepsTheImage() {
		addText("Hi", R.id.t3);
		tap(R.id.removeText);

		assertEquals(0, count(Color.BLACK));
		// The background must still be the very bitmap in Global.imageBitmap.
		assertSame(Global.imageBitmap, ((BitmapDrawable) screen.findViewById(R.id.relImg).getBackground()).getBitmap());
	}

	@Test
	public void saveHoldsImageAndTextAndShareSendsIt() {
		addText("HI", R.id.t1);
		tap(R.id.save);

		// Reading saved[0] assumes that this test's save is the only file in the folder.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Face Makeup Editor").listFiles();
		Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(screen.findViewById(R.id.relImg).getWidth(), written.getWidth());
		Bitmap shown = Flow.render(screen.findViewById(R.id.relImg));
		int off = 0;
		for (int x = 0; x < shown.getWidth(); x++) {
			for (int y = 0; y < shown.getHeight(); y++) {
				// Only the red channel is compared, with 80 levels of tolerance per pixel and up
				// to 500 differing pixels allowed, so small encoding differences do not fail the
				// test.
				off += Math.abs(Color.red(written.getPixel(x, y)) - Color.red(shown.getPixel(x, y))) > 80 ? 1 : 0;
			}
		}
		// The file is what the screen shows: the image and a text that covers thousands of pixels.
		assertTrue(off < 500);
		assertTrue(count(Color.BLACK) > 5000);
		assertTrue(pixels(shown, p -> p == Color.WHITE) > 5000);
		assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
		Flow.next(screen, Save_Activity.class);

		// Registers Flow.MediaStand under the media authority. Share inserts the image there and
		// gets back a URI ending in /1.
		Robolectric.setupContentProvider(Flow.MediaStand.class, "media");
		tap(R.id.share);
		// The send intent is read out of the EXTRA_INTENT extra of the activity that share
		// started.
		Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.parse("content://media/external/images/media/1"), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	private GridView promoGrid() throws Exception {
		Bitmap icon = Flow.picture(20, 20, Color.GREEN);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Flow.write(icon, png);
		// Port 0 lets the system choose a free port, which is read back to build the feed and icon
		// URLs.
		feed = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		String site = "http://localhost:" + feed.getAddress().getPort();
		String xml = "<apps><item><name>One</name><Applink>market://details?id=a.one</Applink><iconlink>" + site
				+ "/one.png</iconlink></item><item><name>Two</name><Applink>market://details?id=a.two</Applink>"
				+ "<iconlink>" + site + "/two.png</iconlink></item></apps>";
		CountDownLatch slow = new CountDownLatch(1);
		feed.createContext("/", exchange -> {
			// Requests ending in .xml get the feed and wait up to 5 seconds for the latch. Icon
			// requests wait 0 seconds, so they are answered at once.
			boolean list = exchange.getRequestURI().getPath().endsWith(".xml");
			try {
				// The feed answers only once the test has seen the screen, as on a slow network.
				slow.await(list ? 5 : 0, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			byte[] body = list ? xml.getBytes() : png.toByteArray();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		feed.start();
		// Points the screen at this server's feed.
		Global.GIFT_URL = site + "/feed.xml";
		tap(R.id.adview123);
		GridView grid = Flow.dialog().findViewById(R.id.left_drawer);
		// The grid must still have no adapter while the feed is held back, which shows that the
		// feed is read off the main thread.
		assertNull(grid.getAdapter());
		slow.countDown();
		until(() -> grid.getAdapter() != null);
		return grid;
	}

	/** Waits for the network reads, letting the screen take in what they hand back. */
	private static void until(BooleanSupplier done) throws InterruptedException {
		// Polls up to 500 times at 10 ms, about 5 seconds in all, idling the main looper each time
		// so that results posted from other threads are applied.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private void pick(GridView grid, int position) {
		// The view argument is null; only the position and the id reach the item click listener,
		// and the positive button then confirms the confirmation dialog.
		grid.performItemClick(null, position, position);
		Flow.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void promoGridListsTheFeedAndOpensTheStoreLink() throws Exception {
		GridView grid = promoGrid();
		ListAdapter apps = grid.getAdapter();
		// The two items match the two entries served in the feed.
		assertEquals(2, apps.getCount());
		View second = apps.getView(1, null, grid);
		assertEquals("Two", ((TextView) second.findViewById(R.id.appname)).getText().toString());
		ImageView icon = second.findViewById(R.id.appicon);
		// The icon is set from a background thread, so it is waited for the same way as the feed.
		until(() -> icon.getDrawable() != null);
		// 20 is the width of the PNG the server hands out.
		assertEquals(20, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

		pick(grid, 1);
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://details?id=a.two"), store.getData());
	}

	@Test
	public void withNoMarketAppTheWebLinkOpens() throws Exception {
		// With activity checking on, only intents that have a registered resolver can start. Only
		// the web URL is registered here, so the market link cannot resolve.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=a.one"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Main";
		shadowOf(screen.getPackageManager()).addResolveInfoForIntent(web, browser);

		// Item 0 is a.one, the same id as in the web URL.
		pick(promoGrid(), 0);
		assertEquals(web.getData(), shadowOf(screen).getNextStartedActivity().getData());
	}

	@Test
	public void promoNeedsTheNetwork() {
		ConnectivityManager cm = screen.getSystemService(ConnectivityManager.class);
		// No active network makes Global.isNetworkConnected return false.
		shadowOf(cm).setActiveNetworkInfo(null);
		tap(R.id.adview123);

		assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
		// Without a network, no dialog may open.
		assertNull(Flow.dialog());
	}
}
