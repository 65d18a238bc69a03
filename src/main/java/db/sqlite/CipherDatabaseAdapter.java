/*
 * Adapts an SQLCipher SQLiteDatabase to the DatabaseWrapper interface.
 */
package db.sqlite;

import net.sqlcipher.database.SQLiteDatabase;

public class CipherDatabaseAdapter implements DatabaseWrapper {

    public CipherDatabaseAdapter(SQLiteDatabase db) {

    }
}
