/*
 * Drives the app's home screen. onLoad binds helpers, starts a loading indicator and fires JSON
 * requests, plus an update check when arriving from the Start page. Each reply comes back to
 * complete() or error() under its mission name and fills the slider, news slots and a two-column
 * goods list. isComment and clearObj record which overlay (sidebar, alert or confirm) is open, so
 * onBack can hide mask-layer and remove that element. The Configuration keys Haveupdate and
 * IsShowUp persist update state between the update check and sidebar().
 */
package com.dalnera.virtuboa.jbapp;

import android.content.Intent;
import android.os.Bundle;

import com.dalnera.virtuboa.common.Assistive;
import com.dalnera.virtuboa.common.Kind;
import com.dalnera.virtuboa.common.Loading;
import com.dalnera.virtuboa.common.Nav;
import com.dalnera.virtuboa.common.Notice;
import com.dalnera.virtuboa.common.Sidebar;
import com.dalnera.xiaobao.common.Configuration;
import com.dalnera.xiaobao.common.Schema;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.event.TouchEvent;
import com.dalnera.xiaobao.gen.HtmlIndexBodyNew;
import com.dalnera.xiaobao.gen.HtmlMeMeHaveupdate;
import com.dalnera.xiaobao.html.UIFactory;
import com.dalnera.xiaobao.mission.JsonRequestor;
import com.dalnera.xiaobao.page.ConfirmHandler;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.PageManager;
import com.dalnera.xiaobao.page.XiaobaoApplication;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Slideshow;
import com.dalnera.xiaobao.ui.Span;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Index extends Page{
	/**
	 * One-based page last requested for the goods list: the more button raises it before
	 * requesting, and an index-data error lowers it again, never below 1.
	 */
	public int currpage = 1;
	/**
	 * Page size passed to Kind.CountPage; it must match the literal sp=10 in the index-data URLs,
	 * or the page count drifts from what the server returns.
	 */
	public int sp = 10;
	public int countpage = 1;
	/**
	 * True while an overlay is shown; clearObj then holds the id of the element onBack removes
	 * from mask-layer's parent.
	 */
	private boolean isComment = false;
	private String clearObj = "";
	
	/**
	 * Running heights of the two goods columns. Each new item goes to row-one only when row two is
	 * strictly taller, so ties go to row-two.
	 */
	private int oneheight = 0;
	private int twoheight = 0;
	
	Loading bind = null;
	
	/**
	 * Filled from an update reply and read later by click handlers, so the latest reply wins.
	 */
	private String note = null;
	private String href = null;
	@Override
	protected Element createBody() throws Exception {
		return new Assistive().JB(HtmlIndexBodyNew.generate());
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
		// Consumes the back press only when an overlay is open. Otherwise it returns false so the
		// base page handles it.
		boolean handled = false;
		if(isComment){
			isComment = false;
			Element.getById("mask-layer").setDisplay("none").getParentNode().removeChild(Element.getById(clearObj));
			handled = true; 
		}
		return handled;
	}
	
	@Override
	public void onNotification(String customContent) {
		try {
			// A malformed notification or one without "extra" is silently ignored.
			JSONObject json = new JSONObject(customContent);
			String extra = json.getString("extra");
			new Notice(extra);
		} catch (JSONException e) {
			
		}
    }
    
    /**
     * Re-runs sidebar() on every resume so the update badge and menu follow the current login and
     * the Haveupdate value.
     */
    public void resume(){
    	super.resume();
    	sidebar();
    }
	
	protected void sidebar(){
		// Logged-in users get the menu, the Haveupdate badge when the stored value is "yes", and a
		// click that marks the sidebar as the open overlay; logged-out users get both hidden and
		// an empty click handler.
		if(user != null){
	    	if("yes".equals(Configuration.getInstance().getString("Haveupdate",""))){
	    		Element.getById("Haveupdate").setDisplay("shown");
	    	} else {
	    		Element.getById("Haveupdate").setDisplay("none");
	    	}
			Element.getById("menu-list").setDisplay("shown");
			Element.getById("menu").onClick(new ClickEvent(){
				public void on(Page page, Element el) {
					clearObj = "sidebar";
					isComment = true;
					
					Div son = (Div) Element.getById("mask-son");
					if(son != null){
						Element.getById("mask-layer").removeChild(son);
					}
					
					new Sidebar().show();
				}
			});
		} else {
			Element.getById("menu-list").setDisplay("none");
			Element.getById("Haveupdate").setDisplay("none");
			Element.getById("menu").onClick(new ClickEvent(){
				public void on(Page page, Element el) {}
			});
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Assistive is bound again on each resume, as in onLoad.
		new Assistive().bind(this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle extras = intent.getExtras();
		if (extras != null) {
		    Iterator<String> itr = extras.keySet().iterator();
		    String k = "",v = "";
		    while(itr.hasNext()){
		    		k = k + itr.next();
		    		v = v + extras.getString(k);
		    }
		}
	}
	
	@Override
	protected void onLoad() {
		((XiaobaoApplication)getApplication()).getMessage();
		try {
			new Assistive().bind(this);
	    	bind = new Loading();
			new Nav(1);
			// The update check runs only when the previous page was Start; its reply arrives as
			// mission soft_update_index.
			if("com.dalnera.virtuboa.jbapp.Start".equals(getRequestPage())){
				new JsonRequestor("soft_update_index", "https://updates.example/recomment/op_version.jsp?app=xiaobao").go();
			}
			// If any step in this block throws, the remaining steps are skipped without notice.
			sidebar();
			Element.getById("recommended").onClick(new ClickEvent(){
				@Override
				public void on(Page page, Element el) {
					recommended();
				}
			});
			new JsonRequestor("slider","http://appraisal.example/index.php?module=jbapp&act=api&api=index&op=slider",86400*1000).go();
			new JsonRequestor("slider-index","http://appraisal.example/index.php?module=jbapp&act=api&api=index&op=slider&location=1&sp=3").go();
			new JsonRequestor("index-data","http://appraisal.example/index.php?module=jbapp&act=api&api=index&op=data&sp=10",1800000).go();
		} catch (Exception e) {
			
		}
	}
	public void recommended(){
		clearObj = "alert";
		isComment = true;

		// The tip is appended to mask-layer's parent, next to the dimming layer, not inside it. A
		// touch-down on the layer, or back, removes the element with id "alert", so the tip asset
		// must use that id.
		Div layer = (Div)Element.getById("mask-layer");
		Div mask = (Div)Element.getById("mask-layer").getParentNode();
		// semi-transparent black overlay
		layer.setBackgroundColor(0x66000000).show();
		try {
			mask.append(UIFactory.build(Schema.uri("assets://index.tip.recommended.html"))).show();
		} catch (Exception e) {}
		
		layer.onTouch(new TouchEvent(){
			
			@Override
			public void down(Page page, Element el) {
				isComment = false;
				el.setDisplay("none").getParentNode().removeChild(Element.getById("alert"));
			}

			@Override
			public void up(Page page, Element el) {
			}

			@Override
			public void move(Page page, Element el) {
			}
			
			@Override
			public void cancel(Page page, Element el) {
			}
			
		});
		
		
	}
	public void complete(final String mission, final Object data) throws Exception {

		super.complete(mission, data);
		// Swaps the placeholder "slider" in slider-div for a Slideshow. Each image gets id
		// "slider-<id>" and carries its link in an href attribute.
		if("slider".equals(mission)){
			JSONObject json = (JSONObject)data;
			JSONArray slider = json.getJSONArray("data");
			Slideshow slideshow = new Slideshow();
			slideshow.setWidth(1.01f);
			slideshow.setHeight(150);
			slideshow.setFitHeight(true);
			for(int i=0;i<slider.length();i++){
				JSONObject img = slider.getJSONObject(i);
				slideshow.append(new Image().setWidth(1.01f).setSrc(img.getString("url")).setId("slider-"+img.getInt("id")).setAttribute("href", img.getString("href")));
			}
			Div div = (Div) Element.getById("slider-div");
			div.removeChild(Element.getById("slider"));
			div.append(slideshow);
		} else if("slider-index".equals(mission)){
			JSONObject json = (JSONObject)data;
			JSONArray slider = json.getJSONArray("data");
			
			for(int i=0;i<slider.length();i++){
				// Analytics event name and value: entry 0 reports event "10" with value 10, entry
				// 2 reports "12".
				final int location = i + 10;
				
				JSONObject img = slider.getJSONObject(i);
				((Image)Element.getById("news-"+(i+1)+"-img")).setSrc(img.getString("url"));
				final String hrefs = img.getString("href");
				Element.getById("news-"+(i+1)).onClick(new ClickEvent(){
					public void on(Page page, Element el){
						HashMap<String, String> params = new HashMap<String, String>();
						params.put(""+location, "");
						MobclickAgent.onEventValue(Index.this, ""+location, params, location);
						PageManager.getInstance().redirect(Schema.parse(hrefs), false);
					}
				});
			}
		} else if("index-data".equals(mission)){
			// The loader shown by a more click is hidden here. The more button stays only while
			// currpage < countpage, and each click re-enters this branch, which appends goods
			// without clearing earlier pages.
			bind.Jhide();
			JSONObject json = (JSONObject)data;
			JSONObject indexdata = json.getJSONObject("data");
			countpage = new Kind().CountPage(Integer.parseInt(indexdata.getString("count")), sp);
			Div more = (Div) Element.getById("more");
			if(currpage<countpage){
				more.show().onClick(new ClickEvent(){
					@Override
					public void on(Page page, Element el){
		    			bind.JLoad();
						currpage = currpage + 1;
						new JsonRequestor("index-data","http://appraisal.example/index.php?module=jbapp&act=api&api=index&op=data&sp=10&page="+currpage,1800000).go();
					}
				});
			} else {
				more.setDisplay("none");
			}
			JSONArray goods = indexdata.getJSONArray("goods");
			Div rowone = (Div) Element.getById("row-one");
			Div rowtwo = (Div) Element.getById("row-two");
			// Worked example: heights 200, 150, 100 go first to row-two (0 > 0 is false), then to
			// row-one (200 > 0), then to row-one again (200 > 150). That leaves row-one at 250 and
			// row-two at 200.
			for(int i=0;i<goods.length();i++){
				JSONObject info = goods.getJSONObject(i);
				Element goodsElement = UIFactory.build(Schema.parse("assets://index.body.goods.html"), info.getJSONArray("goods"));
				if(twoheight>oneheight){
					rowone.append(goodsElement);
					oneheight = oneheight + info.getInt("height");
				} else {
					rowtwo.append(goodsElement);
					twoheight = twoheight + info.getInt("height");
				}
				((Image)Element.getById("headimg-"+info.getInt("id"))).setSrc(info.getString("head_img"));
			}
		} else if("soft_update".equals(mission)){
			// Any difference between "xiaobao"+verName and app_name counts as an update, because
			// this is a string comparison, not a version ordering.
			JSONObject json = (JSONObject)data;
			json = json.getJSONObject("data");
			
			if(!("xiaobao" + json.getString("verName")).equals(Configuration.getInstance().getProperty("app_name"))){
				
				href = URLDecoder.decode(json.getString("apkurl"), "UTF-8");
				note = URLDecoder.decode(json.getString("note"), "UTF-8");
				
				confirm("发现新版本",note,new ConfirmHandler(){
					public void confirm(){
						PageManager.getInstance().redirect(Schema.parse(href), false);
					}
					public void cancel(){}
				});
				
			} else {
				tip("当前已是最新版本");
				Configuration conf = Configuration.getInstance();
				conf.put("Haveupdate", "no");
			}
		} else if("soft_update_index".equals(mission)){
			// Sets Haveupdate to "yes" and shows the prompt only while IsShowUp is empty. Both
			// buttons store IsShowUp "yes", so the prompt never returns; dismissing by touching
			// the layer leaves it unset, so it shows again on the next check.
			JSONObject json = (JSONObject)data;
			json = json.getJSONObject("data");
			
			if(!("xiaobao" + json.getString("verName")).equals(Configuration.getInstance().getProperty("app_name"))){
				
				href = URLDecoder.decode(json.getString("apkurl"), "UTF-8");
				note = URLDecoder.decode(json.getString("note"), "UTF-8");
				
				final Configuration conf = Configuration.getInstance();
				conf.put("Haveupdate", "yes");
				
				if (conf.getString("IsShowUp", "").equals("")) {
					isComment = true;
					clearObj = "confirm";

					Div layer = (Div)Element.getById("mask-layer");
					Div mask = (Div)Element.getById("mask-layer").getParentNode();
					layer.setBackgroundColor(0x66000000).show();
					try {
						mask.append(HtmlMeMeHaveupdate.generate()).show();
						((Span)Element.getById("note")).setText(note);
					} catch (Exception e) {}
					
					layer.onTouch(new TouchEvent(){
						
						@Override
						public void down(Page page, Element el) {
							isComment = false;
							el.setDisplay("none").getParentNode().removeChild(Element.getById("confirm"));
						}

						@Override
						public void up(Page page, Element el) {
						}

						@Override
						public void move(Page page, Element el) {
						}
						
						@Override
						public void cancel(Page page, Element el) {
						}
						
					});
					
					Element.getById("clear").onClick(new ClickEvent(){
						@Override
						public void on(Page page, Element el) {
							isComment = false;
							Element.getById("mask-layer").setDisplay("none").getParentNode().removeChild(Element.getById("confirm"));
							conf.put("IsShowUp", "yes");
						}
					});

					Element.getById("ok").onClick(new ClickEvent(){
						@Override
						public void on(Page page, Element el) {
							isComment = false;
							Element.getById("mask-layer").setDisplay("none").getParentNode().removeChild(Element.getById("confirm"));
							conf.put("IsShowUp", "yes");
							PageManager.getInstance().redirect(Schema.parse(href), false);
						}
					});
				}
			
			}
		} else if("union".equals(mission)) {
			JSONObject json = (JSONObject)data;
			alert(json.getString("data"));
		}
	}
	/**
	 * A failed soft_update_index clears Haveupdate, so sidebar() hides the badge. A failed
	 * index-data hides the loader and steps currpage back, so the next more click asks for the
	 * same page again.
	 */
	public void error(final String mission, final Exception ex) throws Exception{
		super.error(mission, ex);
		if("slider".equals(mission)){
			tip(ex.getMessage());
		} else if("soft_update_index".equals(mission)){
			Configuration.getInstance().put("Haveupdate", "");
		} else if("index-data".equals(mission)){
			bind.Jhide();
			currpage = Math.max(1, currpage - 1);
			tip(ex.getMessage());
		}
		if("soft_update".equals(mission)){
			tip("当前已是最新版本");
			Configuration.getInstance().put("Haveupdate", "no");
		}
	}
	/**
	 * Both transitions return 0 for this page.
	 */
	public int enterTransition() {
		return 0;
	}
	public int exitTransition() {
		return 0;
	}
}
