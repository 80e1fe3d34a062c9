/*
 * Tests the event sign-up page reached from the home slider: the event data shown, the order in
 * which the form checks report their tips, the category picker, and the signed-up state of a user
 * who already applied. The @Before hook reloads seed data for each test, so the apply count reads
 * 1 before signing up and 2 after.
 */
package com.dalnera.virtuboa.jbapp;

import static com.dalnera.virtuboa.Steps.*;
import static org.junit.Assert.*;

import com.dalnera.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeYaoTest {
	@Before
	public void seed() {
		fresh();
	}

	/**
	 * Retypes both fields on every call, so each case is independent of the previous one's input,
	 * then asserts the tip shown after submit.
	 */
	private static void submit(String name, String phone, String expected) {
		Host.type("name", name);
		Host.type("phone", phone);
		Host.click("submit");
		assertEquals(expected, tip());
	}

	@Test
	public void eventDataChecksAndSignUp() {
		login("test");
		open(Index.class);
		Host.click("slider-3");
		assertTrue(Host.current() instanceof TeYao);
		assertEquals("2024-06-01 09:00", text("time"));
		assertEquals("王启明、赵国栋", text("expert"));
		assertEquals("1", text("apply_num"));
		// The cases pass one more check each time: empty name, non-Chinese name, missing phone, a
		// 10-digit number starting with 2, a 10-digit number starting with 1, and finally a valid
		// 11-digit number that stops only at the category.
		submit("", "", "姓名不能为空！");
		submit("Tom", "", "姓名只能是汉字！");
		submit("李雷", "", "手机号码不能为空！");
		submit("李雷", "2381234567", "手机号码格式错误！");
		submit("李雷", "1381234567", "手机号码格式错误！");
		submit("李雷", "13812345678", "请选择藏品类别！");
		Host.click("kind-select");
		// After the picker opens, kind-3 is shown and kind-4 is not.
		assertTrue(shown("kind-3"));
		assertFalse(shown("kind-4"));
		Host.click("kind-2");
		assertEquals("玉器", text("kind-name"));
		Host.click("submit");
		assertEquals("报名成功，请准时参加！", tip());
		// Reopening reloads from the server, so the count and the button label reflect the new
		// sign-up.
		open(TeYao.class);
		assertEquals("2", text("apply_num"));
		assertEquals("已报名", text("submit-name"));
	}

	@Test
	public void alreadySignedShown() {
		login("demo");
		open(TeYao.class);
		assertEquals("张三", text("name"));
		assertEquals("玉器", text("kind-name"));
		assertEquals("已报名", text("submit-name"));
		Host.click("submit");
		assertEquals("已报名！", tip());
	}
}
