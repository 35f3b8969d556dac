/*
 * Converts a Uri into a filesystem path for the head-photo code. File-scheme and scheme-less Uris
 * return their path part directly. Content Uris are resolved by querying the content resolver for
 * the media DATA column of the first row. Any other scheme, a missing row or a failed query
 * returns null.
 */
package com.dranemex.transaction.view.headphoto;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtil {

    /**
     * Uri 转文件路径：file:// 或无 scheme 直接取 path；content:// 从媒体库查 _data。
     * 查不到时返回 null。
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri,
                        new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the provider has no such column, which leaves
                    // path null.
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                // An exception from the query is printed and the method falls through to return
                // null; the finally block still closes the cursor.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return path;
    }
}
