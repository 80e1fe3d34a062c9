/*
 * Builds a signed-in account page from generated markup, wires its entries to other pages, and
 * fills in profile figures from server replies. onLoad binds the click handlers once, then calls
 * GetUserInfo, which resume also reruns. GetUserInfo switches between the logged-out and logged-in
 * panels and starts the "user-info" and "getFeedBack" requests, whose JSON complete handles under
 * those mission names. Overlays (the sidebar and the contact alert) are tracked by isComment and
 * clearObj so that onBack can close the open one instead of leaving the page. The stored
 * "Haveupdate" flag, which the soft_update branches set to "no", drives an update badge at load.
 */
package com.dalnera.virtuboa.jbapp;

import com.dalnera.virtuboa.common.Assistive;
import com.dalnera.virtuboa.common.Loading;
import com.dalnera.virtuboa.common.Nav;
import com.dalnera.virtuboa.common.Sidebar;
import com.dalnera.virtuboa.user.UserLogin;
import com.dalnera.xiaobao.common.Configuration;
import com.dalnera.xiaobao.common.Device;
import com.dalnera.xiaobao.common.Schema;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.event.TouchEvent;
import com.dalnera.xiaobao.gen.HtmlMeMeBody;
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

import org.json.JSONObject;

public class MyUser extends Page{
	
	/**
	 * Download address and release note from the latest soft_update reply; the confirm handler
	 * reads href from this field when the user accepts.
	 */
	private String note = null;
	private String href = null;
	/**
	 * True while an overlay opened by this page is showing; onBack uses it to decide whether to
	 * consume the back key.
	 */
	private boolean isComment = false;
    /**
     * Element id of the open overlay, "sidebar" or "alert", which onBack removes from the mask
     * layer's parent.
     */
    private String clearObj = "";
	Loading bind = null;
	@Override
	public boolean isLogin(){
		return true;
	}
	
	 /**
     * 后退键触发事件
     */
    protected boolean onBack(){
    	// With an overlay open, this returns true so the back key does not leave the page;
    	// otherwise false lets the default back handling run.
    	if(isComment){
    		isComment = false;
            // Hiding and removal are skipped when no element carries the overlay id, yet the flag
            // is already cleared and back is still consumed.
            if(Element.getById(clearObj) != null){
                Element.getById("mask-layer").setDisplay("none").getParentNode().removeChild(Element.getById(clearObj));
            }
            return true;
    	}
    	return false;
    }
	
