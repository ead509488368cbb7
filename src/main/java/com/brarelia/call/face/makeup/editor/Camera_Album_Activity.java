/*
 * Starts the album picker or the camera, and when either answers with a photo it decodes that
 * photo into Global.tmpbitmap and starts Remove_Act. The request code decides where the bytes come
 * from. Album results are read through the content resolver from the returned URI. Camera results
 * are read back from the temp file in the files dir, which InternalStorageContentProvider handed
 * to the camera.
 */
package com.brarelia.call.face.makeup.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The start: a photo from the album or the camera becomes Global.tmpbitmap, and the makeup screen
 * opens on it.
 */
public class Camera_Album_Activity extends Activity {

	/**
	 * onActivityResult tests only for REQUEST_GALLERY, so every other code, this one included, is
	 * read as the camera file.
	 */
	private static final int REQUEST_GALLERY = 1;
	private static final int REQUEST_CAMERA = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camera_gallery);

		findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_GALLERY);
			}
		});
		findViewById(R.id.camara).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The camera writes the photo through InternalStorageContentProvider into the
				// files dir, as the background screen's camera does.
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
						MediaStore.EXTRA_OUTPUT, InternalStorageContentProvider.CONTENT_URI), REQUEST_CAMERA);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or capture leaves Global.tmpbitmap as it was and opens nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		try {
			// The camera's result intent is never read: the photo is taken from the file that the
			// provider gave the camera to write.
			InputStream in = requestCode == REQUEST_GALLERY
					? getContentResolver().openInputStream(data.getData())
					: new FileInputStream(new File(getFilesDir(), Remove_Next_Act.TEMP_PHOTO_FILE_NAME));
			// The intent below carries no extras, so the photo reaches the next screen only
			// through this static field, which is set before the screen starts.
			Global.tmpbitmap = BitmapFactory.decodeStream(in);
			in.close();
			startActivity(new Intent(this, Remove_Act.class));
		} catch (IOException e) {
			// On a read failure the error is only logged and no screen opens.
			Log.e("Camera_Album_Activity", "cannot read the picture", e);
		}
	}
}
