/*
 * Stand-in for the maker's keyboard-input library: a hidden one-pixel edit field that takes the
 * soft keyboard's text for the engine. content always holds the field's current text, or null
 * while the field holds none.
 */
package com.solsatra.android.ANMP.GloftSFHM;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class FakeEditText extends EditText
{
	/** The field's current text; null while it has none. */
	public String content = null;

	public FakeEditText(Context context)
	{
		super(context);
		// Focusable only while the keyboard is asked for, so that it never takes focus on its own.
		setFocusable(false);
		addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				content = s.length() == 0 ? null : s.toString();
			}
		});
	}

	public void hideKeyboard()
	{
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindowToken(), 0);
		setFocusable(false);
		clearFocus();
	}

	public void setContent(String text)
	{
		setText(text);
	}

	/**
	 * On the handler's thread: puts content in the field, attaches the field to its activity's
	 * window when it has no parent, gives it focus and shows the soft keyboard.
	 */
	public static void ShowKeyboard(final FakeEditText field, Handler handler, View focused, final String content)
	{
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				field.setContent(content);
				if (field.getParent() == null)
					((Activity) field.getContext()).addContentView(field, new ViewGroup.LayoutParams(1, 1));
				field.setFocusableInTouchMode(true);
				field.requestFocus();
				InputMethodManager imm = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(field, 0);
			}
		});
	}
}
