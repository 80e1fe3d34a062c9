/*
 * Receives the result of a share: success, a failure with an error code and message, or a cancel.
 */
package com.dalnera.xiaobao.page;

public interface ShareListener {
	void onSuccess();

	void onFailure(int errorCode, String errorMessage);

	void onCancel();
}
