/*
 * Drives the side panel of the user page: update check, about page, closing the panel, and logout.
 * The first part logs in, then checks the update toast before and after the server version
 * changes, opens the about page, and closes the panel. The second part logs out and checks that
 * the page stays open without a user.
 */
package com.dalnera.virtuboa.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalnera.Host;
import com.dalnera.StubServer;
import com.dalnera.virtuboa.jbapp.MyUser;
import com.dalnera.xiaobao.common.Global;
import com.dalnera.xiaobao.ui.Span;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SidebarTest {

	@Test
	public void checksForUpdatesAndLogsOut() {
		StubServer.admin("reset=1");
		// With nobody logged in, the user page leads to the login form, so the typing below fills
		// that form.
		Host.start(MyUser.class);
		Host.type("username", "test");
		Host.type("password", "123456");
		Host.click("submit");
		Host.click("menu");
		assertEquals("test", ((Span) Host.el("SidebarName")).getText());
		Host.click("SidebarUpApp");
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
		// The server now reports a newer version, so the same tap opens the update dialog instead
		// of the toast.
		StubServer.admin("version=2.0.0");
		Host.click("SidebarUpApp");
		assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// The seed data is restored before the test goes on, so the later steps see the original
		// version.
		StubServer.admin("reset=1");
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		Host.click("SidebarAbout");
		assertEquals("http://service.example/index.php?module=jbapp&act=h5&api=new&op=about",
				((JbappNoNavigatorExplorer) Host.current()).getString("url"));
		Host.click("fanhui");
		Host.click("sidebar"); // a tap beside the panel closes it
		// A panel that has been closed is detached from the element tree.
		assertNull(Host.el("sidebar").getParentNode());
		Host.back(); // closed as by back: the next back leaves the page
		// A null current activity means no page is left open.
		assertNull(Host.current());

		// A second pass on the user page, still logged in, for logout.
		Host.start(MyUser.class);
		Host.click("menu");
		Host.click("SidebarOut");
		assertNull(Global.getLoginUser());
		assertTrue(Host.current() instanceof MyUser);
		assertTrue(Host.texts().contains("登录 / 注册"));
		Host.back();
		assertNull(Host.current());
	}
}
