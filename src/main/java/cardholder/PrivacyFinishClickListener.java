package cardholder;

import android.view.View;

import com.mellerel.cardholder.Daina_Privacy_Activity;

/**
 * Finishes the given Daina_Privacy_Activity on any click of the view it is attached to.
 */
public class PrivacyFinishClickListener implements View.OnClickListener {
    public final Daina_Privacy_Activity activity;

    public PrivacyFinishClickListener(Daina_Privacy_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
