/*
 * Read-only content provider that serves files from the app's assets, treating the URI path
 * without its leading slash as the asset path. query describes the asset in a one-row cursor,
 * while openAssetFile and openTypedAssetFile hand out descriptors from AssetManager.openFd. Every
 * type is reported as JPEG, and insert, update and delete change nothing.
 */
package com.mivorio.dev672710.app691056;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    private static final String COLUMN_SIZE = "_size";
    private static final String COLUMN_TITLE = "_display_name";
    private static final String MIME_TYPE_JPEG = "image/jpeg";
    private AssetManager assetManager;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Same type for every URI, whatever the asset actually contains.
        return MIME_TYPE_JPEG;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Cached here because every query and open call goes through it.
        this.assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // This plain-file entry point yields null; callers that reach the provider through
        // openAssetFile get the asset.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        long length = 0;
        // Example: the content path /img/a.jpg becomes the asset path img/a.jpg.
        String assetPath = uri.getPath().substring(1);
        if (assetPath != null) {
            try {
                // openFd throws IOException when the asset is missing or stored compressed,
                // leaving length at 0.
                AssetFileDescriptor descriptor = this.assetManager.openFd(assetPath);
                if (descriptor != null) {
                    length = descriptor.getLength();
                    try {
                        descriptor.close();
                    } catch (IOException e) {
                        // ignored, the length is already known
                    }
                }
            } catch (IOException e) {
                // asset missing: report no size
            }
        }
        // A length of 0, from a failed open or an empty asset, drops the _size column instead of
        // reporting zero bytes.
        String[] columns = length == 0 ? new String[]{COLUMN_TITLE, "mime_type", "_data"} : new String[]{COLUMN_TITLE, COLUMN_SIZE, "mime_type", "_data"};
        MatrixCursor matrixCursor = new MatrixCursor(columns);
        if (length == 0) {
            // Display name and _data are both the last path segment, for example a.jpg for
            // /img/a.jpg.
            matrixCursor.addRow(new Object[]{uri.getLastPathSegment(), MIME_TYPE_JPEG, uri.getLastPathSegment()});
        } else {
            matrixCursor.addRow(new Object[]{uri.getLastPathSegment(), Long.valueOf(length), MIME_TYPE_JPEG, uri.getLastPathSegment()});
        }
        return matrixCursor;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        String assetPath = uri.getPath().substring(1);
        if (assetPath != null) {
            try {
                return this.assetManager.openFd(assetPath);
            } catch (IOException e) {
            }
        }
        // Any failed open ends here, so callers see FileNotFoundException rather than an
        // IOException.
        throw new FileNotFoundException(buildErrorMessage(uri));
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        String assetPath = uri.getPath().substring(1);
        if (assetPath != null) {
            try {
                return this.assetManager.openFd(assetPath);
            } catch (IOException e) {
            }
        }
        throw new FileNotFoundException(buildErrorMessage(uri));
    }

    private static String buildErrorMessage(Uri uri) {
        // Formats the message from the application's string resource with the URI as its argument.
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }
}
