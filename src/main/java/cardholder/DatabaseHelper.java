/*
 * Gives one process-wide SQLiteAssetHelper for the MobileSecrets.db asset database at version 13.
 * setForcedUpgrade makes a version increase replace the database with the asset copy.
 */
package cardholder;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseHelper extends SQLiteAssetHelper {
    public static DatabaseHelper instance;

    public DatabaseHelper(Context context) {
        super(context, "MobileSecrets.db", null, 13);
        setForcedUpgrade();
    }

    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The first caller's context builds the instance, and every later call reuses it
            // whatever context it passes.
            instance = new DatabaseHelper(context);
        }

        return instance;
    }
}
