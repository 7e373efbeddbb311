/*
 * Test-host stand-in for the device's media store as an app that targets API 28 (legacy storage)
 * sees it: its rows are keyed by their file path (_data), which Robolectric's own media provider
 * refuses from every app. Tests register it under MediaStore.AUTHORITY.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class LegacyMediaStore extends ContentProvider {
    /** The rows' paths; a row's _ID is its place here plus one. */
    private final List<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Answers "_data=?": the _ID of the row with that path, if there is one. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
        // The selection, projection and sort order are ignored; only selectionArgs[0] is compared
        // with the stored paths.
        int index = paths.indexOf(selectionArgs[0]);
        if (index >= 0) {
            cursor.addRow(new Object[]{index + 1});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
        return ContentUris.withAppendedId(uri, paths.size());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Nothing is removed and zero is returned, unlike the platform media provider, which deletes
     * the rows that match.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
