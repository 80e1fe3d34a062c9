/*
 * Checks the top-up page: the amount entered goes into the cashier's gateway URL. Leaving the
 * cashier without paying returns with a failure tip and an unchanged balance.
 */
package com.dalnera.virtuboa.jbapp;

import static com.dalnera.virtuboa.Steps.*;
import static org.junit.Assert.*;

import com.dalnera.Host;
import com.dalnera.xiaobao.page.Cashier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserToPayTest {
	@Test
	public void topUpComesBackUnpaid() {
		fresh();
		login("test");
		open(UserToPay.class);
		assertEquals("当前余额：￥100.00", text("note"));
		Host.type("amount", "50");
		Host.click("submit");
		assertTrue(Host.current() instanceof Cashier);
		// The typed "50" reaches the URL as amount=50.0, and uid=1 is the user test.
		assertTrue(url("browser").contains("gateway.jsp?app=com.dalnera.xiaobaoTwo&uid=1&amount=50.0&gateway=&"));
		// Going back without paying counts as a failed top-up, so the balance stays at 100.00.
		Host.back();
		assertTrue(Host.current() instanceof UserToPay);
		assertEquals("充值失败", tip());
		assertEquals("当前余额：￥100.00", text("note"));
	}
}
