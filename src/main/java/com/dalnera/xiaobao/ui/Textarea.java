/*
 * Wraps a multi-line EditText. The text is kept in the field until the view exists; then the
 * EditText holds it and getText reads it back. Hint, color and size are reapplied on each update,
 * while the input type and top-start gravity are set once at creation.
 */
package com.dalnera.xiaobao.ui;

import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * A multi-line text field; its text goes into the page's form under its id.
 */
public class Textarea extends Element<Textarea> {
	String text = "", hint;
	int size = 14, color = 0xFF000000;

	@Override
	View createContent(Context context) {
		EditText e = new EditText(context);
		e.setText(text);
		e.setBackground(null);
		e.setPadding(0, 0, 0, 0);
		// Top-start gravity keeps the first line at the top of a tall box instead of centring it.
		e.setGravity(Gravity.TOP | Gravity.START);
		e.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		return e;
	}

	@Override
	void applyContent() {
		EditText e = (EditText) view.content;
		e.setHint(hint);
		e.setTextColor(color);
		e.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public Textarea setText(String text) {
		this.text = text == null ? "" : text;
		// Written straight into the EditText, because applyContent does not set the text.
		if (view != null) {
			((EditText) view.content).setText(this.text);
		}
		return this;
	}

	public String getText() {
		return view != null ? ((EditText) view.content).getText().toString() : text;
	}

	public String getValue() {
		return getText();
	}

	public Textarea setDefaultText(String text) {
		hint = text;
		update();
		return this;
	}

	public Textarea setTextSize(int size) {
		this.size = size;
		update();
		return this;
	}

	public Textarea setColor(int argb) {
		color = argb;
		update();
		return this;
	}

	public void hideKeyboard() {
		// Without a view there is no window token, so there is nothing to hide.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.content.getWindowToken(), 0);
		}
	}
}
