/*
 * Hides the soft keyboard when the watched view loses focus. The window token comes from the edit
 * text given through setEditText.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class KeyboardHideListener implements View.OnFocusChangeListener {

    final GameActivity activity;

    public Context context = null;
    private EditText editText = null;

    public KeyboardHideListener(GameActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Must be called before focus can be lost. With no edit text set, onFocusChange throws on the
     * null reference.
     */
    public final void setEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean isFocused) {
        /* Hide the soft keyboard when the edit text loses focus */
        if (isFocused == false) {
            // context must be non-null for the input method service to be reached. Gaining focus
            // does nothing here.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
