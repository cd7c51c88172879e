/*
 * Handles first-time setup of the app's PIN and date of birth, and skips straight to the passcode
 * screen once a PIN has been stored. onCreate opens the shared database and wires the date picker
 * and save button. onStart then counts the rows in TPassword and leaves for
 * Daina_Security_Passcode if there are any. On save, the PIN is checked for length and a match,
 * and the date must not be empty. Then one TPassword row and one DateOfBirth row are inserted, in
 * that order, before the passcode screen is opened.
 */
package com.mellerel.cardholder;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.daina.idcardwallet.cardholder.R;
import com.goodiebag.pinview.Pinview;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import cardholder.DatabaseHelper;

public class Daina_AddpinActivity extends AppCompatActivity {
    /**
     * The first PIN entry, which must agree with confirmPinView before anything is saved.
     */
    public Pinview pinView;
    public Button saveButton;
    /**
     * Opened in onCreate, which runs before onStart, so both the row count in onStart and the
     * inserts in the save handler can use it.
     */
    public SQLiteDatabase database;
    public Pinview confirmPinView;
    public EditText dateOfBirthInput;
    public Calendar calendar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addpin);
        LinearLayout MaxadView=findViewById(R.id.unity_banner_ad);
        DatabaseHelper databaseHelper=DatabaseHelper.getInstance(Daina_AddpinActivity.this);
        database=databaseHelper.getWritableDatabase();
        pinView=findViewById(R.id.pinview);
        confirmPinView=findViewById(R.id.pinvieww);
        saveButton=findViewById(R.id.savepin);
        // Holds the last picked date so the next dialog opens on it; before any pick it is the
        // current date.
        calendar = Calendar.getInstance();
        dateOfBirthInput = findViewById(R.id.etdateofbirth);
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month,int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Two-digit month, day and year in US locale, so 5 March 1990 becomes "03/05/90".
                // Daina_DateOfBirthVerification checks this text by plain string equality against
                // its own picker output, so both screens must keep the same pattern.
                String myFormat = "MM/dd/yy";
                SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                dateOfBirthInput.setText(dateFormat.format(calendar.getTime()));
            }
        };
        dateOfBirthInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
    new DatePickerDialog(Daina_AddpinActivity.this, date, calendar
            .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("mypin",""+pinView.getValue().length());
                // Either entry shorter than 4 characters stops the save with a prompt, before the
                // two are compared.
                if (pinView.getValue().length()<4 || confirmPinView.getValue().length()<4){
                    Toast.makeText(Daina_AddpinActivity.this, "add pin", Toast.LENGTH_SHORT).show();
                }else {
                    // Appending "" turns the confirm value into a String, so equals compares text,
                    // not object identity.
                    if (!pinView.getValue().toString().equals(confirmPinView.getValue()+"")){
                        Toast.makeText(Daina_AddpinActivity.this, "Not Matched", Toast.LENGTH_SHORT).show();

                    }else {
                        if (TextUtils.isEmpty(dateOfBirthInput.getText().toString())) {
                            Toast.makeText(Daina_AddpinActivity.this, "Add date of Birth", Toast.LENGTH_SHORT).show();
                        }
                        else {

                            ContentValues contentValues = new ContentValues();
                            contentValues.put("passid", "0");
                            contentValues.put("Password", pinView.getValue());
                            // SQLiteDatabase.insert returns the new row id, or -1 on failure, so
                            // only a positive id counts as stored.
                            long result = database.insert("TPassword", null, contentValues);
                            if (result > 0) {
                                String dateOfBirth=dateOfBirthInput.getText().toString();
                                ContentValues dateOfBirthContentValues=new ContentValues();
                                // Both rows use the fixed id "0", so each table is meant to hold
                                // one record.
                                dateOfBirthContentValues.put("dataId","0");
                                dateOfBirthContentValues.put("DateOfBirth", dateOfBirth);
                                long dateofBirthresult = database.insert("DateOfBirth", null, dateOfBirthContentValues);
                                if (dateofBirthresult > 0) {
                                    Toast.makeText(Daina_AddpinActivity.this, "Added", Toast.LENGTH_SHORT).show();
                                }
                                // Runs whenever the PIN row was inserted, even if the
                                // date-of-birth insert returned no row; only the "Added" toast
                                // depends on that second insert.
                                startActivity(new Intent(Daina_AddpinActivity.this, Daina_Security_Passcode.class));
                            }else {
                                Toast.makeText(Daina_AddpinActivity.this, "not inserted", Toast.LENGTH_SHORT).show();

                            }

                        }

                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any row in TPassword means a PIN already exists. This check runs on every start,
        // including a return to this screen, so the setup form is bypassed.
        Cursor cursor=database.rawQuery("Select * from TPassword",null);
        int count=cursor.getCount();
        cursor.close();
        if (count>0){
            startActivity(new Intent(Daina_AddpinActivity.this,Daina_Security_Passcode.class));
        }
    }
}
