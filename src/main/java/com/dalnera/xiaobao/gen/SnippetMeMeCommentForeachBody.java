/*
 * Builds one entry of a user's comment list. A row holds an 80×80 {$img} picture beside a {$name}
 * title, a {$context} text and a "{$comment} 评论" count, and a strip below holds a bordered 删除
 * button. Each string is formatted with the row index and node. The ids comment-, del- and father-
 * are derived from {$id}.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.html.Snippet;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

import org.json.JSONObject;

public class SnippetMeMeCommentForeachBody extends Snippet {
	@Override
	public Element copy(int index, Object node) throws Exception {
		// The cast requires a JSONObject node and throws ClassCastException for any other type.
		final JSONObject item = (JSONObject)node;
		// Unlike the news entry, this row fixes only some heights: the picture column is 110 high,
		// the title box 44 and the count box 22. The context box and the text column get no height
		// here, and the outer row also has no height. The picture and text columns split 0.3f and
		// 0.7f, totalling 1.0. The 70×30 删除 button has radius 4 and a 1-wide border, and sits
		// right-aligned in its 50-high strip.
		return new Div()
				.append(
				new Div()
					.append(
					new Div()
						.append(
						new Image()
							.setWidth(80)
							.setHeight(80)
							.setSrc(format(index, node, "{$img}"))
						)

						.setWidth(0.3f)
						.setHeight(110)
						.setAlign(5,2)
					)

					.append(
					new Div()
						.append(
						new Div()
							.append(
							new Span()
								.setWidth(1.0f)
								.setColor(0xff434343)
								.setSize(16)
								.setText(format(index, node, "{$name}"))
							)

							.setHeight(44)
							.setWidth(1.0f)
							.setPadding(0, 6, 0, 0)
							.setAlign(5,2)
						)

						.append(
						new Div()
							.append(
							new Span()
								.setWidth(1.0f)
								.setColor(0xff434343)
								.setSize(13)
								.setText(format(index, node, "{$context}"))
							)

							.setWidth(1.0f)
							.setPadding(0, 6, 0, 0)
						)

						.append(
						new Div()
							.append(
							new Span()
								.setColor(0xff434343)
								.setSize(13)
								.setText(format(index, node, "{$comment} 评论"))
								.setMargin(0, 6, 0, 0)
							)

							.setHeight(22)
							.setWidth(1.0f)
							.setAlign(6,2)
						)

						.setWidth(0.7f)
						.setPadding(5, 0, 5, 0)
					)

					.setBorderColor(0xffbdbdbd)
					.setWidth(1.0f)
					.setId(format(index, node, "comment-{$id}"))
					.setBorderWidth(0, 0, 1, 0)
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
						.setMargin(0, 6, 0, 0)
						.setAlign(5,2)
						.setId(format(index, node, "del-{$id}"))
					)

					.setHeight(50)
					.setWidth(1.0f)
					.setAlign(6,2)
				)

				.setBackgroundColor(0xffffffff)
				.setMargin(10, 0, 0, 0)
				.setWidth(1.0f)
				.setId(format(index, node, "father-{$id}"))
				.setAlign(5,2)
			;
	}
}
