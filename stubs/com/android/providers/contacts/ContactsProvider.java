/*
 * Tags each inserted row with the mimetype its URI maps to and adds that mimetype to every query's
 * filter, so Phone and Email reads share one table.
 */
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;

/**
 * Stand-in for the device's contacts provider (authority com.android.contacts), which the host
 * lacks: phone and email rows in an in-memory SQLite table, filled through insert() and read
 * through the Phone and Email content URIs with projection, selection and sort order.
 */
public class ContactsProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, mimetype TEXT, "
                + ContactsContract.Data.CONTACT_ID + " INTEGER, "
                + ContactsContract.Data.DISPLAY_NAME + " TEXT, "
                + ContactsContract.Data.PHOTO_URI + " TEXT, "
                + ContactsContract.Data.DATA1 + " TEXT, "
                + ContactsContract.Data.DATA2 + " INTEGER)");
        return true;
    }

    private static String mimeType(Uri uri) {
        if (uri.toString().startsWith(Phone.CONTENT_URI.toString())) {
            return Phone.CONTENT_ITEM_TYPE;
        }
        if (uri.toString().startsWith(Email.CONTENT_URI.toString())) {
            return Email.CONTENT_ITEM_TYPE;
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        String where = "mimetype=?" + (selection == null ? "" : " AND (" + selection + ")");
        int extra = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[extra + 1];
        args[0] = mimeType(uri);
        if (extra > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, extra);
        }
        return db.query("data", projection, where, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("mimetype", mimeType(uri));
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("data", null, row)));
    }

    @Override
    public String getType(Uri uri) {
        return mimeType(uri);
    }

    /**
     * Unlike the platform's contacts provider, which deletes matching rows, this stub always
     * throws; update below does the same.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
