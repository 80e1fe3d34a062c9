package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Span;

/**
 * Builds the notice shown after a free booking: a heading, a line of text and one "ok" button in
 * the box "confirm".
 */
public class HtmlMeUploadToPayConfirm {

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
				new Span().setText("预约鉴定无需支付，请等待专家与您联系。").setColor(0xFF454545).setSize(16).setWidth(1F).setPadding(8).setMargin(5, 0, 5, 0)
		).append(
				new Div().append(
						new Span().setText("确定").setColor(0xFF454545).setSize(16)
				).setBorderColor(0xFF454545).setBorderWidth(1, 0, 0, 0).setHeight(50).setWidth(1F).setId("ok")
						.setAlign(5, 2)
		).setBackgroundColor(0xFFFFFFFF).setWidth(280)
		).setTop(-100002).setId("confirm").setHalign(5);
	}
}
