/*
 * Walks the bottom tabs on a fresh server and checks which page each tab opens and which tab image
 * is highlighted.
 */
package com.dalnera.virtuboa.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalnera.Host;
import com.dalnera.StubServer;
import com.dalnera.virtuboa.expert.ExpertIndex;
import com.dalnera.virtuboa.jbapp.Index;
import com.dalnera.virtuboa.jbapp.MyUser;
import com.dalnera.virtuboa.jbapp.UploadIndex;
import com.dalnera.virtuboa.news.NewsIndex;
import com.dalnera.virtuboa.user.UserLogin;
import com.dalnera.xiaobao.ui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavTest {

	@Test
	public void tabsOpenTheirPagesHighlighted() {
		StubServer.admin("reset=1");
		Host.start(Index.class);
		// The open tab uses the nva image; after moving to another page, tab 1 shows the nvas
		// image instead.
		assertEquals("res://nva1.png", ((Image) Host.el("img-1")).getSrc());
		Host.click("nav-icon-1"); // the tab on screen does nothing
		assertTrue(Host.current() instanceof Index);
		Host.click("nav-icon-2");
		assertTrue(Host.current() instanceof ExpertIndex);
		assertEquals("res://nva2.png", ((Image) Host.el("img-2")).getSrc());
		Host.click("nav-icon-4");
		assertTrue(Host.current() instanceof NewsIndex);
		assertEquals("res://nva4.png", ((Image) Host.el("img-4")).getSrc());
		assertEquals("res://nvas1.png", ((Image) Host.el("img-1")).getSrc());
		Host.click("nav-icon-3");
		assertTrue(Host.current() instanceof UploadIndex);
		// Back leaves the upload page so that the tab bar of the earlier page is used for tab 5.
		Host.back();
		Host.click("nav-icon-5");
		assertTrue(Host.current() instanceof UserLogin); // 我的 needs a user
		Host.type("username", "test");
		Host.type("password", "123456");
		Host.click("submit");
		// Logging in on the redirected login page goes straight on to the user page.
		assertTrue(Host.current() instanceof MyUser);
		assertEquals("res://nva5.png", ((Image) Host.el("img-5")).getSrc());
	}
}
