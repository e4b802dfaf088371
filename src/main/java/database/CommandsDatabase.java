/*
 * Stores boot commands in one SQLite table keyed by id, so writing an id again replaces its row
 * instead of adding one. putCommand and getAllCommands each open the database and close it when
 * they finish. CommandItem carries one row, with the id exposed through getPath.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/** The commands saved for boot: one per id (a node path or a service), with its category. */
public class CommandsDatabase extends SQLiteOpenHelper {

    public CommandsDatabase(Context context) {
        // Schema version 1; onUpgrade does nothing, so raising the version would leave the
        // existing table as it is.
        super(context, "commands.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE commands (id TEXT PRIMARY KEY, command TEXT, category TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void putCommand(String id, String command, String category) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("command", command);
        values.put("category", category);
        try (SQLiteDatabase db = getWritableDatabase()) {
            // CONFLICT_REPLACE deletes any row with the same id and inserts the new one, so the
            // latest command and category for an id win.
            db.insertWithOnConflict("commands", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public ArrayList<CommandItem> getAllCommands() {
        ArrayList<CommandItem> items = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor c = db.query("commands", new String[]{"id", "command", "category"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                // Column indexes follow the projection array: 0 is id, 1 is command, 2 is
                // category.
                items.add(new CommandItem(c.getString(0), c.getString(1), c.getString(2)));
            }
        }
        return items;
    }

    /**
     * An immutable row; path holds the table's id column, which can also be a service name instead
     * of a node path.
     */
    public static class CommandItem {
        private final String path;
        private final String command;
        private final String category;

        public CommandItem(String path, String command, String category) {
            this.path = path;
            this.command = command;
            this.category = category;
        }

        public String getPath() {
            return path;
        }

        public String getCommand() {
            return command;
        }

        public String getCategory() {
            return category;
        }
    }
}
