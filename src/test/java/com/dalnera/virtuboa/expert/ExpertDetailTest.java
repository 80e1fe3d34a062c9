/*
 * Checks the expert detail page against the server's seed data: profile, tabs, follow, comments,
 * articles, photos, direct messages, sharing, dialling, and sending an item. Each test starts from
 * fresh(), so seed data and a logged-out state are the same in every test. count() measures a list
 * by the number of child views.
 */
package com.dalnera.virtuboa.expert;

import static com.dalnera.virtuboa.Steps.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.ViewGroup;

import com.dalnera.Host;
import com.dalnera.virtuboa.jbapp.UploadTo;
import com.dalnera.virtuboa.me.MeAskExpertList;
import com.dalnera.virtuboa.news.NewsDetail;
import com.dalnera.virtuboa.user.UserLogin;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.ui.Hidden;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpertDetailTest {
	@Before
	public void seed() {
		fresh();
	}

	/**
	 * The number of direct child views, such as one per star or per comment row.
	 */
	private static int count(String id) {
		return ((ViewGroup) Host.el(id).getView()).getChildCount();
	}

	@Test
	public void profileStarsAndPrices() {
		open(ExpertIndex.class);
		Host.click("expert-11");
		assertTrue(Host.current() instanceof ExpertDetail);
		assertEquals("王启明", text("expert-name"));
		assertEquals("故宫博物院研究员", text("expert-note"));
		assertEquals("高级专家", text("renzheng"));
		assertEquals("陶瓷、玉器、书画", text("kind"));
		assertEquals("12", text("comment-num"));
		// Expert 11 has 4 star views; expert 12 has 2 (see below).
		assertEquals(4, count("leve"));
		// textsIn joins each visible text with '|', so "10元|" means a single text view.
		assertEquals("10元|", textsIn("pt-price"));
		assertEquals("30元", text("js-price"));
		assertEquals("800元起", text("yy-price"));
		open(ExpertDetail.class, "id", 12);
		assertEquals(2, count("leve"));
		// Expert 12 shows only the js service block.
		assertTrue(shown("js-view"));
		assertFalse(shown("sp-view"));
		assertFalse(shown("yy-view"));
	}

	@Test
	public void tabsSwitchPages() {
		open(ExpertDetail.class, "id", 11);
		assertTrue(shown("expert-1-page"));
		for (int tab = 2; tab <= 4; tab++) {
			Host.click("expert-" + tab);
			assertTrue(shown("expert-" + tab + "-page"));
			assertFalse(shown("expert-1-page"));
		}
		Host.click("expert-1");
		assertTrue(shown("expert-1-page"));
		assertFalse(shown("expert-4-page"));
	}

	@Test
	public void followToggles() {
		open(ExpertDetail.class, "id", 11);
		Host.click("fans-view");
		// Following needs a user, so the tap leads to login first.
		assertTrue(Host.current() instanceof UserLogin);
		login("test");
		open(ExpertDetail.class, "id", 11);
		Host.click("fans-view");
		assertEquals("关注成功！", tip());
		assertEquals("已关注", text("fans-span"));
		Host.click("fans-view");
		assertEquals("取消关注成功！", tip());
		assertEquals("关注", text("fans-span"));
	}

	@Test
	public void commentsWithMore() {
		open(ExpertDetail.class, "id", 11);
		Host.click("expert-2");
		// The first page shows 10 of the seed's 12 comments; "more" adds the last 2 and then hides
		// itself.
		assertEquals(10, count("comment-list"));
		Host.click("more");
		assertEquals(12, count("comment-list"));
		assertFalse(shown("more"));
	}

	/**
	 * Opens the editor with the given button, types the text, and submits it.
	 */
	private static void write(String button, String text) {
		Host.click(button);
		Host.type("ctext", text);
		Host.click("tosubmit");
	}

	@Test
	public void commentPosted() {
		login("test");
		open(ExpertDetail.class, "id", 12);
		write("comment-view", "好");
		// A single character is rejected by the 2-70 length rule.
		assertEquals("内容2-70个字！", tip());
		// Back closes the editor before the next try.
		Host.back();
		write("comment-view", "老师看得很准");
		assertEquals("保存成功！", tip());
		assertTrue(shown("expert-2-page"));
		// The new comment is first in the list, and the author's name is the first text.
		assertTrue(textsIn("comment-list").startsWith("test|"));
		assertTrue(textsIn("comment-list").contains("老师看得很准|"));
	}

	@Test
	public void directMessageSent() {
		login("test");
		open(ExpertDetail.class, "id", 13);
		write("direct", "赵老师您好，想预约鉴定");
		assertEquals("发送成功！", tip());
		open(MeAskExpertList.class);
		// The sent message shows on the user's question list under the expert's name.
		assertTrue(textsIn("main-body").startsWith("赵国栋|"));
		assertTrue(textsIn("main-body").contains("赵老师您好，想预约鉴定|"));
	}

	@Test
	public void directMessageFailureReported() {
		login("test");
		open(ExpertDetail.class, "id", 13);
		Host.click("direct");
		Host.type("ctext", "赵老师您好，想预约鉴定");
		// Only the submit runs with the http proxy port set to 1, so that request cannot connect.
		offline(() -> Host.click("tosubmit"));
		assertEquals("网络连接失败，请检查网络后重试", tip());
		// The loading overlay must be hidden again after a failed request.
		assertFalse(shown("mask-layer"));
	}

	@Test
	public void failedMoreLoadsThatPageAgain() {
		open(ExpertDetail.class, "id", 11);
		Host.click("expert-2");
		offline(() -> Host.click("more"));
		assertEquals("网络连接失败，请检查网络后重试", tip());
		assertFalse(shown("mask-layer"));
		Host.click("more");
		// After a failed "more", the retry loads the page that failed: 12 rows, not more.
		assertEquals(12, count("comment-list"));
		Host.click("expert-4");
		offline(() -> Host.click("article-more"));
		assertFalse(shown("mask-layer"));
		Host.click("article-more");
		assertEquals(12, count("article-list"));
		// Article 203 comes from the second page, so its row proves the retried page was loaded.
		assertEquals("王启明", text("article-name-203"));
	}

	@Test
	public void articlesWithMoreOpenNewsDetail() {
		open(ExpertDetail.class, "id", 11);
		Host.click("expert-4");
		assertEquals(10, count("article-list"));
		assertEquals("王启明", text("article-name-218"));
		Host.click("article-more");
		assertEquals(12, count("article-list"));
		assertFalse(shown("article-more"));
		Host.click("article-203");
		assertTrue(Host.current() instanceof NewsDetail);
		// The id reaches the news page as the string "203".
		assertEquals("203", ((Page) Host.current()).getString("id"));
	}

	@Test
	public void photos() {
		open(ExpertDetail.class, "id", 11);
		Host.click("expert-3");
		assertEquals(2, count("photo-list"));
		open(ExpertDetail.class, "id", 12);
		Host.click("expert-3");
		// Expert 12 has no photos, so the empty placeholder shows.
		assertTrue(shown("nodata-3"));
	}

	@Test
	public void shared() {
		// A registered share target is needed for the share sheet to open.
		shareApp();
		open(ExpertDetail.class, "id", 11);
		Host.click("share");
		assertEquals("分享成功", tip());
		// The first external intent is the chooser; the send intent it wraps holds the subject and
		// text.
		Intent sheet = Host.external.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("鉴宝专家：王启明", sheet.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(sheet.getStringExtra(Intent.EXTRA_TEXT).endsWith("act=h5&api=expert&op=detail&id=11"));
	}

	@Test
	public void assistantDialled() {
		open(ExpertDetail.class, "id", 11);
		assertTrue(shown("zhuli-main"));
		Host.click("zhuli");
		assertEquals("tel:13900000011", Host.external.get(0).getDataString());
		open(ExpertDetail.class, "id", 12);
		// Expert 12 has no assistant, so the assistant block is hidden.
		assertFalse(shown("zhuli-main"));
	}

	@Test
	public void itemSentToThisExpert() {
		open(ExpertDetail.class, "id", 12);
		Host.click("toup");
		assertTrue(Host.current() instanceof UploadTo);
		// The upload form opens bound to expert 12 with that expert's price, and some types and
		// kinds are hidden.
		assertEquals("12", ((Hidden) Host.el("specify_expert_id")).getValue());
		assertEquals("￥8", text("pt_price"));
		assertFalse(shown("type-2"));
		assertFalse(shown("type-3"));
		Host.click("select-kind");
		assertTrue(shown("kind-5"));
		assertFalse(shown("kind-1"));
	}
}
