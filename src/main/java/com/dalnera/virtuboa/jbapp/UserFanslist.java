/*
 * Lists the experts the user follows as one growing list. onLoad requests page 1, and more appends
 * each following page into "list". Rows reuse the expert-list snippet and are all marked as
 * followed. The row body and pl_ open ExpertDetail, sx_ opens MeAskExpert, gz_ toggles the follow,
 * and fx_ shares. eid holds the row whose follow toggle is waiting for a reply.
 */
package com.dalnera.virtuboa.jbapp;

import com.dalnera.virtuboa.common.Kind;
import com.dalnera.virtuboa.common.Loading;
import com.dalnera.virtuboa.expert.ExpertDetail;
import com.dalnera.virtuboa.me.MeAskExpert;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.gen.HtmlMeMeFansBody;
import com.dalnera.xiaobao.gen.SnippetExpertExpertIndexBodyForeachNew;
import com.dalnera.xiaobao.html.UIFactory;
import com.dalnera.xiaobao.mission.JsonRequestor;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.PageManager;
import com.dalnera.xiaobao.page.ShareListener;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserFanslist extends Page {

	Loading bind=null;
	public int currpage = 1;
	public int sp=10;
	public int countpage=1;
	/**
	 * Expert last toggled through gz_; the "fans" reply updates that row.
	 */
	private String eid = null;

	public boolean isLogin() {
		return true;
	}

	@Override
	protected Element createBody() throws Exception {
		return HtmlMeMeFansBody.generate();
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
	protected void onLoad() {
		bind=new Loading();
		Element.getById("fanhui").onClick(new ClickEvent() {
			public void on(Page page, Element element) {
				finish();
			}
		});
		// Nothing clears the list here, so each reply only appends to it.
		load("&sp=10");
	}

	public void load(String param){
		bind.JLoad();
		new JsonRequestor("fanslist","http://api.example/index.php?module=jbapp&act=api&api=user&op=fanslist"+param).go();
	}

	public void complete(String mission, Object data) throws Exception {
		super.complete(mission,data);
		if("fanslist".equals(mission)){
			bind.Jhide();
			JSONObject json = (JSONObject) data;
			JSONArray experts=json.getJSONArray("data");
			// A message of "31" with sp 10 gives 4 pages.
			countpage=new Kind().CountPage(Integer.parseInt(json.getString("message")), sp);
			Element more=Element.getById("more");
			if (currpage<countpage) {
				more.show().onClick(new ClickEvent() {
					public void on(Page page, Element element) {
						currpage++;
						load("&sp=10&page="+currpage);
					}
				});
			}else{
				more.setDisplay("none");
			}
			// The snippet builds each row's elements before the loop below looks them up by id.
			UIFactory.build(new SnippetExpertExpertIndexBodyForeachNew(), experts, Element.getById("list"));
			for (int i = 0; i < experts.length(); i++) {
				final JSONObject expert = experts.getJSONObject(i);
				// Every row is shown as followed without reading any flag from the reply.
				final String id = expert.getString("id");
				((Image) Element.getById("head-"+id)).setSrc(expert.getString("head_img"));
				((Image) Element.getById("gz_img_"+id)).setSrc("res://duihao.png");
				((Span) Element.getById("gz_span_"+id)).setText("已关注");
				// One handler is shared by the row body and its pl_ button.
				ClickEvent detail = new ClickEvent() {
					public void on(Page page, Element element) {
						PageManager.getInstance().redirect(ExpertDetail.class, parameter("id",id), false);
					}
				};
				Element.getById("expert-"+id).onClick(detail);
				Element.getById("pl_"+id).onClick(detail);
				Element.getById("sx_"+id).onClick(new ClickEvent() {
					public void on(Page page, Element element) {
						PageManager.getInstance().redirect(MeAskExpert.class, parameter("eid",id), false);
					}
				});
				Element.getById("gz_"+id).onClick(new ClickEvent() {
					public void on(Page page, Element element) {
						eid=id;
						bind.JLoad();
						// The request names no direction; the reply text decides the icon.
						new JsonRequestor("fans","http://api.example/index.php?module=jbapp&act=api&api=expert&op=fans&id="+id).go();
					}
				});
				Element.getById("fx_"+id).onClick(new ClickEvent() {
					public void on(Page page, Element element) {
						try {
							// If a field is missing, getString throws, the catch below absorbs it,
							// and no share takes place.
							page.share("鉴宝专家："+expert.getString("name"), expert.getString("honors"),
									"http://api.example/index.php?module=jbapp&act=h5&api=expert&op=detail&id="+id, expert.getString("head_img"), new ShareListener() {
								public void onSuccess() {
									tip("分享成功");
								}
								public void onFailure(int errorCode, String errorMessage) {
									tip("分享失败");
								}
								public void onCancel() {
								}
							});
						} catch (Exception e) {
						}
					}
				});
			}
		}else if("fans".equals(mission)){
			bind.Jhide();
			// After an unfollow the row stays in the list; only its icon and label change.
			String state = ((JSONObject) data).getString("data");
			if ("取消关注成功！".equals(state)) {
				((Image) Element.getById("gz_img_"+eid)).setSrc("res://guanzhu.png");
				((Span) Element.getById("gz_span_"+eid)).setText("关注");
			} else if ("关注成功！".equals(state)) {
				((Image) Element.getById("gz_img_"+eid)).setSrc("res://duihao.png");
				((Span) Element.getById("gz_span_"+eid)).setText("已关注");
			}
			tip(state);
		}
	}

	public void error(String mission, Exception ex) throws Exception {
		super.error(mission,ex);
		if ("fanslist".equals(mission)) {
			// A failed list load hides more so it cannot be pressed again.
			Element.getById("more").setDisplay("none");
		}
		if ("fanslist".equals(mission) || "fans".equals(mission)) {
			bind.Jhide();
			tip(ex.getMessage());
		}
	}

}
