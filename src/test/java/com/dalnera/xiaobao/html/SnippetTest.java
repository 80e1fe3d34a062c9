package com.dalnera.xiaobao.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.dalnera.xiaobao.common.Schema;
import com.dalnera.xiaobao.gen.HtmlNewsNewsBodyNew;
import com.dalnera.xiaobao.gen.SnippetIndexBodyGoods;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SnippetTest {

	@Test
	public void formatAndForeach() throws Exception {
		Snippet row = new Snippet() {
			@Override
			public Element copy(int index, Object item) throws Exception {
				// Text and id both come from format. The item has no "missing" key, so {$missing}
				// becomes empty, while the "$1" inside a value stays literal: item 0 gives the
				// text "a$1: 1..." and the id "row-1".
				return new Span().setText(format(index, item, "{$name}: {$missing}{$n}...")).setId(format(index, item, "row-{$n}"));
			}
		};
		JSONArray items = new JSONArray("[{\"name\":\"a$1\",\"n\":1},{\"name\":\"b\",\"n\":2}]");
		Div list = new Div();
		// The cast makes the call resolve to a foreach overload that takes Object, and the
		// container passed in is what comes back.
		assertSame(list, row.foreach(list, row, (Object) items));
		assertEquals("a$1: 1...", ((Span) Element.getById("row-1")).getText());
		assertEquals("b: 2...", ((Span) Element.getById("row-2")).getText());
		// A template without placeholders comes back unchanged, even for an empty item.
		assertEquals("none", row.format(0, new JSONObject(), "none"));
	}

	@Test
	public void assetsPathsMapToGenClasses() throws Exception {
		// The prefix is joined with the path segments, so "news/news.body.new.html" under "Html"
		// names HtmlNewsNewsBodyNew.
		assertEquals(HtmlNewsNewsBodyNew.class.getName(), UIFactory.className("Html", Schema.uri("assets://news/news.body.new.html")));
		Element body = UIFactory.build(Schema.uri("assets://news/news.body.new.html"));
		assertNotNull(body);
		JSONArray goods = new JSONArray("[{\"id\":7,\"photo\":\"res://news1.jpg\"}]");
		// Schema.parse works here just as Schema.uri does; under "Snippet", index.body.goods.html
		// names SnippetIndexBodyGoods.
		assertEquals(SnippetIndexBodyGoods.class.getName(), UIFactory.className("Snippet", Schema.parse("assets://index.body.goods.html")));
		// Building with data hands the goods array to the snippet, so the item with id 7 yields an
		// image with the id "photo-7".
		Element rows = UIFactory.build(Schema.parse("assets://index.body.goods.html"), goods);
		Image photo = (Image) Element.getById("photo-7"); // registered at once
		assertEquals("res://news1.jpg", photo.getSrc());
		Element up = photo;
		// Walking parent links up from the image must end at the element build returned, which
		// proves the rows hang under it.
		while (up.getParentNode() != null) {
			up = up.getParentNode();
		}
		assertSame(rows, up);
	}
}
