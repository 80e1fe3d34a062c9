/*
 * Checks editing the mobile number on the user info page: a malformed number is refused and leaves
 * the old one shown, while a valid one is saved and shown again after a reload.
 */
package com.dalnera.virtuboa.jbapp;

import static com.dalnera.virtuboa.Steps.*;
import static org.junit.Assert.*;

import com.dalnera.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
	@Test
	public void mobileEditedIsShownAfterReload() {
		fresh();
		login("test");
		open(UserInfo.class);
		assertEquals("13800000001", text("mobile"));
		assertEquals("测试用户", text("nikename"));
		Host.click("mobile-view");
		assertEquals("修改手机号", text("title"));
		// A 7-digit number fails the format check, and the shown number stays 13800000001.
		Host.type("text_input", "1391234");
		Host.click("ok");
		assertEquals("手机号格式不正确！", tip());
		assertEquals("13800000001", text("mobile"));
		Host.click("mobile-view");
		Host.type("text_input", "13912345678");
		Host.click("ok");
		assertEquals("修改成功！", tip());
		// Reopening reloads from the server, so the new number shows it was saved.
		open(UserInfo.class);
		assertEquals("13912345678", text("mobile"));
	}
}
