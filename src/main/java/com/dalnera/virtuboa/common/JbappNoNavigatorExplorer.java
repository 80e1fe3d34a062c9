package com.dalnera.virtuboa.common;

import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.ui.Browser;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

/**
 * 网页：参数 url 的页面，顶部返回
 */
public class JbappNoNavigatorExplorer extends Page {

	@Override
	protected Element createBody() throws Exception {
		return new Browser().setHref(address()).setId("browser");
	}

	@Override
	protected Element createTitle() throws Exception {
		return new Div().append(
				new Div().append(new Image().setSrc("res://fanhui.png").setWidth(20)).setHeight(1F)
						.setPadding(0, 0, 0, 10).setWidth(0.33F).setId("fanhui").setAlign(4, 2)
		).append(
				new Div().append(new Span().setText("淘宝助手").setColor(0xFFFFFFFF).setSize(18))
						.setHeight(1F).setWidth(0.34F).setAlign(5, 2)
		).setBackgroundColor(0xFF323232).setHeight(48).setWidth(1F).setAlign(4, 2);
	}

	@Override
	protected Element createNavigator() throws Exception {
		return null;
	}

	@Override
	protected void onLoad() {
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
