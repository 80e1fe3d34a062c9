/*
 * Shows a single TextView. Its text, size in sp and color are stored by chained setters that call
 * update, and applyContent pushes all of them each time.
 */
package com.dalnera.xiaobao.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class Span extends Element<Span> {
	String text = "";
	int size = 14;
	int color = 0xFF000000;

	@Override
	View createContent(Context context) {
		return new TextView(context);
	}

	@Override
	boolean fillsWidth() {
		return false;
	}

	@Override
	void applyContent() {
		TextView t = (TextView) view.content;
		t.setText(text);
		t.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		t.setTextColor(color);
		// Bold only when the "bold" attribute is exactly "1"; any other value, or none, gives
		// normal weight.
		t.setTypeface(null, "1".equals(attributes.get("bold")) ? Typeface.BOLD : Typeface.NORMAL);
	}

	public Span setText(String text) {
		this.text = text == null ? "" : text;
		update();
		return this;
	}

	public String getText() {
		return text;
	}

	public Span setSize(int size) {
		this.size = size;
		update();
		return this;
	}

	public Span setColor(int argb) {
		color = argb;
		update();
		return this;
	}
}
