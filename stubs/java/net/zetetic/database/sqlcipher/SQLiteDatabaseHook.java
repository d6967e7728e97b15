/*
 * Stand-in for SQLCipher for Android's SQLiteDatabaseHook (its native code cannot run on this
 * host): called around keying a connection.
 */
package net.zetetic.database.sqlcipher;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteConnection connection);

    void postKey(SQLiteConnection connection);
}
