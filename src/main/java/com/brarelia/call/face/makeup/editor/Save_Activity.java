/*
 * Lists the album folder under external storage, picks the file with the latest modification time
 * and shows it decoded as a bitmap. If the folder is missing or empty, the image view keeps what
 * the layout gave it.
 */
package com.brarelia.call.face.makeup.editor;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;

/** Shows the newest image saved in DCIM/<app_name>/, where both save buttons write. */
public class Save_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_full_photo);

		File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/" + getString(R.string.app_name)).listFiles();
		File newest = null;
		// listFiles returns null when the folder is missing or cannot be read.
		if (saved != null) {
			for (File f : saved) {
				if (newest == null || f.lastModified() > newest.lastModified()) {
					newest = f;
				}
			}
		}
		if (newest != null) {
			((ImageView) findViewById(R.id.imgAfterSave)).setImageBitmap(BitmapFactory.decodeFile(newest.getPath()));
		}
	}
}
