package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.html.Snippet;
import com.dalnera.xiaobao.ui.A;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

import org.json.JSONObject;

public class SnippetIndexBodyGoods extends Snippet {
	@Override
	public Element copy(int index, Object node) throws Exception {
		// Any node that is not a JSONObject throws ClassCastException here, before the tree is
		// built.
		final JSONObject item = (JSONObject)node;
		// Height is set through setAttribute("height", "warp_content") on the photo box and on the
		// link instead of through setHeight, so those two boxes get no numeric height here. The
		// row below splits 0.4f for the avatar column and 0.6f for the texts, totalling 1.0. The
		// 40×40 avatar with radius 20 draws as a circle. The gray box gets a bottom-only border
		// from setBorderWidth(0, 0, 1, 0).
		return new A()
				.append(
				new Div()
					.append(
					new Div()
						.append(
						new Image()
							.setWidth(1.01f)
							.setSrc(format(index, node, "{$photo}"))
							.setId(format(index, node, "photo-{$id}"))
						)

						.setAttribute("height", format(index, node, "warp_content"))
						.setWidth(1.0f)
						.setHalign(5)
					)

					.append(
					new Div()
						.append(
						new Div()
							.append(
							new Image()
								.setHeight(40)
								.setWidth(40)
								.setRadius(20)
								.setSrc(format(index, node, "res://avatar_none.png"))
								.setId(format(index, node, "headimg-{$id}"))
							)

							.setHeight(50)
							.setWidth(0.4f)
							.setAlign(5,2)
						)

						.append(
						new Div()
							.append(
							new Span()
								.setText(format(index, node, "{$gname}"))
								.setWidth(1.0f)
								.setColor(0xff323232)
								.setSize(14)
								.setId(format(index, node, "gname-{$id}"))
							)

							.append(
							new Span()
								.setText(format(index, node, "{$created}"))
								.setWidth(1.0f)
								.setColor(0xff646464)
								.setSize(12)
								.setId(format(index, node, "created-{$id}"))
							)

							.setHeight(50)
							.setWidth(0.6f)
							.setAlign(4,2)
						)

						.setBackgroundColor(0xffffffff)
					)

					.setBorderColor(0xffbdbdbd)
					.setBorderWidth(0, 0, 1, 0)
					.setBackgroundColor(0xfff2f2f2)
					.setWidth(1.0f)
					.setHalign(5)
				)

					.setHref(format(index, node, "page://com.dalnera.virtuboa.goods.GoodsSun?id={$id}"))
					.setAttribute("height", format(index, node, "warp_content"))
					.setWidth(1.0f)
					.setMargin(5)
			;
	}
}
