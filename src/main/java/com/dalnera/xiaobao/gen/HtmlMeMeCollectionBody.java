/*
 * Builds the element tree for a two-tab collection screen: a scrolling "body" plus a 48-high
 * "title" bar placed with top 0. Inside the body, a 48-high spacer sits above the tab row,
 * followed by an empty "list" container inside "collection" and a hidden "more" button. Other code
 * has to fill "list" and show "more" through their ids. Each call builds new objects and keeps no
 * fields.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

/**
 * Holds only the static generate method and has no fields.
 */
public class HtmlMeMeCollectionBody {
	
	/**
	 * Returns a new tree on every call. The tab spans menu-0-span and menu-1-span already hold
	 * their labels, while "list" starts with no children.
	 */
	public static Element generate() throws Exception {
		// Only menu-0 gets a border, with widths (0,1,0,0), which draws a single divider between
		// the two 0.5f-wide tabs. The title row is mirrored compared with the profile screen: the
		// back button "fanhui" takes the left 0.33f cell and the right 0.33f cell stays empty.
		return new Div().append(
			new Div().append(
				new Div().setHeight(48).setWidth(1.0f)
			).append(
				new Div().append(
					new Div().append(
						new Span().setText("藏品").setColor(0xFF434343).setSize(16).setId("menu-0-span")
					).setBorderColor(0xFFbdbdbd).setBorderWidth(0, 1, 0, 0).setHeight(48).setWidth(0.5f).setId(
						"menu-0"
					).setAlign(5, 2)
				).append(
					new Div().append(
						new Span().setText("动态").setColor(0xFF434343).setSize(16).setId("menu-1-span")
					).setHeight(48).setWidth(0.5f).setId("menu-1").setAlign(5, 2)
				).setBackgroundColor(0xffffffff).setHeight(48).setWidth(1.0f)
			).append(
				new Div().append(
					new Div().setId("list")
				).setBackgroundColor(0xfff2f2f2).setWidth(1.0f).setId("collection")
			).append(
				new Div().append(
					new Div().append(
						new Span().setText("加载更多").setColor(0xFF434343).setSize(16)
					).setBackgroundColor(0xffffffff).setHeight(40).setRadius(4).setWidth(0.6f).setAlign(
						5, 2
					)
				).setHeight(60).setWidth(1.0f).setId("more").setDisplay("none").setAlign(5, 2)
			).setBackgroundColor(0xfff2f2f2).setHeight(1.0f).setScrollDirection(1).setWidth(1.0f).setId(
				"body"
			)
		).append(
			new Div().append(
				new Div().append(
					new Div().append(
						new Image().setSrc("res://fanhui.png").setWidth(20)
					).setHeight(1.0f).setPadding(0, 0, 0, 10).setWidth(0.33f).setId("fanhui").setAlign(4, 2)
				).append(
					new Div().append(
						new Span().setText("淘宝助手").setColor(0xffffffff).setSize(18)
					).setHeight(1.0f).setWidth(0.34f).setAlign(5, 2)
				).append(
					new Div().setHeight(1.0f).setWidth(0.33f).setAlign(5, 2)
				).setBackgroundColor(0xFF323232).setHeight(48).setWidth(1.0f).setAlign(5, 2)
			).setHeight(48).setWidth(1.0f).setTop(0).setId("title").setAlign(5, 1)
		).setBackgroundColor(0xfff2f2f2).setWidth(1.0f);
	}
	
}
