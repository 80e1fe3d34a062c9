/*
 * Builds the user sidebar beside the mask layer and fills in the logged-in user's name and head
 * image. It then wires the sidebar's entries: profile, update check, three web pages and logout.
 * Every way of closing it goes through page.onBackPressed(), so the host page's onBack must remove
 * the element.
 */
package com.dalnera.virtuboa.common;

import com.dalnera.virtuboa.jbapp.UserInfo;
import com.dalnera.xiaobao.common.Configuration;
import com.dalnera.xiaobao.common.Global;
import com.dalnera.xiaobao.common.Schema;
import com.dalnera.xiaobao.common.User;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.gen.HtmlMeMeUserSidebar;
import com.dalnera.xiaobao.mission.JsonRequestor;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.PageManager;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

/**
 * 用户侧栏：盖在当前页面上，点侧栏外关闭；关闭同后退键（页面的 onBack 移除侧栏）
 */
public class Sidebar {

	public void show() {
		Element layer = Element.getById("mask-layer");
		try {
			// With no mask layer, the null dereference throws inside this try, just as a failed
			// generate does, and the method returns before any handler is wired.
			layer.getParentNode().append(HtmlMeMeUserSidebar.generate());
		} catch (Exception e) {
			return;
		}
		User user = Global.getLoginUser();
		if (user != null) {
			((Span) Element.getById("SidebarName")).setText(user.getUsername());
			// The template's head image stays in place when the user has an empty head image.
			if (!"".equals(user.getHeadImg())) {
				((Image) Element.getById("SidebarHead")).setSrc(user.getHeadImg());
			}
		}
		// newApp shows only when the Haveupdate setting is "yes"; ExpertIndex writes "no" after an
		// up-to-date check.
		Element.getById("newApp").setDisplay("yes".equals(Configuration.getInstance().getString("Haveupdate", "")) ? "shown" : "none");
		Element.getById("sidebar").onClick(new ClickEvent() {
			public void on(Page page, Element el) {
				// ExpertIndex's menu sets clearObj to "sidebar" before calling show, so its onBack
				// removes this element.
				page.onBackPressed();
			}
		});
		// 面板自己接住点击，不算点在侧栏外
		Element.getById("SidebarUser").getParentNode().getParentNode().onClick(new ClickEvent() {
			public void on(Page page, Element el) {
			}
		});
		Element.getById("SidebarUser").onClick(new ClickEvent() {
			public void on(Page page, Element el) {
				PageManager.getInstance().redirect(UserInfo.class, false);
			}
		});
		Element.getById("SidebarUpApp").onClick(new ClickEvent() {
			public void on(Page page, Element el) {
				// The reply reaches the current page's complete as mission "soft_update", which
				// ExpertIndex handles.
				new JsonRequestor("soft_update", "https://updates.example/recomment/op_version.jsp?app=xiaobao").go();
			}
		});
		explorer("SidebarAbout", "about");
		explorer("SidebarIntegral", "integral");
		explorer("SidebarHelp", "help");
		Element.getById("SidebarOut").onClick(new ClickEvent() {
			public void on(Page page, Element el) {
				// Logs the user out, closes the sidebar through back handling, and then resumes
				// the page.
				Global.setLoginUser(null);
				page.onBackPressed();
				page.resume();
			}
		});
	}

	private void explorer(String id, final String op) {
		Element.getById(id).onClick(new ClickEvent() {
			public void on(Page page, Element el) {
				// op becomes the last value inside the encoded url parameter; for example, op
				// "help" makes the encoded query end in op=help.
				PageManager.getInstance().redirect(Schema.parse("page://com.dalnera.virtuboa.common.JbappNoNavigatorExplorer?url=http%3A%2F%2Fservice.example%2Findex.php%3Fmodule%3Djbapp%26act%3Dh5%26api%3Dnew%26op%3D" + op));
			}
		});
	}
}
