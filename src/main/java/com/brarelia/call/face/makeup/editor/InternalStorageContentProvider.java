/*
 * Opens one fixed file, the temp photo in the app's files dir, for any URI it is given, so a
 * camera app handed CONTENT_URI writes straight into that file. query, insert, delete and update
 * change nothing, and getType answers JPEG for every URI.
 */
package com.brarelia.call.face.makeup.editor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Hands the camera the temp photo in the files dir, for when external storage is not mounted.
 */
public class InternalStorageContentProvider extends ContentProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://com.brarelia.call.face.makeup.editor/");

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		File file = new File(getContext().getFilesDir(), Remove_Next_Act.TEMP_PHOTO_FILE_NAME);
		try {
			// The file is created before it is opened so that the first capture finds it; a file
			// that already exists is kept.
			file.createNewFile();
		} catch (IOException e) {
			// The IOException is rethrown as FileNotFoundException, because openFile may declare
			// only that exception.
			throw new FileNotFoundException(e.getMessage());
		}
		// The file opens read-write whatever mode the caller asked for.
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
