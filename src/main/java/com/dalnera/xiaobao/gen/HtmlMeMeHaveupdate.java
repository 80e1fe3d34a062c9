/*
 * Builds a dialog tree: a 280-wide white panel with a 40-high heading, a span with id note that
 * starts with no text, and two 50-high buttons at 0.5F each with ids clear and ok.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Span;

/**
 * Holds no state; only generate is declared.
 */
public class HtmlMeMeHaveupdate {

	/**
	 * Returns a new dialog tree on every call.
	 */
	public static Element generate() throws Exception {
		// The outer element, id confirm, holds the panel as its only child and is given a top of
		// -100002.
		return new Div().append(
		new Div().append(
				new Div().append(
						new Div().append(
								new Span().setText("更新内容").setColor(0xFF454545).setSize(18)
						).setHeight(1F).setWidth(1F)
								.setAlign(5, 2)
				).setHeight(40).setWidth(1F)
		).append(
				new Span().setSize(16).setWidth(1F).setPadding(8).setMargin(5, 0, 5, 0).setId("note")
		).append(
				new Div().append(
						new Span().setText("不再提示").setColor(0xFF454545).setSize(16)
				).setBorderColor(0xFF454545).setBorderWidth(1, 1, 0, 0).setHeight(50)
						.setWidth(0.5F).setId("clear")
						.setAlign(5, 2)
		).append(
				new Div().append(
						new Span().setText("下载").setColor(0xFF454545).setSize(16)
				).setBorderColor(0xFF454545).setBorderWidth(1, 0, 0, 0).setHeight(50).setWidth(0.5F).setId("ok")
						.setAlign(5, 2)
		).setBackgroundColor(0xFFFFFFFF).setWidth(280)
		).setTop(-100002).setId("confirm").setHalign(5);
	}
}
