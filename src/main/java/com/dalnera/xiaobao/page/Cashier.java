/*
 * Hosts a payment page in an embedded browser and turns what happens there into a result string
 * for the caller. onLoad attaches progress, redirect and script-bridge handlers to the browser,
 * then points it at a gateway address built from the user id and the amount, name and gateway
 * parameters. Success is learned from a redirect or a script call and kept in isSuccess, which
 * exit and tryToExit read to choose between "succeed", "failed" and "cancel". WeChat Pay hand-offs
 * go through doWxpayRequest, and resume picks up the message the application holds afterwards.
 */
package com.dalnera.xiaobao.page;

import com.dalnera.xiaobao.common.Configuration;
import com.dalnera.xiaobao.common.Schema;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.event.JavascriptInterface;
import com.dalnera.xiaobao.event.ProgressChangedEvent;
import com.dalnera.xiaobao.event.RedirectEvent;
import com.dalnera.xiaobao.event.TouchEvent;
import com.dalnera.xiaobao.ui.Attribute;
import com.dalnera.xiaobao.ui.Browser;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Hr;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.net.URLEncoder;
import java.util.HashMap;

public class Cashier extends Page {
	
	/**
	 * Set only by markSuccess; nothing in this class resets it, so a later page cannot undo a
	 * recorded success.
	 */
	boolean isSuccess = false;	

	@Override
	public boolean isLogin() {
		return true;
	}
	
	@Override
	protected Element createBody() throws Exception {
		// A full-size browser with a progress bar laid over its top edge; the bar starts hidden
		// and at zero width until updateProgressBar shows it.
		return new Div().setHeight(1.0f).
                          append(new Browser().setHref("about:blank").setWidth(1.0f).setHeight(1.0f).setId("browser")).
                          append(new Hr().setColor(Attribute.color(0x32b25d)).setSize(3).setTop(0).setLeft(0).setWidth(0).setDisplay("none").setId("progress-bar"));
	}

	@Override
	protected Element createTitle() throws Exception {
		return null;
	}

	@Override
	protected Element createNavigator() throws Exception {
		// Bottom bar with close and refresh icons on the left and a blue finish button; onLoad
		// looks up all three by id to attach handlers.
		return new Div().setHeight(50).setBorderWidth(1,0,0,0).setBorderColor(0xFFCCCCCC).setAlign(5,2).
				          append(new Div().setHeight(1.0f).setAlign(4,2).
                        		  append(new Image().setSrc("res://browser_close.png").setWidth(40).setMargin(0,5,0,5).setId("btn_close")).
                        		  append(new Image().setSrc("res://browser_refresh.png").setWidth(40).setMargin(0,5,0,5).setId("btn_refresh"))).
                        	append(new Div().setRadius(2).setBackgroundColor(0xFF0066FF).setAlign(5,2).setWidth(60).setHeight(35).setTop(-100002).setRight(10).setId("btn_finish").
                        			append(new Span().setText("完成").setSize(14).setColor(0xFFFFFFFF)));
	}
	
	public void updateProgressBar(int value) {
        Hr progress = (Hr)Element.getById("progress-bar");
        // Hides the bar at both ends of a load. In between, the percentage becomes a width
        // fraction, so 45 gives a width of 0.45.
        if (0 == value || 100 == value) {
        	progress.vanish();
        } else {
        	progress.show();
        	progress.setWidth(value / 100.0f);
        }
	}
	
	public void exit() {
		// Reports "succeed" or "failed" depending on whether any success signal has arrived.
		setResult(parameter("result", isSuccess ? "succeed" : "failed"));
	}
	
	public void markSuccess() {
		isSuccess = true;
	}
	
	/**
	 * Leaves directly after success. Otherwise it asks first: only the confirm branch sets the
	 * "cancel" result, and cancel keeps the user on the page.
	 */
	public void tryToExit() {
		if (isSuccess) {
			exit();
		} else {
			confirm("温馨提示", "您的充值还未完成，确定要退出？", new ConfirmHandler() {
				
				@Override
				public void confirm() {
					setResult(parameter("result", "cancel"));
				}
				
				@Override
				public void cancel() {
				}
				
			});
		}
	}
	
	@Override
	protected boolean onBack() {
		setResult(parameter("result", "cancel"));
		return true;
	}

