/*
 * Lists the user's expert messages. onLoad starts the Loading indicator, makes "fanhui" close the
 * page and sends a request under the mission name "expert". complete then hides the indicator,
 * renders the reply's "data" array into "main-body", and gives each row a head image and a click
 * that opens MeAskExpert with that row's eid.
 */
package com.dalnera.virtuboa.me;

import com.dalnera.virtuboa.common.Loading;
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

public class MeAskExpertList extends Page {
	
	/**
	 * Null until onLoad assigns it, and complete calls Jhide on it, so onLoad must run first.
	 */
	Loading loading =null;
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
		
		new JsonRequestor("expert", "http://app-server.example/index.php?module=jbapp&act=api&api=expert&op=DirectMessages_me")
		.go();
		
	}
	
	@Override
	public void complete(String mission, Object data) throws Exception {

		super.complete(mission, data);
		
		// Only the reply tagged "expert" in onLoad is handled here.
		if ("expert".equals(mission)) {
			
			loading.Jhide();
			
			JSONArray msg = ((JSONObject) data).getJSONArray("data");
			
			// Must run before the loop, which looks up ids the template builds from each row's id,
			// e.g. "expert-img-7" and "expert-7" for id 7.
			UIFactory.build(Schema.parse("assets://my/my.askexpert.list.html"), msg, Element.getById("main-body"));
		
			for (int i = 0; i < msg.length(); i++) 
			{
				final JSONObject item = msg.getJSONObject(i);
				
				((Image)Element.getById("expert-img-"+ item.getInt("id"))).setSrc(item.getString("ehead"));
				
				// Held in a final local so each row's handler keeps its own eid.
				final int eid = item.getInt("eid");
				
				Element.getById("expert-"+ item.getInt("id")).onClick(new ClickEvent() {
					
					@Override
					public void on(Page page, Element element) {
								
						PageManager.getInstance().redirect(MeAskExpert.class,MeAskExpertList.parameter("eid",eid), false);
						
					}
				});
			
			}
			
		}
	}

}
