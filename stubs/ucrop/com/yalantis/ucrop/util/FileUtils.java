// Stand-in for uCrop's FileUtils: the file path behind a file:// or content:// Uri, and a file copy.
package com.yalantis.ucrop.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * getPath reads only file Uris and the data column of content Uris, while uCrop first resolves
 * documents-provider Uris for storage, downloads and media.
 */
public class FileUtils {
    private FileUtils() {
    }

    /** The file path of the Uri, or null when the provider gives none. */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        if (!"content".equalsIgnoreCase(uri.getScheme())) return null;
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) return cursor.getString(index);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /** Copies pathFrom to pathTo (nothing to do when both are the same file). */
    public static void copyFile(String pathFrom, String pathTo) throws IOException {
        if (pathFrom.equalsIgnoreCase(pathTo)) return;
        try (FileChannel in = new FileInputStream(pathFrom).getChannel();
             FileChannel out = new FileOutputStream(pathTo).getChannel()) {
            in.transferTo(0, in.size(), out);
        }
    }
}
