/*
 * Sign-up page that loads its body from an HTML asset, requests details for the current user id,
 * and lets the user submit a name, a phone number and a collection category. onLoad starts the
 * loading indicator and the "teyao" request. complete fills the page, binds the category picker
 * and the submit button, and later handles the "form-submit" reply. isapply, set when the server
 * returns an earlier registration, blocks a second submission.
 */
package com.dalnera.virtuboa.jbapp;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalnera.virtuboa.common.Loading;
import com.dalnera.xiaobao.common.Schema;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.html.UIFactory;
import com.dalnera.xiaobao.mission.JsonRequestor;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Hidden;
import com.dalnera.xiaobao.ui.Input;
import com.dalnera.xiaobao.ui.Span;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class TeYao extends Page{
	/**
	 * Set from the teyao reply; once true, submit only shows a tip.
	 */
	public boolean isapply = false;
	public Loading bind = null;
	/**
	 * Stays 0, with uname empty, when no user is signed in; these values go both into the request
	 * URL and into the hidden form fields.
	 */
	public int uid = 0;
	public String uname="";
	@Override
	protected Element createBody() throws Exception{
		
		return UIFactory.build(Schema.uri("assets://me/teyao.body.html"));
	}
	@Override
	protected Element createTitle() throws Exception{
		return null;
	}
	@Override
	protected Element createNavigator() throws Exception{
		return null;
	}
	@Override
	protected void onLoad(){
		bind = new Loading();
		bind.JLoad();
		if(user != null){
			uid = user.getUserId();
			uname = user.getUsername();
		}
		new JsonRequestor("teyao","http://app-server.example/index.php?module=jb&act=teyao_info&mfrom=xiaobao&uid="+uid).go();
		Element.getById("fanhui").onClick(new ClickEvent(){
			public void on(Page page,Element element){
				finish();
			}
		});
	}
	@Override
	protected String createForm(){
		return "http://app-server.example/index.php?module=jb&act=xiaobao";
	}
	@Override
    public void complete(String mission, Object data) throws Exception {
		super.complete(mission, data);
		if("teyao".equals(mission)){
			// Pairs with the JLoad call in onLoad; submit calls JLoad again, and the form-submit
			// branch pairs with that call.
			bind.Jhide();
			JSONObject json = (JSONObject)data;
			JSONObject result = json.getJSONObject("data");
			// A non-empty message holds an earlier registration; its name, tel and kind prefill
			// the form, and the button label changes.
			if(!"".equals(json.getString("message"))){
				isapply = true;
				JSONObject message = json.getJSONObject("message");
				((Input)Element.getById("name")).setValue(message.getString("name"));
				((Input)Element.getById("phone")).setValue(message.getString("tel"));
				((Span)Element.getById("kind-name")).setText(message.getString("kind"));
				((Span)Element.getById("submit-name")).setText("已报名");
			}
			((Span)Element.getById("apply_num")).setText(result.getString("count"));
			((Span)Element.getById("time")).setText(result.getString("teyao_time"));
			((Span)Element.getById("expert")).setText(result.getString("expert"));
			((Span)Element.getById("location")).setText(result.getString("location"));
			((Span)Element.getById("kind")).setText(result.getString("teyao_kind"));
			((Span)Element.getById("price")).setText(result.getString("price"));
			String kindStr = result.getString("kindStr");
			// kindStr lists the category ids to offer, so "1,3" shows only kind-1 and kind-3.
			String[] kindIds = kindStr.split(",");
			for(int i = 0; i< kindIds.length; i++){
				Element.getById("kind-"+kindIds[i]).setDisplay("shown");
			}
			Element.getById("kind-select").onClick(new ClickEvent(){
				public void on(Page page,Element element){
					// Hides the soft keyboard from the focused view, if any, before showing the
					// option list.
					InputMethodManager imm = (InputMethodManager)TeYao.this.getSystemService(Context.INPUT_METHOD_SERVICE);
					View focus = TeYao.this.getCurrentFocus();
					if(focus != null){
						imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
					Element.getById("kind-option").setDisplay("shown");
				}
			});
			// Index 0 is empty so kind-1 to kind-7 map directly onto their labels; the label
			// becomes kind-name's text.
			final String[] kindName={"","陶瓷","玉器","书画","铜器","钱币","木器","杂项"};
			for(int i = 1; i < 8; i++){
				final int index = i;
				Element.getById("kind-"+index).onClick(new ClickEvent(){
					public void on(Page page,Element element){
						Element.getById("kind-option").setDisplay("none");
						((Span)Element.getById("kind-name")).setText(kindName[index]);
					}
				});
			}
			Element.getById("submit").onClick(new ClickEvent(){
				public void on(Page page,Element element){
					if(isapply){
						tip("已报名！");
						return;
					}
					Input name  = (Input)Element.getById("name");
					Input phone = (Input)Element.getById("phone");
					Span  kind  = (Span)Element.getById("kind-name");
					// Checks run in order and stop at the first failure with a tip: empty name,
					// non-Chinese name, empty phone, bad phone format, then no category.
					if( "".equals(name.getValue())){
						tip("姓名不能为空！");
						return;
					}
					if(!isChineseChar(name.getValue())){
						tip("姓名只能是汉字！");
						return;
					}
					if( "".equals(phone.getValue())){
						tip("手机号码不能为空！");
						return;
					}
					if(!isMobileNO(phone.getValue())){
						tip("手机号码格式错误！");
						return;
					}
					if( "".equals(kind.getText())){
						tip("请选择藏品类别！");
						return;
					}
					bind.JLoad();
					((Hidden)Element.getById("province")).setValue(kind.getText());
					((Hidden)Element.getById("uid")).setValue(uid+"");
					((Hidden)Element.getById("uname")).setValue(uname);
					page.submit();
				}
			});
		}
		else if("form-submit".equals(mission)){
			bind.Jhide();
			String msg = ((JSONObject)data).getString("data");
			// The server replies is_apply, ok or error each get a tip; any other reply shows
			// nothing.
			if("is_apply".equals(msg)){
				tip("已报名，请准时参加！");
			}
			else if("ok".equals(msg)){
				tip("报名成功，请准时参加！");
			}
			else if("error".equals(msg)){
				tip("报名失败，请稍后重试！");
			}
		}
    }
	
	/**
	 * Counts characters in the CJK range and compares the count with the length: "张三" gives 2 of 2
	 * and passes, "张a" gives 1 of 2 and fails; an empty string passes, which is why callers check
	 * emptiness first.
	 */
	private boolean isChineseChar(String str){
		      Pattern pat=Pattern.compile("[\u4e00-\u9fa5]");
		      Matcher mat=pat.matcher(str);
		      int Strleng=str.length();
		      int i=0;
		      while(mat.find()){
		        i++;}
		      if(Strleng==i){
		        return true;
		      }else{
		        return false;
		      }
		  }
	private boolean isMobileNO(String mobiles){
		boolean flag = false;
		try {
			// Requires a 1 followed by exactly ten digits, so only 11-digit strings starting with
			// 1 pass.
			Pattern p = Pattern.compile("^1\\d{10}$");
			Matcher m = p.matcher(mobiles);
			flag = m.matches();
		}
		catch (Exception e){
			flag = false;
		} 
		return flag;
		}
}
