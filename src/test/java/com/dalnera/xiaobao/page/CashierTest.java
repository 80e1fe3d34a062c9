package com.dalnera.xiaobao.page;

import static com.dalnera.virtuboa.Steps.*;
import static org.junit.Assert.*;

import com.dalnera.Host;
import com.dalnera.virtuboa.jbapp.UploadToPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CashierTest {

	@Test
	public void gatewayPageThenCloseAsksAndBackCancelsUnpaid() {
		fresh();
		login("test");
		open(UploadToPay.class, "id", 101);
		Host.click("pay_3");
		Host.click("userpay");
		assertTrue(Host.current() instanceof Cashier);
		assertEquals("http://user.shop.example/mobile/finance/gateway.jsp?app=com.dalnera.xiaobaoTwo&uid=1&amount=5.0&gateway=wxpay&version=1&name=", url("browser"));
		Host.click("btn_close");
		assertEquals("您的充值还未完成，确定要退出？", dialog());
		answer(false);
		assertTrue(Host.current() instanceof Cashier);
		Host.click("btn_close");
		answer(true);
		assertTrue(Host.current() instanceof UploadToPay);
		assertEquals("支付失败", tip());

		Host.click("pay_2");
		Host.click("userpay");
		assertTrue(url("browser").contains("&gateway=baifubao&"));
		Host.back();
		assertTrue(Host.current() instanceof UploadToPay);
		assertEquals("支付失败", tip());
	}
}
