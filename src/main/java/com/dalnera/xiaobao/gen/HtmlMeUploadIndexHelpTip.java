package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

/**
 * Builds the upload help tip in the box "help-btn": a heading with the close button "tip-close",
 * and the tiles help-1 to help-4 (示例, 帮助, 常见问题, 须知).
 */
public class HtmlMeUploadIndexHelpTip {

	/**
	 * Returns a new tree on each call. Callers must handle the declared Exception.
	 */
	public static Element generate() throws Exception {
		// The heading splits 0.8 text to 0.2 close button; four 0.25-wide tiles fill one row.
		Element tiles = new Div().setWidth(1F).setPadding(10, 0, 10, 0);
		String[] names = {"鉴定示例", "鉴定帮助", "常见问题", "鉴定须知"};
		for (int i = 1; i < 5; i++) {
			tiles.append(new Div().append(
					new Image().setSrc("res://up_help_" + i + ".png").setWidth(45).setHeight(45)
			).append(
					new Div().append(
							new Span().setText(names[i - 1]).setColor(0xFF434343).setSize(14)
					).setHeight(24).setWidth(1F).setAlign(5, 2)
			).setHeight(80).setWidth(0.25F).setId("help-" + i).setAlign(5, 2));
		}
		return new Div().append(
		new Div().append(
				new Div().append(
						new Span().setText("鉴定帮助").setColor(0xFF454545).setSize(18).setMargin(0, 0, 0, 10)
				).setHeight(40).setWidth(0.8F).setAlign(4, 2)
		).append(
				new Div().append(
						new Image().setSrc("res://uploadclose.png").setWidth(16).setHeight(16)
				).setHeight(40).setWidth(0.2F).setId("tip-close").setAlign(5, 2)
		).append(tiles).setBackgroundColor(0xFFFFFFFF).setWidth(300)
		).setTop(-100002).setId("help-btn").setHalign(5);
	}
}
