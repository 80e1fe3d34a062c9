/*
 * Callbacks for Page.confirm: confirm on OK, cancel on Cancel.
 */
package com.dalnera.xiaobao.page;

public interface ConfirmHandler {
	void confirm();

	void cancel();
}
