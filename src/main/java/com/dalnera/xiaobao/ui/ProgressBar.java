/*
 * Shows a horizontal progress bar that stores a 0..1 fraction and scales it to 0..1000 when
 * applied.
 */
package com.dalnera.xiaobao.ui;

import android.content.Context;
import android.view.View;

public class ProgressBar extends Element<ProgressBar> {
	float percent;

	@Override
	View createContent(Context context) {
		android.widget.ProgressBar bar = new android.widget.ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// A maximum of 1000 keeps tenths of a percent, so 0.4567 rounds to 457.
		bar.setMax(1000);
		return bar;
	}

	@Override
	void applyContent() {
		((android.widget.ProgressBar) view.content).setProgress(Math.round(percent * 1000));
	}

	/** 0..1 */
	public void setPercent(float percent) {
		this.percent = percent;
		update();
	}
}
