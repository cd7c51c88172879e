/*
 * Lets the user prove identity by date of birth before changing a forgotten PIN. onCreate reads
 * the stored date from the DateOfBirth table once. The user then picks a date in a dialog that
 * formats it as MM/dd/yy. On verify, a matching text opens daina_UpdatePin; otherwise a toast
 * reports the mismatch.
 */
package com.mellerel.cardholder;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.daina.idcardwallet.cardholder.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import cardholder.DatabaseHelper;

public class Daina_DateOfBirthVerification extends AppCompatActivity {
    /**
     * Read once in onCreate from the DateOfBirth table and compared as text on every verify tap.
     */
    public String savedDateOfBirth;
    public Button verifyButton;
    public EditText dateOfBirthInput;
    public Calendar calendar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_of_birth_verification);
        verifyButton=findViewById(R.id.VerifydateOfBirth);
        dateOfBirthInput=findViewById(R.id.dateOfBirthForVerification);
        calendar = Calendar.getInstance();
        DatabaseHelper mDataBaseHelper=DatabaseHelper.getInstance(this);
        SQLiteDatabase db=mDataBaseHelper.getWritableDatabase();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month,int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Must match the format used when the date was stored, because the check is a
                // plain string comparison, for example "03/05/90" against "03/05/90".
                String myFormat = "MM/dd/yy";
                SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                dateOfBirthInput.setText(dateFormat.format(calendar.getTime()));
            }
        };

        // Only the first row's DateOfBirth value is kept.
        Cursor cursor=db.rawQuery("Select * from DateOfBirth",null);
        cursor.moveToFirst();
        savedDateOfBirth=cursor.getString(cursor.getColumnIndex("DateOfBirth"));
        cursor.close();


        dateOfBirthInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(Daina_DateOfBirthVerification.this, date, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (TextUtils.isEmpty(dateOfBirthInput.getText().toString())){
                   Toast.makeText(Daina_DateOfBirthVerification.this, "Add Date Of Birth", Toast.LENGTH_SHORT).show();

               }else {
                   // Appending "" makes a null stored value compare as the text "null", which a
                   // formatted date never equals, so the result is a mismatch toast rather than a
                   // match.
                   if(dateOfBirthInput.getText().toString().equals(savedDateOfBirth+"")){
                       startActivity(new Intent(Daina_DateOfBirthVerification.this,daina_UpdatePin.class));
                   }else{
                       Toast.makeText(Daina_DateOfBirthVerification.this, "Not match", Toast.LENGTH_SHORT).show();

                   }
               }
            }
        });
    }
}
