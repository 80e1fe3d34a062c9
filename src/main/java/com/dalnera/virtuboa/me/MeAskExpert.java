/*
 * Direct-message thread with one expert, whose id comes from the "eid" page parameter. load
 * fetches the thread as "messages" and rebuilds the "list" container from it. The send button
 * posts the textarea text as "Direct"; on success the textarea is cleared and load runs again. The
 * body is the ask-expert markup with the comment-input markup appended.
 */
package com.dalnera.virtuboa.me;

import com.dalnera.virtuboa.common.Loading;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.gen.HtmlCommentCurrent;
import com.dalnera.xiaobao.gen.HtmlMeMeAskExpert;
import com.dalnera.xiaobao.gen.SnippetExpertExpertArticleForeachNew;
import com.dalnera.xiaobao.html.UIFactory;
import com.dalnera.xiaobao.mission.JsonRequestor;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;
import com.dalnera.xiaobao.ui.Textarea;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class MeAskExpert extends Page {

	Loading loading = null;
	/**
	 * Set in onLoad before load runs. Both request URLs depend on it.
	 */
	String eid = null;

	public boolean isLogin() {
		return true;
	}

	@Override
	protected Element createBody() throws Exception {
		return HtmlMeMeAskExpert.generate().append(HtmlCommentCurrent.generate());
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
	protected void onLoad() throws Exception {
		loading = new Loading();
		eid = getString("eid");
		Element.getById("fanhui").onClick(new ClickEvent() {
			public void on(Page page, Element element) {
				finish();
			}
		});
		((Span) Element.getById("btn")).setText("发送");
		// The text must be 2 to 70 chars long, counted by String.length. It is URL-encoded as GBK.
		// Any exception in this handler is ignored, so a failure produces no tip.
		Element.getById("tosubmit").onClick(new ClickEvent() {
			public void on(Page page, Element element) {
				try {
					Textarea tm = (Textarea) Element.getById("ctext");
					if (tm.getText().length() >= 2 && tm.getText().length() <= 70) {
						tm.hideKeyboard();
						loading.JLoad();
						new JsonRequestor("Direct", "http://app-server.example/index.php?module=jbapp&act=api&api=expert&op=DirectMessages"
								+ "&tm=" + URLEncoder.encode(tm.getText(), "GBK") + "&eid=" + eid).go();
					} else {
						tip("内容2-70个字！");
					}
				} catch (Exception e) {
				}
			}
		});
		load();
	}

	/**
	 * JLoad pairs with Jhide in the "messages" branch of complete or in error.
	 */
	public void load() {
		loading.JLoad();
		new JsonRequestor("messages", "http://app-server.example/index.php?module=jbapp&act=api&api=expert&op=DirectMessages_list&eid=" + eid).go();
	}

	@Override
	public void complete(String mission, Object data) throws Exception {
		super.complete(mission, data);
		// The old "list" div is removed and replaced by an empty one with the same id, then
		// rebuilt with one snippet per message. The loop then fills ids built from each item's int
		// id; for id 7 these are "article-head-7" and "article-name-7".
		if ("messages".equals(mission)) {
			loading.Jhide();
			JSONArray msg = ((JSONObject) data).getJSONArray("data");
			Div talk = (Div) Element.getById("talk");
			talk.removeChild(Element.getById("list"));
			talk.append(new Div().setId("list"));
			UIFactory.build(new SnippetExpertExpertArticleForeachNew(), msg, Element.getById("list"));
			for (int i = 0; i < msg.length(); i++) {
				JSONObject item = msg.getJSONObject(i);
				((Image) Element.getById("article-head-" + item.getInt("id"))).setSrc(item.getString("head_img"));
				((Span) Element.getById("article-name-" + item.getInt("id"))).setText(item.getString("user_name"));
			}
		} else if ("Direct".equals(mission)) {
			((Textarea) Element.getById("ctext")).setText("");
			// The indicator is not hidden here. load calls JLoad again, and the "messages" branch
			// hides it.
			tip("发送成功！");
			load();
		}
	}

	@Override
	public void error(String mission, Exception ex) throws Exception {
		super.error(mission, ex);
		// Failures of either request hide the indicator and show the exception message.
		if ("messages".equals(mission) || "Direct".equals(mission)) {
			loading.Jhide();
			tip(ex.getMessage());
		}
	}

}
