/*
 * Builds one entry of a user's goods list in three stacked parts. A 48-high header shows an
 * unsourced type image and {$type} on the left, with a {$reply_state} text on the right. The body
 * shows a 100×100 {$photo} beside a {$report} text. The footer holds three alternative button
 * rows, whose ids come from no-charge-{$id}, yes-ing-{$id} and yes-charge-{$id}. All three rows
 * are built with display "none", so a fresh entry shows no buttons. Each string passes through
 * format with the row index and node, and every part that has an id gets one built from an {$id}
 * template.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.html.Snippet;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

import org.json.JSONObject;

/**
 * Adds no state of its own to Snippet; each copy call is self-contained.
 */
public class SnippetMeMeGoodsForeach extends Snippet {
	@Override
	public Element copy(int index, Object node) throws Exception {
		// The cast throws ClassCastException for a node that is not a JSONObject, before any part
		// is built.
		final JSONObject item = (JSONObject)node;
		// Column widths per row are as follows. The header splits 0.7f and 0.3f. The body splits
		// 0.32f and 0.68f. The no-charge row gives 0.33f to each of its 修改, 删除 and 支付 buttons,
		// totalling 0.99. The yes-ing row splits 0.3f, 0.4f and 0.3f, and the yes-charge row
		// splits 0.4f, 0.3f and 0.3f, both totalling 1.0. Standard buttons are 70×30 with a light
		// gray fill, a 1-wide 0xffbdbdbd border and radius 4. The two refund boxes are 110×30 with
		// a white fill and no border, and their spans get no text here. Inside the yes-ing row,
		// the 推荐 cell and the refund box also start with display "none". The footer gets a
		// top-only border from setBorderWidth(1, 0, 0, 0), drawn in 0xffbdbdbd.
		return new Div()
				.append(
				new Div()
					.append(
					new Div()
						.append(
						new Image()
							.setHeight(20)
							.setWidth(20)
							.setMargin(0, 5, 0, 5)
							.setId(format(index, node, "type-{$id}"))
						)

						.append(
						new Span()
							.setColor(0xff434343)
							.setSize(16)
							.setMargin(0, 0, 0, 0)
							.setText(format(index, node, "{$type}"))
						)

						.setHeight(48)
						.setWidth(0.7f)
						.setAlign(4,2)
					)

					.append(
					new Div()
						.append(
						new Span()
							.setColor(0xff434343)
							.setSize(16)
							.setMargin(0, 10, 0, 0)
							.setText(format(index, node, "{$reply_state}"))
							.setId(format(index, node, "reply_state_{$id}"))
						)

						.setHeight(48)
						.setWidth(0.3f)
						.setAlign(6,2)
					)

					.setBorderColor(0xffbdbdbd)
					.setBorderWidth(0, 0, 1, 0)
					.setHeight(48)
					.setWidth(1.0f)
				)

				.append(
				new Div()
					.append(
					new Div()
						.append(
						new Image()
							.setWidth(100)
							.setHeight(100)
							.setSrc(format(index, node, "{$photo}"))
						)

						.setWidth(0.32f)
						.setHeight(100)
						.setAlign(5,2)
						.setPadding(10)
					)

					.append(
					new Div()
						.append(
						new Span()
							.setWidth(1.0f)
							.setColor(0xff434343)
							.setSize(14)
							.setText(format(index, node, "{$report}"))
							.setId(format(index, node, "note-{$id}"))
						)

						.setMargin(0, 10, 0, 0)
						.setWidth(0.68f)
					)

					.setWidth(1.0f)
					.setId(format(index, node, "goods-{$id}"))
				)

				.append(
				new Div()
					.append(
					new Div()
						.append(
						new Div()
							.append(
							new Div()
								.append(
								new Span()
									.setText(format(index, node, "修改"))
									.setColor(0xff434343)
									.setSize(16)
								)

								.setWidth(70)
								.setHeight(30)
								.setBackgroundColor(0xfff2f2f2)
								.setBorderColor(0xffbdbdbd)
								.setBorderWidth(1)
								.setRadius(4)
								.setAlign(5,2)
								.setId(format(index, node, "no-charge-edit-{$id}"))
							)

							.setHeight(48)
							.setWidth(0.33f)
							.setAlign(5,2)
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
								.setBorderWidth(1)
								.setRadius(4)
								.setAlign(5,2)
								.setId(format(index, node, "no-charge-delete-{$id}"))
							)

							.setHeight(48)
							.setWidth(0.33f)
							.setAlign(5,2)
						)

						.append(
						new Div()
							.append(
							new Div()
								.append(
								new Span()
									.setText(format(index, node, "支付"))
									.setColor(0xff434343)
									.setSize(16)
								)

								.setWidth(70)
								.setHeight(30)
								.setBackgroundColor(0xfff2f2f2)
								.setBorderColor(0xffbdbdbd)
								.setBorderWidth(1)
								.setRadius(4)
								.setAlign(5,2)
								.setId(format(index, node, "charge-{$id}"))
							)

							.setHeight(48)
							.setWidth(0.33f)
							.setAlign(5,2)
						)

						.setHeight(48)
						.setWidth(1.0f)
						.setId(format(index, node, "no-charge-{$id}"))
						.setDisplay(format(index, node, "none"))
						.setAlign(5,2)
					)

					.append(
					new Div()
						.append(
						new Div()
							.append(
							new Div()
								.append(
								new Span()
									.setText(format(index, node, "推荐"))
									.setColor(0xff434343)
									.setSize(16)
								)

								.setWidth(70)
								.setHeight(30)
								.setBackgroundColor(0xfff2f2f2)
								.setBorderColor(0xffbdbdbd)
								.setBorderWidth(1)
								.setRadius(4)
								.setAlign(5,2)
								.setId(format(index, node, "yes-ing-tui-{$id}"))
							)

							.setHeight(48)
							.setWidth(0.3f)
							.setAlign(5,2)
							.setDisplay(format(index, node, "none"))
						)

						.append(
						new Div()
							.append(
							new Div()
								.append(
								new Span()
									.setColor(0xff434343)
									.setSize(16)
									.setId(format(index, node, "ing-refund-{$id}"))
								)

								.setWidth(110)
								.setHeight(30)
								.setBackgroundColor(0xffffffff)
								.setAlign(5,2)
								.setId(format(index, node, "yes-ing-refund-{$id}"))
								.setDisplay(format(index, node, "none"))
							)

							.setHeight(48)
							.setWidth(0.4f)
							.setAlign(5,2)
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
								.setBorderWidth(1)
								.setRadius(4)
								.setAlign(5,2)
								.setId(format(index, node, "yes-ing-delete-{$id}"))
							)

							.setHeight(48)
							.setWidth(0.3f)
							.setAlign(5,2)
						)

						.setHeight(48)
						.setWidth(1.0f)
						.setAlign(6,2)
						.setId(format(index, node, "yes-ing-{$id}"))
						.setDisplay(format(index, node, "none"))
					)

