package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.html.Snippet;
import com.dalnera.xiaobao.ui.A;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

import org.json.JSONObject;

public class SnippetNewsNewsDetailRelatedNew extends Snippet {
	@Override
	public Element copy(int index, Object node) throws Exception {
		// Throws ClassCastException when node is not a JSONObject.
		final JSONObject item = (JSONObject)node;
		// The picture is given the attribute "fit-rect" with the value "true" through
		// setAttribute. The picture and text columns split 0.3f and 0.7f, and the three text boxes
		// stack at heights 0.4f, 0.4f and 0.2f, each adding up to 1.0. The link's own height is
		// the string "warp_content" set through setAttribute, not a number. The wrapper box below
		// the link draws a bottom-only border in 0xff717171, darker than the 0xffbdbdbd borders
		// used elsewhere.
		return new A()
				.append(
				new Div()
					.append(
					new Div()
						.append(
						new Div()
							.append(
							new Image()
								.setWidth(80)
								.setHeight(80)
								.setAttribute("fit-rect", format(index, node, "true"))
								.setSrc(format(index, node, "{$zx_img}"))
							)

							.setHeight(1.0f)
							.setWidth(0.3f)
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
								.setAlign(5,2)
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

						.setBackgroundColor(0xffffffff)
						.setHeight(110)
						.setWidth(1.0f)
						.setAlign(5,2)
					)

					.setBorderColor(0xff717171)
					.setWidth(1.0f)
					.setId(format(index, node, "news-{$id}"))
					.setBorderWidth(0, 0, 1, 0)
					.setAlign(5,2)
				)

				.setHref(format(index, node, "page://com.dalnera.virtuboa.news.NewsDetail?id={$id}"))
				.setWidth(1.0f)
				.setAttribute("height", format(index, node, "warp_content"))
			;
	}
}
