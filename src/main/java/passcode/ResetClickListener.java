/*
 * Each click passes the held PasscodeView to the static method PasscodeView.a.
 */
package passcode;

import android.view.View;

import com.hanks.passcodeview.PasscodeView;

public class ResetClickListener implements View.OnClickListener {
    public final PasscodeView passcodeView;

    @Override
    public void onClick(View view) {
        PasscodeView.a(passcodeView);
    }

    public ResetClickListener(PasscodeView passcodeView) {
        this.passcodeView = passcodeView;
    }
}
