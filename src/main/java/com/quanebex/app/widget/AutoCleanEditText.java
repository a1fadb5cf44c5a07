/*
 * An edit text that reads its content as a float, counting text that does not parse as 0, with a
 * focus listener that empties the owner's text on gaining focus when that value is 0.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Clears the editbox when it gains focus while holding a zero value
 * */
public class AutoCleanEditText extends AppCompatEditText {

    private class InnerOnFocusChangeListener implements OnFocusChangeListener {

        AutoCleanEditText owner;

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // Because parse failures read as 0, text such as "abc", or an empty box, is
                // cleared the same way as "0.0".
                if (owner.getTextAsFloat() == 0f) {
                    owner.setText("");
                }
            }
        }
    }

    protected AutoCleanEditText() {
        super(null);
    }

    public AutoCleanEditText(Context context) {
        super(context);
    }

    public AutoCleanEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getTextAsFloat() {
        float retVal;
        try {
            retVal = Float.valueOf(getText().toString());
        } catch(Exception ex) {
            retVal = 0f;
        }

        return retVal;
    }

}
