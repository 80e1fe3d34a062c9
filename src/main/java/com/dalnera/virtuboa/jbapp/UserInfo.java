/*
 * Shows the user's profile, fetched by a "user-info" JSON request, and lets the mobile, nickname
 * and mail values be edited in a pop-up dialog. onLoad wires the buttons and the three edit
 * triggers and then calls load; resume calls load again, so the profile is fetched each time
 * resume runs. Clicking a field stores its name in the shared field state and opens the dialog
 * over mask-layer. The dialog's ok button sends a "user-edit" request, and complete writes the
 * server's returned value into the Span named by field. isComment tells onBack whether the dialog
 * is open.
 */
package com.dalnera.virtuboa.jbapp;

import com.dalnera.virtuboa.common.Loading;
import com.dalnera.xiaobao.common.Configuration;
import com.dalnera.xiaobao.common.Schema;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.event.TouchEvent;
import com.dalnera.xiaobao.gen.HtmlMeMeUserInfo;
import com.dalnera.xiaobao.gen.HtmlMeMeUserInfoConfirm;
import com.dalnera.xiaobao.mission.JsonRequestor;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.PageManager;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Input;
import com.dalnera.xiaobao.ui.Span;

import java.net.URLEncoder;

import org.json.JSONObject;

public class UserInfo extends Page {

	/**
	 * Created in onLoad. load, the edit handlers and the result handlers all call it, so they
	 * depend on onLoad having run first.
	 */
	Loading bind = null;
	/**
	 * True from a field click until close runs.
	 */
	private boolean isComment = false;
	/**
	 * Name of the field being edited, for example "mobile". It is sent as the server's field
	 * parameter and is also the id of the Span whose text complete replaces after "user-edit".
	 */
	private String field = null;

	@Override
	public boolean isLogin() {
		return true;
	}

