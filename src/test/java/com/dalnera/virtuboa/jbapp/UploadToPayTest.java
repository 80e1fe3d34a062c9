/*
 * Tests the payment page for an uploaded item: the price, the points discount and the balance
 * shown, paying by balance or by points alone, a refusal when the balance is short, and a free
 * item that only asks for confirmation. The seed users test and demo differ in balance and points,
 * so each test logs in as the one whose numbers fit its case.
 */
package com.dalnera.virtuboa.jbapp;

import static com.dalnera.virtuboa.Steps.*;
import static org.junit.Assert.*;

import com.dalnera.Host;
import com.dalnera.virtuboa.goods.GoodsSun;
import com.dalnera.xiaobao.page.Page;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadToPayTest {
	@Before
	public void seed() {
		fresh();
	}

	/**
	 * Shared check after a successful payment: the success tip, then the goods page opened with
	 * the paid item's id.
	 */
	private static void paid(String id) {
		assertEquals("支付成功！", tip());
		assertTrue(Host.current() instanceof GoodsSun);
		assertEquals(id, ((Page) Host.current()).getString("id"));
	}

	@Test
	public void priceMethodPointsAndBalance() {
		login("test");
		open(UploadToPay.class, "id", 101);
		assertEquals("普通鉴定 1 件", text("fwname"));
		assertEquals("￥5", text("fwrmb"));
		assertEquals("可用积分20，可抵2.00元", text("tsname"));
		assertEquals("￥100.00", text("balance_0"));
		// Using points takes the 2.00 discount off the price: ￥5 - 2 = ￥3.0.
		Host.click("usefen");
		assertEquals("res://i_11.png", src("jimg"));
		assertEquals("￥3.0", text("fwrmb"));
		// Choosing the second method moves the check mark to img_1.
		Host.click("pay_2");
		assertEquals("res://check_1.png", src("img_1"));
		assertEquals(0, ((android.view.View) Host.el("img_1").getView().getParent()).getTop()); // the tick stays in its row
	}

	@Test
	public void paidByBalance() {
		login("test");
		open(UploadToPay.class, "id", 101);
		Host.click("pay_1");
		Host.click("userpay");
		// Paying ￥5 from the balance of 100.00 must leave 95.00 on the user page.
		paid("101");
		open(MyUser.class);
		assertEquals("余额:95.00", text("balance"));
	}

	@Test
	public void paidByPoints() {
		login("demo");
		open(UploadToPay.class, "id", 110);
		// For item 110 points already cover the whole price, so it shows ￥0.0 and the balance
		// option is hidden.
		assertFalse(shown("pay_1"));
		assertEquals("￥0.0", text("fwrmb"));
		Host.click("userpay");
		paid("110");
		open(MyUser.class);
		assertEquals("剩余:50", text("integralNum"));
	}

	@Test
	public void balanceTooSmallRefused() {
		login("demo");
		open(UploadToPay.class, "id", 110);
		// Turning points off brings the balance option back. Demo's balance does not cover the
		// full price, so paying is refused and the page stays.
		Host.click("usefen");
		assertTrue(shown("pay_1"));
		Host.click("pay_1");
		Host.click("userpay");
		assertEquals("余额不足，请选择其它支付方式", tip());
		assertTrue(Host.current() instanceof UploadToPay);
	}

	@Test
	public void freeBookingNeedsNoPayment() {
		login("test");
		open(UploadToPay.class, "id", 112);
		assertTrue(shown("confirm"));
		Host.click("ok");
		// Confirming closes the page and leaves no activity on top.
		assertNull(Host.current());
	}
}
