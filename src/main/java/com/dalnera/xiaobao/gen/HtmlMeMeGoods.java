/*
 * Builds a fixed list screen whose rows are filtered by four status tabs (all, unpaid, in
 * progress, done) with ids type-0 to type-3. The scrolling body holds a 48-high spacer, those
 * tabs, an empty goods container and a hidden load-more button. The title block holds the dark bar
 * plus a menu-list with one logout row, placed at top 48 and right 0, that starts with display
 * none.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

/**
 * Stateless holder for generate.
 */
public class HtmlMeMeGoods {

	/**
	 * Each call builds and returns a new tree; nothing is cached between calls.
	 */
	public static Element generate() throws Exception {
		// The four tabs are 0.25F wide each, summing to 1F, and are appended straight into the
		// body rather than into a row of their own, so adding a fifth tab means changing every
		// width. The title block is 138 high while its bar is 48, and the body spacer matches the
		// bar, not the block. The menu-list background 0x35000000 is the only colour here whose
		// top byte is not 0xFF. The load-more button here uses the body's own F2F2F2 background
		// and has a margin.
		return new Div().append(
				new Div().append(new Div().setHeight(48).setWidth(1F))
						.append(new Div().append(new Span().setText("全部").setColor(0xFF434343).setSize(16).setId("type-0-span"))
								.setBackgroundColor(0xFFFFFFFF).setHeight(48).setWidth(0.25F).setId("type-0")
								.setAlign(5, 2))
						.append(new Div().append(new Span().setText("未支付").setColor(0xFF434343).setSize(16).setId("type-1-span"))
								.setBackgroundColor(0xFFFFFFFF).setHeight(48).setWidth(0.25F).setId("type-1")
								.setAlign(5, 2))
						.append(new Div().append(new Span().setText("进行中").setColor(0xFF434343).setSize(16).setId("type-2-span"))
								.setBackgroundColor(0xFFFFFFFF).setHeight(48).setWidth(0.25F).setId("type-2")
								.setAlign(5, 2))
						.append(new Div().append(new Span().setText("完成").setColor(0xFF434343).setSize(16).setId("type-3-span"))
								.setBackgroundColor(0xFFFFFFFF).setHeight(48).setWidth(0.25F).setId("type-3")
								.setAlign(5, 2))
						.append(new Div().append(
								new Div().setId("goods")
						).setWidth(1F).setId("goodslist"))
						.append(new Div().append(new Div().append(
								new Span().setText("加载更多").setColor(0xFF434343).setSize(16)
						).setBackgroundColor(0xFFF2F2F2).setHeight(40).setRadius(4)
								.setWidth(0.6F).setAlign(5, 2)).setHeight(60)
								.setMargin(0, 0, 10, 0).setWidth(1F).setId("more")
								.setDisplay("none").setAlign(5, 2))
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
						.append(new Div().append(
								new Div().append(
										new Span().setText("注销").setColor(0xFFFFFFFF).setSize(16)
								).setBorderColor(0xFFFFFFFF).setBorderWidth(1, 0, 0, 0)
										.setHeight(45).setWidth(1F).setId("logout").setAlign(5, 2)).setBackgroundColor(0x35000000)
								.setWidth(100)
								.setTop(48)
								.setRight(0).setId("menu-list").setDisplay("none")
								.setAlign(5, 2))
						.setHeight(138).setWidth(1F).setTop(0)
						.setId("title")
						.setAlign(5, 1))
				.setBackgroundColor(0xFFF2F2F2).setWidth(1F);
	}
}
