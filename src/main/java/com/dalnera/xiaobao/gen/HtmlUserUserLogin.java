/*
 * Builds the sign-in layout as a fresh element tree on each call. The root holds a scrolling body
 * (id "body"), with a row for "username", a row for "password" and a "submit" button, followed by
 * a 48-high title bar (id "title") that holds the "fanhui" image and a centred heading.
 * UIFactory.build reaches this class by reflection from a layout path such as
 * "user/user.login.html".
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Input;
import com.dalnera.xiaobao.ui.Span;

/**
 * Builds the sign-in screen: "username" and "password" rows and a "submit" button, under the
 * shared title block with "fanhui".
 */
public class HtmlUserUserLogin {

	/**
	 * Widths are fractions of the parent, and each row's fractions add up to one. A label is 0.2
	 * and its input 0.8. The title splits into 0.33 + 0.34 + 0.33, and the empty right third
	 * balances the image third so the heading sits in the true centre.
	 */
	public static Element generate() throws Exception {
		// The body opens with an empty Div that is 48 high, the same height as the title bar. This
		// keeps the first input row below the title that is appended after the body.
		return new Div().append(
				new Div().append(new Div().setHeight(48).setWidth(1F))
						.append(new Div().append(
								new Div().append(
										new Div().append(new Span().setText("用户名").setColor(0xFF434343).setSize(16))
												.setHeight(1F).setWidth(0.2F)
												.setAlign(4, 2)
								).append(
										new Div().append(
												new Input().setColor(0xFF434343).setDefaultText("请输入用户名").setTextSize(16)
														.setType("text").setWidth(1F).setMargin(4, 0, 0, 0).setId("username")
										).setHeight(1F).setWidth(0.8F)
												.setAlign(4, 2)
								).setBorderColor(0xFFBDBDBD).setBorderWidth(0, 0, 1, 0).setHeight(50).setWidth(0.95F)
						).append(
								new Div().append(
										new Div().append(new Span().setText("密码").setColor(0xFF434343).setSize(16))
												.setHeight(1F).setWidth(0.2F)
												.setAlign(4, 2)
								).append(
										new Div().append(
												new Input().setColor(0xFF434343).setDefaultText("请输入密码").setTextSize(16)
														.setType("password").setWidth(1F).setMargin(4, 0, 0, 0).setId("password")
										).setHeight(1F).setWidth(0.8F)
												.setAlign(4, 2)
								).setHeight(50).setWidth(0.95F)
						).setBackgroundColor(0xFFFFFFFF).setMargin(15, 0, 0, 0).setWidth(1F).setAlign(5, 2)
						).append(
								new Div().append(
										new Div().append(
												new Span().setText("登录").setColor(0xFF434343).setSize(16)
										).setBackgroundColor(0xFFF2F2F2).setBorderColor(0xFFBDBDBD).setBorderWidth(1)
												.setHeight(40).setRadius(4).setWidth(120).setId("submit")
												.setAlign(5, 2)
								).setHeight(50).setMargin(15, 0, 15, 0).setWidth(1F).setAlign(5, 2)
						).setBackgroundColor(0xFFF2F2F2).setHeight(1F)
						.setScrollDirection(1).setWidth(1F).setId("body")
		).append(
				new Div().append(
						new Div().append(
								new Div().append(
										new Image().setSrc("res://fanhui.png").setWidth(20)
								).setHeight(1F).setPadding(0, 0, 0, 10).setWidth(0.33F)
										.setId("fanhui").setAlign(4, 2)
						).append(
								new Div().append(
										new Span().setText("登录").setColor(0xFFFFFFFF).setSize(18)
								).setHeight(1F).setWidth(0.34F)
										.setAlign(5, 2)
						).append(
								new Div().setHeight(1F).setWidth(0.33F)
										.setAlign(5, 2)
						).setBackgroundColor(0xFF323232).setHeight(48).setWidth(1F)
								.setAlign(5, 2)
				).setHeight(48).setWidth(1F).setTop(0).setId("title")
						.setAlign(5, 1)
		).setBackgroundColor(0xFFF2F2F2).setWidth(1F);
	}
}
