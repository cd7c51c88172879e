/*
 * Each click removes the last child of passcodeView.d, and does nothing when it has no children.
 */
package passcode;

import android.view.View;

import com.hanks.passcodeview.PasscodeView;

public class BackspaceClickListener implements View.OnClickListener {
    public final PasscodeView passcodeView;

    @Override
    public void onClick(View view) {
        int childCnt = passcodeView.d.getChildCount();
        // The check avoids calling removeViewAt(-1) on an empty group.
        if (childCnt > 0) {
            passcodeView.d.removeViewAt(childCnt - 1);
        }
    }

    public BackspaceClickListener(PasscodeView passcodeView) {
        this.passcodeView = passcodeView;
    }
}
