/*
 * Looks up a dialed number in a prebuilt SQLite numbering-plan table and picks the row with the
 * longest matching prefix for the given country code. open must run before queryNumberingPlan,
 * since the database handle is a static field set only there and shared by every instance.
 */
package mobilenumber.locator;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NumberPlanDatabase {
    /**
     * Field initializers run before the constructor body, so this helper sees appContext as it
     * stood before; open replaces it with a helper for the new context.
     */
    private NumberPlanOpenHelper helper = new NumberPlanOpenHelper(appContext);
    private static SQLiteDatabase database;
    private static Context appContext = null;

    public  NumberPlanDatabase(Context context){

        appContext=context;
    }

    public  Cursor queryNumberingPlan( int countryCode,  String fullDialedNumber)
    {

        // In SQLite, SUBSTR(?,0,Length(np_prefix)+1) gives the number's first Length(np_prefix)
        // characters, so a row matches when its prefix starts the number. With MAX in the select
        // list, SQLite takes the other columns from the longest match. Example: with prefixes 98
        // and 987 and a number starting 987, the 987 row is returned.
        final Cursor result = database.rawQuery("select np_id," +
                        "np_country_code," +
                        " np_country_name, " +
                        "np_prefix, " +
                        "np_operator, " +
                        "np_location" +
                        ",MAX(Length(np_prefix)) from tbl_numbering_plan " +
                        "where np_country_code="+countryCode+
                        " and np_prefix=SUBSTR(?,0,Length(np_prefix)+1)",

                new String[]{String.valueOf(fullDialedNumber)});

        // An aggregate with no GROUP BY yields exactly one row, with nulls when nothing matches,
        // so callers must check column values rather than the row count.
        if (result != null)
        {
            result.moveToFirst();
        }

        return result;
    }


    public static class NumberPlanOpenHelper extends SQLiteOpenHelper
    {

        NumberPlanOpenHelper(final Context ctx)
        {
            super(ctx, "formate", null, 3);

        }

        /**
         * Creates no tables, and onUpgrade only calls this, so tbl_numbering_plan must already
         * exist in the "formate" database file.
         */
        @Override
        public void onCreate(final SQLiteDatabase db)
        {
        }

        @Override
        public void onUpgrade(final SQLiteDatabase db, final int old, final int newVersion)
        {
            onCreate(db);
        }
    }

    public NumberPlanDatabase open(){
        helper=new NumberPlanOpenHelper(appContext);
        database=helper.getWritableDatabase();
        return this;
    }

    public void close()
    {
        helper.close();

    }
}
