/*
 * Builds a fixed top-up form inside a scrolling body. A white card holds an amount input and a
 * note span with no text, and a payment-method block with one bank-card row starts hidden. A next
 * button with id submit follows. The title block repeats the dark bar and the hidden logout
 * menu-list used by the goods screen.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Input;
import com.dalnera.xiaobao.ui.Span;

/**
 * Stateless holder for generate.
 */
public class HtmlMeMeToPay {

	/**
	 * Builds a new tree per call, so the amount input and its preset value belong to that tree
	 * alone.
	 */
	public static Element generate() throws Exception {
		// The amount input has type number, a placeholder asking for a top-up amount and a preset
		// value of 100, so it starts at 100 rather than empty. Its row splits 0.12F for the label
		// and 0.88F for the input, summing to 1F; the bank-card row splits 0.45F and 0.55F the
		// same way. The submit button has a fixed width of 120 instead of a fraction. The body's
		// 48-high spacer matches the title bar, not the 138-high title block.
		return new Div().append(
				new Div().append(new Div().setHeight(48).setWidth(1F))
						.append(new Div().append(
								new Div().append(
										new Div().append(new Span().setText("金额").setColor(0xFF434343).setSize(16))
												.setHeight(1F).setWidth(0.12F)
												.setAlign(4, 2)
								).append(
										new Div().append(
												new Input().setColor(0xFF434343).setDefaultText("请输入充值金额").setTextSize(18)
														.setType("number").setValue("100").setWidth(1F).setMargin(4, 0, 0, 0).setId("amount")
										).setHeight(1F).setWidth(0.88F)
												.setAlign(4, 2)
								).setBorderColor(0xFFBDBDBD).setBorderWidth(0, 0, 1, 0).setHeight(50).setWidth(0.95F)
						).append(
								new Div().append(
										new Span().setColor(0xFF434343).setSize(16).setId("note")
								).setHeight(50).setWidth(0.95F)
										.setAlign(5, 2)
						).setBackgroundColor(0xFFFFFFFF).setWidth(1F).setAlign(5, 2)
						).append(
								new Div().append(
										new Div().append(
												new Span().setText("请选择支付方式").setColor(0xFF434343).setSize(16)
										).setBorderColor(0xFFBDBDBD).setBorderWidth(0, 0, 1, 0).setHeight(50)
												.setWidth(0.95F).setAlign(4, 2)
								).append(
										new Div().append(
												new Div().append(
														new Span().setText("银行卡支付").setColor(0xFF434343).setSize(16)
												)
														.setHeight(50).setWidth(0.45F)
														.setAlign(4, 2)
										).append(
												new Div().append(
														new Image().setSrc("res://gengduo.png").setWidth(20).setMargin(0, -3, 0, 5)
																.setHeight(20)
												).setHeight(50).setWidth(0.55F)
														.setAlign(6, 2)
										).setHeight(50).setWidth(0.95F)
								).setBackgroundColor(0xFFFFFFFF).setMargin(15, 0, 0, 0).setWidth(1F)
										.setHalign(5).setDisplay("none")
						).append(
								new Div().append(
										new Div().append(
												new Span().setText("下一步").setColor(0xFF434343).setSize(16)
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
