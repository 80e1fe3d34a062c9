/*
 * Builds one entry of a collected-goods list. The entry has a 100-high {$image} banner, then a
 * 50-high row with a round avatar and {$uname} on the left and a bordered 删除 button on the right,
 * all inside a white box whose id comes from "father-{$id}". Each text, source and id is passed to
 * format with the row index and node. The ids goods-, head_, del- and father- are each keyed by
 * {$id} and mark the parts that can be found later.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.html.Snippet;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

import org.json.JSONObject;

public class SnippetMeMeCollectionGoodsBody extends Snippet {
	@Override
	public Element copy(int index, Object node) throws Exception {
		// A node that is not a JSONObject fails here with ClassCastException.
		final JSONObject item = (JSONObject)node;
		// The banner image fills its box with 1.0f by 1.0f. The lower row splits 0.6f for the user
		// part and 0.4f for the button column, adding up to 1.0. Inside the user part, the avatar
		// column is a fixed 50 wide and holds a 40×40 image with radius 20. The name column is
		// given setWidth(-3), a value used as it stands. The 删除 button is 70×30 with radius 4 and
		// a 1-wide border.
		return new Div()
					.append(
					new Div()
						.append(
						new Image()
							.setHeight(1.0f)
							.setWidth(1.0f)
							.setSrc(format(index, node, "{$image}"))
						)

						.setHeight(100)
						.setWidth(1.0f)
						.setAlign(5,2)
						.setId(format(index, node, "goods-{$id}"))
					)

					.append(
					new Div()
						.append(
						new Div()
							.append(
							new Div()
								.append(
								new Image()
									.setWidth(40)
									.setHeight(40)
									.setRadius(20)
									.setSrc(format(index, node, "res://avatar_none.png"))
									.setMargin(0, 0, 0, 10)
									.setId(format(index, node, "head_{$id}"))
								)

								.setWidth(50)
								.setHeight(1.0f)
								.setAlign(5,2)
							)

							.append(
							new Div()
								.append(
								new Span()
									.setText(format(index, node, "{$uname}"))
									.setMargin(0, 0, 0, 5)
									.setColor(0xff434343)
									.setSize(14)
									.setWidth(1.0f)
								)

								.setWidth(-3)
								.setHeight(1.0f)
								.setAlign(4,2)
							)

							.setHeight(1.0f)
							.setWidth(0.6f)
						)

						.append(
						new Div()
							.append(
							new Div()
								.append(
								new Span()
									.setText(format(index, node, "删除"))
									.setColor(0xff434343)
									.setSize(16)
								)

								.setWidth(70)
								.setHeight(30)
								.setBackgroundColor(0xfff2f2f2)
								.setBorderColor(0xffbdbdbd)
								.setRadius(4)
								.setBorderWidth(1)
								.setMargin(0, 10, 0, 0)
								.setAlign(5,2)
								.setId(format(index, node, "del-{$id}"))
							)

							.setWidth(0.4f)
							.setHeight(1.0f)
							.setAlign(6,2)
						)

						.setHeight(50)
						.setWidth(1.0f)
					)

					.setMargin(10, 0, 0, 0)
					.setBackgroundColor(0xffffffff)
					.setWidth(1.0f)
					.setId(format(index, node, "father-{$id}"))
			;
	}
}