	@Override
	protected void onLoad() throws Exception {
		int uid = user.getUserId();
		String amount = getString("amount");
		String name = getString("name");
		// A missing name becomes empty, because URLEncoder.encode rejects null; trimming drops
		// surrounding spaces.
		if (null == name) {
			name = "";
		} else {
		    name =	name.trim();
		}
		String gateway = "";
		// Any failure of getString is swallowed, so a missing gateway leaves it as the empty
		// string.
		try {gateway = getString("gateway");} catch (Throwable t){}
        Browser browser = (Browser)Element.getById("browser");
        // Handlers are attached before any setHref so that events from the first load reach them.
        browser.onLoading(new ProgressChangedEvent() {
        	
        	@Override
        	public void on(int progress) {
        		
        		updateProgressBar(progress);
        	}
        });
        browser.onRedirect(new RedirectEvent() {
        	
        	@Override
        	public boolean on(String url) {
        		
        		// A finance success address only marks success and returns false like an ordinary
        		// page, while wxpay, page, sms and tel addresses are handled here and return true.
        		if (url.indexOf("success") > -1 && url.startsWith("http://user.shop.example/mobile/finance/")) {
        			markSuccess();
        		} else if (url.startsWith("wxpay:")) {
        			doWxpayRequest(url);
        			return true;
        		} else if (url.startsWith("page:") || url.startsWith("sms:") || url.startsWith("tel:")) {
        			PageManager.getInstance().redirect(Schema.parse(url));
     	            return true;
        		}
        		return false;
        	}
        });
        browser.setInterface(new JavascriptInterface() {
			
			@Override
			public void handle(String action) {
				
				// exit reads the current isSuccess, so a "success" action sent before "exit" makes
				// it report "succeed".
				if ("success".equals(action)) {
					markSuccess();
				}
				if ("exit".equals(action)) {
					exit();
				}
			}
		});
        // The alipay gateway gets a fixed test page instead of the parameterised gateway address.
        if ("alipay".equals(gateway)) {
        	browser.setHref("http://auction.shop.example/test.html");
        } else {
            // Only name is URL-encoded; uid, amount, gateway and the configured version are
            // concatenated as they are.
            browser.setHref("http://user.shop.example/mobile/finance/gateway.jsp?app=" + getPackageName() + "&uid=" + uid + "&amount=" + amount + "&gateway=" + gateway + "&version=" + Configuration.getInstance().getProperty("payment_gateway_version") + "&name=" + URLEncoder.encode(name, "UTF-8"));
        }
        Element.getById("btn_refresh").onClick(new ClickEvent() {
        	
        	@Override
        	public void on(Page page, Element element) {
        		
        		reload();
        	}
        });
        Element.getById("btn_close").onClick(new ClickEvent() {
        	
        	@Override
        	public void on(Page page, Element element) {
        		tryToExit();
        	}
        });
        // Touch feedback: down darkens the button, and up restores its colour through cancel
        // before trying to exit.
        Element.getById("btn_finish").onTouch(new TouchEvent() {
        	
        	@Override
        	public void up(Page page, Element element) {
        		cancel(page, element);
        		tryToExit();
        	}
        	
        	@Override
        	public void move(Page page, Element element) {
        	}
        	
        	@Override
        	public void down(Page page, Element element) {
        		element.setBackgroundColor(0xFF0033FF);
			}

			@Override
			public void cancel(Page page, Element element) {
        		element.setBackgroundColor(0xFF0066FF);
        	}
		});

	}
	
	public void doWxpayRequest(String url) {
		HashMap<String, String> item = new HashMap<String, String>();
		// Drops the first nine characters, then splits the rest on '&' and each piece at its first
		// '=', so values may contain '='. For example, "appid=x&sign=a=b" maps appid to x and sign
		// to a=b. Pieces without '=' are skipped, a repeated key keeps its last value, and absent
		// keys leave the matching request fields null.
		String[] list = url.substring(9).split("&");
		for (int i = 0; i < list.length; i++) {
			int pos = list[i].indexOf('=');
			if (pos != -1) {
				item.put(list[i].substring(0, pos), list[i].substring(pos + 1));
			}
		}
		IWXAPI api = WXAPIFactory.createWXAPI(this, null);
		api.registerApp(item.get("appid"));
        PayReq req = new PayReq();
		req.appId	   = item.get("appid");
		req.partnerId  = item.get("mch_id");
		req.prepayId   = item.get("prepay_id");
		req.timeStamp  = item.get("timestamp");
		// The package value is rebuilt from prepay_id rather than read from the URL.
		req.packageValue = "prepay_id=" + item.get("prepay_id");
		req.nonceStr = item.get("nonce_str");
		req.sign	   = item.get("sign");
		api.sendReq(req);
	}
	
	/**
	 * Loads a cashier address with uid, amount and gateway only, without the name and version that
	 * onLoad sends.
	 */
	public void reload() {
		int uid = user.getUserId();
		String amount = getString("amount");
		String gateway = "";
		try {gateway = getString("gateway");} catch (Throwable t){}
        Browser browser = (Browser)Element.getById("browser");
        browser.setHref("http://user.shop.example/mobile/finance/cashier.jsp?uid=" + uid + "&amount=" + amount + "&gateway=" + gateway);
	}
	
	@Override
	public void resume() {
		String msg = ((XiaobaoApplication)getApplication()).getMessage();
		// A message such as "wxpay:0" becomes the result "0"; other or absent messages leave the
		// result unchanged.
		if (null != msg && msg.startsWith("wxpay:")) {
			setResult(parameter("result", msg.substring(6)));
		}
	}
	
	@Override
	public int enterTransition() {
		return 0;
	}
	
	@Override
	public int exitTransition() {
		return 0;
	}

}
