/*
 * A link element: its constructor installs a click handler that reads href at tap time. If href is
 * set, it parses it with Schema.parse and redirects through PageManager, so setHref works before
 * or after the view exists.
 */
package com.dalnera.xiaobao.ui;

import com.dalnera.xiaobao.common.Schema;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.PageManager;

/**
 * A link container: a tap opens its href.
 */
public class A extends Element<A> {
	String href;

	public A() {
		click = new ClickEvent() {
			public void on(Page page, Element element) {
				if (href != null) {
					PageManager.getInstance().redirect(Schema.parse(href));
				}
			}
		};
	}

	public A setHref(String href) {
		this.href = href;
		return this;
	}
}
