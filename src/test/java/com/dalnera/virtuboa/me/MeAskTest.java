/*
 * Checks both reply flows: a message sent to an expert, and an answer to an ask on the user's own
 * goods. Each must show a success tip and appear in the list without reopening the page.
 */
package com.dalnera.virtuboa.me;

import static com.dalnera.virtuboa.Steps.*;
import static org.junit.Assert.*;

import com.dalnera.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeAskTest {
	@Test
	public void messageToExpertIsSentAndShown() {
		fresh();
		login("test");
		open(MeAskExpertList.class);
		// The second expert row opens a conversation that already holds the seeded message.
		tap("expert-2");
		assertTrue(textsIn("list").contains("请上传清晰的照片。"));
		Host.type("ctext", "王老师，照片已补充");
		Host.click("tosubmit");
		assertEquals("发送成功！", tip());
		assertTrue(textsIn("list").contains("王老师，照片已补充"));
	}

	@Test
	public void askOnMyGoodsIsAnswered() {
		fresh();
		login("test");
		open(MeAskPriceList.class);
		// The ask page shows the asker's name and the ask's note before the answer is typed.
		tap("ask-goods-1");
		assertEquals("demo", text("uname"));
		assertEquals("这幅画能估个价吗？", text("note"));
		Host.type("ctext", "约三千元");
		Host.click("tosubmit");
		assertEquals("回复成功！", tip());
		assertTrue(textsIn("list").contains("约三千元"));
	}
}
