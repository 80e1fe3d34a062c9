/*
 * Lists price questions addressed to the user. onLoad starts the Loading indicator, makes "fanhui"
 * close the page and sends a request under the mission name "getAsk". complete hides the indicator
 * and renders the reply's "data" array into "main-body". For each row it wires two clicks: one
 * opens MeAskPrice with the row's fields, the other opens GoodsSun for the goods id. It also sets
 * the row's goods photo and sender head image.
 */
package com.dalnera.virtuboa.me;

import com.dalnera.virtuboa.common.Loading;
import com.dalnera.virtuboa.goods.GoodsSun;
import com.dalnera.xiaobao.common.Schema;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.html.UIFactory;
import com.dalnera.xiaobao.mission.JsonRequestor;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.PageManager;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;

import org.json.JSONArray;
import org.json.JSONObject;

public class MeAskPriceList extends Page {
	
	/**
	 * Null until onLoad assigns it, and complete calls Jhide, so onLoad must run before the reply
	 * arrives.
	 */
	protected Loading loading = null;
	@Override
	protected com.dalnera.xiaobao.ui.Element createBody() throws Exception {

		return UIFactory.build(Schema.uri("assets://my/my.askpricelist.body.html"));
	}

	@Override
	protected com.dalnera.xiaobao.ui.Element createTitle() throws Exception {

		return UIFactory.build(Schema.uri("assets://my/my.title.html"));
	}

	@Override
	protected com.dalnera.xiaobao.ui.Element createNavigator() throws Exception {
		
		return null;
	}

	@Override
	protected void onLoad() throws Exception {
		
		
	
		loading= new Loading();
		loading.JLoad();
		Element.getById("fanhui").onClick(new ClickEvent() {
			
			@Override
			public void on(Page page, Element element) {
				
				finish();
			}
		});
		new JsonRequestor("getAsk", "http://app-server.example/index.php?module=jbapp&act=api&api=goods&op=askme")
		.go();
	}
	
	@Override
	public void complete(String mission, Object data) throws Exception {
		
		super.complete(mission, data);
		
		if ("getAsk".equals(mission)) {
			
			loading.Jhide();
			
			JSONArray list = ((JSONObject) data).getJSONArray("data");
			
			// Rendering comes first because the loop finds each row's elements by ids built from
			// its "id", e.g. "ask-goods-3", "goods-3", "goods-img-3" and "send-left-head-3" for id
			// 3.
			UIFactory.build(Schema.parse("assets://my/my.askpricelist.list.html"), list, Element.getById("main-body"));
			
			for (int i = 0; i < list.length(); i++) 
			{
                 // The fields are read into final locals so each click handler captures this row's
                 // values.
                 final JSONObject item = list.getJSONObject(i);
				
                 final String gid=item.getString("gid");
                 final int uid=item.getInt("uid");
                 final String uname=item.getString("g_uname");
                 final String note=item.getString("note");
                 final String img=item.getString("photo");
				
				Element.getById("ask-goods-"+ item.getInt("id")).onClick(new ClickEvent() {
					
					@Override
					public void on(Page page, Element element) {
						
					
						// The constant type 2 is sent along with the row's goods id, user id and
						// name, note and photo.
						PageManager.getInstance()
							.redirect(MeAskPrice.class,
				    			MeAskPriceList.parameter(
								"type", 2,
								"gid", gid,
								"uid", uid,
								"uname", uname,
								"note", note,
								"img", img
								),
								false);
								
							
					}
				});
				
				Element.getById("goods-"+ item.getInt("id")).onClick(new ClickEvent() {
					
					@Override
					public void on(Page page, Element element) {
						
								PageManager.getInstance()
								.redirect(GoodsSun.class,
		                    			MeAskPriceList.parameter(
										"id", gid
										),
										false);
						
					}
				});
				
				((Image) Element.getById("goods-img-"+ item.getInt("id"))).setSrc(item.getString("photo"))
				.setFitRect(true);
				((Image)Element.getById("send-left-head-" + item.getInt("id"))).setSrc(item.getString("head_img"));

				
			
			}
			
		}
	}

}