	@Override
	protected Element createBody() throws Exception{
        return new Assistive().JB(HtmlMeMeBody.generate());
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
		
        new Assistive().bind(this);
        bind = new Loading();
		 new Nav(5);
        if(user != null){
        	// Any stored value other than "yes", including the empty default, hides the update
        	// badge.
        	if("yes".equals(Configuration.getInstance().getString("Haveupdate", ""))){
        		 Element.getById("Haveupdate").setDisplay("shown");
        	}
        	else{
        		 Element.getById("Haveupdate").setDisplay("none");
        	}
        	
            Element.getById("menu-list").setDisplay("shown");
            // This handler is registered only when a user is signed in at load time; it marks the
            // sidebar as the overlay for onBack and first drops any leftover mask-son child from
            // the mask layer.
            Element.getById("menu").onClick(new ClickEvent(){

    			@Override
    			public void on(final Page page, Element element) {
                    clearObj = "sidebar";
    				isComment = true;
    				final Div loading = (Div)Element.getById("mask-son");
					if(loading != null){
						Element.getById("mask-layer").removeChild(loading);
					}
    	            
    	            new Sidebar().show();
                    
    			}
    	            
    			
            });
        }
        Element.getById("user").onClick(new ClickEvent(){

			@Override
			public void on(Page page, Element element) {
				PageManager.getInstance().redirect(UserInfo.class, false);
				
			}
        	
        });
        Element.getById("topay").onClick(new ClickEvent(){

			@Override
			public void on(Page page, Element element) {
				PageManager.getInstance().redirect(UserToPay.class, false);
				
			}
        	
        });
        Element.getById("feedback").onClick(new ClickEvent(){

			@Override
			public void on(Page page, Element element) {
				PageManager.getInstance().redirect(ToolFeedback.class, false);
				
			}
        	
        });
        Element.getById("my-feedback").onClick(new ClickEvent(){

			@Override
			public void on(Page page, Element element) {
				PageManager.getInstance().redirect(ToolFeedback.class, false);
				
			}
        	
        });
        Element.getById("integral").onClick(new ClickEvent(){

			@Override
			public void on(Page page, Element element) {
				PageManager.getInstance().redirect(Schema.parse("page://com.dalnera.virtuboa.common.JbappNoNavigatorExplorer?url=http%3A%2F%2Fapp-server.example%2Findex.php%3Fmodule%3Djbapp%26act%3Dapi%26api%3Dintegral%26op%3Dme&uid="+user.getUserId()));
				
			}
        	
        });
        Element.getById("myjb").onClick(new ClickEvent(){

			@Override
			public void on(Page page, Element element) {
				PageManager.getInstance().redirect(UserGoodsNew.class, parameter("type", 0), false);
				
			}
        	
        });
        // my-view-0 to my-view-2 open the collection list (type 0), the fans list and the comment
        // list; copying i into the final local view gives each listener its own index.
        for(int i = 0; i < 3; i++){
        	final int view = i;
        	Element.getById("my-view-"+i).onClick(new ClickEvent(){
        		
				@Override
				public void on(Page page, Element element) {
					if(view==0)
						PageManager.getInstance().redirect(UserCollection.class, parameter("type", 0), false);
					else if(view==1)
						PageManager.getInstance().redirect(UserFanslist.class, false);
					else if(view==2)
						PageManager.getInstance().redirect(UserCommentlist.class, false);
				}
        	});
        	
        }
        // my-menu-1 to my-menu-3 open UserGoodsNew with type equal to the menu number, so
        // my-menu-2 passes type 2; my-menu-4 opens the contact alert overlay instead of a page.
        for(int i = 1; i < 5; i++){
        	final int menu = i;
        	Element.getById("my-menu-"+i).onClick(new ClickEvent(){
        		
				@Override
				public void on(Page page, Element element) {
					if(menu==1)
						PageManager.getInstance().redirect(UserGoodsNew.class, parameter("type", 1), false);
					if(menu==2)
						PageManager.getInstance().redirect(UserGoodsNew.class, parameter("type", 2), false);
					else if(menu==3)
						PageManager.getInstance().redirect(UserGoodsNew.class, parameter("type", 3), false);
					else if(menu==4){
                        isComment=true;
                        clearObj="alert";
                        final Div layer = (Div)Element.getById("mask-layer");
                        Div swiper = (Div)layer.getParentNode();
                        // Shows the mask with a tinted background, then appends the alert markup
                        // to the layer's parent; an exception while building the alert is
                        // swallowed, leaving only the mask shown.
                        layer.setBackgroundColor(0x66000000).show();
                        bind.lodingcreated = false;
                        try {
                            swiper.append(UIFactory.build(Schema.uri("assets://me/me.kefu.alert.html"))).show();
                        }catch(Exception e){}
                        // Touching down on the mask closes the alert: it clears the overlay flag,
                        // hides the layer and removes the element with id "alert".
                        layer.onTouch(new TouchEvent(){
                            @Override
                            public void cancel(Page page, Element element) {

                            }
                            @Override
                            public void down(Page page, Element element) {
                            	isComment=false;
                                element.setDisplay("none").getParentNode().removeChild(Element.getById("alert"));
                            }

                            @Override
                            public void move(Page page, Element element) {

                            }

                            @Override
                            public void up(Page page, Element element) {

                            }
                        });
                        Element.getById("tel").onClick(new ClickEvent(){

                            @Override
                            public void on(Page page, Element element) {
                                Device.call("010-00000000");
                            }
                        });
					}
				}
        	});
        }
       
        // Runs after every handler above is bound, so the first display already shows the right
        // panel and starts the requests.
        GetUserInfo();
        
        
	}
	
