/*
 * Inflates activity_setting and wires its changePin view to start daina_UpdatePin. This screen
 * stays below it, so leaving the PIN screen returns here.
 */
package com.mellerel.cardholder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.daina.idcardwallet.cardholder.R;

/**
 * Settings: the one setting the app holds is its PIN.
 */
public class Setting extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.changePin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Setting.this, daina_UpdatePin.class));
            }
        });
    }
}
