package com.dalnera.xiaobao.ui;

/**
 * A line: its size is the thickness.
 */
public class Hr extends Element<Hr> {

	public Hr() {
		height = 1;
	}

	public Hr setColor(int argb) {
		return setBackgroundColor(argb);
	}

	public Hr setSize(int size) {
		return setHeight(size);
	}
}
