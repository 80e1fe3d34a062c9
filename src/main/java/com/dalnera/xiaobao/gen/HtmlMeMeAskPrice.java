/*
 * Builds a full-screen tree in two parts: a vertically scrolling "body" and a 48-high "title" bar
 * pinned at top 0. Inside the body come, in order, a 48-high spacer, the white goods row, the
 * white "talk" block and a 160-high spacer. The goods row has a 0.32-wide cell with the 100×100
 * image "goods-img" and a 0.68-wide column with the spans "uname" and "note". The answers go into
 * the empty "list" inside "talk". The image has no source and both spans have no text, so all
 * three start blank.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

/**
 * Builds the ask screen: the goods picture, the asker and the question, then the answers inside
 * "list", and the title block. The input panel is HtmlCommentCurrent, appended by the page.
 */
public class HtmlMeMeAskPrice {

	/**
	 * Each call builds a new tree. The title bar splits 0.33 + 0.34 + 0.33: the back button
	 * "fanhui", the caption "询价" and an empty third. The empty third matches the back button's
	 * width, so the caption stays centred. The goods row draws only its bottom border, in
	 * 0xFFBDBDBD, which marks it off from "talk" below.
	 */
	public static Element generate() throws Exception {
		// Row widths add to 0.32 + 0.68 = 1.0, as in the goods row of SnippetMeMeGoodsForeach.
		return new Div().append(
				new Div().append(new Div().setHeight(48).setWidth(1F))
						.append(new Div()
								.append(new Div().append(new Image().setWidth(100).setHeight(100).setFitRect(true).setId("goods-img"))
										.setWidth(0.32F).setHeight(100).setAlign(5, 2).setPadding(10))
								.append(new Div()
										.append(new Span().setWidth(1F).setColor(0xFF434343).setSize(16).setId("uname"))
										.append(new Span().setWidth(1F).setColor(0xFF434343).setSize(14).setMargin(10, 0, 0, 0).setId("note"))
										.setMargin(10, 10, 0, 0).setWidth(0.68F))
								.setBackgroundColor(0xFFFFFFFF).setBorderColor(0xFFBDBDBD).setBorderWidth(0, 0, 1, 0)
								.setWidth(1F).setId("goods"))
						.append(new Div().append(new Div().setId("list")).setBackgroundColor(0xFFFFFFFF).setWidth(1F).setId("talk"))
						.append(new Div().setHeight(160).setWidth(1F))
						.setBackgroundColor(0xFFF2F2F2).setHeight(1F)
						.setScrollDirection(1).setWidth(1F)
						.setId("body"))
				.append(new Div()
						.append(new Div().append(
								new Div().append(new Image().setSrc("res://fanhui.png").setWidth(20)).setHeight(1F)
										.setPadding(0, 0, 0, 10).setWidth(0.33F).setId("fanhui")
										.setAlign(4, 2))
								.append(new Div().append(new Span().setText("询价").setColor(0xFFFFFFFF)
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
