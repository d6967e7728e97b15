package tj.itservice.banking.start;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The phone's contacts (host code, not the program's): the contacts provider with the contacts
 * made for the try, and the system's picker that a program opens with ACTION_PICK for a phone
 * number; the picked row comes back as its Phone.CONTENT_URI/id.
 */
public final class Contacts {

    /** id, name, number as the owner typed it. */
    static final String[][] PEOPLE = {
            {"1", "Саидова Мадина", "+992 (90) 000-00-02"},
            {"2", "Рахимов Далер", "93 123 45 67"},
            {"3", "Назаров Фарход", "+992 91 555 44 33"},
    };

    private Contacts() {
    }

    /** At authority com.android.contacts: contacts and their phone rows (one each), whole or by id. */
    public static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String[] columns = projection != null ? projection : new String[]{Phone._ID, Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER};
            MatrixCursor c = new MatrixCursor(columns);
            String last = uri.getLastPathSegment();
            for (String[] p : PEOPLE) {
                if (last != null && last.matches("\\d+") && !last.equals(p[0])) continue;
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++)
                    row[i] = columns[i].equals(Phone.NUMBER) ? p[2] : columns[i].equals(Phone.DISPLAY_NAME) ? p[1] : p[0];
                c.addRow(row);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return Phone.CONTENT_ITEM_TYPE;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Whether the intent asks the system to pick a phone number from the contacts. */
    static boolean isPick(Intent intent) {
        return Intent.ACTION_PICK.equals(intent.getAction()) && Phone.CONTENT_TYPE.equals(intent.getType());
    }

    /** The system's contact picker: one row a contact, name and number; a tap returns it. */
    public static class Picker extends Activity {
        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            String[] rows = new String[PEOPLE.length];
            for (int i = 0; i < PEOPLE.length; i++) rows[i] = PEOPLE[i][1] + "\n" + PEOPLE[i][2];
            ListView list = new ListView(this);
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
            list.setOnItemClickListener((parent, view, position, id) -> {
                setResult(RESULT_OK, new Intent().setData(ContentUris.withAppendedId(Phone.CONTENT_URI, Long.parseLong(PEOPLE[position][0]))));
                finish();
            });
            setContentView(list);
        }
    }

    static void install() {
        org.robolectric.Robolectric.buildContentProvider(Provider.class).create(ContactsContract.AUTHORITY);
    }
}
