/*
 * Callback handed each new loading progress value.
 */
package com.dalnera.xiaobao.event;

/**
 * Loading progress, 0..100.
 */
public interface ProgressChangedEvent {
	public void on(int progress);
}
