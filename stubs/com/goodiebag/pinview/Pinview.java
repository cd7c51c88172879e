// Replacement for the Pinview library (not served by any registry): a numeric entry of at most
// 4 digits; getValue returns what was typed.
package com.goodiebag.pinview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A single EditText, unlike the library's row of boxes.
 */
public class Pinview extends EditText {
    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
    }

    public String getValue() {
        return getText().toString();
    }
}
