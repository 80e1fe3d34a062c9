/*
 * Checks the home page: slider and tiles that open their targets, goods in two columns with
 * paging, the recommendation tip, the update dialog shown by the start page, and push notices.
 * Each test starts from fresh(); the start-page tests set configuration flags first and wait for
 * the start page to move on.
 */
package com.dalnera.virtuboa.jbapp;

import static com.dalnera.virtuboa.Steps.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.ViewGroup;

import com.dalnera.Host;
import com.dalnera.StubServer;
import com.dalnera.virtuboa.goods.GoodsSun;
import com.dalnera.xiaobao.common.Configuration;
import com.dalnera.xiaobao.page.Page;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {
	@Before
	public void seed() {
		fresh();
	}

	/**
	 * The goods count is the sum of both column rows.
	 */
	private static int goods() {
		return ((ViewGroup) Host.el("row-one").getView()).getChildCount() + ((ViewGroup) Host.el("row-two").getView()).getChildCount();
	}

	@Test
	public void slideOpensItsHref() {
		open(Index.class);
		Host.click("slider-3");
		assertTrue(Host.current() instanceof TeYao);
	}

	@Test
	public void tilesOpenTheirHrefs() {
		open(Index.class);
		assertEquals("http://img.example/news.png", src("news-1-img"));
		assertEquals("http://img.example/expert.png", src("news-2-img"));
		assertEquals("http://img.example/goods-a.png", src("news-3-img"));
		Host.click("news-3");
		assertEquals("104", ((Page) Host.current()).getString("id"));
	}

	@Test
	public void goodsInTwoColumnsWithMore() {
		open(Index.class);
		assertEquals(10, goods());
		// More than 3 items in the first column shows that the 10 items are split between the
		// columns.
		assertTrue(((ViewGroup) Host.el("row-one").getView()).getChildCount() > 3);
		offline(() -> Host.click("more"));
		assertFalse(shown("mask-layer"));
		Host.click("more"); // the page that failed, not the one after it
		// The retried page adds the 11th and last item.
		assertEquals(11, goods());
		assertFalse(shown("more"));
		// tap() goes up to the nearest clickable ancestor, here the goods row.
		tap("photo-101");
		assertTrue(Host.current() instanceof GoodsSun);
		assertEquals("101", ((Page) Host.current()).getString("id"));
	}

	@Test
	public void recommendTipOpensAndCloses() {
		open(Index.class);
		Host.click("recommended");
		assertTrue(shown("alert"));
		// A tap on the overlay closes the tip, and so does back, without leaving the home page.
		Host.click("mask-layer");
		assertFalse(shown("alert"));
		Host.click("recommended");
		Host.back();
		assertFalse(shown("alert"));
		assertTrue(Host.current() instanceof Index);
	}

	/**
	 * Reopens the start page and lets 3000 ms pass so that it moves on.
	 */
	private static void startAgain() {
		Host.start(Start.class);
		Host.wait(3000);
	}

	@Test
	public void updateDialogNeverAgainOrDownload() {
		StubServer.admin("version=2.0.0");
		Configuration conf = Configuration.getInstance();
		// The same flag the push test sets before expecting the home page after the wait.
		conf.put("guide-xiaobao1.0.0", "true");
		startAgain();
		assertTrue(text("note").startsWith("版本2.0.0"));
		Host.click("clear");
		assertFalse(shown("confirm"));
		// "clear" stores IsShowUp as "yes", and the next start shows no dialog.
		assertEquals("yes", conf.getString("IsShowUp", ""));
		startAgain();
		assertFalse(shown("confirm"));

		// With the flag cleared, the dialog shows again, and "ok" opens the download address in a
		// browser.
		conf.put("IsShowUp", "");
		startAgain();
		Host.click("ok");
		// The last external intent is the browser opened by "ok".
		Intent browser = Host.external.get(Host.external.size() - 1);
		assertEquals("https://updates.example/recomment/download.jsp?app=xiaobao&ver=2.0.0", browser.getDataString());
		assertEquals("yes", conf.getString("Haveupdate", ""));
	}

	@Test
	public void pushMessageShowsItsNotice() {
		Configuration.getInstance().put("guide-xiaobao1.0.0", "true");
		// The notice text comes from the "extra" field of the JSON in customContent.
		Host.start(Start.class, Page.parameter("customContent", "{\"extra\":\"您的藏品已鉴定完成\"}"));
		Host.wait(3000);
		assertTrue(Host.current() instanceof Index);
		assertEquals("您的藏品已鉴定完成", dialog());
	}
}
