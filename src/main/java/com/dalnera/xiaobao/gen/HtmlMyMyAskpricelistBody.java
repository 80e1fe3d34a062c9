package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;

/**
 * Builds the scrolling body of the "my" lists; the rows go into the empty "main-body".
 */
public class HtmlMyMyAskpricelistBody {

	/**
	 * Returns a new tree on each call. Callers must handle the declared Exception.
	 */
	public static Element generate() throws Exception {
		return new Div().append(
				new Div().setBackgroundColor(0xFFF2F2F2).setWidth(1F).setId("main-body")
		).setBackgroundColor(0xFFF2F2F2).setHeight(1F).setScrollDirection(1).setWidth(1F).setId("body");
	}
}
