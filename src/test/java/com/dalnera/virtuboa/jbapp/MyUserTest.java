/*
 * Checks the user page: the login prompt, the seed user's counts, logout, each tile's target page,
 * the points page carrying the login in its cookies, and the service number dialog. Each test
 * starts from fresh() and logs in where a user is needed.
 */
package com.dalnera.virtuboa.jbapp;

import static com.dalnera.virtuboa.Steps.*;
import static org.junit.Assert.*;

import com.dalnera.Host;
import com.dalnera.virtuboa.common.JbappNoNavigatorExplorer;
import com.dalnera.virtuboa.user.UserLogin;
import com.dalnera.xiaobao.common.Global;
import com.dalnera.xiaobao.page.Page;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyUserTest {
	@Before
	public void seed() {
		fresh();
	}

	@Test
	public void loginPromptThenTheUsersValues() {
		open(Index.class);
		Host.click("nav-icon-5");
		assertTrue(Host.current() instanceof UserLogin);
		Host.type("username", "test");
		Host.type("password", "123456");
		Host.click("submit");
		assertTrue(Host.current() instanceof MyUser);
		assertEquals("test", text("user_name"));
		assertEquals("http://img.example/head.png", src("head_img"));
		// These counts and amounts are the seed values for the user "test".
		assertEquals("2", text("Identification-num"));
		assertEquals("1", text("fans-num"));
		assertEquals("18", text("comment-num"));
		assertEquals("1", text("AirCount"));
		assertEquals("余额:100.00", text("balance"));
		assertEquals("剩余:20", text("integralNum"));
		assertTrue(shown("feed"));
		assertEquals("1", text("FeedCount"));
		Host.click("menu");
		Host.click("SidebarOut");
		// After logout, the same page switches to its logged-out block.
		assertTrue(shown("no_login"));
		assertFalse(shown("user_info"));
		Host.click("tologin");
		assertTrue(Host.current() instanceof UserLogin);
	}

	@Test
	public void tilesOpenTheirPages() throws Exception {
		login("test");
		open(MyUser.class);
		// Each pair maps a tile to the page's simple class name followed by its "type" parameter,
		// if any: "myjb" opens UserGoodsNew with type "0", giving "UserGoodsNew0", while "user"
		// has no type and gives "UserInfo".
		String[][] tiles = { { "user", "UserInfo" }, { "topay", "UserToPay" }, { "feedback", "ToolFeedback" },
				{ "integral", "JbappNoNavigatorExplorer" }, { "myjb", "UserGoodsNew0" }, { "my-view-0", "UserCollection0" },
				{ "my-view-1", "UserFanslist" }, { "my-view-2", "UserCommentlist" }, { "my-menu-1", "UserGoodsNew1" },
				{ "my-menu-2", "UserGoodsNew2" }, { "my-menu-3", "UserGoodsNew3" } };
		for (String[] tile : tiles) {
			Host.click(tile[0]);
			Page page = (Page) Host.current();
			assertEquals(tile[1], page.getClass().getSimpleName() + (page.getString("type") == null ? "" : page.getString("type")));
			// Back returns to the user page before the next tile is tapped.
			Host.back();
		}
		open(MyUser.class);
		Host.click("integral");
		assertTrue(Host.current() instanceof JbappNoNavigatorExplorer);
		assertEquals("http://app-server.example/index.php?module=jbapp&act=api&api=integral&op=me", ((Page) Host.current()).getString("url"));
		// The page receives the logged-in user's id as uid.
		assertEquals("1", ((Page) Host.current()).getString("uid"));
		// webPage() sends the web view's cookies, so the server sees the logged-in user.
		assertTrue(webPage("browser").contains("test 的积分：20")); // the page carries the login
		Global.setLoginUser(null);
		// The same address opened with no user gets a page asking for login.
		Host.start(JbappNoNavigatorExplorer.class, Page.parameter("url", ((Page) Host.current()).getString("url")));
		assertTrue(webPage("browser").contains("请先登录"));
	}

	@Test
	public void serviceNumberShownAndDialled() {
		login("test");
		open(MyUser.class);
		Host.click("my-menu-4");
		assertTrue(shown("alert"));
		Host.click("tel");
		// The dial intent carries the number shown in the service dialog.
		assertEquals("tel:010-00000000", Host.external.get(0).getDataString());
		Host.click("mask-layer");
		assertFalse(shown("alert"));
	}
}
