/*
 * Login form. Empty input is rejected, the form is posted to the createForm URL, and the
 * "form-submit" reply is turned into a User stored through Global.setLoginUser before the page
 * finishes. Failures hide the indicator and show the exception message.
 */
package com.dalnera.virtuboa.user;

import com.dalnera.virtuboa.common.Loading;
import com.dalnera.xiaobao.common.Global;
import com.dalnera.xiaobao.common.User;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.gen.HtmlUserUserLogin;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Input;

import org.json.JSONObject;

public class UserLogin extends Page {

	Loading bind = null;

	@Override
	protected Element createBody() throws Exception {
		return HtmlUserUserLogin.generate();
	}

	@Override
	protected Element createTitle() throws Exception {
		return null;
	}

	@Override
	protected Element createNavigator() throws Exception {
		return null;
	}

	@Override
	protected String createForm() throws Exception {
		return "http://app-server.example/index.php?module=jbapp&act=api&api=user&op=login";
	}

	@Override
	protected void onLoad() {
		bind = new Loading();
		Element.getById("fanhui").onClick(new ClickEvent() {
			public void on(Page page, Element element) {
				finish();
			}
		});
		// The username is trimmed before the empty check, but the password is not, so a password
		// made only of spaces passes. MLoad starts the indicator, and Jhide on either result ends
		// it.
		Element.getById("submit").onClick(new ClickEvent() {
			public void on(Page page, Element element) {
				if ("".equals(((Input) Element.getById("username")).getValue().trim())
						|| "".equals(((Input) Element.getById("password")).getValue())) {
					tip("请输入用户名和密码");
					return;
				}
				bind.MLoad();
				page.submit();
			}
		});
	}

	@Override
	public void complete(String mission, Object data) throws Exception {
		super.complete(mission, data);
		if ("form-submit".equals(mission)) {
			bind.Jhide();
			// The reply's data needs an int "id" plus "user_name", "head_img" and "token". A
			// missing key throws before setLoginUser, so no user is stored and the page stays
			// open.
			JSONObject json = ((JSONObject) data).getJSONObject("data");
			Global.setLoginUser(new User(json.getInt("id"), json.getString("user_name"), json.getString("head_img"), json.getString("token")));
			tip("登录成功");
			finish();
		}
	}

	@Override
	public void error(String mission, Exception ex) throws Exception {
		super.error(mission, ex);
		if ("form-submit".equals(mission)) {
			bind.Jhide();
			tip(ex.getMessage());
		}
	}
}
