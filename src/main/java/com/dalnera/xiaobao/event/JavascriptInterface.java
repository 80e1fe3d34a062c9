package com.dalnera.xiaobao.event;

/**
 * Called by the page script of a Browser with an action such as "success" or "exit".
 */
public interface JavascriptInterface {
	public void handle(String action);
}
