/*
 * Replaces the stored PIN with a newly entered one, once both pin views hold at least four
 * characters and their values match exactly. The new value is written to the TPassword row whose
 * passid is "0". On success the user is sent to Daina_Security_Passcode.
 */
package com.mellerel.cardholder;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.daina.idcardwallet.cardholder.R;
import com.goodiebag.pinview.Pinview;

import cardholder.DatabaseHelper;

public class daina_UpdatePin extends AppCompatActivity {
    public Pinview newPinView, confirmPinView;
    public SQLiteDatabase database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pin);
        database = DatabaseHelper.getInstance(this).getWritableDatabase();
        newPinView = findViewById(R.id.updatepinview);
        confirmPinView = findViewById(R.id.updatepinvieww);

        Button btnUpdate = findViewById(R.id.UpdatePin);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("mypin",""+newPinView.getValue().length());
                // Both views must hold four or more characters; if either is shorter, the user
                // sees "add pin" before any comparison is made.
                if (newPinView.getValue().length() >= 4 && confirmPinView.getValue().length()>=4) {
                    // Prefixing "" does not change the value, so this is a plain exact string
                    // comparison.
                    if (newPinView.getValue().toString().equals("" + confirmPinView.getValue().toString())) {

                        ContentValues contentValues = new ContentValues();
                        contentValues.put("passid", "0");
                        contentValues.put("Password", newPinView.getValue());
                        // The update touches only the row whose passid is "0" and returns the
                        // number of rows changed. If that row does not exist it returns 0 and the
                        // user sees "not inserted", because update never creates a row.
                        long updated = database.update("TPassword", contentValues, "passid=?", new String[]{"0"});
                        if (updated > 0) {
                            Toast.makeText(daina_UpdatePin.this, "Pin Updated", Toast.LENGTH_SHORT).show();
                            // This activity is not finished, so it stays on the back stack under
                            // the passcode screen.
                            startActivity(new Intent(daina_UpdatePin.this,Daina_Security_Passcode.class));

                        } else {
                            Toast.makeText(daina_UpdatePin.this, "not inserted", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(daina_UpdatePin.this, "Not Matched", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(daina_UpdatePin.this, "add pin", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
