/*
 * Walks the tabs of the user's goods list, type-0 to type-3. Each tab shows only its own rows, and
 * the row actions are tried in turn: pay, edit, refund, comment and delete. Deleting an item still
 * under appraisal is refused.
 */
package com.dalnera.virtuboa.jbapp;

import static com.dalnera.virtuboa.Steps.*;
import static org.junit.Assert.*;

import com.dalnera.Host;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.ui.Textarea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserGoodsNewTest {
	@Test
	public void tabsShowTheirRowsAndActionsWork() {
		fresh();
		login("test");
		open(MyUser.class);
		Host.click("my-menu-1");
		// Tab 1 shows item 101's unpaid row but not item 102.
		assertTrue(shown("no-charge-101"));
		assertFalse(shown("main-102"));
		Host.click("charge-101");
		assertTrue(Host.current() instanceof UploadToPay);
		assertEquals("101", ((Page) Host.current()).getString("id"));
		Host.back();
		Host.click("no-charge-edit-101");
		assertEquals("家里传下来的小碗", ((Textarea) Host.el("remark")).getText());
		Host.back();

		Host.click("type-2");
		assertTrue(shown("yes-ing-102"));
		// After the refund is confirmed, the row's label changes to show the refund is in
		// progress.
		Host.click("yes-ing-refund-102");
		answer(true);
		assertEquals("退款中", text("ing-refund-102"));

		Host.click("type-3");
		assertTrue(shown("yes-charge-103"));
		Host.click("yes-charge-comment-103");
		Host.type("ctext", "画得真好");
		Host.click("tosubmit");
		assertEquals("保存成功！", tip());

		Host.click("type-0");
		// Tab 0 lists items from several states together.
		assertTrue(shown("no-charge-101") && shown("yes-charge-103"));
		Host.click("no-charge-delete-101");
		answer(true);
		assertEquals("删除成功！", tip());
		assertFalse(shown("main-101"));
		// Item 112 is still under appraisal, so deleting it is refused and its row stays.
		Host.click("yes-ing-delete-112");
		answer(true);
		assertEquals("鉴定进行中，请先申请退款！", tip());
		assertTrue(shown("main-112"));
	}
}
