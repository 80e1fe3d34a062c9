/*
 * Builds a fixed element tree like the comment screen's but with no tab row. The scrolling body
 * holds a 48-high spacer, an empty list container inside a block with id fans, and a load-more
 * button that starts with display none. After the body comes the same dark 48-high title bar.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

/**
 * Has no fields; generate is its only member.
 */
public class HtmlMeMeFansBody {

	/**
	 * Every call builds and returns a new tree, since each element is created inside the returned
	 * expression.
	 */
	public static Element generate() throws Exception {
		// The body's first child is 48 high, the same as the title bar, so keep the two equal if
		// either changes.
		return new Div().append(
				new Div().append(new Div().setHeight(48).setWidth(1F))
						.append(new Div().append(new Div().setId("list")).setBackgroundColor(0xFFF2F2F2).setWidth(1F).setId("fans"))
						.append(new Div().append(new Div().append(
								new Span().setText("加载更多").setColor(0xFF434343).setSize(16)
						).setBackgroundColor(0xFFFFFFFF).setHeight(40).setRadius(4).setWidth(0.6F)
								.setAlign(5, 2)).setHeight(60).setWidth(1F)
								.setId("more").setDisplay("none")
								.setAlign(5, 2))
						.setBackgroundColor(0xFFF2F2F2).setHeight(1F)
						.setScrollDirection(1).setWidth(1F)
						.setId("body"))
				.append(new Div()
						.append(new Div().append(
								new Div().append(new Image().setSrc("res://fanhui.png").setWidth(20)).setHeight(1F)
										.setPadding(0, 0, 0, 10).setWidth(0.33F).setId("fanhui")
										.setAlign(4, 2))
								.append(new Div().append(new Span().setText("淘宝助手").setColor(0xFFFFFFFF)
										.setSize(18)).setHeight(1F)
										.setWidth(0.34F)
										.setAlign(5, 2))
								.append(new Div().setHeight(1F).setWidth(0.33F)
										.setAlign(5, 2))
								.setBackgroundColor(0xFF323232).setHeight(48).setWidth(1F)
								.setAlign(5, 2))
						.setHeight(48).setWidth(1F).setTop(0)
						.setId("title")
						.setAlign(5, 1))
				.setBackgroundColor(0xFFF2F2F2).setWidth(1F);
	}
}
