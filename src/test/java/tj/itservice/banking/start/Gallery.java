package tj.itservice.banking.start;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's media store (host code, not the program's): a picture the program saves to the
 * gallery (MediaStore.Images.Media.insertImage) becomes a file with its content address.
 */
public final class Gallery extends ContentProvider {

    static void install() {
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
    }

    private int count;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri picture = ContentUris.withAppendedId(uri, ++count);
        File file = new File(getContext().getCacheDir(), "gallery-" + count + ".jpg");
        // written as a file (a file descriptor's close cannot run on this JVM)
        shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(picture, () -> {
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return picture;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
