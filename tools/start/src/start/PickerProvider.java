/*
 * Serves picked files through a content provider: add appends a file to an in-memory list and
 * returns a URI whose last path segment is the file's index, and every read maps a URI back to its
 * file through file(). getType, openFile and query all rely on that lookup, and each handles an
 * unknown URI in its own way: getType answers null, query returns an empty cursor, and openFile
 * passes the FileNotFoundException on. Inserts, deletes and updates always throw.
 */
package start;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the system's photo picker and documents provider, which can't be had here: the files a person
 * picked ('pick <file>' in the start) are served read-only to the app at content://start.picker/N, with their
 * name, size and type, as a picker's content URIs are.
 */
public class PickerProvider extends ContentProvider {
    static final String AUTHORITY = "start.picker";
    /**
     * A file's position in this list is the number in its URI, and entries are only ever appended,
     * so a URI that has been handed out keeps pointing at the same file.
     */
    final List<File> picked = new ArrayList<>();

    /** The URI the picker hands the app for this file. */
    Uri add(File file) {
        picked.add(file);
        return Uri.parse("content://" + AUTHORITY + "/" + (picked.size() - 1));
    }

    File file(Uri uri) throws FileNotFoundException {
        try {
            // A missing or non-numeric last segment fails in parseInt, and an index that was never
            // handed out fails in get; both are RuntimeExceptions, so each becomes
            // FileNotFoundException.
            return picked.get(Integer.parseInt(uri.getLastPathSegment()));
        } catch (RuntimeException e) {
            throw new FileNotFoundException(uri.toString());
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        try {
            String name = file(uri).getName();
            // The extension is whatever follows the last dot, lower-cased, so "Photo.JPG" is
            // looked up as "jpg"; a name with no dot has lastIndexOf -1 and is looked up whole.
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The requested mode is not used: every file opens read-only.
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // With a null projection the cursor has the display-name and size columns.
        String[] columns = projection != null ? projection : new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        MatrixCursor c = new MatrixCursor(columns);
        try {
            File f = file(uri);
            Object[] row = new Object[columns.length];
            for (int k = 0; k < columns.length; k++) {
                // A display-name column gets the file's name, a size column its length in bytes,
                // and any other column null.
                row[k] = columns[k].equals(OpenableColumns.DISPLAY_NAME) ? f.getName() : columns[k].equals(OpenableColumns.SIZE) ? f.length() : null;
            }
            c.addRow(row);
        } catch (FileNotFoundException gone) { }
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
