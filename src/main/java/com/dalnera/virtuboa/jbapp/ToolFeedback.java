/*
 * Feedback screen: it builds its body from generated markup and wires the controls in onLoad.
 * Tapping one of four preset tips copies that tip's text into the feedback box and highlights the
 * tapped tip. Submit sends the text, app and device details as a JSON request named
 * "FeedbackSubmit". The results arrive in error and complete, which act only on that mission name
 * and call bind.Jhide to pair with the bind.MLoad made at submit.
 */
package com.dalnera.virtuboa.jbapp;

import android.os.Build;

import com.dalnera.virtuboa.common.Loading;
import com.dalnera.xiaobao.common.Configuration;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.gen.HtmlJbappToolfeedbackBody;
import com.dalnera.xiaobao.mission.JsonRequestor;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.ui.Attribute;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Span;
import com.dalnera.xiaobao.ui.Textarea;

import java.net.URLEncoder;

public class ToolFeedback extends Page {
	/**
	 * Loading helper shared by the submit handler and both mission callbacks: MLoad is called as
	 * the request starts, and Jhide when it fails or succeeds.
	 */
	Loading bind = new Loading();
	@Override
	protected Element createBody() throws Exception {
		return HtmlJbappToolfeedbackBody.generate();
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
		Element.getById("fanhui").onClick(new ClickEvent(){
			@Override public void on(Page page, Element e) { ToolFeedback.this.finish(); }
		});
		
		// Tips are numbered 1 to 4 (i < 5). finalIdx copies i so each listener keeps its own
		// number; tapping tip-3, for example, copies the text of tip-3-span into the feedback box.
		for(int i=1;i<5;i++) { final int finalIdx = i;
			Element.getById("tip-"+i).onClick(new ClickEvent(){
				@Override
				public void on(Page page, Element e) {
					((Textarea)Element.getById("feedback")).setText(((Span)Element.getById("tip-"+finalIdx+"-span")).getText());
					// Recolours all four tip spans so only the tapped one gets 0xff5b3b and every
					// other span returns to 0x434343.
					for(int j=1;j<5;j++) {
						Span tipSpan = (Span) Element.getById("tip-"+j+"-span");
						if(finalIdx==j) {
							tipSpan.setColor(Attribute.color(0xff5b3b));
						} else {
							tipSpan.setColor(Attribute.color(0x434343));
						}
					}
				}
			});
		}
		
		Element.getById("submit").onClick(new ClickEvent(){
			@Override public void on(Page page, Element el) {
				try {
					Textarea feedback = (Textarea)Element.getById("feedback");
					// Only an exactly empty text stops the submit with a tip; text made only of
					// spaces passes this check.
					if("".equals(feedback.getText())){
						tip("反馈内容不能为空！");
					}else{
						bind.MLoad();
						// The content and device model are URL-encoded as UTF-8, while the app
						// name, package and OS release are appended as they are.
						new JsonRequestor(
								"FeedbackSubmit",
								"http://service.example/index.php?module=jbapp&act=api&api=user&op=feedback&type=0&content="+
								URLEncoder.encode(feedback.getValue(), "UTF-8")+
								"&app_version="+Configuration.getInstance().getProperty("app_name")+
								"&package="+getPackageName()+
								"&model="+URLEncoder.encode(android.os.Build.MODEL,"UTF-8")+
								"&android_version="+android.os.Build.VERSION.RELEASE).go();
					}					
				}catch (Exception ex) {}
			}
		});
	}
	/**
	 * Base handling runs first; for the feedback mission the exception message is shown and Jhide
	 * is called.
	 */
	@Override public void error(String mission, Exception ex) throws Exception {
		super.error(mission, ex);
		if("FeedbackSubmit".equals(mission)) {
			tip(ex.getMessage());
			bind.Jhide();
		}
	}
	@Override
	public void complete(String mission, Object data) throws Exception {
		// On a successful feedback mission the box is cleared, a tip is shown, Jhide is called and
		// the page closes; other missions get only the base handling.
		super.complete(mission, data);
		if("FeedbackSubmit".equals(mission)){
			((Textarea)Element.getById("feedback")).setText("");
			tip("提交成功！");
			bind.Jhide();
			finish();
		}
	}
}
