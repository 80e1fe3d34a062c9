/*
 * Builds a 280-wide white box in the holder "alert", stacked in three rows. The first is a 40-high
 * heading with a 20×20 icon. The second is a 40-high line with the service number. The third is
 * the 50-high call button "tel".
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

/**
 * Builds the customer service box "alert": a heading, the service number and the call button
 * "tel".
 */
public class HtmlMeMeKefuAlert {

	public static Element generate() throws Exception {
		// Only the call button has an id inside the box. Its 1, 0, 0, 0 border draws just the top
		// edge, which sets it apart from the number line above.
		return new Div().append(
		new Div().append(
				new Div().append(
						new Image().setSrc("res://kef.png").setWidth(20).setHeight(20)
				).append(
						new Span().setText("联系客服").setColor(0xFF454545).setSize(18).setMargin(0, 0, 0, 5)
				).setHeight(40).setWidth(1F).setAlign(5, 2)
		).append(
				new Div().append(
						new Span().setText("客服电话：010-00000000").setColor(0xFF454545).setSize(16)
				).setHeight(40).setWidth(1F).setAlign(5, 2)
		).append(
				new Div().append(
						new Image().setSrc("res://kefutel.png").setWidth(20).setHeight(20)
				).append(
						new Span().setText("拨打电话").setColor(0xFF454545).setSize(16).setMargin(0, 0, 0, 5)
				).setBorderColor(0xFF454545).setBorderWidth(1, 0, 0, 0).setHeight(50).setWidth(1F).setId("tel")
						.setAlign(5, 2)
		).setBackgroundColor(0xFFFFFFFF).setWidth(280)
		).setTop(-100002).setId("alert").setHalign(5);
	}
}
