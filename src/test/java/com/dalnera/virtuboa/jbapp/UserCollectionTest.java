/*
 * Tests demo's collection list, logged in by the @Before hook: the goods tab and the news tab,
 * paging with "more", opening entries, and deleting after a confirmation. rows() counts the direct
 * children of the list view.
 */
package com.dalnera.virtuboa.jbapp;

import static com.dalnera.virtuboa.Steps.*;
import static org.junit.Assert.*;

import android.view.ViewGroup;

import com.dalnera.Host;
import com.dalnera.virtuboa.goods.GoodsSun;
import com.dalnera.virtuboa.news.NewsDetail;
import com.dalnera.xiaobao.page.Page;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCollectionTest {
	@Before
	public void seed() {
		fresh();
		login("demo");
	}

	private static int rows() {
		return ((ViewGroup) Host.el("list").getView()).getChildCount();
	}

	@Test
	public void bothTabsWithMore() {
		open(MyUser.class);
		Host.click("my-view-0");
		// The goods tab holds one entry, whose goods-3 link opens item 103.
		assertEquals(1, rows());
		Host.click("goods-3");
		assertTrue(Host.current() instanceof GoodsSun);
		assertEquals("103", ((Page) Host.current()).getString("id"));
		Host.back();
		touch("menu-1"); // just below the title bar
		// The first page of the news tab shows 10 rows. "more" adds 1 and then hides itself, so
		// the tab holds 11 entries.
		assertEquals(10, rows());
		Host.click("more");
		assertEquals(11, rows());
		assertFalse(shown("more"));
		Host.click("new-4");
		assertTrue(Host.current() instanceof NewsDetail);
		assertEquals("210", ((Page) Host.current()).getString("id"));
	}

	@Test
	public void deletedAfterConfirm() {
		open(UserCollection.class, "type", 0);
		Host.click("del-3");
		assertEquals("确认删除？", dialog());
		// Cancelling keeps the row. Confirming removes it, and reopening the list shows the server
		// deleted it.
		answer(false);
		assertEquals(1, rows());
		Host.click("del-3");
		answer(true);
		assertEquals(0, rows());
		open(UserCollection.class, "type", 0);
		assertEquals(0, rows());
	}
}
