package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

/**
 * Builds the 48-high title bar of the "my" lists: the back button "fanhui" and the app name,
 * split 0.33 + 0.34 + 0.33.
 */
public class HtmlMyMyTitle {

	/**
	 * Returns a new tree on each call. Callers must handle the declared Exception.
	 */
	public static Element generate() throws Exception {
		return new Div().append(
				new Div().append(new Image().setSrc("res://fanhui.png").setWidth(20)).setHeight(1F)
						.setPadding(0, 0, 0, 10).setWidth(0.33F).setId("fanhui").setAlign(4, 2)
		).append(
				new Div().append(new Span().setText("淘宝助手").setColor(0xFFFFFFFF).setSize(18))
						.setHeight(1F).setWidth(0.34F).setAlign(5, 2)
		).append(
				new Div().setHeight(1F).setWidth(0.33F).setAlign(5, 2)
		).setBackgroundColor(0xFF323232).setHeight(48).setWidth(1F).setId("title").setAlign(5, 2);
	}
}
