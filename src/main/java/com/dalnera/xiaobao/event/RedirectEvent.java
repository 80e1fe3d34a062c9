/*
 * Callback contract whose single method on takes a URL string and returns a boolean.
 */
package com.dalnera.xiaobao.event;

public interface RedirectEvent {
	public boolean on(String url);
}
