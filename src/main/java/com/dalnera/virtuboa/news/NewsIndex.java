/*
 * A news index page that, depending on the "kind" parameter, builds one of two page bodies and
 * requests the news list as JSON. When the request completes, complete() fills in the headline
 * item, appends list snippets into "news", and shows a "more" button while pages remain. The back
 * key and the sidebar menu share the isComment and clearObj state so that back closes an open
 * overlay. Results of the "soft_update" mission are also handled here, and they set the
 * "Haveupdate" flag that onLoad reads to show or hide its badge.
 */
package com.dalnera.virtuboa.news;

import com.dalnera.virtuboa.common.Assistive;
import com.dalnera.virtuboa.common.Kind;
import com.dalnera.virtuboa.common.Loading;
import com.dalnera.virtuboa.common.Nav;
import com.dalnera.virtuboa.common.Sidebar;
import com.dalnera.xiaobao.common.Configuration;
import com.dalnera.xiaobao.common.Schema;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.gen.HtmlNewsNewsBodyNew;
import com.dalnera.xiaobao.gen.SnippetNewsNewsListBodyStyle1New;
import com.dalnera.xiaobao.gen.SnippetNewsNewsListBodyStyle2New;
import com.dalnera.xiaobao.html.UIFactory;
import com.dalnera.xiaobao.mission.JsonRequestor;
import com.dalnera.xiaobao.page.ConfirmHandler;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.PageManager;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsIndex extends Page {
	Loading loading = null;
	
	/**
	 * Starts at 2 because the first request asks for sp=20, which is pages 1 and 2 at 10 items
	 * each. The first "more" click raises this to 3 and requests page=3 with sp=10.
	 */
	public int currpage = 2;
	public int sp = 10;
	public int countpage = 1;
	public Boolean isTwo = false;
	/**
	 * Id of the overlay element that onBack removes; the menu click sets it to "sidebar".
	 */
	public String clearObj = "";
	
	private boolean isComment = false;
	
	private String note = null;
	private String href = null;
	private String type = "";
	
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
		// Kind 5 uses the asset template and skips the Assistive wrapping and binding that
		// onResume and onLoad apply to other kinds.
		if(getInt("kind") == 5) {
			return UIFactory.build(Schema.uri("assets://news/news.body.new.html"));
		} else {
			return new Assistive().JB(HtmlNewsNewsBodyNew.generate());
		}
		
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
		// When an overlay is open, this hides "mask-layer", removes the clearObj element from its
		// parent, and returns true so the back press goes no further.
		if(isComment) {
			isComment = false;
			if(Element.getById(clearObj) != null) {
				Element.getById("mask-layer").setDisplay("none").getParentNode().removeChild(Element.getById(clearObj));
			}
			return true;
		} 
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(getInt("kind") != 5) {
			new Assistive().bind(this);
		}
	}
	@Override
	protected void onLoad() {
		try {
			this.loading = new Loading();
			new Nav(4);
			// With no user the menu is hidden, so no sidebar can be opened.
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
						// Any previous "mask-son" is removed first so the sidebar is not shown on
						// top of older mask content.
						Div son = (Div) Element.getById("mask-son");
						if(son != null) {
							Element.getById("mask-layer").removeChild(son);
						}
						new Sidebar().show();
					}	
				});
				
			}
			
			if(getInt("kind") == 5) {
				Element.getById("fanhui").setDisplay("shown").onClick(new ClickEvent() {
					@Override
					public void on(Page page, Element e) {
						finish();
					}
				});
				// This suffix is appended to every later request, including the paging ones.
				type="&kind=5";
			} else {
				new Assistive().bind(this);
			}
				
			search("&sp=20" + this.type);
		} catch (Exception e) {
			
		}	
		
	}
	
	
	protected void search(String param){
		this.loading.JLoad();
		// The third argument is 30 minutes expressed in milliseconds.
		new JsonRequestor("news", "http://api.example/index.php?module=jbapp&act=api&api=news&op=index_news" + param
			,(30 * 60 * 1000)).go();
	}
	
	
	
	@Override
	public void complete(String mission, Object data) throws Exception {
		super.complete(mission, data);
		
		if("news".equals(mission)) {
			loading.hide();
			JSONObject jo = (JSONObject) data;
			JSONObject ndata = jo.getJSONObject("data");
			// The total item count comes from "message" as a string and is turned into a page
			// count with page size 10.
			this.countpage = new Kind().CountPage(Integer.parseInt(jo.getString("message")), this.sp);
			Div more=(Div)Element.getById("more");
			// For example, with countpage 4, clicks load pages 3 and 4; once currpage reaches 4
			// the button is hidden.
			if(this.currpage < this.countpage) {
				more.show().onClick(new ClickEvent() {
					@Override
					public void on(Page page, Element e) {
						currpage++;
						search("&sp=10&page=" + currpage + type);
					}
				});
			} else {
				more.setDisplay("none");
			}
			JSONObject first = ndata.getJSONObject("first");
			
			Span name = (Span)Element.getById("first-name") ;
			Image img = (Image)Element.getById("first-img") ;
			name.setText(first.getString("name"));
			img.setSrc(first.getString("zx_img") + "?new_index");
			final String nid = first.getString("id");
			Element.getById("first").onClick(new ClickEvent() {
				@Override
				public void on(Page page, Element e) {
					PageManager.getInstance().redirect(NewsDetail.class, parameter("id",nid) ,false);
				}
			});
			
			JSONArray news = ndata.getJSONArray("list");
			for (int i=0; i < news.length(); i++) {
				JSONObject info = news.getJSONObject(i);
				// Items with exactly one image use the style-1 snippet and all others use style 2;
				// both append their "news" array into the "news" element.
				if(info.getJSONArray("zx_img").length() == 1) {
					UIFactory.build(new SnippetNewsNewsListBodyStyle1New(), info.getJSONArray("news"), Element.getById("news"));
				} else {
					UIFactory.build(new SnippetNewsNewsListBodyStyle2New(), info.getJSONArray("news"), Element.getById("news"));
				}
			}

		}
		
		else if("news-two".equals(mission)) {
			// Replaces the "newslist" container with an empty one, then renders the data through
			// the "news" branch.
			this.isTwo = true;
			Div father = (Div)Element.getById("father");
			father.removeChild(Element.getById("newslist"));
			father.append(new Div().setId("newslist"));
			complete("news", data);
		}
		
		else if("soft_update".equals(mission)) {
			JSONObject jo = (JSONObject) data;
			JSONObject json = jo.getJSONObject("data");
			
			// The server version, prefixed with "xiaobao", is compared against the app_name
			// property, and any mismatch offers the decoded download URL.
			if(!("xiaobao"+json.getString("verName")).equals(Configuration.getInstance().getProperty("app_name"))) {
				this.href = URLDecoder.decode(json.getString("apkurl"), "UTF-8");
				this.note = URLDecoder.decode(json.getString("note"), "UTF-8");

		        confirm("发现新版本",note, new ConfirmHandler() {
				
					@Override
					public void confirm() {
						PageManager.getInstance().redirect(Schema.parse(NewsIndex.this.href), false);
					}
				
					@Override
					public void cancel() {

			        }
		        });
			} else {
				tip("当前已是最新版本");
				Configuration conf = Configuration.getInstance();
				// Clearing this flag hides the update badge on the next onLoad.
				conf.put("Haveupdate", "no");
			}
		}
	}
	
	@Override
	public void error(String mission, Exception ex) throws Exception {
		super.error(mission, ex);
		if("news".equals(mission)) {
			tip(ex.getMessage());
			loading.hide();
		}
		if("soft_update".equals(mission)) {
			// A failed update check is reported to the user the same way as being already up to
			// date.
			tip("当前已是最新版本");
			Configuration conf = Configuration.getInstance();
			conf.put("Haveupdate", "no");
		}
	}
}
