/*
 * Page that shows a Browser pointed at address(), under a generated title bar and with no
 * navigator. Subclasses change the target by overriding address(), as Video does.
 */
package com.dalnera.virtuboa.common;

import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.gen.HtmlMyMyTitle;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.ui.Browser;
import com.dalnera.xiaobao.ui.Element;

/**
 * 网页：参数 url 的页面，顶部返回
 */
public class JbappNoNavigatorExplorer extends Page {

	@Override
	protected Element createBody() throws Exception {
		// The address is read once, here, while the body is being built.
		return new Browser().setHref(address()).setId("browser");
	}

	@Override
	protected Element createTitle() throws Exception {
		return HtmlMyMyTitle.generate();
	}

	@Override
	protected Element createNavigator() throws Exception {
		return null;
	}

	@Override
	protected void onLoad() {
		// A click on the title's fanhui element ends this page through finish().
		Element.getById("fanhui").onClick(new ClickEvent() {
			public void on(Page page, Element el) {
				finish();
			}
		});
	}

	/** 要打开的地址 */
	protected String address() {
		return getString("url");
	}
}
