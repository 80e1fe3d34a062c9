package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

/**
 * Builds the recommend tip in the box "alert": a heading, the download QR code and a line under
 * it.
 */
public class HtmlIndexTipRecommended {

	/**
	 * Returns a new tree on each call. Callers must handle the declared Exception.
	 */
	public static Element generate() throws Exception {
		return new Div().append(
		new Div().append(
				new Div().append(
						new Span().setText("推荐给小伙伴").setColor(0xFF454545).setSize(18)
				).setHeight(40).setWidth(1F).setAlign(5, 2)
		).append(
				new Div().append(
						new Image().setSrc("res://downapp.jpg").setWidth(150).setHeight(150)
				).setWidth(1F).setAlign(5, 2)
		).append(
				new Div().append(
						new Span().setText("扫一扫下载淘宝助手").setColor(0xFF454545).setSize(16)
				).setHeight(50).setWidth(1F).setAlign(5, 2)
		).setBackgroundColor(0xFFFFFFFF).setWidth(280)
		).setTop(-100002).setId("alert").setHalign(5);
	}
}
