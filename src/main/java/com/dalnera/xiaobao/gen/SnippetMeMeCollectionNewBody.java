/*
 * Builds one entry of a collected-news list. The upper part is a 110-high row with an 80×80
 * {$image} picture beside three stacked lines: {$name}, {$context} followed by "...", and
 * "{$comment} 评论". The lower part is a 50-high strip holding a bordered 删除 button. Every string
 * goes through format with the row index and node. The ids new-, del- and father- are built from
 * {$id} templates.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.html.Snippet;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

import org.json.JSONObject;

public class SnippetMeMeCollectionNewBody extends Snippet {
	@Override
	public Element copy(int index, Object node) throws Exception {
		// Only a JSONObject node gets past this cast; anything else throws ClassCastException
		// before layout starts.
		final JSONObject item = (JSONObject)node;
		// The picture column takes 0.3f and the text column 0.7f of the row. The three text boxes
		// stack at heights 0.4f, 0.4f and 0.2f, totalling 1.0 of the column. Inside the column,
		// padding of 5 sits at top and bottom and 6 at each text line's left. The comment count is
		// right-aligned with setAlign(6,2), unlike the others. The upper row gets a bottom-only
		// border from setBorderWidth(0, 0, 1, 0), drawn in 0xffbdbdbd, which separates it from the
		// button strip.
		return new Div()
				.append(
				new Div()
					.append(
					new Div()
						.append(
						new Image()
							.setWidth(80)
							.setHeight(80)
							.setSrc(format(index, node, "{$image}"))
						)

						.setWidth(0.3f)
						.setHeight(1.0f)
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

							.setWidth(1.0f)
							.setHeight(0.4f)
							.setPadding(0, 6, 0, 0)
							.setAlign(1,2)
						)

						.append(
						new Div()
							.append(
							new Span()
								.setWidth(1.0f)
								.setColor(0xff434343)
								.setSize(13)
								.setText(format(index, node, "{$context}..."))
							)

							.setWidth(1.0f)
							.setHeight(0.4f)
							.setPadding(0, 6, 0, 0)
							.setAlign(5,2)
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

							.setWidth(1.0f)
							.setHeight(0.2f)
							.setAlign(6,2)
						)

						.setHeight(1.0f)
						.setWidth(0.7f)
						.setPadding(5, 0, 5, 0)
						.setAlign(5,2)
					)

					.setBorderColor(0xffbdbdbd)
					.setHeight(110)
					.setWidth(1.0f)
					.setBorderWidth(0, 0, 1, 0)
					.setId(format(index, node, "new-{$id}"))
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
