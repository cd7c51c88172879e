/*
 * Shows the splash layout for two seconds, then sends the user to Daina_Security_Passcode if
 * TPassword holds any row, or to Daina_AddpinActivity if it is empty. The query runs at once in
 * onCreate, and its count is read and the cursor closed in the delayed runnable.
 */
package com.mellerel.cardholder;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.daina.idcardwallet.cardholder.R;

import cardholder.DatabaseHelper;

public class splash_screen extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        SQLiteDatabase database=DatabaseHelper.getInstance(splash_screen.this).getWritableDatabase();
        // The cursor stays open for the two-second delay and is closed only when the runnable
        // runs.
        Cursor cursor = database.rawQuery("Select * from TPassword", null);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any row at all counts as a stored PIN. Only the add-pin branch calls finish, so
                // the splash stays on the back stack when the passcode screen opens.
                if (cursor.getCount() > 0) {
                    startActivity(new Intent(splash_screen.this, Daina_Security_Passcode.class));
                } else {
                    Intent startpin = new Intent(splash_screen.this, Daina_AddpinActivity.class);
                    startActivity(startpin);
                    finish();
                }
                cursor.close();
            }
        }, 2000);

    }
    @Override
    public void onStart() {
        super.onStart();

    }
}
