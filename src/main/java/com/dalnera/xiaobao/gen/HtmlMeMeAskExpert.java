package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

/**
 * Builds the conversation screen with one expert: the messages inside "list" and the title block.
 * The input panel is HtmlCommentCurrent, appended by the page.
 */
public class HtmlMeMeAskExpert {

	/**
	 * Returns a new tree on each call. Callers must handle the declared Exception.
	 */
	public static Element generate() throws Exception {
		// The 48-high spacer matches the title bar; the 160-high one keeps the last message above
		// the input panel.
		return new Div().append(
				new Div().append(new Div().setHeight(48).setWidth(1F))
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
								.append(new Div().append(new Span().setText("私信").setColor(0xFFFFFFFF)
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
