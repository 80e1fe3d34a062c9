/*
 * Top-up page that shows the current balance from a "getpay" request. A positive amount is handed
 * to the Cashier page under request code 1206. When that request reports "succeed", onResult
 * fetches the balance again, so the balance is loaded on open and again after each successful
 * top-up.
 */
package com.dalnera.virtuboa.jbapp;

import android.os.Bundle;

import com.dalnera.virtuboa.common.Loading;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.gen.HtmlMeMeToPay;
import com.dalnera.xiaobao.mission.JsonRequestor;
import com.dalnera.xiaobao.page.Cashier;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.PageManager;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Input;
import com.dalnera.xiaobao.ui.Span;

import org.json.JSONObject;

public class UserToPay extends Page {

	Loading bind = null;

	@Override
	public boolean isLogin() {
		return true;
	}

	@Override
	protected Element createBody() throws Exception {
		return HtmlMeMeToPay.generate();
	}

	@Override
	protected Element createTitle() throws Exception {
		return null;
	}

	@Override
	protected Element createNavigator() throws Exception {
		return null;
	}

	/**
	 * Only code 1206, the code passed to request below, is handled. Any "result" other than
	 * "succeed", including a missing one, counts as a failure.
	 */
	@Override
	protected void onResult(int requestCode, Bundle bundle) {
		if (requestCode == 1206) {
			if ("succeed".equals(bundle.getString("result"))) {
				tip("充值成功");
				balance();
			} else {
				tip("充值失败");
			}
		}
	}

	@Override
	protected void onLoad() {
		bind = new Loading();
		Element.getById("fanhui").onClick(new ClickEvent() {
			public void on(Page page, Element element) {
				finish();
			}
		});
		Element.getById("submit").onClick(new ClickEvent() {
			public void on(Page page, Element element) {
				// amount stays 0 when parsing fails. Empty or non-numeric input therefore hits the
				// same check as zero: "abc" gives 0 and shows the tip, while "12.5" passes.
				double amount = 0;
				try {
					amount = Double.parseDouble(((Input) Element.getById("amount")).getValue().trim());
				} catch (NumberFormatException e) {
				}
				if (amount <= 0) {
					tip("请输入充值金额");
					return;
				}
				// The amount is sent as Double.toString text, so an input of "12" is passed as
				// "12.0". gateway and name are passed empty.
				PageManager.getInstance().request(Cashier.class, 1206, parameter("amount", Double.toString(amount), "gateway", "", "name", ""));
			}
		});
		balance();
	}

	/**
	 * JLoad pairs with the Jhide in the "getpay" branches of complete and error.
	 */
	protected void balance() {
		bind.JLoad();
		new JsonRequestor("getpay", "http://api.example/index.php?module=jbapp&act=api&api=pay&op=list").go();
	}

	@Override
	public void complete(String mission, Object data) throws Exception {
		super.complete(mission, data);
		// The reply's data.money string is shown after the balance label.
		if ("getpay".equals(mission)) {
			bind.Jhide();
			JSONObject json = ((JSONObject) data).getJSONObject("data");
			((Span) Element.getById("note")).setText("当前余额：￥" + json.getString("money"));
		}
	}

	@Override
	public void error(String mission, Exception ex) throws Exception {
		super.error(mission, ex);
		if ("getpay".equals(mission)) {
			bind.Jhide();
			tip(ex.getMessage());
		}
	}
}