					.append(
					new Div()
						.append(
						new Div()
							.append(
							new Div()
								.append(
								new Span()
									.setColor(0xff434343)
									.setSize(16)
									.setId(format(index, node, "charge-refund-{$id}"))
								)

								.setWidth(110)
								.setHeight(30)
								.setBackgroundColor(0xffffffff)
								.setRadius(4)
								.setAlign(5,2)
								.setId(format(index, node, "yes-charge-refund-{$id}"))
								.setDisplay(format(index, node, "none"))
							)

							.setHeight(48)
							.setWidth(0.4f)
							.setAlign(5,2)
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
								.setBorderWidth(1)
								.setRadius(4)
								.setAlign(5,2)
								.setId(format(index, node, "yes-charge-delete-{$id}"))
							)

							.setHeight(48)
							.setWidth(0.3f)
							.setAlign(5,2)
						)

						.append(
						new Div()
							.append(
							new Div()
								.append(
								new Span()
									.setText(format(index, node, "评论"))
									.setColor(0xff434343)
									.setSize(16)
								)

								.setWidth(70)
								.setHeight(30)
								.setBackgroundColor(0xfff2f2f2)
								.setBorderColor(0xffbdbdbd)
								.setBorderWidth(1)
								.setRadius(4)
								.setAlign(5,2)
								.setId(format(index, node, "yes-charge-comment-{$id}"))
							)

							.setHeight(48)
							.setWidth(0.3f)
							.setAlign(5,2)
						)

						.setHeight(48)
						.setWidth(1.0f)
						.setId(format(index, node, "yes-charge-{$id}"))
						.setDisplay(format(index, node, "none"))
						.setAlign(5,2)
					)

					.setBorderColor(0xffbdbdbd)
					.setBorderWidth(1, 0, 0, 0)
				)

				.setBackgroundColor(0xffffffff)
				.setMargin(10, 0, 0, 0)
				.setWidth(1.0f)
				.setId(format(index, node, "main-{$id}"))
			;
	}
}
