/*
 * Builds a fixed profile screen: a scrolling body of three white cards with labelled rows, then
 * the dark title block and hidden logout menu-list also used by the goods and pay screens. The
 * first card shows an avatar image and a user name span. The second holds mobile, nickname and
 * mail rows whose right halves carry ids ending in -view. The third holds level, balance, points
 * and privilege rows, two of them hidden. The value spans user_name, mobile, nikename, mail and
 * balance start with no text, so they show nothing until their text is set.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

/**
 * Carries no fields; generate is its only member.
 */
public class HtmlMeMeUserInfo {

	public static Element generate() throws Exception {
		// The first card is 130 high because its rows are 80 (head) and 50 (user name), and 80 +
		// 50 = 130, so changing a row height means changing the card too. The avatar is 50 by 50
		// with a radius of 25, half its side. Rows are 0.95F of their card; label and value parts
		// split 0.5F/0.5F or 0.45F/0.55F, and inside the value part the span and arrow image take
		// 0.8F/0.2F or 0.85F/0.15F. In the second card only the mail row lacks a bottom border; in
		// the third only the level and balance rows have one.
		return new Div().append(
				new Div().append(new Div().setHeight(48).setWidth(1F))
						.append(new Div().append(
								new Div().append(
										new Div().append(
												new Span().setText("头像").setColor(0xFF434343).setSize(16)
										).setHeight(1F).setWidth(0.5F)
												.setAlign(4, 2)
								).append(
										new Div().append(
												new Image().setRadius(25).setSrc("res://avatar_none.png").setWidth(50).setId("head_img")
														.setHeight(50)
										).append(
												new Image().setSrc("res://gengduo.png").setWidth(20).setMargin(0, 0, 0, 5)
														.setHeight(20)
										).setHeight(1F).setWidth(0.5F)
												.setAlign(6, 2)
								).setBorderColor(0xFFD3D3D3).setBorderWidth(0, 0, 1, 0).setHeight(80).setWidth(0.95F).setId("head")
						).append(
								new Div().append(
										new Div().append(
												new Span().setText("用户名").setColor(0xFF434343).setSize(16)
										).setHeight(1F).setWidth(0.5F)
												.setAlign(4, 2)
								).append(
										new Div().append(
												new Span().setColor(0xFF434343).setSize(14).setMargin(0, 5, 0, 0).setId("user_name")
										).setHeight(1F).setWidth(0.5F)
												.setAlign(6, 2)
								).setHeight(50).setWidth(0.95F)
						).setBackgroundColor(0xFFFFFFFF).setHeight(130).setWidth(1F).setAlign(5, 2)
		).append(
				new Div().append(
						new Div().append(
								new Div().append(
										new Span().setText("手机号").setColor(0xFF434343).setSize(16)
								).setHeight(50).setWidth(0.45F)
										.setAlign(4, 2)
						).append(
								new Div().append(
										new Div().append(
												new Span().setColor(0xFF434343).setSize(14).setId("mobile")
										).setHeight(50).setWidth(0.8F)
												.setAlign(6, 2)
								).append(
										new Div().append(
												new Image().setSrc("res://gengduo.png").setWidth(20)
														.setMargin(0, 0, 0, 5).setHeight(20)
										).setHeight(50).setWidth(0.2F)
												.setAlign(6, 2)
								).setHeight(50).setWidth(0.55F)
										.setId("mobile-view")
						).setBorderColor(0xFFD3D3D3).setBorderWidth(0, 0, 1, 0).setHeight(50)
								.setWidth(0.95F)
				).append(
						new Div().append(
								new Div().append(
										new Span().setText("昵称").setColor(0xFF434343).setSize(16)
								).setHeight(50).setWidth(0.45F)
										.setAlign(4, 2)
						).append(
								new Div().append(
										new Div().append(
												new Span().setColor(0xFF434343).setSize(14).setId("nikename")
										).setHeight(50).setWidth(0.8F)
												.setAlign(6, 2)
								).append(
										new Div().append(
												new Image().setSrc("res://gengduo.png").setWidth(20)
														.setMargin(0, 0, 0, 5).setHeight(20)
										).setHeight(50).setWidth(0.2F)
												.setAlign(6, 2)
								).setHeight(50).setWidth(0.55F)
										.setId("nikename-view")
										.setAlign(4, 2)
						).setBorderColor(0xFFD3D3D3).setBorderWidth(0, 0, 1, 0).setHeight(50)
								.setWidth(0.95F)
				).append(
						new Div().append(
								new Div().append(
										new Span().setText("邮箱").setColor(0xFF434343).setSize(16)
								).setHeight(50).setWidth(0.45F)
										.setAlign(4, 2)
						).append(
								new Div().append(
										new Div().append(
												new Span().setColor(0xFF434343).setSize(14).setId("mail")
										).setHeight(50).setWidth(0.8F)
												.setAlign(6, 2)
								).append(
										new Div().append(
												new Image().setSrc("res://gengduo.png").setWidth(20)
														.setMargin(0, 0, 0, 5).setHeight(20)
										).setHeight(50).setWidth(0.2F)
												.setAlign(6, 2)
								).setHeight(50).setWidth(0.55F)
										.setId("mail-view")
										.setAlign(4, 2)
						).setHeight(50).setWidth(0.95F)
				).setBackgroundColor(0xFFFFFFFF).setMargin(10, 0, 0, 0).setWidth(1F)
						.setHalign(5)
		).append(
				new Div().append(
						new Div().append(
								new Div().append(
										new Span().setText("用户等级").setColor(0xFF434343).setSize(16)
								).setHeight(50).setWidth(0.45F)
										.setAlign(4, 2)
						).append(
								new Div().append(
										new Div().append(
												new Span().setText("VIP3").setColor(0xFF434343).setSize(14)
										).setHeight(50).setWidth(0.85F)
												.setAlign(6, 2)
								).append(
										new Div().append(
												new Image().setSrc("res://gengduo.png").setWidth(20)
														.setMargin(0, 0, 0, 5).setHeight(20)
										).setHeight(50).setWidth(0.15F)
												.setAlign(6, 2)
								).setHeight(50).setWidth(0.55F)
						).setBorderColor(0xFFD3D3D3).setBorderWidth(0, 0, 1, 0).setHeight(50)
								.setWidth(0.95F).setDisplay("none")
				).append(
						new Div().append(
								new Div().append(
										new Span().setText("余额").setColor(0xFF434343).setSize(16)
								).setHeight(50).setWidth(0.45F)
										.setAlign(4, 2)
						).append(
								new Div().append(
										new Div().append(
												new Span().setColor(0xFF434343).setSize(14)
														.setId("balance")
										).setHeight(50).setWidth(0.85F)
												.setAlign(6, 2)
								).append(
										new Div().append(
												new Image().setSrc("res://gengduo.png").setWidth(20)
														.setMargin(0, 0, 0, 5).setHeight(20)
										).setHeight(50).setWidth(0.15F)
												.setAlign(6, 2)
								).setHeight(50).setWidth(0.55F)
										.setAlign(4, 2)
						).setBorderColor(0xFFD3D3D3).setBorderWidth(0, 0, 1, 0).setHeight(50)
								.setWidth(0.95F).setId("topay")
				).append(
						new Div().append(
								new Div().append(
										new Span().setText("积分").setColor(0xFF434343).setSize(16)
								).setHeight(50).setWidth(0.45F)
										.setAlign(4, 2)
						).append(
								new Div().append(
										new Div().append(
												new Span().setText("0").setColor(0xFF434343).setSize(14)
														.setId("integral")
										).setHeight(50).setWidth(0.85F)
												.setAlign(6, 2)
								).append(
										new Div().append(
												new Image().setSrc("res://gengduo.png").setWidth(20)
														.setMargin(0, 0, 0, 5).setHeight(20)
										).setHeight(50).setWidth(0.15F)
												.setAlign(6, 2)
								).setHeight(50).setWidth(0.55F)
										.setAlign(4, 2)
						).setHeight(50).setWidth(0.95F)
								.setId("tointegral")
				).append(
						new Div().append(
								new Div().append(
										new Span().setText("特权").setColor(0xFF434343).setSize(16)
								).setHeight(50).setWidth(0.45F)
										.setAlign(4, 2)
						).append(
								new Div().append(
										new Div().append(
												new Span().setText("快速鉴定一次").setColor(0xFF434343).setSize(14)
										).setHeight(50).setWidth(0.85F)
												.setAlign(6, 2)
								).append(
										new Div().append(
												new Image().setSrc("res://gengduo.png").setWidth(20)
														.setMargin(0, 0, 0, 5).setHeight(20)
										).setHeight(50).setWidth(0.15F)
												.setAlign(6, 2)
								).setHeight(50).setWidth(0.55F)
										.setAlign(4, 2)
						).setHeight(50).setWidth(0.95F)
								.setDisplay("none")
				).setBackgroundColor(0xFFFFFFFF).setMargin(10, 0, 15, 0).setWidth(1F)
						.setHalign(5)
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
										new Span().setText("淘宝助手").setColor(0xFFFFFFFF).setSize(18)
								).setHeight(1F).setWidth(0.34F)
										.setAlign(5, 2)
						).append(
								new Div().setHeight(1F).setWidth(0.33F)
										.setAlign(5, 2)
						).setBackgroundColor(0xFF323232).setHeight(48).setWidth(1F)
								.setAlign(5, 2)
				).append(
						new Div().append(
								new Div().append(
										new Span().setText("注销").setColor(0xFFFFFFFF).setSize(16)
								).setBorderColor(0xFFFFFFFF).setBorderWidth(1, 0, 0, 0).setHeight(45)
										.setWidth(1F).setId("logout").setAlign(5, 2)
						).setBackgroundColor(0x35000000).setWidth(100).setTop(48).setRight(0)
								.setId("menu-list").setDisplay("none").setAlign(5, 2)
				).setHeight(138).setWidth(1F).setTop(0).setId("title")
						.setAlign(5, 1)
		).setBackgroundColor(0xFFF2F2F2).setWidth(1F);
	}
}
