/*
 * Entry page for adding an item. Its generated body is passed through Assistive.JB, and
 * Assistive.bind runs on both load and resume. onLoad sends analytics event "3" and wires four
 * buttons. Two open UploadTo with from=1 or from=2, one closes the page, and help opens an
 * overlay. help() shows a translucent mask layer and appends a generated help tip to the layer's
 * parent. It then wires the ways to dismiss the overlay and four links that open web pages in
 * JbappNoNavigatorExplorer.
 */
package com.dalnera.virtuboa.jbapp;

import com.dalnera.virtuboa.common.Assistive;
import com.dalnera.xiaobao.common.Schema;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.event.TouchEvent;
import com.dalnera.xiaobao.gen.HtmlMeUploadIndexBody;
import com.dalnera.xiaobao.gen.HtmlMeUploadIndexHelpTip;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.PageManager;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UploadIndex extends Page {

	@Override
	protected Element createBody() throws Exception {
		// The element returned by Assistive.JB, not the raw generated body, becomes the page body.
		return new Assistive().JB(HtmlMeUploadIndexBody.generate());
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
		
		// Bind runs here and in onLoad, each time on a new Assistive, so it is repeated on every
		// resume.
		new Assistive().bind(this);
	}

	@Override
	protected void onLoad() {
			
		new Assistive().bind(this);
		
		// 友盟统计 检宝 添加宝贝-3
		HashMap<String, String> params = new HashMap<String, String>();
		// The event id is "3", with one key "3" mapped to an empty value, and 3 is passed as the
		// numeric event value.
		params.put("3","");
		MobclickAgent.onEventValue(this, "3", params, 3);
		
		
		Element.getById("paizhao").onClick(new ClickEvent() {
			@Override public void on(Page page, Element element) {
				// The from parameter tells the two entries apart: 1 for paizhao and 2 for xiangce.
				// Both redirects pass false as the last argument.
				PageManager.getInstance().redirect(UploadTo.class, parameter("from", 1), false);
			}
		});
		Element.getById("xiangce").onClick(new ClickEvent() {
			@Override public void on(Page page, Element element) {
				PageManager.getInstance().redirect(UploadTo.class, parameter("from", 2), false);
			}
		});
		Element.getById("close").onClick(new ClickEvent() {
			@Override public void on(Page page, Element element) {
				UploadIndex.this.finish();
			}
		});
		Element.getById("help").onClick(new ClickEvent() {
			@Override public void on(Page page, Element element) {
				help();
			}
		});
	}
	
	
	/**
	 * Each call appends another generated tip and registers the overlay handlers again, so opening
	 * help twice adds a second tip.
	 */
	protected void help() {
		final Div layer = (Div)Element.getById("mask-layer");
		Div mask = (Div) Element.getById("mask-layer").getParentNode();
		// 0x66000000 is an ARGB colour: black with alpha 0x66, so about 40% opaque.
		layer.setBackgroundColor(0x66000000).show();
		// If generating or appending the tip, or removing mask-son, throws, the exception is
		// dropped. The layer stays shown, and the handlers below are still registered.
		try {
			mask.append(HtmlMeUploadIndexHelpTip.generate()).show();
			layer.removeChild(Element.getById("mask-son"));
		}catch(Exception ex) {}
		layer.onTouch(new TouchEvent() {
			@Override public void up(Page page, Element element) {}
			@Override public void cancel(Page page, Element element) {}
			@Override public void move(Page page, Element element) {}
			@Override public void down(Page page, Element element) {
				// Touching down on the layer hides it and removes help-btn from the layer's
				// parent. tip-close below does the same after looking up mask-layer again.
				element.setDisplay("none").getParentNode().removeChild(Element.getById("help-btn"));
			}
		});
		Element.getById("tip-close").onClick(new ClickEvent() {
			@Override
			public void on(Page page, Element e){
				Element.getById("mask-layer").setDisplay("none").getParentNode().removeChild(Element.getById("help-btn"));
			}
		});
		Element.getById("help-1").onClick(new ClickEvent() {
			@Override
			public void on(Page page, Element e){
				// Each help link passes its target as a percent-encoded url query parameter. The
				// four targets differ only in their api and op values.
				PageManager.getInstance().redirect(Schema.parse("page://com.dalnera.virtuboa.common.JbappNoNavigatorExplorer?url=http%3A%2F%2Fservice.example%2Findex.php%3Fmodule%3Djbapp%26act%3Dh5%26api%3Dgoods%26op%3Dsample"));
			}
		});
		Element.getById("help-2").onClick(new ClickEvent() {
			@Override
			public void on(Page page, Element e){
				PageManager.getInstance().redirect(Schema.parse("page://com.dalnera.virtuboa.common.JbappNoNavigatorExplorer?url=http%3A%2F%2Fservice.example%2Findex.php%3Fmodule%3Djbapp%26act%3Dh5%26api%3Dnew%26op%3Dhelp"));
			}
		});
		Element.getById("help-3").onClick(new ClickEvent() {
			@Override
			public void on(Page page, Element e){
				PageManager.getInstance().redirect(Schema.parse("page://com.dalnera.virtuboa.common.JbappNoNavigatorExplorer?url=http%3A%2F%2Fservice.example%2Findex.php%3Fmodule%3Djbapp%26act%3Dh5%26api%3Dnew%26op%3Dproblem"));
			}
		});
		Element.getById("help-4").onClick(new ClickEvent() {
			@Override
			public void on(Page page, Element e){
				PageManager.getInstance().redirect(Schema.parse("page://com.dalnera.virtuboa.common.JbappNoNavigatorExplorer?url=http%3A%2F%2Fservice.example%2Findex.php%3Fmodule%3Djbapp%26act%3Dh5%26api%3Dnew%26op%3Dneedknow"));
			}
		});
	}
}
