/*
 * Opens the two ask lists from home-page slider links and checks where each row leads. A row on a
 * user's goods opens either the goods page or the ask, and an expert message opens the
 * conversation. param reads a named parameter of the page on top.
 */
package com.dalnera.virtuboa.me;

import static com.dalnera.virtuboa.Steps.*;
import static org.junit.Assert.*;

import com.dalnera.Host;
import com.dalnera.virtuboa.goods.GoodsSun;
import com.dalnera.virtuboa.jbapp.Index;
import com.dalnera.xiaobao.page.Page;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeAskListsTest {
	@Before
	public void seed() {
		fresh();
		login("test");
		open(Index.class);
	}

	private static String param(String name) {
		return ((Page) Host.current()).getString(name);
	}

	@Test
	public void asksOnMyGoodsOpenTheGoodsOrTheAsk() {
		Host.click("slider-7");
		assertTrue(Host.current() instanceof MeAskPriceList);
		// textsIn joins the texts inside a view, each followed by "|".
		assertEquals("demo|这幅画能估个价吗？|", textsIn("main-body"));
		assertEquals("http://img.example/goods-b.png", src("goods-img-1"));
		Host.click("goods-1");
		assertTrue(Host.current() instanceof GoodsSun);
		assertEquals("103", param("id"));
		Host.back();
		// The ask page receives the goods id, the asking user's id and the ask's note as
		// parameters.
		Host.click("ask-goods-1");
		assertTrue(Host.current() instanceof MeAskPrice);
		assertEquals("103", param("gid"));
		assertEquals("2", param("uid"));
		assertEquals("这幅画能估个价吗？", param("note"));
	}

	@Test
	public void messagesToExpertsOpenTheConversation() {
		Host.click("slider-8");
		assertTrue(Host.current() instanceof MeAskExpertList);
		assertTrue(textsIn("main-body").startsWith("王启明|"));
		assertTrue(textsIn("main-body").contains("请上传清晰的照片。|"));
		assertEquals("http://img.example/expert.png", src("expert-img-2"));
		Host.click("expert-2");
		assertTrue(Host.current() instanceof MeAskExpert);
		// The second expert row opens the conversation with expert id 11.
		assertEquals("11", param("eid"));
	}
}
