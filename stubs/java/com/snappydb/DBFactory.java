/*
 * Stand-in for snappydb's DBFactory (snappydb's native code cannot run on this host): opens the
 * app's key-value store, a JSON file in the app's files dir (see DB).
 */
package com.snappydb;

import android.content.Context;

import java.io.File;

public class DBFactory {

    private static final String DEFAULT_DBNAME = "snappydb";

    private DBFactory() {
    }

    public static DB open(Context context) throws SnappydbException {
        return open(context, DEFAULT_DBNAME);
    }

    public static DB open(Context context, String dbName) throws SnappydbException {
        return new DB(new File(context.getFilesDir(), dbName + ".json"));
    }
}
