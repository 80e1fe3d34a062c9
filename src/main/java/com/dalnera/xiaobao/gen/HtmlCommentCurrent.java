/*
 * Builds the element tree for a comment-entry panel and returns its root, a white Div with id
 * make-comment, bottom offset 0 and a border width set on only the first of its four sides. Inside
 * that root, one padded Div stacks three things: a hidden field, a row pairing a grey hint label
 * with a bordered submit button, and an 80-high bordered text area. No state is kept between
 * calls, so each generate call yields a new, separate tree.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Hidden;
import com.dalnera.xiaobao.ui.Span;
import com.dalnera.xiaobao.ui.Textarea;

public class HtmlCommentCurrent {

    public static Element generate() throws Exception {

		// Only the root is returned, so the ids plid, btn, tosubmit and ctext are the only handles
		// to these nodes afterwards. The hidden plid starts with an empty value, and the row's two
		// 0.5f cells add up to its 1.0f width.
		Element head = new Div()
				.append(new Hidden().setValue("").setId("plid"))
				.append(
						new Div()
								.append(
										new Div()
												.append(
														new Span()
																.setText("内容2-70个字")
																.setColor(0xffbfbfbf).setSize(15))
												.setHeight(35).setWidth(0.5f)
												.setAlign(4, 2))
								.append(
										new Div().append(
												new Div()
														.append(
																new Span()
																		.setText(
																				"发表")
																		.setColor(
																				0xff414141)
																		.setSize(
																				15)
																		.setId(
																				"btn"))
														.setBackgroundColor(
																0xffffffff)
														.setBorderColor(
																0xffff5b3b)
														.setBorderWidth(1)
														.setHeight(35)
														.setRadius(2)
														.setWidth(0.7f)
														.setId("tosubmit")
														.setAlign(5, 2))
												.setHeight(35).setWidth(0.5f)
												.setAlign(6, 2))
								.setMargin(0, 0, 5, 0).setWidth(1.0f)
								.setAttribute("align", "center middle"))
				.append(
						new Div().append(
								new Textarea().setDefaultText("输入内容")
										.setTextSize(15).setWidth(1.0f).setId(
												"ctext")).setBackgroundColor(
								0xffffffff).setBorderColor(0xffcccccc)
								.setBorderWidth(1).setHeight(80).setRadius(1)
								.setWidth(1.0f)).setPadding(10, 15, 10, 15);

		return new Div().setBackgroundColor(0xffffffff).setBorderColor(
				0xffcccccc).setBorderWidth(1, 0, 0, 0).setWidth(1.0f).setId(
				"make-comment").setBottom(0).setAlign(5, 2)
				.append(head);

	}

}
