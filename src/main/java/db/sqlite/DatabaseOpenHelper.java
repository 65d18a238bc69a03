package db.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseOpenHelper extends SQLiteOpenHelper {

    /** The database file name and the schema version (1 or more) the subclass builds. */
    protected DatabaseOpenHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    /**
     * Subclasses build the schema here.
     */
    public abstract void createSchema(DatabaseWrapper db);

    /**
     * Subclasses upgrade the schema from oldVersion to newVersion.
     */
    public abstract void migrateSchema(DatabaseWrapper db, int oldVersion, int newVersion);

    public abstract void openSchema(DatabaseWrapper db);
}
