/*
 * Checks the news index: the lead article with its image, the two list row styles, and paging with
 * "more". Opening the lead article or a list item must show that article's id.
 */
package com.dalnera.virtuboa.news;

import static com.dalnera.virtuboa.Steps.*;
import static org.junit.Assert.*;

import android.view.ViewGroup;

import com.dalnera.Host;
import com.dalnera.virtuboa.jbapp.Index;
import com.dalnera.xiaobao.page.Page;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsIndexTest {
	@Before
	public void seed() {
		fresh();
	}

	/**
	 * Reads the "id" parameter of the page on top, which tells which article opened.
	 */
	private static String shownId() {
		return ((Page) Host.current()).getString("id");
	}

	@Test
	public void leadArticleAndBothListStyles() {
		open(Index.class);
		Host.click("nav-icon-4");
		assertTrue(Host.current() instanceof NewsIndex);
		assertEquals("春季鉴宝活动开始报名", text("first-name"));
		assertEquals("http://img.example/slide.png?new_index", src("first-img"));
		// The row holds the title, then the title and a colon with a summary cut off by "...",
		// then the comment count.
		assertTrue(textsIn("news-203").matches("书画装裱与年代判断\\|书画装裱与年代判断：.*\\.\\.\\.\\|0 评论\\|"));
		assertEquals("老钱币的版别知识|0 跟帖|", textsIn("news-205"));
		// This row's third child holds three children, unlike the text-only row above.
		assertEquals(3, ((ViewGroup) ((ViewGroup) Host.el("news-205").getView()).getChildAt(2)).getChildCount());
		tap("first-name");
		assertEquals("200", shownId());
	}

	@Test
	public void moreThenAnItemOpensItsArticle() {
		open(NewsIndex.class);
		// The first page has 20 rows. "more" adds 2 and then hides itself.
		assertEquals(20, ((ViewGroup) Host.el("news").getView()).getChildCount());
		Host.click("more");
		assertEquals(22, ((ViewGroup) Host.el("news").getView()).getChildCount());
		assertFalse(shown("more"));
		tap("news-201");
		assertTrue(Host.current() instanceof NewsDetail);
		assertEquals("201", shownId());
	}
}
