package cardholder;

import android.content.Context;

public class DatabaseHelper extends t3.a_2 {
    public static DatabaseHelper instance;

    public DatabaseHelper(Context context) {
        // Opens MobileSecrets.db at schema version 13.
        super(context, "MobileSecrets.db", null, 13);
        j = d;
    }

    /**
     * Builds the helper on the first call only; later calls ignore their context argument.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }

        return instance;
    }
}
