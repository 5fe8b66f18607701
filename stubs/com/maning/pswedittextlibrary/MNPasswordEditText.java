// Stand-in for maning0303's MNPasswordEditText (com.maning.pswedittextlibrary, not served by any registry):
// a code input that reports each change and whether all of its characters are typed.
package com.maning.pswedittextlibrary;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

public class MNPasswordEditText extends EditText {
    private static final int DEFAULT_LENGTH = 6;
    private OnTextChangeListener mOnTextChangeListener;

    public MNPasswordEditText(Context context) {
        super(context);
    }

    public MNPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mOnTextChangeListener = listener;
    }

    /** The code length: android:maxLength, else 6. */
    private int codeLength() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return DEFAULT_LENGTH;
    }

    /** Runs after the text watchers (such as a two-way binding) heard the change. */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (mOnTextChangeListener != null) {
            mOnTextChangeListener.onTextChange(text.toString(), text.length() == codeLength());
        }
    }

    public interface OnTextChangeListener {
        void onTextChange(String text, boolean isComplete);
    }
}
