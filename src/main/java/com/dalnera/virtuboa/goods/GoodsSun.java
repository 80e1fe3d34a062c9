/*
 * Shows the detail page for one appraised goods item, identified by the "id" page parameter.
 * onLoad sends the detail request, and complete() fills the views from the reply and attaches
 * click handlers. Each later request (comment pages, comment submit, likes, collecting, true/false
 * votes, share points) carries a mission key, and complete() and error() dispatch on that key. The
 * handlers share the fields id, zan/tid, currpage/countpage and commcount. isComment records
 * whether an overlay built on the "mask-layer" element is open, and onBack and that layer's touch
 * handler close it.
 */
package com.dalnera.virtuboa.goods;

import android.net.Uri;

import com.dalnera.virtuboa.common.Kind;
import com.dalnera.virtuboa.common.Loading;
import com.dalnera.virtuboa.common.Video;
import com.dalnera.virtuboa.user.UserLogin;
import com.dalnera.xiaobao.common.Global;
import com.dalnera.xiaobao.common.Schema;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.event.TouchEvent;
import com.dalnera.xiaobao.gen.HtmlCommentCurrent;
import com.dalnera.xiaobao.gen.HtmlGoodsGoodsDetailSun;
import com.dalnera.xiaobao.gen.SnippetExpertExpertCommentForeachNew;
import com.dalnera.xiaobao.gen.SnippetGoodsGoodsCommentForeachNew;
import com.dalnera.xiaobao.html.UIFactory;
import com.dalnera.xiaobao.mission.JsonRequestor;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.PageManager;
import com.dalnera.xiaobao.page.ShareListener;
import com.dalnera.xiaobao.ui.Attribute;
import com.dalnera.xiaobao.ui.Browser;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Hidden;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;
import com.dalnera.xiaobao.ui.Textarea;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsSun extends Page {
	/**
	 * Loading helper: JLoad() is called before the main requests, and hide() or Jhide() is called
	 * when their missions complete or fail.
	 */
	public Loading bind = null;
	/**
	 * Video view inside the page body; it is set only when a finished appraisal has jb_type 2, so
	 * it stays null otherwise and resume() then skips it.
	 */
	public Browser play;
	/**
	 * Goods id read from the page parameters in onLoad; it is appended to every request URL built
	 * in this class.
	 */
	public String id = null;
	/**
	 * Raw "video" string from the detail reply; resume() and the second video button use it, while
	 * the inline player is first pointed at the play API URL.
	 */
	public String video;
	@Override
	protected Element createBody() throws Exception {
		return HtmlGoodsGoodsDetailSun.generate();
	}
	
	@Override
	protected Element createTitle() throws Exception {
		return null;
		
	}
	
	@Override
	protected Element createNavigator() throws Exception {
		return null;
		
	}
	
	/**
	 * True while an overlay (comment box, enlarged report or video) is open over mask-layer;
	 * onBack reads it to decide whether back only closes that overlay.
	 */
	private boolean isComment = false;
	/**
	 * Total comment count from the detail reply; it drives countpage, and it is incremented after
	 * each successful submit so the next new comment gets the next floor number.
	 */
	private int commcount = 0;
	/**
	 * When an overlay is open, it blanks the player, hides mask-layer and removes "make-comment",
	 * then returns true. Otherwise it only blanks the player and returns false.
	 */
	@Override
	protected boolean onBack() {
		if (isComment) {
			isComment = false;
			if(Element.getById("play")!=null){
				((Browser)Element.getById("play")).setHref("");
			}
			if(Element.getById("make-comment")!=null){

            // Hiding the layer and removing the comment box from the layer's parent undoes what
            // the overlay handlers appended.
            Element.getById("mask-layer").setDisplay("none").getParentNode().removeChild(Element.getById("make-comment"));

          	
			}
			return true;
		}else{
			clearplay();
			return false;
			
		}
		
    }
	/**
	 * Re-points the stored inline player at the saved video string whenever the page resumes,
	 * undoing the blank href that the navigation handlers set before leaving.
	 */
	@Override
	public void	resume(){  
		super.resume();
		if(play!=null){
		play.setHref(video);
		}
	}	
	/**
	 * Setting an empty href on the "play" browser stops what it shows; the null check covers pages
	 * whose template or overlay has no player.
	 */
	protected void clearplay(){
		if(Element.getById("play")!=null){
		((Browser)Element.getById("play")).setHref("");
		}
	}
	@Override
	protected void onLoad() {
		try{
			bind = new Loading();
			//返回上一页
			Element.getById("fanhui").onClick(new ClickEvent() {  
	            @Override  
	            public void on(Page page, Element element) {  
	            	finish();
	            	
	            }  
	        });
	        
			id = this.getString("id");
			
			bind.JLoad();
			
			// The reply arrives in complete() under "goods-news"; a failure reaches error(), which
			// shows the message and closes the page.
			new JsonRequestor("goods-news", "http://jianbao.service.example/index.php?module=jbapp&act=api&api=goods&op=detail&sp=20&id="+id).go();
		
		}catch(Exception ex){
			
		}
		
	}
	/**
	 * Same steps as onLoad, but the request uses the mission key "goods", which only error()
	 * handles; complete() has no branch for it.
	 */
	protected void onLoadold() {
		try{
			bind = new Loading();
			//返回上一页
			Element.getById("fanhui").onClick(new ClickEvent() {  
	            @Override  
	            public void on(Page page, Element element) {  
	            	finish();
	            	
	            }  
	        });
	        
			id = this.getString("id");
			
			bind.JLoad();
			new JsonRequestor("goods", "http://jianbao.service.example/index.php?module=jbapp&act=api&api=goods&op=detail&sp=20&id="+id).go();

		
		}catch(Exception ex){
			
		}
		
	}
	/**
	 * 获取提交表单的url
	 * @return 字符串
	 */
	@Override
	protected String createForm() throws Exception {
		// Target URL for page.submit(); the comment handler fills the "plid" hidden field before
		// submitting, and the reply is handled in complete() as mission "form-submit".
		return "http://jianbao.service.example/index.php?module=jbapp&act=api&api=goods&op=comment";

	}

	/**
	 * Wires the submit button of the comment overlay for the given goods id. Login is checked
	 * first. The text must be 2 to 70 characters long, counted by String.length, so a 1-character
	 * or 71-character entry only shows a tip.
	 */
	public void comment(final String id) {
		
		Element.getById("tosubmit").onClick(new ClickEvent() {  
            @Override
            public void on(Page page, Element element)  {
            	try{
            		if(user!=null){
            		Textarea tm = (Textarea)Element.getById("ctext");
            		((Hidden)Element.getById("plid")).setValue(id);
            		if(tm.getText().length()>=2 && tm.getText().length()<=70){
            			tm.hideKeyboard();
                		isComment=false;
                		// The overlay is closed and isComment is reset before submitting, so the
                		// result tip appears over the page itself.
                		Element.getById("mask-layer").setDisplay("none").getParentNode().removeChild(Element.getById("make-comment"));
                		
                		bind.JLoad();
                		page.submit();
            		}else{
            			tip("评论内容2-70个字！");
            		}
            	}else{
            		tip("请先登录或注册！");
            		// Anonymous users get a tip and are sent to the login page instead of
            		// submitting.
            		PageManager.getInstance().redirect(UserLogin.class, false);
            	}
            	}catch(Exception ex){
            		
            	}
            }
        });
	}
	/**
	 * Agree and disagree vote counts read from the "torf" array; the vote replies display these
	 * plus one without changing them.
	 */
	public int IdeaTrue = 0;
	public int IdeaFalse = 0;
	/**
	 * Attaches the like handler of one comment, whose element ids end in that comment's id. The
	 * request mission is "zan-" plus the id, and complete() strips the 4-character prefix to find
	 * the icon again; for example "zan-37" gives "37".
	 */
	public void zan(final String id) {
		Element.getById("iszan-"+id).onClick(new ClickEvent() {  
            @Override
            public void on(Page page, Element element)  {
            	try{
            		if(user==null){
            			tip("请先登录或注册！");
                		PageManager.getInstance().redirect(UserLogin.class, false);                		
            		}else{
            			new JsonRequestor("zan-"+id, "http://jianbao.service.example/index.php?module=jbapp&act=api&api=user&op=zan&id="+id).go();		
            		}
            	
            	}catch(Exception ex){
            		
            	}
            }
        });
	}
	
    /**
     * Comment paging state: currpage starts at 2 and is incremented before each request, so the
     * first click on "more" asks for page 3 with sp=10 rows; countpage comes from the detail
     * reply.
     */
    public int currpage = 2;
    public int sp = 10;
    
    public int countpage = 1;
    
	/**
	 * Shows the "more" button only while currpage < countpage. With countpage 3, the first call
	 * shows it, a click raises currpage to 3, and the call made after "load-comment" completes
	 * finds 3 < 3 false and hides the button.
	 */
	public void more() {
		
		Div more = (Div)Element.getById("more");
		if(currpage<countpage){
			more.show().onClick(new ClickEvent() {
				@Override
				public void on(Page page, Element e) {	
					currpage++;
					bind.JLoad();
					new JsonRequestor("load-comment", "http://jianbao.service.example/index.php?module=jbapp&act=api&api=goods&op=comment&id="+id+"&page="+currpage+"&sp="+sp).go();		
				}
			});
				
			}else{
				more.setDisplay("none");
			}

	}
	
	
	
	/**
	 * tid is sent with the item like request and replaced by a positive "message" from its reply;
	 * zan is 1 while the item is liked.
	 */
	public int tid = 0;
	public int zan = 0;
	/**
	 * Click on "note-res" opens an overlay with the given report text. Any leftover "mask-son"
	 * child is removed first, the layer gets ARGB 0x66000000 (black at alpha 0x66), and the report
	 * template is appended to the layer's parent.
	 */
	public void amplification(final String report) {
		Element.getById("note-res").onClick(new ClickEvent() {  
            @Override
            public void on(Page page, Element element)  {
            	isComment=true;
	    		Div layer = (Div)Element.getById("mask-layer");
	    		Div mask = (Div)Element.getById("mask-layer").getParentNode();
        		if(Element.getById("mask-son")!=null){
        			Element.getById("mask-layer").removeChild(Element.getById("mask-son"));
        		}
    			layer.setBackgroundColor(0x66000000).show();
    			// lodingcreated is cleared on the Loading helper each time an overlay opens; the
    			// overlays opened from the video button and from comment-view clear it too.
    			bind.lodingcreated = false;
        		try {
					mask.append(UIFactory.build(Schema.uri("assets://goods/goods.detail.sun.amplification.html")));
					((Span)Element.getById("report")).setText(report);
	        		
				} catch (Exception ex) {
					
				}
        		// Touching the dim layer closes the overlay: it resets isComment, hides the layer
        		// and removes "make-comment" from its parent; the other touch phases do nothing.
        		layer.onTouch(new TouchEvent() {  
                    @Override  
                    public void down(Page page, Element element) {  
                    	isComment=false;
                    	element.setDisplay("none").getParentNode().removeChild(Element.getById("make-comment"));

                    }  
                    @Override  
                    public void up(Page page, Element element) {  
                    }  
                    @Override  
                    public void move(Page page, Element element) {  
                    }  
                    @Override  
                    public void cancel(Page page, Element element) {  
                    }  
                });
            }
        });
	}
	/**
	 * Like amplification, but it opens the video template from the "report" element and loads the
	 * given href into its "play" browser. The touch handler also blanks the player, so playback
	 * stops when the overlay closes.
	 */
	public void videoamplification(final String href) {
		Element.getById("report").onClick(new ClickEvent() {  
            @Override
            public void on(Page page, Element element)  {
            	isComment=true;
	    		Div layer = (Div)Element.getById("mask-layer");
	    		Div mask = (Div)Element.getById("mask-layer").getParentNode();
        		if(Element.getById("mask-son")!=null){
        			Element.getById("mask-layer").removeChild(Element.getById("mask-son"));
        		}
    			layer.setBackgroundColor(0x66000000).show();
    			bind.lodingcreated = false;
        		try {
					mask.append(UIFactory.build(Schema.uri("assets://goods/goods.detail.sun.video.html")));
					((Browser)Element.getById("play")).setHref(href);
				} catch (Exception ex) {
					
				}
        		layer.onTouch(new TouchEvent() {  
                    @Override  
                    public void down(Page page, Element element) {  
                    	isComment=false;
                    	element.setDisplay("none").getParentNode().removeChild(Element.getById("make-comment"));
                    	((Browser)Element.getById("play")).setHref("");

                    }  
                    @Override  
                    public void up(Page page, Element element) {  
                    }  
                    @Override  
                    public void move(Page page, Element element) {  
                    }  
                    @Override  
                    public void cancel(Page page, Element element) {  
                    }  
                });
            }
        });
	}
	@Override
	public void complete(String mission, Object data) throws Exception {
		super.complete(mission, data);
		if("goods-news".equals(mission)){
			bind.Jhide();
			@SuppressWarnings("unchecked")
			JSONObject json = (JSONObject)data;	
			JSONObject detail = json.getJSONObject("data");
			JSONObject goods = detail.getJSONObject("goods");
			
			// countpage is derived from this count and sp through Kind.CountPage, and more() then
			// decides at once whether the "more" button is visible.
			commcount =  goods.getInt("countcomment");
			
			countpage = new Kind().CountPage(commcount,sp);
			more();
			
			((Image)Element.getById("head_img")).setSrc(goods.getString("head_img"));
    		((Span)Element.getById("user_name")).setText(goods.getString("user_name"));
    		((Span)Element.getById("created")).setText(goods.getString("created"));
    		((Span)Element.getById("note")).setText(goods.getString("note"));
    		Div imglist = (Div)Element.getById("imglist");
    		final String imgs = goods.getString("photo");
    		final StringBuilder text = new StringBuilder();
    		// "photo" is a '|' separated list of URLs; for example "a|b|c" yields three 70x70
    		// thumbnails.
    		final String[] imgArr = goods.getString("photo").split("\\|");
    		int k=0;
    		for(final String img:imgArr){
    			final int index = k;
    			// Each pass adds the same note and a '|' after every entry but the last, so three
    			// photos give "note|note|note" as captions matching the photo list one to one.
    			text.append(goods.getString("note") + (k != imgArr.length-1 ? "|" : ""));
    			imglist.append(new Image().setSrc(img).setFitRect(true).setWidth(70).setHeight(70).setMargin(5,0,0,5).onClick(new ClickEvent() {  
    				@Override  
    				public void on(Page page, Element element) {
    					// The gallery receives the raw photo list, the URL-encoded captions and
    					// the tapped thumbnail's index, captured per iteration as the final copy
    					// of k.
    					PageManager.getInstance().redirect(Schema.parse("page://com.dalnera.xiaobao.page.Gallery?pictures="+imgs+"&texts="+Uri.encode(text.toString())+"&index="+index));
    				}
    			}));
    			
    			k++;
    		}		
    		((Image)Element.getById("state")).setSrc("res://state"+goods.getInt("state")+".png");
    		Span expert =(Span)Element.getById("expert");
    		Div report =(Div)Element.getById("report");
    		Span price =(Span)Element.getById("price");
    		Span kind =(Span)Element.getById("kind");
    		kind.setText("分类："+goods.getString("kind_name"));
    		
    		// A state above 0 means the detail carries an "expert" object with a price and report
    		// data; otherwise fixed placeholder texts are shown and no expert object is read.
    		if(goods.getInt("state")>0){
    			
    			JSONObject expertjson = detail.getJSONObject("expert");
        		expert.setText("鉴定专家："+expertjson.getString("name"));
        		price.setText("估价："+goods.getString("price"));
        		
        		
        		// jb_type 2 selects the video layout: the inline player loads the play API URL,
        		// and either button blanks it before opening the play URL or the Video page with
        		// the raw video string.
        		if(goods.getInt("jb_type")==2) {

    				Element.getById("video").setDisplay("shown");
                    play = (Browser)Element.getById("play");
            		video = goods.getString("video");
            		play.setHref("http://jianbao.service.example/index.php?module=jbapp&act=api&api=goods&op=play&id="+id);
            		Element.getById("browser-1").onClick(new ClickEvent() {  
    		            @Override  
    		            public void on(Page page, Element element) {  
    		            	play.setHref("");
    		            	PageManager.getInstance().redirect(Schema.parse("http://jianbao.service.example/index.php?module=jbapp&act=api&api=goods&op=play&id="+id),false);  
    		            }  
    		        });
            		Element.getById("browser-2").onClick(new ClickEvent() {  
    		            @Override  
    		            public void on(Page page, Element element) {  
    		            	play.setHref("");
    		            	PageManager.getInstance().redirect(Video.class, Page.parameter("href", video),false);  
    		            }  
    		        });

    			}else{
    				report.append(new Span().setText("描述："+goods.getString("report"))
    	            .setColor(Attribute.color(0x434343)).setSize(16).setWidth(1.0f));
    			
    		}  
    			
    			String guide = goods.getString("guide");//建议
    			// The guide line is appended only when the reply's guide is not empty.
    			if(!"".equals(guide)){
    			report.append(new Span().setText("建议："+guide).setSize(16)
    					.setColor(Attribute.color(0x434343)).setWidth(1.0f).setMargin(5, 0 ,0 ,0));
    			}
    		}else{
    			expert.setText("鉴定专家：待选");
    			price.setText("估价：待估");
    			report.append(new Span().setText("描述：待鉴定")
    	            .setColor(Attribute.color(0x434343)).setSize(16).setWidth(1.0f));
    			
    		}
    		// A "collection" value of "1" starts the bookmark icon in its filled state; the reply
    		// to the collect request later sets it from the returned text.
    		if("1".equals(goods.getString("collection"))){
    			((Image)Element.getById("shoucang")).setSrc("res://shoucangs.png");
    		}
    		Element.getById("collection").onClick(new ClickEvent() {  
	            @Override  
	            public void on(Page page, Element element) {  
	            	if(user==null){
                		tip("请先登录或注册");
                		PageManager.getInstance().redirect(UserLogin.class, false);                		
	            	}else{
	            		new JsonRequestor("collection", "http://jianbao.service.example/index.php?module=jbapp&act=api&api=goods&op=collect&id="+id).go();			
	            	}
	            	
	            	
	            }  
	        });
    		
    		// Opens the comment box. The generated comment template is appended to the layer's
    		// parent, any "mask-son" child is removed inside the try, and the submit button is
    		// wired by comment(id) on every opening.
    		Element.getById("comment-view").onClick(new ClickEvent() {  
	            @Override  
	            public void on(Page page, Element element) {
	            	isComment=true;
		    		Div layer = (Div)Element.getById("mask-layer");
		    		Div mask = (Div)Element.getById("mask-layer").getParentNode();
	    			layer.setBackgroundColor(0x66000000).show();
	    			bind.lodingcreated = false;
	        		try {
						mask.append(HtmlCommentCurrent.generate()).show();
						layer.removeChild(Element.getById("mask-son"));
					} catch (Exception ex) {
					}
	        		layer.onTouch(new TouchEvent() {  
	                    @Override  
	                    public void down(Page page, Element element) {  
	                    	isComment=false;
	                    	element.setDisplay("none").getParentNode().removeChild(Element.getById("make-comment"));

	                    }  
	                    @Override  
	                    public void up(Page page, Element element) {  
	                    }  
	                    @Override  
	                    public void move(Page page, Element element) {  
	                    }  
	                    @Override  
	                    public void cancel(Page page, Element element) {  
	                    }  
	                });
	        		
	        		comment(id);
	        		
	            	
	            }  
	        });
    		
    		//分享
    		Kind oftenKind = new Kind();
    		// The share title combines the appraisal type and category names that Kind maps from
    		// the raw codes; url points at the web view of the same item.
    		final String title = oftenKind.JbType(goods.getString("jb_type"))+"："+oftenKind.kind(goods.getString("kind"));
    		final String url = "http://jianbao.service.example/index.php?module=jbapp&act=h5&api=goods&op=detail&id="+id;
    		final String img  = goods.getString("image");
            
    		Element.getById("share").onClick(new ClickEvent() {  
	            @Override  
	            public void on(Page page, Element element) { 
	            	// A successful share shows a tip and requests share points under
	            	// "FeedbackSubmit", whose errors error() ignores; a cancel does nothing.
	            	page.share(title, "我在【淘宝助手】上分享的藏品，点开看看鉴定结果吧。", url, img, new ShareListener() {
						public void onSuccess() {
							tip("分享成功");
							try{
								new JsonRequestor("FeedbackSubmit", 
										"http://jianbao.service.example/index.php?module=jbapp&act=api&api=integral&op=share&type=1&id="+id).go();
							}catch(Exception ex){}
						}
						public void onFailure(int errorCode, String errorMessage) {
							tip("分享失败");
						}
						public void onCancel() {
						}
					});
	            	
	            }
	        });
    		
    		// Each "torf" entry has "tf" ("0" disagree, "1" agree) and a count "c"; other tf
    		// values are skipped, and when an entry is absent its counter stays 0 and its span is
    		// not updated.
    		JSONArray torf = detail.getJSONArray("torf");
    		int t = 0;
    		
    		while(t < torf.length()){
    			JSONObject idea = torf.getJSONObject(t);
    			if("0".equals(idea.getString("tf"))){
    				IdeaFalse = Integer.parseInt(idea.getString("c"));
    				((Span)Element.getById("idea-false-count")).setText(IdeaFalse+"");
        		}else if("1".equals(idea.getString("tf"))){
        			IdeaTrue = Integer.parseInt(idea.getString("c"));
        			((Span)Element.getById("idea-true-count")).setText(IdeaTrue+"");
        		}
    			t++;
    		}
	  		Element.getById("idea-true").onClick(new ClickEvent() {  
	            @Override  
	            public void on(Page page, Element element) {
	            	if(user==null){
                		tip("请先登录或注册！");
                		PageManager.getInstance().redirect(UserLogin.class, false);                		
	            	}else{
	            		new JsonRequestor("ideatrue", "http://jianbao.service.example/index.php?module=jbapp&act=api&api=goods&op=torf&tf=1&id="+id).go();
	            	}
	            }
	        });
			// Item like state: the icon is set from zan here, and the click handler flips zan and
			// the icon before the reply arrives.
			zan = goods.getInt("zan");//点赞的状态,1表示已点赞
    		tid = goods.getInt("tid");
    		if(zan==1){
    			((Image)Element.getById("zan-img")).setSrc("res://zans.png?a");
    		}
            Element.getById("zan").onClick(new ClickEvent() {  
	            @Override  
	            public void on(Page page, Element element) {
	            	if(user==null){
                		tip("请先登录或注册！");
                		PageManager.getInstance().redirect(UserLogin.class, false);                		
	            	}else{
	            		// The tf flag is the reverse of the current state: with zan 1 it sends
	            		// tf=0 and resets zan to 0, with zan 0 it sends tf=1, along with the
	            		// latest tid.
	            		new JsonRequestor("zangoods", "http://jianbao.service.example/index.php?module=jbapp&act=api&api=goods&op=torf&code=new&tf="+(zan==1 ? 0 : 1)+"&id="+id+"&tid="+tid).go();
	            		if(zan==1){
		            		((Image)Element.getById("zan-img")).setSrc("res://zan.png?a");
		            		zan=0;
		            	}else{
		            		((Image)Element.getById("zan-img")).setSrc("res://zans.png?a");
		            		zan=1;
		            	}
	            	}

	            }
	        });
	  		Element.getById("idea-false").onClick(new ClickEvent() {  
	            @Override  
	            public void on(Page page, Element element) {
	            	if(user==null){
                		tip("请先登录或注册！");
                		PageManager.getInstance().redirect(UserLogin.class, false);                		
	            	}else{
	            		new JsonRequestor("ideafalse", "http://jianbao.service.example/index.php?module=jbapp&act=api&api=goods&op=torf&tf=0&id="+id).go();
	            	}
	            }
	        });
	  		
			// The first comment page is rendered from the detail reply into "comment"; the
			// template creates head-<id> and zan-img-<id> elements that the loop then fills.
			JSONArray comment =  detail.getJSONArray("comment");
    		if(comment.length()>0){
    			UIFactory.build(new SnippetGoodsGoodsCommentForeachNew(), comment, Element.getById("comment"));
    			int i = 0;
    			while(i < comment.length()){
    				JSONObject info = comment.getJSONObject(i);
        			((Image)Element.getById("head-"+info.getInt("id"))).setSrc(info.getString("head_img"));
        			zan(info.getString("id"));
        			Image imgz = ((Image)Element.getById("zan-img-"+info.getString("id")));
        			// An "iszan" of "" or "0" shows the empty icon and "1" the filled one; any
        			// other value leaves the template's icon.
        			if("".equals(info.getString("iszan"))||"0".equals(info.getString("iszan"))){
        				imgz.setSrc("res://zan.png");
        			}else if("1".equals(info.getString("iszan"))){
        				imgz.setSrc("res://zans.png");
        			}
        			

        			

        			i++;
        			
        		}
        		
    			
    		}
			
			
		}
			//提交表单后所执行的内容
			if("form-submit".equals(mission)){
				bind.hide();
				@SuppressWarnings("unchecked")
				JSONObject json = (JSONObject)data;	
				JSONObject submit = json.getJSONObject("data");
				
				// Only the fixed success note triggers the local insert; any other note is just
				// shown as a tip.
				if("保存成功！".equals(submit.getString("note"))){
					Date currentTime = new Date();
		            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		            String dateString = formatter.format(currentTime);
		            
		            Textarea tm = (Textarea)Element.getById("ctext");
		            // Floor number of the new comment: with 5 comments known it is labelled 6 and
		            // commcount becomes 6, so the next one gets 7.
		            int lou = commcount+1;
		            commcount++;
		            // Built as text with unquoted keys, which the org.json parser accepts. User
		            // name and comment text go through JSONObject.quote so quotes or backslashes
		            // in them cannot break the parse.
		            String makeStr = "{id:"+submit.getString("id")+
		            		",user_id:"+Global.getLoginUser().getUserId()+
		            		",user_name:"+JSONObject.quote(submit.getString("user_name")) +
		            		",context:"+JSONObject.quote(tm.getText()) +
		            		",addtime:\""+dateString+"\"" +
		            		",head_img:\""+submit.getString("head_img")+"\"" +
		            		",zan:0" +
		            		",lou:\""+lou+"楼\""+
		            		"}";
		            String makeData = "{comment:["+makeStr+"]}";
		            JSONObject makeJson = new JSONObject(makeData);
		            
		            JSONArray comment =  makeJson.getJSONArray("comment");
		    			
		            // The new comment is rendered with the same template format and inserted at
		            // position 0, so it appears first, before its avatar and like handler are set.
		            Element.getById("comment").appendAt(0, UIFactory.build(Schema.parse("assets://goods/goods.comment.foreach.new.html"), comment));
		            	
		            ((Image)Element.getById("head-"+submit.getString("id"))).setSrc(submit.getString("head_img"));
		            zan(submit.getString("id"));
		    		// The textarea is read for the new row first and cleared only after that, then
		    		// comment points are requested.
		    		tm.setText("");
		    		//积分
		    		new JsonRequestor("FeedbackSubmit", "http://jianbao.service.example/index.php?module=jbapp&act=api&api=integral&op=comment&type=1&id="+id).go();
				}
				tip(submit.getString("note"));
				
				
	    		}else if("collection".equals(mission)){
	    			bind.hide();
					@SuppressWarnings("unchecked")
					JSONObject json = (JSONObject)data;	
					Image img = (Image)Element.getById("shoucang");
	    		
	    		
	    		// The bookmark icon follows the reply text: the fixed success message gives the
	    		// filled icon and any other text the empty one.
	    		if("收藏成功！".equals(json.getString("data"))){
	    			img.setSrc("res://shoucangs.png");
	    		}else{
	    			img.setSrc("res://shoucang.png");
	    		}
	    		tip(json.getString("data"));
    			
    		}else if(mission.startsWith("zan-")){
    			bind.hide();
				@SuppressWarnings("unchecked")
				JSONObject json = (JSONObject)data;	
				// mission.substring(4) drops the "zan-" prefix to get the comment id; icons change
				// only on the two known reply texts.
				Image img = (Image)Element.getById("zan-img-"+mission.substring(4));
    		
	    		if("已取消！".equals(json.getString("data"))){
	    			img.setSrc("res://zan.png");
	    		}else if("已赞！".equals(json.getString("data"))){
	    			img.setSrc("res://zans.png");
	    		}
	    		tip(json.getString("data"));
    			
    		}else if("ideatrue".equals(mission)){
				@SuppressWarnings("unchecked")
				JSONObject json = (JSONObject)data;	
	    		tip(json.getString("data"));
	    		// The count shown is the loaded IdeaTrue plus one; IdeaTrue itself is not changed.
	    		if("保存成功！".equals(json.getString("data"))){
	    			((Span)Element.getById("idea-true-count")).setText((IdeaTrue+1)+"");
	    		}
    		}else if("zangoods".equals(mission)){
				@SuppressWarnings("unchecked")
				JSONObject json = (JSONObject)data;	
	    		// A positive "message" becomes the new tid used by the next item like request;
	    		// zero or negative keeps the old one.
	    		if(json.getInt("message")>0){
	    			tid = json.getInt("message");
	    		}
    		}else if("ideafalse".equals(mission)){
				@SuppressWarnings("unchecked")
				JSONObject json = (JSONObject)data;	
	    		if("保存成功！".equals(json.getString("data"))){
	    			((Span)Element.getById("idea-false-count")).setText((IdeaFalse+1)+"");
	    		}
    		}else if("load-comment".equals(mission)){
    			bind.hide();
    			// more() runs before the reply is parsed, so the button's visibility reflects the
    			// already raised currpage.
    			more();
    			@SuppressWarnings("unchecked")
				JSONObject json = (JSONObject)data;	
    			JSONObject detail = json.getJSONObject("data");
    			JSONArray comment =  detail.getJSONArray("comment");
        		if(comment.length()>0){
        			UIFactory.build(new SnippetExpertExpertCommentForeachNew(), comment, Element.getById("comment"));
        			int i = 0;
        			while(i < comment.length()){
        				JSONObject info = comment.getJSONObject(i);
            			((Image)Element.getById("head-"+info.getInt("id"))).setSrc(info.getString("head_img"));
            			zan(info.getString("id"));
            			Image imgz = ((Image)Element.getById("zan-img-"+info.getString("id")));
            			if("".equals(info.getString("iszan"))||"0".equals(info.getString("iszan"))){
            				imgz.setSrc("res://zan.png");
            			}else if("1".equals(info.getString("iszan"))){
            				imgz.setSrc("res://zans.png");
            			}
            			// The first row of a loaded page gets top and bottom borders and the last
            			// row none; a single-row page matches both checks and ends with no border,
            			// since the last check runs second.
            			if(i==0){
            				Element.getById("comments-"+info.getInt("id")).setBorderWidth(1,0,1,0);
            			}
            			if(i==comment.length()-1){
            				Element.getById("comments-"+info.getInt("id")).setBorderWidth(0);
            			}
            			i++;  
            		}         		
        			
        		}
        	}
		}

	@Override
	public void error(String mission, Exception ex) throws Exception {
		super.error(mission, ex);
		if("goods".equals(mission)||"goods-news".equals(mission)){
			bind.hide();
			tip(ex.getMessage());
			finish();
			
		}else if("ideatrue".equals(mission)||"ideafalse".equals(mission)){
			bind.hide();
			tip(ex.getMessage());
    		
    	}else if(mission.startsWith("zan-")){
			bind.hide();			
			tip(ex.getMessage());
    		
    	}else if("form-submit".equals(mission)){
			bind.hide();	
			tip(ex.getMessage());
    		
    	}else if("comment".equals(mission)){
			bind.hide();
			tip(ex.getMessage());
    		
    	}else if("load-comment".equals(mission)){
			bind.hide();
			// Undoing the increment made before the request means the next click on "more" asks
			// for the same page again.
			currpage--;
			tip(ex.getMessage());
    		
    	}else if("FeedbackSubmit".equals(mission)){
      		
      	}else if("collection".equals(mission)){
			bind.hide();
			tip(ex.getMessage());
    		
    	}
		
	}
	

}
