/*
 * Checks the news article page for item 201: the title, a body URL built from the id, existing
 * comments, collecting with its icon change, adding a comment, and opening a related article in
 * the same page.
 */
package com.dalnera.virtuboa.news;

import static com.dalnera.virtuboa.Steps.*;
import static org.junit.Assert.*;

import com.dalnera.Host;
import com.dalnera.xiaobao.page.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {
	@Test
	public void articleWithRelatedCollectAndComment() {
		fresh();
		login("test");
		open(NewsDetail.class, "id", "201");
		assertEquals("青花瓷的辨别要点", text("subject"));
		// The body comes from a URL that ends with the article's id.
		assertTrue(url("desc").endsWith("act=h5&api=news&op=detail&id=201"));
		assertTrue(textsIn("comment").contains("图片再多些就好了"));
		Host.click("collection");
		assertEquals("收藏成功！", tip());
		// The collect icon switches once collecting succeeds.
		assertEquals("res://shoucangs.png", src("shoucang"));
		Host.click("comment-view");
		Host.type("ctext", "讲得很清楚");
		Host.click("tosubmit");
		assertEquals("保存成功！", tip());
		// The new comment is listed first, with the author's name before its text.
		assertTrue(textsIn("comment").startsWith("test|"));
		assertTrue(textsIn("comment").contains("讲得很清楚|"));
		// The related article opens with id 222 and its own title.
		tap("news-222");
		assertEquals("222", ((Page) Host.current()).getString("id"));
		assertEquals("民窑瓷器的趣味", text("subject"));
	}
}
