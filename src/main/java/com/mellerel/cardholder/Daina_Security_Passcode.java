/*
 * Lock screen that checks the entered digits against the stored PIN. onCreate reads Password and
 * passid from the first TPassword row and gives the password to a PasscodeView as its local
 * passcode. A correct entry opens MainActivity1. The forget-PIN text opens
 * Daina_DateOfBirthVerification, and back closes the whole task.
 */
package com.mellerel.cardholder;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daina.idcardwallet.cardholder.R;
import com.hanks.passcodeview.PasscodeView;

import cardholder.DatabaseHelper;

public class Daina_Security_Passcode extends AppCompatActivity {

    public PasscodeView passcodeView;
    public TextView forgetPinView;
    /**
     * The stored PIN, read once in onCreate; PasscodeView compares the user's entry against it.
     */
    public String password;
    /**
     * Read from the same row as password; no other shown code uses it.
     */
    public String passid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);
        passcodeView = findViewById(R.id.passcodeview);
        forgetPinView=findViewById(R.id.forgetPin);
        DatabaseHelper databaseHelper=DatabaseHelper.getInstance(Daina_Security_Passcode.this);
        SQLiteDatabase database=databaseHelper.getWritableDatabase();
        Cursor cursor=database.rawQuery("Select * from TPassword",null);
        cursor.moveToFirst();
        password=cursor.getString(cursor.getColumnIndex("Password"));
        passid=cursor.getString(cursor.getColumnIndex("passid"));
        cursor.close();

        // Four digits are entered and compared with password; only the success callback acts.
        passcodeView
                .setPasscodeLength(4)
                .setLocalPasscode(password)
                .setListener(new PasscodeView.PasscodeViewListener() {
                    @Override
                    public void onFail() {

                    }

                    @Override
                    public void onSuccess(String number) {
                        startActivity(new Intent(Daina_Security_Passcode.this,MainActivity1.class));

                    }
                });

        forgetPinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Daina_Security_Passcode.this,Daina_DateOfBirthVerification.class));
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity closes this activity and the ones below it in the task, so back from the
        // lock screen exits instead of revealing earlier screens.
        this.finishAffinity();
    }
}
