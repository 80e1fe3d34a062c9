/*
 * Expert list page, shown as bottom tab 2. search clears the list and requests page 1 for the
 * current org filter; each "expert" reply appends rows built from a snippet, and row wires the
 * follow, message, comment and share buttons by id suffix. The comment and message panels and the
 * sidebar open over the mask layer, and isComment and clearObj record which overlay is open so
 * onBack can close it. Replies to every request, including the sidebar's update check, arrive in
 * complete or error keyed by mission name.
 */
package com.dalnera.virtuboa.expert;

import com.dalnera.virtuboa.common.Assistive;
import com.dalnera.virtuboa.common.Kind;
import com.dalnera.virtuboa.common.Loading;
import com.dalnera.virtuboa.common.Nav;
import com.dalnera.virtuboa.common.Sidebar;
import com.dalnera.virtuboa.user.UserLogin;
import com.dalnera.xiaobao.common.Configuration;
import com.dalnera.xiaobao.common.Schema;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.event.TouchEvent;
import com.dalnera.xiaobao.gen.HtmlCommentCurrent;
import com.dalnera.xiaobao.gen.HtmlExpertExpertIndexBodyNew;
import com.dalnera.xiaobao.gen.SnippetExpertExpertIndexBodyForeachNew;
import com.dalnera.xiaobao.html.UIFactory;
import com.dalnera.xiaobao.mission.JsonRequestor;
import com.dalnera.xiaobao.page.ConfirmHandler;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.PageManager;
import com.dalnera.xiaobao.page.ShareListener;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Hidden;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;
import com.dalnera.xiaobao.ui.Textarea;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpertIndex extends Page {
	/**
	 * Set in onLoad before the first search; each request shows its spinner and each matching
	 * reply or error hides it.
	 */
	Loading loading = null;

	/**
	 * Page last requested; search resets it to 1 and the more button advances it.
	 */
	public int currpage = 1;
	/**
	 * Page size given to CountPage; the requests send the literal sp=10, which matches this value.
	 */
	public int sp = 10;
	public int countpage = 1;
	/**
	 * Sent as org=. It starts at 0 and the pic-N buttons set it to 1..8; any value above 0 shows
	 * the org header on reply.
	 */
	public int org = 0;
	/**
	 * Id of the overlay that onBack removes: "sidebar" or "make-comment".
	 */
	public String clearObj = "";
	/**
	 * Expert whose follow state was toggled last; the "fans" reply updates that row's icon and
	 * label.
	 */
	private String fans_id = null;
	/**
	 * True while the sidebar or a comment/message panel is open.
	 */
	private boolean isComment = false;

	private String note = null;
	/**
	 * Download address from the update check, read later by the confirm handler.
	 */
	private String href = null;

	@Override
	public int enterTransition() {
		return 0;
	}

	@Override
	public int exitTransition() {
		return 0;
	}

	@Override
	protected Element createBody() throws Exception {
		return new Assistive().JB(HtmlExpertExpertIndexBodyNew.generate());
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
	protected boolean onBack() {
		if(isComment) {
			isComment = false;
			// The element is removed only if it is still on the page; in either case true is
			// returned, so back goes no further.
			if(Element.getById(clearObj) != null) {
				Element.getById("mask-layer").setDisplay("none").getParentNode().removeChild(Element.getById(clearObj));
			}
			return true;
		}
		// With no overlay open, back handling is left to Page.
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Makes the mask layer exist again each time the page resumes.
		new Assistive().bind(this);
	}

	@Override
	protected String createForm() throws Exception {
		// Target of page.submit() for public comments; the reply arrives as "form-submit".
		return "http://jianbao.service.example/index.php?module=jbapp&act=api&api=expert&op=comment";
	}

	@Override
	protected void onLoad() {
		// An exception anywhere in this block ends setup silently and skips the remaining steps,
		// including the first search.
		try {
			new Assistive().bind(this);
			// Must be set before search(), because load() calls loading.JLoad().
			this.loading = new Loading();
			new Nav(2);
			// Without a logged-in user the menu is hidden, so the sidebar cannot be opened.
			if(user == null) {
				Element.getById("menu-list").setDisplay("none");
			} else {
				if("yes".equals(Configuration.getInstance().getString("Haveupdate", ""))) {
					Element.getById("Haveupdate").setDisplay("shown");
				} else {
					Element.getById("Haveupdate").setDisplay("none");
				}
				Element.getById("menu-list").setDisplay("shown");
				Element.getById("menu").onClick(new ClickEvent(){
					@Override
					public void on(Page p, Element e) {
						clearObj = "sidebar";
						isComment = true;
						// The spinner is taken off the layer first; Sidebar.show adds its panel
						// beside the layer.
						Div son = (Div) Element.getById("mask-son");
						if(son != null) {
							Element.getById("mask-layer").removeChild(son);
						}
						new Sidebar().show();
					}
				});
			}
			// pic-1..pic-8 each set org to their own number (pic-3 sets org 3) and reload from
			// page 1.
			for(int i = 1; i < 9; i++) {
				final int k = i;
				Element.getById("pic-" + i).onClick(new ClickEvent() {
					@Override
					public void on(Page page, Element e) {
						org = k;
						search();
					}
				});
			}
			search();
		} catch (Exception e) {

		}
	}

	protected void search() {
		Div father = (Div) Element.getById("father");
		// Swapping in an empty container removes the old rows and their ids before the new rows,
		// which may reuse the same ids, are built.
		father.removeChild(Element.getById("expert"));
		father.append(new Div().setId("expert").setWidth(1.0f));
		currpage = 1;
		load("&sp=10");
	}

	protected void load(String param) {
		this.loading.JLoad();
		// For org 3 on a first load, the query carries org=3&sp=10; the reply is handled under
		// mission "expert".
		new JsonRequestor("expert", "http://jianbao.service.example/index.php?module=jbapp&act=api&api=expert&op=list&org=" + org + param).go();
	}

	protected void popup(final String id, final int type) {
		// type 0 posts a public comment through the page form; any other type sends a direct
		// message.
		clearObj = "make-comment";
		isComment = true;
		Div layer = (Div) Element.getById("mask-layer");
		Div mask = (Div) layer.getParentNode();
		layer.setBackgroundColor(0x66000000).show();
		// Reset because the spinner is removed from the layer just below.
		loading.lodingcreated = false;
		try {
			mask.append(HtmlCommentCurrent.generate()).show();
			layer.removeChild(Element.getById("mask-son"));
			((Span) Element.getById("btn")).setText(type == 0 ? "发表" : "发送");
		} catch (Exception e) {
		}
		// A touch-down on the layer closes the panel without sending anything.
		layer.onTouch(new TouchEvent() {
			public void up(Page page, Element subject) {
			}
			public void move(Page page, Element subject) {
			}
			public void down(Page page, Element subject) {
				isComment = false;
				subject.setDisplay("none").getParentNode().removeChild(Element.getById("make-comment"));
			}
			public void cancel(Page page, Element subject) {
			}
		});
		// Each call wires this button again, capturing this call's id and type.
		Element.getById("tosubmit").onClick(new ClickEvent() {
			public void on(Page page, Element component) {
				try {
					if (user == null) {
						tip("请先登录或注册！");
						PageManager.getInstance().redirect(UserLogin.class, false);
						return;
					}
					Textarea tm = (Textarea) Element.getById("ctext");
					// Length is checked in chars: a 1-char text is rejected, and 2 through 70 are
					// accepted.
					if (tm.getText().length() < 2 || tm.getText().length() > 70) {
						tip("内容2-70个字！");
						return;
					}
					tm.hideKeyboard();
					isComment = false;
					// The panel is closed before sending; a later success reply clears ctext.
					Element.getById("mask-layer").setDisplay("none").getParentNode().removeChild(Element.getById("make-comment"));
					// plid carries the expert id into the form, and the "form-submit" reply reads
					// it back for the points report.
					if (type == 0) {
						((Hidden) Element.getById("plid")).setValue(id);
						loading.JLoad();
						page.submit();
					} else {
						// The text is GBK-encoded into the query. The success tip appears as soon
						// as the request starts, before any reply, and complete has no "Direct"
						// branch.
						new JsonRequestor("Direct", "http://jianbao.service.example/index.php?module=jbapp&act=api&api=expert&op=DirectMessages"
								+ "&tm=" + URLEncoder.encode(tm.getText(), "GBK") + "&eid=" + id).go();
						tip("发送成功！");
					}
				} catch (Exception e) {
				}
			}
		});
	}

	protected void row(final JSONObject info) throws Exception {
		// Ids from the reply are the suffixes of the element ids that the snippet built, such as
		// head-<id> and gz_<id>.
		final String id = info.getString("id");
		((Image) Element.getById("head-" + id)).setSrc(info.getString("head_img"));
		if ("1".equals(info.getString("tuijian"))) {
			Element.getById("tuijian-" + id).setDisplay("shown");
		}
		// A row starts in the followed state only when isfans is "1".
		if ("1".equals(info.getString("isfans"))) {
			((Image) Element.getById("gz_img_" + id)).setSrc("res://duihao.png");
			((Span) Element.getById("gz_span_" + id)).setText("已关注");
		}
		Element.getById("expert-" + id).onClick(new ClickEvent() {
			public void on(Page page, Element e) {
				PageManager.getInstance().redirect(ExpertDetail.class, parameter("id", id), false);
			}
		});
		Element.getById("gz_" + id).onClick(new ClickEvent() {
			public void on(Page page, Element e) {
				// The follow request names no direction; the "fans" reply text decides the new
				// state.
				if (user == null) {
					tip("请先登录或注册！");
					PageManager.getInstance().redirect(UserLogin.class, false);
				} else {
					fans_id = id;
					loading.JLoad();
					new JsonRequestor("fans", "http://jianbao.service.example/index.php?module=jbapp&act=api&api=expert&op=fans&id=" + id).go();
				}
			}
		});
		Element.getById("sx_" + id).onClick(new ClickEvent() {
			public void on(Page page, Element e) {
				popup(id, 1);
			}
		});
		Element.getById("pl_" + id).onClick(new ClickEvent() {
			public void on(Page page, Element e) {
				popup(id, 0);
			}
		});
		// With empty honors and kind 陶瓷, the content becomes 鉴宝专家，擅长：陶瓷鉴定。
		String intro = "鉴宝专家，";
		if (!info.getString("honors").equals("")) intro = info.getString("honors") + "，";
		final String title = "鉴宝专家：" + info.getString("name");
		final String content = intro + "擅长：" + info.getString("kind") + "鉴定。";
		final String url = "http://jianbao.service.example/index.php?module=jbapp&act=h5&api=expert&op=detail&id=" + id;
		final String img = info.getString("share_img");
		Element.getById("fx_" + id).onClick(new ClickEvent() {
			public void on(Page page, Element e) {
				page.share(title, content, url, img, new ShareListener() {
					public void onSuccess() {
						tip("分享成功");
					}
					public void onFailure(int errorCode, String errorMessage) {
						tip("分享失败");
					}
					public void onCancel() {
					}
				});
				// The points report is sent as soon as sharing starts, whatever the ShareListener
				// later reports.
				new JsonRequestor("FeedbackSubmit", "http://jianbao.service.example/index.php?module=jbapp&act=api&api=integral&op=share&type=2&id=" + id).go();
			}
		});
	}

	@Override
	public void complete(String mission, Object data) throws Exception {
		super.complete(mission, data);
		if("expert".equals(mission)) {
			loading.hide();
			JSONObject jo = (JSONObject) data;
			// A message of "23" with sp 10 gives 3 pages, so more stays visible while currpage is
			// 1 or 2.
			this.countpage = new Kind().CountPage(Integer.parseInt(jo.getString("message")), this.sp);
			Div more = (Div) Element.getById("more");
			if(this.currpage < this.countpage) {
				// The next page is appended into the same container, because search is not called
				// here.
				more.show().onClick(new ClickEvent() {
					@Override
					public void on(Page page, Element e) {
						currpage++;
						load("&sp=10&page=" + currpage);
					}
				});
			} else {
				more.setDisplay("none");
			}
			JSONObject d = jo.getJSONObject("data");
			// With an org filter set, the header image comes from data.org.img.
			if(org > 0) {
				((Image) Element.getById("org-img")).setSrc(d.getJSONObject("org").getString("img"));
				Element.getById("detail").setDisplay("shown");
			}
			JSONArray list = d.getJSONArray("list");
			// The snippet builds the elements first, so row can find them by id.
			UIFactory.build(new SnippetExpertExpertIndexBodyForeachNew(), list, Element.getById("expert"));
			for (int i = 0; i < list.length(); i++) {
				row(list.getJSONObject(i));
			}
		} else if ("fans".equals(mission)) {
			loading.hide();
			String state = ((JSONObject) data).getString("data");
			// Only these two reply texts change the row; any other text is just shown as a tip.
			if ("取消关注成功！".equals(state)) {
				((Image) Element.getById("gz_img_" + fans_id)).setSrc("res://guanzhu.png");
				((Span) Element.getById("gz_span_" + fans_id)).setText("关注");
			} else if ("关注成功！".equals(state)) {
				((Image) Element.getById("gz_img_" + fans_id)).setSrc("res://duihao.png");
				((Span) Element.getById("gz_span_" + fans_id)).setText("已关注");
			}
			tip(state);
		} else if ("form-submit".equals(mission)) {
			loading.hide();
			JSONObject submit = ((JSONObject) data).getJSONObject("data");
			// On success the text box is cleared and a points report is sent for the expert held
			// in plid.
			if ("保存成功！".equals(submit.getString("note"))) {
				((Textarea) Element.getById("ctext")).setText("");
				new JsonRequestor("FeedbackSubmit", "http://jianbao.service.example/index.php?module=jbapp&act=api&api=integral&op=comment&type=2&id="
						+ ((Hidden) Element.getById("plid")).getValue()).go();
			}
			tip(submit.getString("note"));
		} else if("soft_update".equals(mission)) {
			JSONObject json = ((JSONObject) data).getJSONObject("data");
			// Any mismatch between the fixed prefix plus verName and app_name counts as a new
			// version.
			if(!("xiaobao"+json.getString("verName")).equals(Configuration.getInstance().getProperty("app_name"))) {
				this.href = URLDecoder.decode(json.getString("apkurl"), "UTF-8");
				this.note = URLDecoder.decode(json.getString("note"), "UTF-8");
				confirm("发现新版本", note, new ConfirmHandler() {
					@Override
					public void confirm() {
						PageManager.getInstance().redirect(Schema.parse(ExpertIndex.this.href), false);
					}
					@Override
					public void cancel() {
					}
				});
			} else {
				tip("当前已是最新版本");
				// "no" hides the update markers that onLoad and Sidebar show.
				Configuration.getInstance().put("Haveupdate", "no");
			}
		}
	}

	@Override
	public void error(String mission, Exception ex) throws Exception {
		super.error(mission, ex);
		// The sidebar's update check, on failure, is reported the same way as being up to date.
		if("expert".equals(mission) || "fans".equals(mission) || "form-submit".equals(mission)) {
			loading.hide();
			tip(ex.getMessage());
		} else if("soft_update".equals(mission)) {
			tip("当前已是最新版本");
			Configuration.getInstance().put("Haveupdate", "no");
		}
	}
}
