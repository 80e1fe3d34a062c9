/*
 * Builds one fixed element tree for a screen with three tabs, an empty list container and a
 * load-more button inside a scrolling body, followed by a dark 48-high title bar holding a back
 * image and a centred white heading. Nothing is kept between calls; the tree is built inside a
 * single expression and handed back to the caller.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

/**
 * Holds no fields and serves only as a home for the static generate method.
 */
public class HtmlMeMeCommentBody {

	/**
	 * The scrolling body is appended before the title block, so the title is the root's later
	 * child. The three title cells are 0.33F, 0.34F and 0.33F wide, which sum to the 1F the bar
	 * itself is given, so widening one means narrowing another. The parts with ids are the tabs
	 * menu-1 to menu-3 with their -span labels, list, comment, more, body, fanhui and title. A
	 * lookup by id finds them only under those exact strings.
	 */
	public static Element generate() throws Exception {
		// The body's first child is a 48-high spacer, the same height as the 48-high bar in the
		// title block, so keep the two equal.
		// The three tabs share their row at 0.33 each, and only the middle tab sets a border. The
		// "more" block starts with display "none".
		return new Div().append(
				new Div().append(new Div().setHeight(48).setWidth(1F))
						.append(new Div().append(
								new Div().append(new Span().setText("动态").setColor(0xFF434343).setSize(16).setId("menu-1-span")).setHeight(48).setWidth(0.33F)
										.setId("menu-1").setAlign(5, 2))
								.append(new Div().append(new Span().setText("晒单").setColor(0xFF434343).setSize(16).setId("menu-2-span")).setBorderColor(0xFFBDBDBD)
										.setBorderWidth(0, 1, 0, 1).setHeight(48).setWidth(0.33F)
										.setId("menu-2").setAlign(5, 2))
								.append(new Div().append(new Span().setText("专家").setColor(0xFF434343).setSize(16).setId("menu-3-span")).setHeight(48)
										.setWidth(0.33F).setId("menu-3")
										.setAlign(5, 2)).setBackgroundColor(0xFFFFFFFF)
								.setHeight(48).setWidth(1F).setAlign(5, 2))
						.append(new Div().append(
								new Div().setId("list")
						).setBackgroundColor(0xFFF2F2F2).setWidth(1F).setId("comment"))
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
