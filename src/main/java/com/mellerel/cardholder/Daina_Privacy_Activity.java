/*
 * Shows the privacy screen with a dialog on top of it. The dialog's button and its cancel action
 * are handled by separate listener classes that are each given this activity. Pressing back goes
 * on to MainActivity1.
 */
package com.mellerel.cardholder;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.daina.idcardwallet.cardholder.R;

import cardholder.PrivacyCancelListener;
import cardholder.PrivacyFinishClickListener;

public class Daina_Privacy_Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daina_activity_my_privacy);
        final Dialog dialog = new Dialog(Daina_Privacy_Activity.this);
        dialog.setContentView(R.layout.daina_dialog_text_layout);
        dialog.setTitle(getString(R.string.app_name));
        Button dialogBtnRemindLater = dialog.findViewById(R.id.btn_remind);
        // The button is in the dialog's layout, so it is looked up on the dialog and not on the
        // activity.
        dialogBtnRemindLater.setOnClickListener(new PrivacyFinishClickListener(Daina_Privacy_Activity.this));
        dialog.setOnCancelListener(new PrivacyCancelListener(Daina_Privacy_Activity.this));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first, and MainActivity1 is still started afterwards, so
        // back leads forward to the main screen.
        startActivity(new Intent(Daina_Privacy_Activity.this,MainActivity1.class));
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
