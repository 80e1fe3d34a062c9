/*
 * Checks login from a page that needs it: a wrong password keeps the login page with a tip, and
 * the right one continues to the user page that was asked for.
 */
package com.dalnera.virtuboa.user;

import static com.dalnera.virtuboa.Steps.*;
import static org.junit.Assert.*;

import com.dalnera.Host;
import com.dalnera.virtuboa.jbapp.MyUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {
	@Test
	public void wrongThenRightPasswordOpensTheWaitingPage() {
		fresh();
		open(MyUser.class);
		assertTrue(Host.current() instanceof UserLogin);
		Host.type("username", "demo");
		Host.type("password", "654321");
		Host.click("submit");
		assertEquals("用户名或密码错误！", tip());
		assertTrue(Host.current() instanceof UserLogin);
		// Only the password is retyped, so the username from the first try is kept.
		Host.type("password", "123456");
		Host.click("submit");
		assertTrue(Host.current() instanceof MyUser);
		assertEquals("demo", text("user_name"));
	}
}
