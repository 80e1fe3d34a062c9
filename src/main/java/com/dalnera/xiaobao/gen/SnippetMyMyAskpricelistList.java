package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.html.Snippet;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

/**
 * One price inquiry card: the goods photo goods-img-{$id} in the tappable goods-{$id}, and beside
 * it the asker's head send-left-head-{$id} with a bubble of {$g_uname} and {$note}, tappable as
 * ask-goods-{$id}.
 */
public class SnippetMyMyAskpricelistList extends Snippet {
	@Override
	public Element copy(int index, Object node) throws Exception {
		// The card splits 0.25 photo to 0.75 talk; the talk splits 50 head to the rest (-3).
		return new Div()
					.append(
					new Div()
						.append(
						new Image()
							.setSrc("res://avatar_none.png")
							.setWidth(70)
							.setHeight(70)
							.setId(format(index, node, "goods-img-{$id}"))
						)
						.setWidth(0.25f)
						.setAlign(5, 2)
						.setId(format(index, node, "goods-{$id}"))
					)
					.append(
					new Div()
						.append(
						new Div()
							.append(
							new Image()
								.setSrc("res://avatar_none.png")
								.setWidth(40)
								.setHeight(40)
								.setRadius(20)
								.setId(format(index, node, "send-left-head-{$id}"))
							)
							.setWidth(50)
							.setHalign(5)
						)
						.append(
						new Div()
							.append(
							new Span()
								.setText(format(index, node, "{$g_uname}"))
								.setColor(0xff434343)
								.setSize(14)
								.setWidth(1.0f)
							)
							.append(
							new Span()
								.setText(format(index, node, "{$note}"))
								.setColor(0xff434343)
								.setSize(14)
								.setWidth(1.0f)
								.setMargin(5, 0, 0, 0)
							)
							.setWidth(-3)
							.setPadding(8)
							.setRadius(4)
							.setBackgroundColor(0xfff2f2f2)
						)
						.setWidth(0.75f)
						.setRowAlign(1)
						.setId(format(index, node, "ask-goods-{$id}"))
					)
					.setMargin(10, 0, 0, 0)
					.setPadding(10)
					.setBackgroundColor(0xffffffff)
					.setWidth(1.0f)
			;
	}
}
