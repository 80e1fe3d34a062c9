/*
 * Lists the signed-in user's collected items, either goods (type 0) or news (type 1), a page at a
 * time. search resets the tab highlight, swaps in an empty list and loads page 1. Each
 * "collection" response is rendered into the list through a snippet, and click handlers are wired
 * per row. The "more" button fetches the next page, which is appended to the same list. Every row
 * gets a delete button that confirms, removes the row locally and calls the matching collect
 * endpoint.
 */
package com.dalnera.virtuboa.jbapp;

import com.dalnera.virtuboa.common.Kind;
import com.dalnera.virtuboa.common.Loading;
import com.dalnera.virtuboa.goods.GoodsSun;
import com.dalnera.virtuboa.news.NewsDetail;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.gen.HtmlMeMeCollectionBody;
import com.dalnera.xiaobao.gen.SnippetMeMeCollectionGoodsBody;
import com.dalnera.xiaobao.gen.SnippetMeMeCollectionNewBody;
import com.dalnera.xiaobao.html.UIFactory;
import com.dalnera.xiaobao.mission.JsonRequestor;
import com.dalnera.xiaobao.page.ConfirmHandler;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.PageManager;
import com.dalnera.xiaobao.ui.Attribute;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserCollection extends Page {

	/**
	 * Loading indicator shown by load and hidden by complete or error for the "collection"
	 * mission.
	 */
	Loading bind=null;
	/**
	 * Current tab: 0 for goods, 1 for news. It starts from the "type" page parameter and changes
	 * with menu-0 and menu-1.
	 */
	protected int type;
    /**
     * One-based page number, reset to 1 by search and incremented by the "more" button.
     */
    public int currpage = 1;
    /**
     * Page size passed to Kind.CountPage; the request strings hard-code sp=10 separately.
     */
    public int sp=10;
    /**
     * Total page count derived from the response's "message" total and sp.
     */
    public int countpage=1;
	

	 //加载必须登录
    public boolean isLogin() {
        return true;
    }
	
	@Override
	protected Element createBody() throws Exception {
		return HtmlMeMeCollectionBody.generate();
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
	protected void onResume() {
	    super.onResume();
	}

	
	@Override
	protected void onLoad() {
		
		bind=new Loading();

		Element.getById("fanhui").onClick(new ClickEvent() {
            public void on(Page page, Element element) {
                finish();
            }
        });
		
		type=getInt("type");
		search();
		
        Element.getById("menu-0").onClick(new ClickEvent() {
			public void on(Page page, Element element) {
				  type=0;
				  search();
			}
		});
        
        Element.getById("menu-1").onClick(new ClickEvent() {
			public void on(Page page, Element element) {
				 type=1;
				 search();
			}
		});
		
	}
	/**
	 * The loop highlights the menu matching type in red and greys the other. Replacing "list" with
	 * a fresh empty div drops rows from the previous tab before page 1 loads.
	 */
	public void search(){
		for (int i = 0; i < 2; i++) {
			if(i==type){
				((Span) Element.getById("menu-" + i + "-span")).setColor(Attribute.color( 0xFF0000));
			} else {
				((Span) Element.getById("menu-" + i + "-span")).setColor(Attribute.color(0x434343));
			}
		}
		Div collection = (Div) Element.getById("collection");
		collection.removeChild(Element.getById("list"));
		collection.append(new Div().setId("list"));
		
		currpage = 1;
		load("&sp=10");
	}
	public void load(String param){
		// The current type plus the extra query parameters select the page. Results arrive in
		// complete under "collection" and are appended to the list.
		bind.JLoad();
		new JsonRequestor("collection","http://api.example/index.php?module=jbapp&act=api&api=user&op=collectlist&type="+type+param).go();
	}
	public void complete(String mission, Object data) throws Exception {
		super.complete(mission,data);
		if("collection".equals(mission)){
			bind.Jhide();
			JSONObject json = (JSONObject) data;
			JSONArray collection=json.getJSONArray("data");
			// The item total comes from the "message" field as a string.
			countpage=new Kind().CountPage(Integer.parseInt(json.getString("message")), sp);

			final Div more=(Div) Element.getById("more");
			// "more" stays visible only while pages remain; for example a total of 25 with sp 10
			// gives countpage 3 through Kind.CountPage.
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
			
			if (type==0) {
				for (int i = 0; i < collection.length(); i++) {
					JSONObject info = collection.getJSONObject(i);
					JSONObject goods=info.getJSONObject("goods");
					// Copies the nested goods user_name to the top level of each item before
					// UIFactory.build renders the rows.
					info.put("uname", goods.getString("user_name"));
				}
			    UIFactory.build(new SnippetMeMeCollectionGoodsBody(),collection, Element.getById("list"));
			    
				for (int i = 0; i < collection.length(); i++) {
					JSONObject info = collection.getJSONObject(i);
					JSONObject goods=info.getJSONObject("goods");
					
					// Element ids head_, goods- and del- are keyed by the collection record id,
					// while navigation uses the nested goods or news id.
					Image headimg = (Image)Element.getById("head_" + info.getInt("id"));
					headimg.setSrc(goods.getString("head_img"));
					
					final String gid=goods.getString("id");
					Element.getById("goods-"+info.getString("id")).onClick(new ClickEvent() {
						public void on(Page page, Element element) {
							 PageManager.getInstance().redirect(GoodsSun.class, parameter("id",gid), false);
						}
					});

				}
			}else{
				for (int i = 0; i < collection.length(); i++) {
					JSONObject info = collection.getJSONObject(i);
					JSONObject news=info.getJSONObject("news");
					// Copies the news name and context to the top level of each item before
					// rendering.
					info.put("name", news.getString("name"));
					info.put("context", news.getString("context"));
				}
				UIFactory.build(new SnippetMeMeCollectionNewBody(),collection, Element.getById("list"));
				
				for (int i = 0; i < collection.length(); i++) {
					JSONObject info = collection.getJSONObject(i);
					JSONObject news=info.getJSONObject("news");
					final String nid=news.getString("id");
					Element.getById("new-"+info.getString("id")).onClick(new ClickEvent() {
						public void on(Page page, Element element) {
							 PageManager.getInstance().redirect(NewsDetail.class, parameter("id",nid), false);
						}
					});
				}
				
			}
			
			// Deleting removes the "father-" row before the server call; goods or news endpoint is
			// chosen by type at the time of confirmation.
			for (int i = 0; i < collection.length(); i++) {
				final JSONObject info = collection.getJSONObject(i);
				Element.getById("del-"+info.getInt("id")).onClick(new ClickEvent() {
					public void on(final Page page, final Element element) {
						page.confirm("删除收藏","确认删除？", new ConfirmHandler() {
							public void confirm() {
								try {
									Div list=(Div) Element.getById("list");
									if (type==0) {
										JSONObject goods=info.getJSONObject("goods");
										
										list.removeChild(Element.getById("father-"+info.getInt("id")));
										new JsonRequestor("goods-delete-collection","http://api.example/index.php?module=jbapp&act=api&api=goods&op=collect&id="+goods.getInt("id")).go();
									}else{
										JSONObject news=info.getJSONObject("news");
										
										news.getInt("id");
										list.removeChild(Element.getById("father-"+info.getInt("id")));
										new JsonRequestor("news-delete-collection","http://api.example/index.php?module=jbapp&act=api&api=news&op=collect&id="+news.getInt("id")).go();
									}	
								} catch (Exception e) {
								}
							}
							public void cancel() {
							}
						});
					}
				});
			}

		}
	}
	
	/**
	 * On a failed page load the loader and "more" are hidden and the error message is shown.
	 */
	public void error(String mission, Exception ex) throws Exception {
		super.error(mission,ex);
		if ("collection".equals(mission)) {
			bind.Jhide();
			Div more=(Div) Element.getById("more");
			more.setDisplay("none");
			tip(ex.getMessage());
		}
	}
	
}
