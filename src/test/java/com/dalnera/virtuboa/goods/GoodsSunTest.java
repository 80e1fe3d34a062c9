/*
 * Checks the goods detail page against the seed data: state images and report per item, the
 * unknown-id case, video, gallery, collect, like, votes, comments, comment likes, and sharing.
 * Each test starts from fresh(), and the toggle tests reopen the page to show that the server kept
 * the change.
 */
package com.dalnera.virtuboa.goods;

import static com.dalnera.virtuboa.Steps.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.dalnera.Host;
import com.dalnera.virtuboa.common.Video;
import com.dalnera.virtuboa.user.UserLogin;
import com.dalnera.xiaobao.page.gallery.ImagePagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsSunTest {
	@Before
	public void seed() {
		fresh();
	}

	private static int count(String id) {
		return ((ViewGroup) Host.el(id).getView()).getChildCount();
	}

	@Test
	public void detailsForEachState() {
		// Item 101 is still pending: state0 image, no expert yet, and two photos.
		open(GoodsSun.class, "id", 101);
		assertEquals("res://state0.png", src("state"));
		assertEquals("鉴定专家：待选", text("expert"));
		assertEquals("描述：待鉴定|", textsIn("report"));
		assertEquals(2, count("imglist"));
		open(GoodsSun.class, "id", 103);
		assertEquals("res://state1.png", src("state"));
		assertEquals("test", text("user_name"));
		assertEquals("鉴定专家：王启明", text("expert"));
		assertEquals("估价：3000-5000元", text("price"));
		assertEquals("分类：书画", text("kind"));
		assertEquals("描述：纸本设色，笔墨老到，为清晚期作品。|建议：注意防潮，勿折叠。|", textsIn("report"));
		// The state image number is id minus 102: 105 gives state3.png and 106 gives state4.png.
		for (int id = 105; id <= 106; id++) {
			open(GoodsSun.class, "id", id);
			assertEquals("res://state" + (id - 102) + ".png", src("state"));
		}
	}

	@Test
	public void unknownGoodsReportedAndClosed() {
		// open() returns null here because the page closes itself for an id the server does not
		// know.
		assertNull(open(GoodsSun.class, "id", 999));
		assertEquals("藏品不存在！", tip());
	}

	@Test
	public void videoAppraisal() {
		open(GoodsSun.class, "id", 104);
		assertTrue(shown("video"));
		// url() reads the address last loaded by the first web view inside the element.
		assertEquals("http://jianbao.service.example/index.php?module=jbapp&act=api&api=goods&op=play&id=104", url("play"));
		Host.click("browser-2");
		assertTrue(Host.current() instanceof Video);
		assertEquals("http://img.example/video-104.mp4", url("browser"));
		Host.back();
		// browser-1 hands the play address to another app instead of opening the in-app video
		// page.
		Host.click("browser-1");
		assertTrue(Host.external.get(0).getDataString().endsWith("op=play&id=104"));
	}

	@Test
	public void photosOpenTheGallery() {
		open(GoodsSun.class, "id", 103);
		((ViewGroup) Host.el("imglist").getView()).getChildAt(1).performClick();
		Host.settle();
		assertTrue(Host.current() instanceof ImagePagerActivity);
		assertTrue(Host.texts().contains("查看大图 2/3"));
		// A leftward swipe from x=300 to x=100 with one down time moves the gallery to the third
		// image.
		long t = SystemClock.uptimeMillis();
		Host.current().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
		Host.current().dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
		Host.current().dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
		assertTrue(Host.texts().contains("查看大图 3/3"));
		assertTrue(Host.texts().contains("一幅山水画"));
		Host.back();
		assertTrue(Host.current() instanceof GoodsSun);
	}

	@Test
	public void collectToggles() {
		open(GoodsSun.class, "id", 103);
		Host.click("collection");
		assertTrue(Host.current() instanceof UserLogin);
		login("test");
		open(GoodsSun.class, "id", 103);
		Host.click("collection");
		assertEquals("收藏成功！", tip());
		assertEquals("res://shoucangs.png", src("shoucang"));
		Host.click("collection");
		assertEquals("取消收藏成功！", tip());
		assertEquals("res://shoucang.png", src("shoucang"));
	}

	@Test
	public void likeToggles() {
		login("test");
		open(GoodsSun.class, "id", 103);
		Host.click("zan");
		// The "?a" suffix marks the liked image; after the page is reopened it is still liked, so
		// the server stored it.
		assertEquals("res://zans.png?a", src("zan-img"));
		open(GoodsSun.class, "id", 103);
		assertEquals("res://zans.png?a", src("zan-img"));
		Host.click("zan");
		open(GoodsSun.class, "id", 103);
		assertEquals("res://zan.png", src("zan-img"));
	}

	@Test
	public void trueAndFalseVotesCount() {
		login("test");
		open(GoodsSun.class, "id", 103);
		assertEquals("1", text("idea-true-count"));
		Host.click("idea-true");
		assertEquals("保存成功！", tip());
		// The true count goes from the seed's 1 to 2 after the vote.
		assertEquals("2", text("idea-true-count"));
		open(GoodsSun.class, "id", 101);
		Host.click("idea-false");
		assertEquals("1", text("idea-false-count"));
	}

	@Test
	public void commentsWithMore() {
		open(GoodsSun.class, "id", 103);
		// The first page shows 20 of 21 comments; "more" adds the last one and hides itself.
		assertEquals(20, count("comment"));
		Host.click("more");
		assertEquals(21, count("comment"));
		assertFalse(shown("more"));
	}

	/**
	 * Opens the comment editor, types the text, and submits it.
	 */
	private static void comment(String text) {
		Host.click("comment-view");
		Host.type("ctext", text);
		Host.click("tosubmit");
	}

	@Test
	public void commentPosted() {
		open(GoodsSun.class, "id", 101);
		comment("很好");
		// Without a user, posting is refused and the login page opens.
		assertEquals("请先登录或注册！", tip());
		assertTrue(Host.current() instanceof UserLogin);
		login("test");
		open(GoodsSun.class, "id", 101);
		comment("好");
		assertEquals("评论内容2-70个字！", tip());
		Host.back();
		comment("釉色很正，值得收藏");
		assertEquals("保存成功！", tip());
		assertTrue(textsIn("comment").startsWith("test|"));
		assertTrue(textsIn("comment").contains("釉色很正，值得收藏|"));
		// Reopening the page shows the comment was saved on the server, not only added to the
		// view.
		open(GoodsSun.class, "id", 101);
		assertTrue(textsIn("comment").contains("釉色很正，值得收藏|"));
	}

	@Test
	public void commentLiked() {
		login("test");
		open(GoodsSun.class, "id", 103);
		// iszan-2 toggles the like on one comment; the second tap removes it.
		Host.click("iszan-2");
		assertEquals("已赞！", tip());
		assertEquals("res://zans.png", src("zan-img-2"));
		Host.click("iszan-2");
		assertEquals("已取消！", tip());
	}

	@Test
	public void shared() {
		shareApp();
		open(GoodsSun.class, "id", 103);
		Host.click("share");
		assertEquals("分享成功", tip());
		Intent sheet = Host.external.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		// The share text ends with the item's detail address, and the subject carries the item's
		// kind.
		assertTrue(sheet.getStringExtra(Intent.EXTRA_TEXT).endsWith("act=h5&api=goods&op=detail&id=103"));
		assertEquals("普通鉴定：书画", sheet.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
