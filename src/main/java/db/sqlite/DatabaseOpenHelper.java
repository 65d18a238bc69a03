package db.sqlite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseOpenHelper extends SQLiteOpenHelper {

    protected DatabaseOpenHelper() {
        super(null, null, 0, (SQLiteDatabase.OpenParams)null);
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
