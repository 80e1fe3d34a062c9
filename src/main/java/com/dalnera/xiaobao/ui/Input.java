/*
 * Wraps an EditText whose text is the field's value. Until the view exists the value is kept in
 * the field; after that the EditText holds it and getValue reads it back. The style setters store
 * their values and call update, so that applyContent reapplies the hint, color, size and input
 * type.
 */
package com.dalnera.xiaobao.ui;

import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

/**
 * A one-line text field; its value goes into the page's form under its id.
 */
public class Input extends Element<Input> {
	String value = "", hint, type = "text";
	int size = 14, color = 0xFF000000;

	@Override
	View createContent(Context context) {
		EditText e = new EditText(context);
		e.setText(value);
		e.setBackground(null);
		e.setPadding(0, 0, 0, 0);
		return e;
	}

	@Override
	void applyContent() {
		EditText e = (EditText) view.content;
		e.setHint(hint);
		e.setTextColor(color);
		e.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		// Unknown types fall back to plain text, and "password" joins the text class with the
		// password variation so that characters are hidden.
		int t = "number".equals(type) ? InputType.TYPE_CLASS_NUMBER : "phone".equals(type) ? InputType.TYPE_CLASS_PHONE
				: "password".equals(type) ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT;
		// Only a changed type is set, so repeated applyContent calls leave the field's input mode
		// alone.
		if (e.getInputType() != t) {
			e.setInputType(t);
		}
	}

	public Input setValue(String value) {
		this.value = value == null ? "" : value;
		// Written straight into the EditText, because applyContent never sets the text.
		if (view != null) {
			((EditText) view.content).setText(this.value);
		}
		return this;
	}

	public String getValue() {
		return view != null ? ((EditText) view.content).getText().toString() : value;
	}

	/** The hint shown while empty. */
	public Input setDefaultText(String text) {
		hint = text;
		update();
		return this;
	}

	public Input setTextSize(int size) {
		this.size = size;
		update();
		return this;
	}

	/** "text", "number", "phone" or "password". */
	public Input setType(String type) {
		this.type = type;
		update();
		return this;
	}

	public Input setColor(int argb) {
		color = argb;
		update();
		return this;
	}
}
