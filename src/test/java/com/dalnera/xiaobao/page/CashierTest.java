/*
 * Drives payment from an UploadToPay page into the Cashier web page through Host clicks and the
 * Steps helpers. The first test checks the gateway URL built for a chosen payment method. It then
 * checks that leaving before payment, by close plus confirmation or by back, returns to
 * UploadToPay with a failure tip. The second test feeds URLs straight to the WebView client: a
 * tel: link goes out as an external intent, and once the success page has been let through, close
 * moves on to GoodsSun without asking.
 */
package com.dalnera.xiaobao.page;

import static com.dalnera.virtuboa.Steps.*;
import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.dalnera.Host;
import com.dalnera.virtuboa.goods.GoodsSun;
import com.dalnera.virtuboa.jbapp.UploadToPay;

import java.util.Map;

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
		// pay_3 is the method whose URL names wxpay; pay_2 below gives baifubao.
		Host.click("pay_3");
		Host.click("userpay");
		assertTrue(Host.current() instanceof Cashier);
		assertEquals("http://user.shop.example/mobile/finance/gateway.jsp?app=com.dalnera.xiaobaoTwo&uid=1&amount=5.0&gateway=wxpay&version=1&name=", url("browser"));
		Host.click("btn_close");
		assertEquals("您的充值还未完成，确定要退出？", dialog());
		// Declining keeps the cashier open; accepting on the second close returns to the caller,
		// which shows a failure tip.
		answer(false);
		assertTrue(Host.current() instanceof Cashier);
		Host.click("btn_close");
		answer(true);
		assertTrue(Host.current() instanceof UploadToPay);
		assertEquals("支付失败", tip());

		Host.click("pay_2");
		Host.click("userpay");
		assertTrue(url("browser").contains("&gateway=baifubao&"));
		// Back from an unpaid cashier also ends at the caller with a failure tip.
		Host.back();
		assertTrue(Host.current() instanceof UploadToPay);
		assertEquals("支付失败", tip());
	}

	@Test
	public void gatewayRedirectsAreHandledAndAMarkedSuccessPays() {
		fresh();
		login("test");
		open(UploadToPay.class, "id", 101);
		Host.click("pay_3");
		Host.click("userpay");
		WebView web = web(Host.el("browser").getView());
		// Returning true means the client took the tel: URL over itself; after settle it is the
		// latest external intent.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("tel:01000000000")));
		Host.settle();
		assertEquals("tel:01000000000", Host.external.get(Host.external.size() - 1).getData().toString());
		// Returning false lets the WebView load the success page itself.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("http://user.shop.example/mobile/finance/success.jsp")));
		Host.click("btn_close"); // the gateway said success: no question, the payment goes on
		assertTrue(Host.current() instanceof GoodsSun);
	}

	/**
	 * A minimal request for shouldOverrideUrlLoading: a main-frame GET with no gesture, redirect
	 * or headers, where only getUrl carries test data.
	 */
	private static WebResourceRequest request(final String url) {
		return new WebResourceRequest() {
			public Uri getUrl() {
				return Uri.parse(url);
			}

			public boolean isForMainFrame() {
				return true;
			}

			public boolean isRedirect() {
				return false;
			}

			public boolean hasGesture() {
				return false;
			}

			public String getMethod() {
				return "GET";
			}

			public Map<String, String> getRequestHeaders() {
				return null;
			}
		};
	}
}
