package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Browser;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;

/**
 * Builds the enlarged video box "make-comment" holding the player browser "play".
 */
public class HtmlGoodsGoodsDetailSunVideo {

	/**
	 * Returns a new tree on each call. Callers must handle the declared Exception.
	 */
	public static Element generate() throws Exception {
		return new Div().append(
		new Div().append(
				new Browser().setWidth(1F).setHeight(1F).setId("play")
		).setBackgroundColor(0xFF000000).setHeight(240).setWidth(1F)
		).setTop(-100002).setId("make-comment").setHalign(5);
	}
}
