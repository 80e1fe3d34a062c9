/*
 * Wires the five bottom tabs, found by id. Tab number current gets its highlighted image and text
 * color and no click handler. Every other tab redirects to a page under com.dalnera.virtuboa named
 * by its href attribute.
 */
package com.dalnera.virtuboa.common;

import com.dalnera.xiaobao.common.Schema;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.PageManager;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

/**
 * 底部导航：点亮第 current 个标签，其余标签打开 com.dalnera.virtuboa.<href>
 */
public class Nav {

	public Nav(int current) {
		for (int n = 1; n <= 5; n++) {
			final Element icon = Element.getById("nav-icon-" + n);
			if (n == current) {
				((Image) Element.getById("img-" + n)).setSrc("res://nva" + n + ".png");
				((Span) Element.getById("span-" + n)).setColor(0xffff5b3b);
				continue;
			}
			icon.onClick(new ClickEvent() {
				@Override
				public void on(Page page, Element el) {
					PageManager.getInstance().redirect(Schema.parse("page://com.dalnera.virtuboa." + icon.getAttribute("href")));
				}
			});
		}
	}
}
