/*
 * Shows one news article with related items, paged comments, likes, a bookmark toggle and sharing.
 * onLoad requests "news-detail". That handler fills in the subject, points a Browser at the
 * article's h5 page and computes the page count from the comment total and sp. It also builds the
 * related items and the first page of comments, and binds the collection, comment and share
 * buttons. Further comment pages arrive as "load-comment" through more. A new comment is posted
 * through the page form and comes back as "form-submit". The comment dialog opens over mask-layer,
 * and isComment lets onBack close it.
 */
package com.dalnera.virtuboa.news;

import com.dalnera.virtuboa.common.Kind;
import com.dalnera.virtuboa.common.Loading;
import com.dalnera.virtuboa.user.UserLogin;
import com.dalnera.xiaobao.common.Global;
import com.dalnera.xiaobao.common.Schema;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.event.TouchEvent;
import com.dalnera.xiaobao.gen.HtmlCommentCurrent;
import com.dalnera.xiaobao.gen.HtmlNewsNewsDetailBodyNew;
import com.dalnera.xiaobao.gen.SnippetExpertExpertCommentForeachNew;
import com.dalnera.xiaobao.gen.SnippetNewsNewsDetailRelatedNew;
import com.dalnera.xiaobao.html.UIFactory;
import com.dalnera.xiaobao.mission.JsonRequestor;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.PageManager;
import com.dalnera.xiaobao.page.ShareListener;
import com.dalnera.xiaobao.ui.Browser;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Hidden;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;
import com.dalnera.xiaobao.ui.Textarea;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsDetail extends Page {
	public Loading bind = null;
	/**
	 * Article id from the "id" page parameter. Every request uses it, and it is written into
	 * hidden "plid" before a comment is submitted.
	 */
	public String id = null;
	/**
	 * Id of the comment whose like was clicked last. The "zan" branch uses it to find the icon to
	 * update.
	 */
	String comment_id = null;
	private boolean isComment = false;
	/**
	 * Comment total from the detail reply, incremented for each comment saved here. It numbers the
	 * floor label of new entries.
	 */
	private int commcount = 0;
	/**
	 * 1-based number of the comment page loaded last. The detail request sends a literal sp=10,
	 * not the sp field.
	 */
	public int currpage = 1;
	public int sp = 10;
	public int countpage = 1;

	@Override
	protected Element createBody() throws Exception {
		return HtmlNewsNewsDetailBodyNew.generate();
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
	 * The dialog element is removed only if it is still present. The back press is consumed
	 * whenever isComment was set.
	 */
	@Override
	protected boolean onBack() {
		if (isComment) {
			isComment = false;
			if (Element.getById("make-comment") != null) {
				Element.getById("mask-layer").setDisplay("none").getParentNode().removeChild(Element.getById("make-comment"));
			}
			return true;
		}
		return false;
	}

	/**
	 * page.submit posts the form to this URL, and the reply is handled under "form-submit".
	 */
	@Override
	protected String createForm() throws Exception {
		return "http://jianbao.service.example/index.php?module=jbapp&act=api&api=news&op=comment";
	}

	@Override
	protected void onLoad() {
		// Any exception during setup is ignored.
		try {
			bind = new Loading();
			Element.getById("fanhui").onClick(new ClickEvent() {
				@Override
				public void on(Page page, Element element) {
					finish();
				}
			});
			id = getString("id");
			bind.JLoad();
			new JsonRequestor("news-detail", "http://jianbao.service.example/index.php?module=jbapp&act=api&api=news&op=detail&sp=10&id=" + id).go();
		} catch (Exception ex) {
		}
	}

	/**
	 * Shows "more" only while currpage < countpage. Each click raises currpage before requesting
	 * that page. With countpage 3, the button stays after pages 1 and 2 and is hidden once page 3
	 * has loaded.
	 */
	public void more() {
		Div more = (Div) Element.getById("more");
		if (currpage < countpage) {
			more.show().onClick(new ClickEvent() {
				@Override
				public void on(Page page, Element e) {
					currpage++;
					bind.JLoad();
					new JsonRequestor("load-comment", "http://jianbao.service.example/index.php?module=jbapp&act=api&api=news&op=comment&id=" + id + "&page=" + currpage + "&sp=" + sp).go();
				}
			});
		} else {
			more.setDisplay("none");
		}
	}

	/**
	 * A guest is shown a tip and redirected to login. Otherwise cid is stored in comment_id and a
	 * "zan" request is sent.
	 */
	public void zan(final String cid) {
		Element.getById("iszan-" + cid).onClick(new ClickEvent() {
			@Override
			public void on(Page page, Element element) {
				if (user == null) {
					tip("请先登录或注册！");
					PageManager.getInstance().redirect(UserLogin.class, false);
				} else {
					comment_id = cid;
					new JsonRequestor("zan", "http://jianbao.service.example/index.php?module=jbapp&act=api&api=user&op=zan&id=" + cid).go();
				}
			}
		});
	}

	/**
	 * Builds one snippet per comment into "comment". For each item it sets the "head-<id>" image,
	 * binds the like click on "iszan-<id>", and shows zans.png when iszan is "1".
	 */
	protected void comments(JSONArray comment) throws Exception {
		UIFactory.build(new SnippetExpertExpertCommentForeachNew(), comment, Element.getById("comment"));
		for (int i = 0; i < comment.length(); i++) {
			JSONObject info = comment.getJSONObject(i);
			((Image) Element.getById("head-" + info.getInt("id"))).setSrc(info.getString("head_img"));
			zan(info.getString("id"));
			if ("1".equals(info.getString("iszan"))) {
				((Image) Element.getById("zan-img-" + info.getString("id"))).setSrc("res://zans.png");
			}
		}
	}

	/**
	 * Opens the comment dialog over mask-layer and binds its dismiss touch and submit button each
	 * time it is called.
	 */
	public void comment() {
		isComment = true;
		Div layer = (Div) Element.getById("mask-layer");
		Div mask = (Div) layer.getParentNode();
		layer.setBackgroundColor(0x66000000).show();
		bind.lodingcreated = false;
		try {
			mask.append(HtmlCommentCurrent.generate()).show();
			layer.removeChild(Element.getById("mask-son"));
		} catch (Exception ex) {
		}
		// element here is the layer itself, so a touch-down hides it and removes "make-comment"
		// from its parent.
		layer.onTouch(new TouchEvent() {
			@Override
			public void down(Page page, Element element) {
				isComment = false;
				element.setDisplay("none").getParentNode().removeChild(Element.getById("make-comment"));
			}
			@Override
			public void up(Page page, Element element) {
			}
			@Override
			public void move(Page page, Element element) {
			}
			@Override
			public void cancel(Page page, Element element) {
			}
		});
		// The login check runs before the text check. The text stays in ctext after submit,
		// because the "form-submit" branch reads it to build the new entry and then clears it.
		Element.getById("tosubmit").onClick(new ClickEvent() {
			@Override
			public void on(Page page, Element element) {
				if (user == null) {
					tip("请先登录或注册！");
					PageManager.getInstance().redirect(UserLogin.class, false);
					return;
				}
				Textarea tm = (Textarea) Element.getById("ctext");
				((Hidden) Element.getById("plid")).setValue(id);
				if (tm.getText().length() >= 2 && tm.getText().length() <= 70) {
					tm.hideKeyboard();
					isComment = false;
					Element.getById("mask-layer").setDisplay("none").getParentNode().removeChild(Element.getById("make-comment"));
					bind.JLoad();
					page.submit();
				} else {
					tip("评论内容2-70个字！");
				}
			}
		});
	}

	@Override
	public void complete(String mission, Object data) throws Exception {
		super.complete(mission, data);
		// Progress missions return before data is cast to JSONObject.
		if (mission.startsWith("progress:")) {
			return;
		}
		JSONObject json = (JSONObject) data;
		if ("news-detail".equals(mission)) {
			bind.Jhide();
			JSONObject detail = json.getJSONObject("data");
			final JSONObject news = detail.getJSONObject("news");
			((Span) Element.getById("subject")).setText(news.getString("name"));
			((Browser) Element.getById("desc")).setHref("http://jianbao.service.example/index.php?module=jbapp&act=h5&api=news&op=detail&id=" + id);
			// A collection value of "1" means the article is already bookmarked, shown by the
			// filled icon.
			if ("1".equals(news.getString("collection"))) {
				((Image) Element.getById("shoucang")).setSrc("res://shoucangs.png");
			}
			commcount = news.getInt("comment");
			// The comment page count is derived from the total and sp, and more then shows or
			// hides the button to match.
			countpage = new Kind().CountPage(commcount, sp);
			more();
			UIFactory.build(new SnippetNewsNewsDetailRelatedNew(), detail.getJSONArray("related"), Element.getById("relateds"));
			comments(detail.getJSONArray("comment"));

			Element.getById("collection").onClick(new ClickEvent() {
				@Override
				public void on(Page page, Element element) {
					if (user == null) {
						tip("请先登录或注册");
						PageManager.getInstance().redirect(UserLogin.class, false);
					} else {
						new JsonRequestor("collection", "http://jianbao.service.example/index.php?module=jbapp&act=api&api=news&op=collect&id=" + id).go();
					}
				}
			});
			Element.getById("comment-view").onClick(new ClickEvent() {
				@Override
				public void on(Page page, Element element) {
					comment();
				}
			});
			// These values are captured as finals so the share click handler can use them later.
			final String title = news.getString("name");
			final String content = news.getString("context");
			final String url = "http://jianbao.service.example/index.php?module=jbapp&act=h5&api=news&op=detail&id=" + id;
			final String img = news.getString("image");
			Element.getById("share").onClick(new ClickEvent() {
				@Override
				public void on(Page page, Element element) {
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
				}
			});
		} else if ("load-comment".equals(mission)) {
			// more runs before the page is added, so once currpage reaches countpage the button
			// hides.
			bind.hide();
			more();
			comments(json.getJSONObject("data").getJSONArray("comment"));
		} else if ("form-submit".equals(mission)) {
			bind.hide();
			JSONObject submit = json.getJSONObject("data");
			// Success is recognised only by this exact note. An entry is built locally with the
			// server's id, the global login user's id, the textarea text, today's yyyy-MM-dd date
			// and zero likes, then inserted at position 0. The floor label uses the incremented
			// total, so 12 comments give "13楼". Any other note is only shown as a tip.
			if ("保存成功！".equals(submit.getString("note"))) {
				Textarea tm = (Textarea) Element.getById("ctext");
				commcount++;
				JSONObject item = new JSONObject();
				item.put("id", submit.get("id"));
				item.put("user_id", Global.getLoginUser().getUserId());
				item.put("user_name", submit.getString("user_name"));
				item.put("context", tm.getText());
				item.put("addtime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
				item.put("head_img", submit.getString("head_img"));
				item.put("zan", 0);
				item.put("lou", commcount + "楼");
				Element.getById("comment").appendAt(0, UIFactory.build(Schema.parse("assets://expert/expert.comment.foreach.new.html"), new JSONArray().put(item)));
				((Image) Element.getById("head-" + submit.getString("id"))).setSrc(submit.getString("head_img"));
				zan(submit.getString("id"));
				tm.setText("");
			}
			tip(submit.getString("note"));
		} else if ("collection".equals(mission)) {
			Image img = (Image) Element.getById("shoucang");
			// Only this exact reply text shows the filled icon. Any other text shows the empty
			// one.
			if ("收藏成功！".equals(json.getString("data"))) {
				img.setSrc("res://shoucangs.png");
			} else {
				img.setSrc("res://shoucang.png");
			}
			tip(json.getString("data"));
		} else if ("zan".equals(mission)) {
			Image img = (Image) Element.getById("zan-img-" + comment_id);
			// Only these two exact texts change the icon. Any other reply is just shown as a tip.
			if ("已取消！".equals(json.getString("data"))) {
				img.setSrc("res://zan.png");
			} else if ("已赞！".equals(json.getString("data"))) {
				img.setSrc("res://zans.png");
			}
			tip(json.getString("data"));
		}
	}

	@Override
	public void error(String mission, Exception ex) throws Exception {
		super.error(mission, ex);
		// A failed detail request closes the page. "load-comment" failures get only super's
		// handling, and every other mission hides the indicator and shows the message.
		if ("news-detail".equals(mission)) {
			bind.hide();
			tip(ex.getMessage());
			finish();
		} else if (!"load-comment".equals(mission)) {
			bind.hide();
			tip(ex.getMessage());
		}
	}
}
