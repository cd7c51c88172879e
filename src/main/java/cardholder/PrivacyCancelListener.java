/*
 * Finishes the Daina_Privacy_Activity when the dialog it is set on gets cancelled, such as by a
 * back press.
 */
package cardholder;

import android.content.DialogInterface;

import com.mellerel.cardholder.Daina_Privacy_Activity;

public class PrivacyCancelListener implements DialogInterface.OnCancelListener {
    public final Daina_Privacy_Activity activity;

    public PrivacyCancelListener(Daina_Privacy_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
