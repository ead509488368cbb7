/*
 * An abstract lookup from an album name to the directory File that subclasses return for it.
 */
package com.brarelia.call.face.makeup.editor;

import java.io.File;

abstract class AlbumStorageDirFactory {
	public abstract File getAlbumStorageDir(String albumName);
}
