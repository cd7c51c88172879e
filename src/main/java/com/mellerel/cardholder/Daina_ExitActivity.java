/*
 * Shows only a dialog and sets no layout of its own. Yes calls finishAffinity, which ends this
 * activity and the ones below it in the task that share its affinity. No finishes just this
 * activity, showing whatever started it again.
 */
package com.mellerel.cardholder;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Asks whether to leave the app: Yes closes it, No returns to the main screen.
 */
public class Daina_ExitActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so back or an outside touch cannot dismiss it; one of the two buttons is
        // the only way out.
        new AlertDialog.Builder(this).setMessage("Do you want to exit?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finishAffinity();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        }).show();
    }
}
