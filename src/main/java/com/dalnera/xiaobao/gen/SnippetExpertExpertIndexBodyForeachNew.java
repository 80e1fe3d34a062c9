/*
 * Builds one card of an expert list. The card is a white row 135 high with a circular avatar, a
 * name line, an honors line, an arrow icon and a bar of four icon-and-label actions, plus a badge
 * image layered in the top-right corner. The whole tree is built in one fluent expression inside
 * copy. Every string goes through the inherited format together with the row index and node,
 * including fixed resource paths and the labels 关注, 私信, 评论 and 分享. The ids built from {$id}
 * templates are the handles on the parts.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.html.Snippet;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

import org.json.JSONObject;

/**
 * Adds no fields to Snippet, so each copy call builds its result only from its two arguments.
 */
public class SnippetExpertExpertIndexBodyForeachNew extends Snippet {
	/**
	 * Builds a new element tree on every call, so rows never share elements. Because of the throws
	 * clause, a failure in the cast or in any format call ends the call before a card is returned.
	 */
	@Override
	public Element copy(int index, Object node) throws Exception {
		// The cast makes a JSONObject node a precondition: any other type throws
		// ClassCastException here, before any element exists, while a null node passes the cast.
		final JSONObject item = (JSONObject)node;
		// Float widths are fractions, and int widths are fixed sizes: the avatar column gets 0.22f
		// and the text column 0.68f, together 0.90 of the 0.98f inner box, and the action bar
		// splits as 4 × 0.25f = 1.0. The 60×60 avatar has radius 30, half its side, so it draws as
		// a circle. The action bar gets a top-only border from setBorderWidth(1, 0, 0, 0), drawn
		// in 0xffbdbdbd. The badge is pinned with setRight(0) and setTop(0) outside the inner box
		// and is built with display "none".
		return new Div()
				.append(
				new Div()
					.append(
					new Div()
						.append(
						new Div()
							.append(
							new Image()
								.setRadius(30)
								.setWidth(60)
								.setHeight(60)
								.setMargin(0, 3, 0, 0)
								.setSrc(format(index, node, "res://avatar_none.png"))
								.setId(format(index, node, "head-{$id}"))
							)

							.setHeight(65)
							.setWidth(0.22f)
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
									.setMargin(5, 0, 0, 0)
									.setSize(16)
									.setText(format(index, node, "{$name}"))
								)

								.append(
								new Span()
									.setWidth(1.0f)
									.setColor(0xff434343)
									.setMargin(10, 0, 0, 0)
									.setSize(14)
									.setText(format(index, node, "{$honors}"))
								)

								.setMargin(8, 0, 0, 0)
								.setWidth(1.0f)
								.setHeight(1.0f)
								.setAlign(5,1)
							)

							.setHeight(65)
							.setWidth(0.68f)
						)

						.setId(format(index, node, "expert-{$id}"))
					)

					.append(
					new Div()
						.append(
						new Image()
							.setWidth(20)
							.setMargin(0, 5, 0, 0)
							.setHeight(20)
							.setSrc(format(index, node, "res://jiantou.png"))
						)

						.setWidth(1.0f)
						.setHeight(20)
						.setMargin(0, 0, 10, 0)
						.setAlign(6,2)
					)

					.append(
					new Div()
						.append(
						new Div()
							.append(
							new Image()
								.setWidth(20)
								.setSrc(format(index, node, "res://guanzhu.png"))
								.setHeight(20)
								.setId(format(index, node, "gz_img_{$id}"))
							)

							.append(
							new Span()
								.setText(format(index, node, "关注"))
								.setMargin(0, 0, 0, 5)
								.setColor(0xff434343)
								.setSize(14)
								.setId(format(index, node, "gz_span_{$id}"))
							)

							.setWidth(0.25f)
							.setHeight(1.0f)
							.setAlign(5,2)
							.setId(format(index, node, "gz_{$id}"))
						)

						.append(
						new Div()
							.append(
							new Image()
								.setWidth(20)
								.setSrc(format(index, node, "res://sixin.png"))
								.setHeight(20)
							)

							.append(
							new Span()
								.setText(format(index, node, "私信"))
								.setMargin(0, 0, 0, 5)
								.setColor(0xff434343)
								.setSize(14)
							)

							.setWidth(0.25f)
							.setHeight(1.0f)
							.setAlign(5,2)
							.setId(format(index, node, "sx_{$id}"))
						)

						.append(
						new Div()
							.append(
							new Image()
								.setWidth(20)
								.setSrc(format(index, node, "res://pinglun.png"))
								.setHeight(20)
							)

							.append(
							new Span()
								.setText(format(index, node, "评论"))
								.setMargin(0, 0, 0, 5)
								.setColor(0xff434343)
								.setSize(14)
							)

							.setWidth(0.25f)
							.setHeight(1.0f)
							.setAlign(5,2)
							.setId(format(index, node, "pl_{$id}"))
						)

						.append(
						new Div()
							.append(
							new Image()
								.setWidth(20)
								.setSrc(format(index, node, "res://fenxiang.png"))
								.setHeight(20)
							)

							.append(
							new Span()
								.setText(format(index, node, "分享"))
								.setMargin(0, 0, 0, 5)
								.setColor(0xff434343)
								.setSize(14)
							)

							.setWidth(0.25f)
							.setHeight(1.0f)
							.setAlign(5,2)
							.setId(format(index, node, "fx_{$id}"))
						)

						.setBorderColor(0xffbdbdbd)
						.setHeight(40)
						.setBorderWidth(1, 0, 0, 0)
						.setWidth(1.0f)
						.setAlign(5,2)
					)

					.setWidth(0.98f)
					.setHeight(1.0f)
					.setAlign(5,2)
				)

				.append(
				new Image()
					.setWidth(50)
					.setHeight(50)
					.setRight(0)
					.setTop(0)
					.setDisplay(format(index, node, "none"))
					.setSrc(format(index, node, "res://tuijian.png"))
					.setId(format(index, node, "tuijian-{$id}"))
				)

				.setBackgroundColor(0xffffffff)
				.setHeight(135)
				.setWidth(1.0f)
				.setMargin(10, 0, 0, 0)
				.setAlign(5,2)
			;
	}
}