	@Override
    public void resume(){
    	super.resume();
    	new Assistive().bind(this);
    	
        GetUserInfo();
        
    }
	
    
	/*用户登录*/
	protected void GetUserInfo(){
		
        Div no_login = (Div)Element.getById("no_login");
        Div user_info = (Div)Element.getById("user_info");
        	// Without a user, only the login prompt shows and tologin leads to UserLogin; that
        	// handler is bound again on every call.
        	if(user == null){
            	no_login.setDisplay("shown");
            	user_info.setDisplay("none");
            Element.getById("tologin").onClick(new ClickEvent(){

    			@Override
    			public void on(Page page, Element element) {
    				PageManager.getInstance().redirect(UserLogin.class, false);
    				
    			}
            	
            });
        	}
        	else {
        		Configuration conf = Configuration.getInstance();
        		no_login.setDisplay("none");
            	user_info.setDisplay("shown");
            	// Both requests are started one after the other; complete matches their replies by
            	// these mission names, so the strings must stay equal to the branches there.
            	new JsonRequestor("user-info", "http://app-server.example/index.php?module=jbapp&act=api&api=user&op=index_new&appname=" + conf.getProperty("app_name")).go();
            	new JsonRequestor("getFeedBack", "http://app-server.example/index.php?module=jbapp&act=api&api=send&op=feedback_read&type=0").go();
        	}
    		
    	
	}
	@Override
	public void complete(String mission, Object data) throws Exception {
		super.complete(mission, data);
		if ("user-info".equals(mission)) {
			JSONObject json = (JSONObject) data;
			JSONObject userinfo = json.getJSONObject("data");
			// From here to the end of this branch, this local user hides the page's signed-in user
			// field.
			JSONObject user = userinfo.getJSONObject("user");
			String head = user.getString("head_img");
			String name = user.getString("user_name");
			((Image)Element.getById("head_img")).setSrc(head);
			((Span)Element.getById("user_name")).setText(name);
			// Identification-num shows jb plus news, so jb 3 and news 2 display "5".
			JSONObject cost = userinfo.getJSONObject("cost");
			((Span)Element.getById("Identification-num")).setText(Integer.toString(cost.getInt("jb")+cost.getInt("news")));
			((Span)Element.getById("fans-num")).setText(Integer.toString(cost.getInt("fans")));
			((Span)Element.getById("comment-num")).setText(Integer.toString(cost.getInt("comment")));
            // A positive nocharg shows the redAir badge with left offset 3 for counts above 9 and
            // 6 otherwise, so 12 uses 3 and 4 uses 6; zero or less hides it.
            if(cost.getInt("nocharg")>0){
                Span AirCount = ((Span)Element.getById("AirCount"));
                Element.getById("redAir").setDisplay("shown");
                if(cost.getInt("nocharg")>9){
                	AirCount.setText(Integer.toString(cost.getInt("nocharg"))).setLeft(3);
                }
                else{
                   AirCount.setText(Integer.toString(cost.getInt("nocharg"))).setLeft(6);
                }
            }else{
            	 Element.getById("redAir").setDisplay("none");
            }
            // The balance string is shown as sent, except that exactly "0.00" becomes "0"; "12.50"
            // stays "12.50".
            String baString = "0";
            if(!"0.00".equals(cost.getString("balance"))){
            	baString = cost.getString("balance");
            }
			((Span)Element.getById("balance")).setText("余额:"+ baString);
			// A zero or negative integral shows 0, so -5 displays "剩余:0".
			int integral = 0;
			if(user.getInt("integral")>0)
				integral = user.getInt("integral");
			((Span)Element.getById("integralNum")).setText("剩余:"+ integral);
		}
		else if ("soft_update".equals(mission)) {
			JSONObject json = (JSONObject) data;
			JSONObject userinfo = json.getJSONObject("data");
            // Any difference between "xiaobao" plus verName and the configured app_name counts as
            // a new version; apkurl and note come URL-encoded and are decoded as UTF-8.
            String latestName = "xiaobao"+ userinfo.getString("verName");
            String appName = Configuration.getInstance().getProperty("app_name");
            if (!latestName.equals(appName)) {
                href = URLDecoder.decode(userinfo.getString("apkurl"), "UTF-8");
                note = URLDecoder.decode(userinfo.getString("note"), "UTF-8");
                confirm("发现新版本", note, new ConfirmHandler(){
                       @Override
                       public void cancel(){
                       }
                       @Override
                       public void confirm(){
                           // Accepting opens the decoded download address as a schema URI.
                           PageManager.getInstance().redirect(Schema.parse(href),false);
                       }
                });
            }
            else{
              tip("当前已是最新版本");
              Configuration conf = Configuration.getInstance();
    	      // Storing "no" hides the update badge the next time onLoad runs.
    	      conf.put("Haveupdate", "no");
            }
		}
		else if ("getFeedBack".equals(mission)) {
			JSONObject json = (JSONObject) data;
			JSONObject userinfo = json.getJSONObject("data");
	    	int read  = userinfo.getInt("read");
	    	int count = userinfo.getInt("count");
	    	// A read value of 0 shows the feed badge with count, using the same offset rule as
	    	// nocharg; any other read value hides it.
	    	if(read==0){
	    	  Span FeedCount = ((Span)Element.getById("FeedCount"));
	    	  Element.getById("feed").setDisplay("shown");
	    	    if(count>9){
	    	      FeedCount.setText(Integer.toString(count)).setLeft(3);
	    	    }
	    	    else {
	    	      FeedCount.setText(Integer.toString(count)).setLeft(6);
	    	    }
	    	}
	    	else {
	    		Element.getById("feed").setDisplay("none");
	    	}
		}
	 }
	@Override
	 public void error(String mission,Exception ex) throws Exception {
		super.error(mission,ex);
		 // A failed user-info request shows the exception message; a failed update check is
		 // handled like an up-to-date reply and also clears the flag.
		 if("user-info".equals(mission)){
			 tip(ex.getMessage());
		 }else if ("soft_update".equals(mission)){
            tip("当前已是最新版本");
            Configuration conf = Configuration.getInstance();
            conf.put("Haveupdate", "no");
         }
	 }
	@Override
	 public int exitTransition(){
	        return 0;

	   }
	@Override
	 public int enterTransition(){
	        return 0;

	   }
	   
}
