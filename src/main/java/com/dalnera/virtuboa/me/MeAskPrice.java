/*
 * Reply page for a question about goods. The asker's image, name and note come from page
 * parameters. The reply text is posted as "askreply" together with the gid and uid parameters. The
 * server's returned reply is rendered into "list", and the page does not refetch.
 */
package com.dalnera.virtuboa.me;

import com.dalnera.virtuboa.common.Loading;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.gen.HtmlCommentCurrent;
import com.dalnera.xiaobao.gen.HtmlMeMeAskPrice;
import com.dalnera.xiaobao.gen.SnippetExpertExpertArticleForeachNew;
import com.dalnera.xiaobao.html.UIFactory;
import com.dalnera.xiaobao.mission.JsonRequestor;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;
import com.dalnera.xiaobao.ui.Textarea;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class MeAskPrice extends Page {

	Loading loading = null;

	public boolean isLogin() {
		return true;
	}

	@Override
	protected Element createBody() throws Exception {
		return HtmlMeMeAskPrice.generate().append(HtmlCommentCurrent.generate());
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
		Element.getById("fanhui").onClick(new ClickEvent() {
			public void on(Page page, Element element) {
				finish();
			}
		});
		((Image) Element.getById("goods-img")).setSrc(getString("img"));
		((Span) Element.getById("uname")).setText(getString("uname"));
		((Span) Element.getById("note")).setText(getString("note"));
		((Span) Element.getById("btn")).setText("回复");
		// Same 2 to 70 char check as the other reply forms. Content is URL-encoded as UTF-8, and
		// gid and uid are read from the page parameters each time. Exceptions are ignored.
		Element.getById("tosubmit").onClick(new ClickEvent() {
			public void on(Page page, Element element) {
				try {
					Textarea tm = (Textarea) Element.getById("ctext");
					if (tm.getText().length() >= 2 && tm.getText().length() <= 70) {
						tm.hideKeyboard();
						loading.JLoad();
						new JsonRequestor("askreply", "http://app-server.example/index.php?module=jbapp&act=api&api=goods&op=askreply&gid=" + getString("gid")
								+ "&uid=" + getString("uid") + "&content=" + URLEncoder.encode(tm.getText(), "UTF-8")).go();
					} else {
						tip("内容2-70个字！");
					}
				} catch (Exception e) {
				}
			}
		});
	}

	@Override
	public void complete(String mission, Object data) throws Exception {
		super.complete(mission, data);
		// The single reply object is wrapped in a one-element array so the list snippet can render
		// it. Its int id then builds the element ids, for example "article-head-3".
		if ("askreply".equals(mission)) {
			loading.Jhide();
			JSONObject reply = ((JSONObject) data).getJSONObject("data");
			UIFactory.build(new SnippetExpertExpertArticleForeachNew(), new JSONArray().put(reply), Element.getById("list"));
			((Image) Element.getById("article-head-" + reply.getInt("id"))).setSrc(reply.getString("head_img"));
			((Span) Element.getById("article-name-" + reply.getInt("id"))).setText(reply.getString("user_name"));
			((Textarea) Element.getById("ctext")).setText("");
			tip("回复成功！");
		}
	}

	@Override
	public void error(String mission, Exception ex) throws Exception {
		super.error(mission, ex);
		// Only "askreply" failures hide the indicator and show the message.
		if ("askreply".equals(mission)) {
			loading.Jhide();
			tip(ex.getMessage());
		}
	}

}
