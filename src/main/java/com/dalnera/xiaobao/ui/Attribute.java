package com.dalnera.xiaobao.ui;

public class Attribute {

	/** An opaque colour from 0xRRGGBB. */
	public static int color(int rgb) {
		return 0xFF000000 | rgb;
	}
}