	@Override
	protected Element createBody() throws Exception {
		return HtmlMeMeUserInfo.generate();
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
	 * While the dialog is open, back closes it and is consumed by returning true. Otherwise false
	 * leaves the back press to the default handling.
	 */
	@Override
	protected boolean onBack() {
		if (isComment) {
			close();
			return true;
		}
		return false;
	}

	@Override
	protected void onLoad() {
		bind = new Loading();
		Element.getById("fanhui").onClick(new ClickEvent() {
			public void on(Page page, Element element) {
				finish();
			}
		});
		Element.getById("topay").onClick(new ClickEvent() {
			public void on(Page page, Element element) {
				PageManager.getInstance().redirect(UserToPay.class, false);
			}
		});
		Element.getById("tointegral").onClick(new ClickEvent() {
			public void on(Page page, Element element) {
				PageManager.getInstance().redirect(Schema.parse("page://com.dalnera.virtuboa.common.JbappNoNavigatorExplorer?url=http%3A%2F%2Fapp-server.example%2Findex.php%3Fmodule%3Djbapp%26act%3Dapi%26api%3Dintegral%26op%3Dme&uid="+user.getUserId()));
			}
		});
		// Each name must be both the id of a Span holding the current value and the server's field
		// name. The clickable element is "<name>-view".
		edit("mobile", "修改手机号");
		edit("nikename", "修改昵称");
		edit("mail", "修改邮箱");
		load();
	}

	@Override
	public void resume() {
		super.resume();
		load();
	}

	/**
	 * JLoad here pairs with the Jhide in the "user-info" branches of complete and error. If
	 * app_name is missing from the properties, string concatenation puts the text "null" into the
	 * URL.
	 */
	protected void load() {
		bind.JLoad();
		new JsonRequestor("user-info", "http://app-server.example/index.php?module=jbapp&act=api&api=user&op=index_new&appname=" + Configuration.getInstance().getProperty("app_name")).go();
	}

	/**
	 * Binds a click on "<name>-view" that opens the shared edit dialog. title sets the dialog
	 * heading, and the field's current Span text is copied into text_input as the starting value.
	 */
	protected void edit(final String name, final String title) {
		Element.getById(name + "-view").onClick(new ClickEvent() {
			public void on(Page page, Element element) {
				field = name;
				isComment = true;
				Div layer = (Div) Element.getById("mask-layer");
				layer.setBackgroundColor(0x66000000).show();
				bind.lodingcreated = false;
				try {
					// The dialog markup is appended to mask-layer's parent, the same node close
					// removes "confirm" from. Any exception while generating it or removing
					// mask-son is ignored, and the steps below still run.
					layer.getParentNode().append(HtmlMeMeUserInfoConfirm.generate()).show();
					layer.removeChild(Element.getById("mask-son"));
				} catch (Exception e) {
				}
				// the dialog's "title" was registered last, so it shadows the title bar here
				((Span) Element.getById("title")).setText(title);
				((Input) Element.getById("text_input")).setValue(((Span) Element.getById(name)).getText());
				// A touch-down on the dimmed layer closes the dialog. The up, move and cancel
				// events do nothing.
				layer.onTouch(new TouchEvent() {
					public void down(Page page, Element element) {
						close();
					}
					public void up(Page page, Element element) {
					}
					public void move(Page page, Element element) {
					}
					public void cancel(Page page, Element element) {
					}
				});
				Element.getById("clear").onClick(new ClickEvent() {
					public void on(Page page, Element element) {
						close();
					}
				});
				Element.getById("ok").onClick(new ClickEvent() {
					public void on(Page page, Element element) {
						try {
							// The value is read before close removes the "confirm" dialog. It is
							// then URL-encoded as UTF-8, so "a b" is sent as "a+b" and non-ASCII
							// text survives the query string.
							String value = ((Input) Element.getById("text_input")).getValue().trim();
							close();
							bind.JLoad();
							new JsonRequestor("user-edit", "http://app-server.example/index.php?module=jbapp&act=api&api=user&op=edit&field=" + field + "&value=" + URLEncoder.encode(value, "UTF-8")).go();
						} catch (Exception e) {
						}
					}
				});
			}
		});
	}

	/**
	 * Clears isComment, hides mask-layer, and removes "confirm" from the layer's parent.
	 */
	protected void close() {
		isComment = false;
		Element.getById("mask-layer").setDisplay("none").getParentNode().removeChild(Element.getById("confirm"));
	}

	/**
	 * super.complete runs first for every mission. A missing key in the reply makes the JSON
	 * getters throw out of complete.
	 */
	@Override
	public void complete(String mission, Object data) throws Exception {
		super.complete(mission, data);
		if ("user-info".equals(mission)) {
			bind.Jhide();
			// The reply's "data" object holds a "user" object and a "cost" object. integral is
			// read as an int, and balance is shown after a ￥ sign.
			JSONObject info = ((JSONObject) data).getJSONObject("data");
			JSONObject user = info.getJSONObject("user");
			((Image) Element.getById("head_img")).setSrc(user.getString("head_img"));
			((Span) Element.getById("user_name")).setText(user.getString("user_name"));
			((Span) Element.getById("mobile")).setText(user.getString("mobile"));
			((Span) Element.getById("nikename")).setText(user.getString("nikename"));
			((Span) Element.getById("mail")).setText(user.getString("mail"));
			((Span) Element.getById("integral")).setText(Integer.toString(user.getInt("integral")));
			((Span) Element.getById("balance")).setText("￥" + info.getJSONObject("cost").getString("balance"));
		} else if ("user-edit".equals(mission)) {
			// The reply's "data" string is the stored value, and it is written into the Span named
			// by field, which is still the last clicked field. "message" is shown as a tip.
			bind.Jhide();
			JSONObject json = (JSONObject) data;
			((Span) Element.getById(field)).setText(json.getString("data"));
			tip(json.getString("message"));
		}
	}

	/**
	 * Both missions hide the indicator and show the exception message. Any other mission gets only
	 * super's handling.
	 */
	@Override
	public void error(String mission, Exception ex) throws Exception {
		super.error(mission, ex);
		if ("user-info".equals(mission) || "user-edit".equals(mission)) {
			bind.Jhide();
			tip(ex.getMessage());
		}
	}
}
