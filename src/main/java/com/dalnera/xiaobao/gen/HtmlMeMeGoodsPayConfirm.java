package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Span;

/**
 * Builds the pay-now dialog after an upload: a heading, a line of text and two buttons, "clear"
 * (pay later) and "ok" (pay now).
 */
public class HtmlMeMeGoodsPayConfirm {

	/**
	 * Returns a new tree on each call. Callers must handle the declared Exception.
	 */
	public static Element generate() throws Exception {
		return new Div().append(
		new Div().append(
				new Div().append(
						new Span().setText("提交成功").setColor(0xFF454545).setSize(18)
				).setHeight(40).setWidth(1F).setAlign(5, 2)
		).append(
				new Span().setText("支付后专家将为您鉴定").setColor(0xFF454545).setSize(16).setWidth(1F).setPadding(8).setMargin(5, 0, 5, 0)
		).append(
				new Div().append(
						new Span().setText("稍后支付").setColor(0xFF454545).setSize(16)
				).setBorderColor(0xFF454545).setBorderWidth(1, 1, 0, 0).setHeight(50)
						.setWidth(0.5F).setId("clear")
						.setAlign(5, 2)
		).append(
				new Div().append(
						new Span().setText("立即支付").setColor(0xFF454545).setSize(16)
				).setBorderColor(0xFF454545).setBorderWidth(1, 0, 0, 0).setHeight(50).setWidth(0.5F).setId("ok")
						.setAlign(5, 2)
		).setBackgroundColor(0xFFFFFFFF).setWidth(280)
		).setTop(-100002).setId("confirm").setHalign(5);
	}
}
