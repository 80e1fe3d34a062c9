/*
 * Lists the logged-in user's own comments under three tabs, with type 1..3. search recolors the
 * tabs, empties the list and requests page 1; each "commentlist" reply appends rows and wires
 * their open and delete buttons, and more appends the following pages. A confirmed delete stores
 * commentId, so the "comment-delete" reply knows which row to remove.
 */
package com.dalnera.virtuboa.jbapp;

import com.dalnera.virtuboa.common.Kind;
import com.dalnera.virtuboa.common.Loading;
import com.dalnera.virtuboa.expert.ExpertDetail;
import com.dalnera.virtuboa.goods.GoodsSun;
import com.dalnera.virtuboa.news.NewsDetail;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.gen.HtmlMeMeCommentBody;
import com.dalnera.xiaobao.gen.SnippetMeMeCommentForeachBody;
import com.dalnera.xiaobao.html.UIFactory;
import com.dalnera.xiaobao.mission.JsonRequestor;
import com.dalnera.xiaobao.page.ConfirmHandler;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.PageManager;
import com.dalnera.xiaobao.ui.Attribute;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Span;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserCommentlist extends Page {

	Loading bind=null;
	/**
	 * Starts at 1, so the first search selects tab 1.
	 */
	protected int type = 1;
	public int currpage = 1;
	public int sp=10;
	public int countpage=1;
	/**
	 * Id of the most recently confirmed delete; its reply removes father-<id>.
	 */
	private String commentId = null;

	public boolean isLogin() {
		return true;
	}

	@Override
	protected Element createBody() throws Exception {
		return HtmlMeMeCommentBody.generate();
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
		// The first load runs before the tabs are wired; a tab only sets type and reruns search.
		search();
		for (int i = 1; i < 4; i++) {
			final int t = i;
			Element.getById("menu-" + i).onClick(new ClickEvent() {
				public void on(Page page, Element element) {
					type=t;
					search();
				}
			});
		}
	}

	public void search(){
		// The selected tab gets the first color and the other two get the second.
		for (int i = 1; i < 4; i++) {
			((Span) Element.getById("menu-" + i + "-span")).setColor(Attribute.color(i==type ? 0xFF0000 : 0x434343));
		}
		Div comment = (Div) Element.getById("comment");
		// Replacing the container drops old rows so that page 1 starts empty.
		comment.removeChild(Element.getById("list"));
		comment.append(new Div().setId("list"));
		currpage = 1;
		load("&sp=10");
	}

	public void load(String param){
		bind.JLoad();
		new JsonRequestor("commentlist","http://api.example/index.php?module=jbapp&act=api&api=user&op=commentlist&type="+type+param).go();
	}

	public void complete(String mission, Object data) throws Exception {
		super.complete(mission,data);
		if("commentlist".equals(mission)){
			bind.Jhide();
			JSONObject json = (JSONObject) data;
			JSONArray comments=json.getJSONArray("data");
			// A message of "12" with sp 10 gives 2 pages.
			countpage=new Kind().CountPage(Integer.parseInt(json.getString("message")), sp);
			Div more=(Div) Element.getById("more");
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
			UIFactory.build(new SnippetMeMeCommentForeachBody(), comments, Element.getById("list"));
			// The target is chosen from type when the reply arrives: 1 opens NewsDetail, 2 opens
			// GoodsSun, and any other value opens ExpertDetail.
			final Class<? extends Page> target = type==1 ? NewsDetail.class : type==2 ? GoodsSun.class : ExpertDetail.class;
			for (int i = 0; i < comments.length(); i++) {
				JSONObject info = comments.getJSONObject(i);
				final String id = info.getString("id");
				final String tid = info.getString("tid");
				Element.getById("comment-"+id).onClick(new ClickEvent() {
					public void on(Page page, Element element) {
						// Opens the commented item through tid; id names only the comment row.
						PageManager.getInstance().redirect(target, parameter("id",tid), false);
					}
				});
				Element.getById("del-"+id).onClick(new ClickEvent() {
					public void on(Page page, Element element) {
						page.confirm("删除评论","确认删除？", new ConfirmHandler() {
							public void confirm() {
								// Set only on confirm, so a cancel leaves the previous value.
								commentId=id;
								bind.JLoad();
								new JsonRequestor("comment-delete","http://api.example/index.php?module=jbapp&act=api&api=user&op=comment_delete&id="+id).go();
							}
							public void cancel() {
							}
						});
					}
				});
			}
		}else if("comment-delete".equals(mission)){
			bind.Jhide();
			Element.getById("list").removeChild(Element.getById("father-"+commentId));
			tip(((JSONObject) data).getString("data"));
		}
	}

	public void error(String mission, Exception ex) throws Exception {
		super.error(mission,ex);
		if ("commentlist".equals(mission)) {
			// After a failed list load the more button is hidden; switching tabs runs search
			// again.
			Element.getById("more").setDisplay("none");
		}
		if ("commentlist".equals(mission) || "comment-delete".equals(mission)) {
			bind.Jhide();
			tip(ex.getMessage());
		}
	}

}
