package Helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The course's database. It is built on first use from the script assets/persian.sql, whose
 * statements end with ";" at the end of a line.
 */
public class DB_Manager {
    private static final String DB_NAME = "persian.db";
    private static final String SCRIPT = "persian.sql";
    private final DatabaseHelper helper;
    private SQLiteDatabase db;

    public DB_Manager(Context context) {
        helper = new DatabaseHelper(context.getApplicationContext());
    }

    public void open() {
        db = helper.getReadableDatabase();
    }

    public void close() {
        helper.close();
    }

    /** Rows of the table "Alphabets" or "Numbers": Persian, English, Transletration, UrduSen. */
    public Cursor getListData(String table) {
        return db.query(table, null, null, null, null, null, "rowid");
    }

    /** A section's headings (section as in R.array.listdat): Category, Category_Persian, Category_English, Category_Urdu. */
    public Cursor getListExpandListData(String section) {
        return db.query("Categories", null, "Section = ?", new String[]{section}, null, null, "rowid");
    }

    /** A heading's rows, by its Category: Persian, English, Transletration, Urdu. */
    public Cursor getListExpandData(String category) {
        return db.query("Words", null, "Category = ?", new String[]{category}, null, null, "rowid");
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        private final Context context;

        DatabaseHelper(Context context) {
            super(context, DB_NAME, null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            try (InputStream in = context.getAssets().open(SCRIPT);
                 Scanner statements = new Scanner(in, "UTF-8").useDelimiter(";\\s*\\n")) {
                while (statements.hasNext()) {
                    String sql = statements.next().trim();
                    if (!sql.isEmpty()) {
                        database.execSQL(sql);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + SCRIPT, e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        }
    }
}
