/*
 * Turns an image Uri into a file path. Document Uris are handled by their provider authority,
 * other content Uris are queried directly, and file Uris give their own path. getDataColumn does
 * each MediaStore lookup and closes its cursor.
 */
package com.zendeza.selfdrivingtravel.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Uri 工具
 */
public class UriUtil {

    /**
     * The file path of a picked image: a file:// path, a content:// image's MediaStore data column,
     * or for a document Uri the image or the external-storage file it names. Null if there is none.
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A document id has the form volume:rest; for "primary:DCIM/a.jpg", id[1] is
            // "DCIM/a.jpg".
            String[] id = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && id.length > 1) {
                // The volume in id[0] is not used, and the path is built under the primary
                // external storage directory.
                return Environment.getExternalStorageDirectory() + "/" + id[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && id.length > 1) {
                // For a media document, id[1] is the row id in the external images table, so the
                // lookup selects that _ID.
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{id[1]});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read, and a query with no rows gives null; finally closes the
            // cursor whether a value is returned or an exception is thrown.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
        } finally {
            cursor.close();
        }
    }
}
