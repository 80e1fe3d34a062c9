package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

/**
 * Builds the kind picker: a heading and the tiles kind-1 to kind-7 (陶瓷 … 杂项) in the box "fwid".
 */
public class HtmlMeSelectKind {

	/**
	 * Returns a new tree on each call. Callers must handle the declared Exception.
	 */
	public static Element generate() throws Exception {
		// Four 0.25-wide tiles fill a row, so the seven tiles take two rows.
		Element tiles = new Div().setWidth(1F).setPadding(5);
		String[] names = {"陶瓷", "玉器", "书画", "铜器", "钱币", "木器", "杂项"};
		for (int i = 1; i < 8; i++) {
			tiles.append(new Div().append(
					new Image().setSrc("res://kind" + i + ".png").setWidth(40).setHeight(40)
			).append(
					new Div().append(
							new Span().setText(names[i - 1]).setColor(0xFF434343).setSize(14)
					).setHeight(24).setWidth(1F).setAlign(5, 2)
			).setHeight(80).setWidth(0.25F).setId("kind-" + i).setAlign(5, 2));
		}
		return new Div().append(
		new Div().append(
				new Div().append(
						new Span().setText("选择分类").setColor(0xFF454545).setSize(18)
				).setBorderColor(0xFFBDBDBD).setBorderWidth(0, 0, 1, 0).setHeight(40).setWidth(1F).setAlign(5, 2)
		).append(tiles).setBackgroundColor(0xFFFFFFFF).setWidth(300)
		).setTop(-100002).setId("fwid").setHalign(5);
	}
}
