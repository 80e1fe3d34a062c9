/*
 * Builds a 300-wide white box in the holder "make-comment": a 40-high centred heading over the
 * span "report". Each call returns a new tree.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Span;

/**
 * Builds the enlarged report box "make-comment": a heading and the empty span "report".
 */
public class HtmlGoodsGoodsDetailSunAmplification {

	public static Element generate() throws Exception {
		// The span starts without text; its id matches the result block's "report" Div in
		// HtmlGoodsGoodsDetailSun.
		return new Div().append(
		new Div().append(
				new Div().append(
						new Span().setText("鉴定报告").setColor(0xFF454545).setSize(18)
				).setHeight(40).setWidth(1F).setAlign(5, 2)
		).append(
				new Span().setColor(0xFF434343).setSize(16).setWidth(1F).setPadding(8).setId("report")
		).setBackgroundColor(0xFFFFFFFF).setWidth(300)
		).setTop(-100002).setId("make-comment").setHalign(5);
	}
}
