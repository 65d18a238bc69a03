package db.sqlite;

/**
 * The database a DatabaseOpenHelper builds, upgrades and opens its schema on, whichever SQLite
 * engine holds it (CipherDatabaseAdapter for SQLCipher).
 */
public interface DatabaseWrapper {
}
