/*
 * Shows the text as an alert on the current page, and does nothing when there is no current page.
 */
package com.dalnera.virtuboa.common;

import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.PageManager;

/**
 * 推送消息：在当前页面上提示
 */
public class Notice {

	public Notice(String text) {
		Page page = PageManager.getInstance().getCurrent();
		if (page != null) {
			page.alert(text);
		}
	}
}
