// Replacement for the PasscodeView library (not served by any registry): a 0-9 keypad with
// backspace and reset; each digit entered is a CircleView in d, tagged with the digit. At the set
// length the entry is compared with the local passcode: equal reports success, else a failure
// and the entry clears.
package com.hanks.passcodeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import passcode.BackspaceClickListener;
import passcode.CircleView;
import passcode.ResetClickListener;

public class PasscodeView extends LinearLayout {
    public interface PasscodeViewListener {
        void onFail();

        void onSuccess(String number);
    }

    public final ViewGroup d;
    public int passcodeLength = 4;
    public String localPasscode;
    public PasscodeViewListener listener;

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        d = new LinearLayout(context);
        addView(d, LayoutParams.MATCH_PARENT, 60);
        String keys = "1234567890";
        LinearLayout row = null;
        for (int i = 0; i < keys.length(); i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row);
            }
            Button key = new Button(context);
            key.setText(keys.substring(i, i + 1));
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    enter(((Button) view).getText().toString());
                }
            });
            row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        Button backspace = new Button(context);
        backspace.setText("Back");
        backspace.setOnClickListener(new BackspaceClickListener(this));
        row.addView(backspace, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button reset = new Button(context);
        reset.setText("Reset");
        reset.setOnClickListener(new ResetClickListener(this));
        row.addView(reset, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void enter(String digit) {
        CircleView dot = new CircleView(getContext());
        dot.setTag(digit);
        d.addView(dot, new LayoutParams(40, 40));
        if (d.getChildCount() < passcodeLength) {
            return;
        }
        StringBuilder number = new StringBuilder();
        for (int i = 0; i < d.getChildCount(); i++) {
            number.append(d.getChildAt(i).getTag());
        }
        if (number.toString().equals(localPasscode)) {
            listener.onSuccess(number.toString());
        } else {
            a(this);
            listener.onFail();
        }
    }

    // Clears the entry.
    public static void a(PasscodeView view) {
        view.d.removeAllViews();
    }

    public PasscodeView setPasscodeLength(int length) {
        passcodeLength = length;
        return this;
    }

    public PasscodeView setLocalPasscode(String passcode) {
        localPasscode = passcode;
        return this;
    }

    public PasscodeView setListener(PasscodeViewListener listener) {
        this.listener = listener;
        return this;
    }
}
