/*
 * Holds the string value of a field that is never displayed, storing null as the empty string.
 */
package com.dalnera.xiaobao.ui;

/**
 * An invisible form field.
 */
public class Hidden extends Element<Hidden> {
	String value = "";

	public Hidden() {
		displayed = false;
	}

	public Hidden setValue(String value) {
		this.value = value == null ? "" : value;
		return this;
	}

	public String getValue() {
		return value;
	}
}
