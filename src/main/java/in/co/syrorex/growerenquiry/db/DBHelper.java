/*
 * Keeps grower records and notification records in a local SQLite database and turns query rows
 * back into model lists. Each public method gets the database from the SQLiteOpenHelper, runs its
 * SQL, and closes the database before returning, so the next call reopens it and no open handle is
 * shared between calls. Grower rows carry an is_default text flag: setDefaultGrowerDb sets it to
 * '1' on one row and '0' on all others, and both grower queries sort on it so the '1' row comes
 * first. Schema helpers let a caller test for a table or column and then add a TEXT column while
 * the app runs.
 */
package in.co.syrorex.growerenquiry.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import in.co.syrorex.growerenquiry.modal.CallModal;
import in.co.syrorex.growerenquiry.modal.FinalCalenderModal;
import in.co.syrorex.growerenquiry.modal.NotificationModel;
import in.co.syrorex.growerenquiry.modal.UserDetailsModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    private static final String TAG = "DatabaseHelper";
    /**
     * SQLiteOpenHelper compares this with the stored version on open; raising it runs onUpgrade,
     * which drops both tables and their rows.
     */
    private final static int DATABASE_VERSION = 1;
    private final static String DATABASE_NAME = "grower_enquiry";
    private static final File sdCard = Environment.getExternalStorageDirectory();
    private static final File dir = new File(sdCard.getAbsolutePath() + "/bajaj_mis");
    SQLiteDatabase database;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {

            // IF NOT EXISTS lets onUpgrade call this again after its drops without failing on a
            // table that is still there. deleteUserDetailsModel repeats this column list, so a
            // column added here must also be added there, or clearing the grower list recreates
            // the table without it.
            db.execSQL("CREATE TABLE IF NOT EXISTS user_details(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "village_code INTEGER," +
                    "village_name TEXT," +
                    "grower_code INTEGER," +
                    "grower_name TEXT," +
                    "grower_father TEXT," +
                    "grower_otp TEXT," +
                    "g_soccd INTEGER," +
                    "g_soname TEXT," +
                    "grower_mobile TEXT," +
                    "supervisor_code TEXT," +
                    "SUPCODE TEXT," +
                    "supervisor_no TEXT," +
                    "g_accnum TEXT," +
                    "season TEXT," +
                    "grower_division TEXT," +
                    "is_default TEXT" + ")");



            db.execSQL("CREATE TABLE IF NOT EXISTS notification_table(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "title TEXT," +
                    "message TEXT," +
                    "date_t TEXT," +
                    "image_Url TEXT," +
                    "seen TEXT" + ")");

        } catch (Exception e) {

        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading throws away every stored grower and notification rather than migrating them;
        // onCreate then rebuilds both tables empty.
        db.execSQL("DROP TABLE IF EXISTS user_details");
        db.execSQL("DROP TABLE IF EXISTS notification_table");
        // Create tables again
        onCreate(db);
    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert reports a failed insert. It returns
     * 0 only when a SQLiteException escapes before insert completes. grower_division is not
     * written here, so it stays null for rows added this way.
     */
    public long insertUserDetailsModel(UserDetailsModel modal) {

        SQLiteDatabase db = this.getWritableDatabase();
        long index = 0;
        ContentValues values = new ContentValues();

        try {
            values.put("village_code", modal.getVillageCode());
            values.put("grower_code", modal.getGrowerCode());
            values.put("village_name", modal.getVillageName());
            values.put("grower_name", modal.getGrowerName());
            values.put("grower_father", modal.getGrowerFatherName());
            values.put("grower_otp", modal.getGrowerOtp());
            values.put("grower_mobile", modal.getGrowerMobile());
            values.put("SUPCODE", modal.getSupName());
            values.put("supervisor_code", modal.getSupCode());
            values.put("supervisor_no", modal.getSupMobile());
            values.put("g_accnum", modal.getGaccount());
            values.put("g_soccd", modal.getG_soc_cd());
            values.put("is_default", modal.getIsDefault());
            values.put("season", modal.getSeason());
            values.put("g_soname", modal.getSOCIETYNAME());
            // Putting the same key again replaces the earlier value, so only one season value is
            // stored.
            values.put("season", modal.getSeason());

            index = db.insert("user_details", null, values);

        } catch (SQLiteException sx) {

            Log.d(TAG, "index=" + index);

        }

        // Closing here means the cached database is reopened by the next helper call.
        db.close();

        return index;

    }

    /**
     * Same result rules as insertUserDetailsModel: a row id, -1 from a failed insert, or 0 if a
     * SQLiteException escaped first.
     */
    public long insertFinal(FinalCalenderModal modal) {

        SQLiteDatabase db = this.getWritableDatabase();
        long index = 0;
        ContentValues values = new ContentValues();

        try {
            values.put("i_ftn", modal.getI_FTN());
            values.put("i_col", modal.getI_COL());
            values.put("purchy", modal.getPurchy());

            index = db.insert("final_calender", null, values);

        } catch (SQLiteException sx) {

            Log.d(TAG, "index=" + index);

        }

        db.close();

        return index;

    }

    /**
     * is_default must not be null, because length() is called on it. An empty string returns every
     * grower row. Any other value returns only the rows whose flag equals it, for example "1" for
     * the default grower.
     */
    public List<UserDetailsModel> getUserDetailsModel(String is_default) {
        List<UserDetailsModel> list = new ArrayList<>();

        String selectQuery;
        String[] selectionArgs = null;

        if (is_default.length() > 0) {
            // The constant 1=1 condition lets each filter be appended as " AND ..." without
            // checking whether it is the first.
            selectQuery = "SELECT  * FROM user_details" +
                    " WHERE " +
                    " 1=1 ";
            selectQuery += " AND is_default=? ";
            selectionArgs = new String[]{is_default};
        } else {
            selectQuery = "SELECT  * FROM user_details" +
                    " WHERE " +
                    " 1=1 ";
        }
        //order by

        selectQuery += " ORDER BY is_default DESC ";

        SQLiteDatabase db = this.getWritableDatabase();
        // When selectionArgs is null, there are no ? placeholders to bind.
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs);

        if (cursor.moveToFirst()) {
            do {

                UserDetailsModel modal = new UserDetailsModel();

                // getColumnIndex returns -1 for a missing column, and reading index -1 throws.
                // Each name must therefore match the CREATE TABLE columns exactly, including the
                // upper-case SUPCODE.
                modal.setId(cursor.getInt(cursor.getColumnIndex("id")));
                modal.setVillageCode(cursor.getInt(cursor.getColumnIndex("village_code")));
                modal.setGrowerCode(cursor.getInt(cursor.getColumnIndex("grower_code")));
                modal.setVillageName(cursor.getString(cursor.getColumnIndex("village_name")));
                modal.setGrowerName(cursor.getString(cursor.getColumnIndex("grower_name")));
                modal.setGrowerFatherName(cursor.getString(cursor.getColumnIndex("grower_father")));
                modal.setGrowerOtp(cursor.getString(cursor.getColumnIndex("grower_otp")));
                modal.setG_soc_cd(cursor.getInt(cursor.getColumnIndex("g_soccd")));
                modal.setSOCIETYNAME(cursor.getString(cursor.getColumnIndex("g_soname")));
                modal.setGrowerMobile(cursor.getString(cursor.getColumnIndex("grower_mobile")));
                modal.setSeason(cursor.getString(cursor.getColumnIndex("season")));
                // The SUPCODE column holds the supervisor name and supervisor_code holds the code,
                // the same pairing insertUserDetailsModel uses when writing.
                modal.setSupName(cursor.getString(cursor.getColumnIndex("SUPCODE")));
                modal.setSupCode(cursor.getString(cursor.getColumnIndex("supervisor_code")));
                modal.setSupMobile(cursor.getString(cursor.getColumnIndex("supervisor_no")));
                modal.setGaccount(cursor.getString(cursor.getColumnIndex("g_accnum")));
                modal.setIsDefault(cursor.getString(cursor.getColumnIndex("is_default")));


                list.add(modal);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return list;
    }


    /**
     * Builds an AND of only the non-empty arguments. For example ("", "12", "105") filters on
     * village_code and grower_code only, and three empty strings return every row. A null argument
     * throws on length().
     */
    public List<UserDetailsModel> verifyDuplicateUser(String g_soccd, String village_code, String grower_code) {
        List<UserDetailsModel> list = new ArrayList<>();
        List<String> selectionArgs = new ArrayList<>();

        String selectQuery = "SELECT  * FROM user_details" +
                " WHERE " +
                " 1=1 ";

        if (g_soccd.length() > 0) {
            selectQuery = "SELECT  * FROM user_details" +
                    " WHERE " +
                    " 1=1 ";
            selectQuery += " AND g_soccd=? ";
            // Arguments are bound as text, but these columns have INTEGER affinity. SQLite applies
            // numeric affinity to the bound value before comparing, so "105" matches a stored 105.
            selectionArgs.add(g_soccd);
        }


        if (village_code.length() > 0) {
            selectQuery += " AND village_code=? ";
            selectionArgs.add(village_code);
        }
        if (grower_code.length() > 0) {
            selectQuery += " AND grower_code=? ";
            selectionArgs.add(grower_code);
        }

        //order by
        selectQuery += " ORDER BY is_default DESC ";

        SQLiteDatabase db = this.getWritableDatabase();
        // toArray gives an empty array when no filter applied, which matches a query with no
        // placeholders.
        Cursor cursor = db.rawQuery(selectQuery, selectionArgs.toArray(new String[0]));

        if (cursor.moveToFirst()) {
            do {

                UserDetailsModel modal = new UserDetailsModel();

                modal.setId(cursor.getInt(cursor.getColumnIndex("id")));
                modal.setVillageCode(cursor.getInt(cursor.getColumnIndex("village_code")));
                modal.setGrowerCode(cursor.getInt(cursor.getColumnIndex("grower_code")));
                modal.setVillageName(cursor.getString(cursor.getColumnIndex("village_name")));
                modal.setGrowerName(cursor.getString(cursor.getColumnIndex("grower_name")));
                modal.setGrowerFatherName(cursor.getString(cursor.getColumnIndex("grower_father")));
                modal.setG_soc_cd(cursor.getInt(cursor.getColumnIndex("g_soccd")));
                modal.setSOCIETYNAME(cursor.getString(cursor.getColumnIndex("g_soname")));
                modal.setGrowerOtp(cursor.getString(cursor.getColumnIndex("grower_otp")));
                modal.setGrowerMobile(cursor.getString(cursor.getColumnIndex("grower_mobile")));
                // Unlike getUserDetailsModel, this also fills grower_division. It does not fill
                // the supervisor name from SUPCODE.
                modal.setGrowerDivision(cursor.getString(cursor.getColumnIndex("grower_division")));
                modal.setSeason(cursor.getString(cursor.getColumnIndex("season")));
                modal.setSupCode(cursor.getString(cursor.getColumnIndex("supervisor_code")));
                modal.setSupMobile(cursor.getString(cursor.getColumnIndex("supervisor_no")));
                modal.setGaccount(cursor.getString(cursor.getColumnIndex("g_accnum")));
                modal.setIsDefault(cursor.getString(cursor.getColumnIndex("is_default")));

                list.add(modal);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Clears the grower list by dropping and recreating the table instead of deleting rows. The
     * recreated schema must stay identical to the one in onCreate.
     */
    public void deleteUserDetailsModel() {
        // getReadableDatabase normally returns the same writable database that getWritableDatabase
        // would, which is what allows the DDL and VACUUM below.
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL("DROP TABLE IF EXISTS user_details"); // Drop the table
        db.execSQL("CREATE TABLE IF NOT EXISTS user_details(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "village_code INTEGER," +
                "village_name TEXT," +
                "grower_code INTEGER," +
                "grower_name TEXT," +
                "grower_father TEXT," +
                "grower_otp TEXT," +
                "g_soccd INTEGER," +
                "g_soname TEXT," +
                "grower_mobile TEXT," +
                "supervisor_code TEXT," +
                "SUPCODE TEXT," +
                "supervisor_no TEXT," +
                "g_accnum TEXT," +
                "season TEXT," +
                "grower_division TEXT," +
                "is_default TEXT" + ")");
        // VACUUM rebuilds the database file to release the space the dropped rows used. It cannot
        // run inside an open transaction.
        db.execSQL("VACUUM");
        db.close();

    }

    /**
     * image_Url is not written, so it is null on every row inserted here. Returns the new row id,
     * or -1 if SQLiteDatabase.insert reports a failure.
     */
    public long insertNotificationModel(NotificationModel mdl) {

        long index = 0;

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", mdl.getTitle());
        values.put("message", mdl.getMessage());
        values.put("date_t", mdl.getDateTime());
        values.put("seen", mdl.getSeen());

        index = db.insert("notification_table", null, values);

        db.close();

        return index;
    }

    public List<NotificationModel> getNotificationModel() {
        List<NotificationModel> list = new ArrayList<>();

        // Ordering by id DESC lists notifications newest-inserted first, because AUTOINCREMENT ids
        // only grow.
        String selectQuery = "SELECT  * FROM notification_table ORDER BY id DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {

                NotificationModel mdl = new NotificationModel();

                // The integer id is read as a string; deleteNotificationModel takes the id back in
                // that string form.
                mdl.setColId(cursor.getString(cursor.getColumnIndex("id")));
                mdl.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                mdl.setMessage(cursor.getString(cursor.getColumnIndex("message")));
                mdl.setDateTime(cursor.getString(cursor.getColumnIndex("date_t")));
                mdl.setSeen(cursor.getString(cursor.getColumnIndex("seen")));

                list.add(mdl);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return list;
    }

    /**
     * An empty id deletes every notification, and a non-empty one deletes only the matching row. A
     * null id throws on length().
     */
    public void deleteNotificationModel(String id) {
        if (id.length() > 0) {
            SQLiteDatabase db = this.getReadableDatabase();
            db.execSQL("DELETE FROM notification_table WHERE id=?", new Object[]{id});
            db.close();
        } else {
            SQLiteDatabase db = this.getReadableDatabase();
            db.execSQL("DELETE FROM notification_table");
            db.close();
        }

    }

    public boolean columnMissingFromTable(String tableName, String columnName) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;

        try {
            // Query the table's schema
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);

            // Check if the column exists
            int columnIndex = cursor.getColumnIndex(columnName);

            // True means the column is absent and false means it is present. A query error also
            // yields false, so an unreadable table looks the same as one that already has the column.
            if (columnIndex != -1) {
                // Column exists, return false
                return false;
            } else {
                // Column does not exist, return true
                return true;
            }
        } catch (SQLiteException e) {

            return false;
        } finally {
            // Close the cursor and database to release resources
            if (db != null) {
                // The database is closed while the cursor is still open; the cursor is closed
                // right after in the same finally block.
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns true only if sqlite_master lists a table with exactly this name. Returns false when
     * there is no such table or when the query throws.
     */
    public boolean checkTable(String tableName) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;

        try {
            // Query the sqlite_master table to check if the table exists
            cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?;", new String[]{tableName});

            // Check if the cursor has any result
            if (cursor.moveToFirst()) {
                // Table exists
                return true;
            } else {
                // Table does not exist
                return false;
            }
        } catch (SQLiteException e) {
            // Handle any database exceptions

            return false; // Return false in case of an exception
        } finally {
            // Close the database and cursor to release resources
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Adds a nullable TEXT column, so existing rows read null in it. The statement throws if the
     * column already exists, so callers test first with columnMissingFromTable, which returns true
     * when the column is absent. A query error there also returns false and skips the add.
     */
    public void alterTableAddColumn(String tableName, String columnName) {
        SQLiteDatabase db = this.getReadableDatabase();
        String alterQuery = "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " TEXT;";
        db.execSQL(alterQuery);

        db.close();

    }

    /**
     * close() releases any database the helper holds. getWritableDatabase then opens a fresh one
     * that the helper caches; the returned handle itself is not kept here.
     */
    public void open() throws SQLException {
        // Open the database for writing
        close();
        getWritableDatabase();
    }

    public void closeDB() {
        // getReadableDatabase opens the database if it is closed, so this always ends with the
        // database closed, whatever its state before the call.
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();

    }

    /**
     * Deletes only the row whose id matches; an id matching no row changes nothing.
     */
    public void deleteGrowerList(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM user_details" + " WHERE id=?", new Object[]{id});
        db.close();
    }

    /**
     * Order matters: clearing every flag first and then setting one leaves exactly one default
     * row. Swapping the two statements would reset the new default to '0'. The two statements are
     * not wrapped in a transaction, so a failure after the first leaves no default. If userId
     * matches no row, no row is left as default.
     */
    public void setDefaultGrowerDb(String userId) {

        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "UPDATE user_details SET is_default='0'";
        String sql1 = "UPDATE user_details SET is_default='1' WHERE id=?";
        db.execSQL(sql);

        db.execSQL(sql1, new Object[]{userId});
        db.close();

    }
    /**
     * Writes CallModal values into call_details under column names that match user_details, for
     * example getDivision into village_code and getCalltime into grower_division. Returns the row
     * id, or -1 if the insert fails.
     */
    public long insertUser(CallModal modal)
    {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("village_code", modal.getDivision());
        values.put("grower_code", modal.getGvillage());
        values.put("village_name", modal.getGcode());
        values.put("grower_name", modal.getMobile_no());
        values.put("grower_father", modal.getSupcode());
        values.put("grower_otp", modal.getCallstart_time());
        values.put("grower_mobile", modal.getCallend_time());
        values.put("grower_division", modal.getCalltime());

        long index = db.insert("call_details", null, values);

        db.close();

        return index;

    }


}
