package com.dalnera.xiaobao.ui;

import com.dalnera.xiaobao.common.Schema;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.PageManager;

/**
 * A horizontal pager of its images, one per screen; a tap on an image with an "href" attribute opens it.
 */
public class Slideshow extends Element<Slideshow> {
	boolean fitHeight;

	public Slideshow() {
		scroll = 0;
	}

	@Override
	Slideshow insert(int index, Element child) {
		child.setWidth(1f).setHeight(1f);
		if (child.click == null) {
			child.onClick(new ClickEvent() {
				public void on(Page page, Element element) {
					String href = element.getAttribute("href");
					if (href != null) {
						PageManager.getInstance().redirect(Schema.parse(href));
					}
				}
			});
		}
		return super.insert(index, child);
	}

	public Slideshow setFitHeight(boolean fit) {
		fitHeight = fit;
		return this;
	}
}
