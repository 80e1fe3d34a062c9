/*
 * Shows the payment screen for one goods item and carries out the purchase. onLoad reads the goods
 * id and requests the goods details. When they arrive, complete stores the price in amount and
 * yamount, then either shows the confirmation overlay for a free item or requests the user's
 * integral points and balance; the getpay result therefore depends on amount already being set.
 * Touch handlers then toggle integral deduction and pick a payment type. The pay button either
 * posts the payment directly or opens Cashier and finishes in onResult. The flags isintegral,
 * type, ispay and isg carry that state between handlers.
 */
package com.dalnera.virtuboa.jbapp;

import android.content.Intent;
import android.os.Bundle;

import com.dalnera.virtuboa.common.Loading;
import com.dalnera.virtuboa.goods.GoodsSun;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.event.TouchEvent;
import com.dalnera.xiaobao.gen.HtmlMeUploadToPay;
import com.dalnera.xiaobao.gen.HtmlMeUploadToPayConfirm;
import com.dalnera.xiaobao.mission.JsonRequestor;
import com.dalnera.xiaobao.page.Cashier;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.PageManager;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONObject;

public class UploadToPay extends Page {

	/**
	 * Loading indicator: shown with JLoad on load and with MLoad before a direct payment, then
	 * hidden with Jhide when a response or error arrives.
	 */
	Loading bind=null;
	/**
	 * Goods id from the page parameter "id"; it is put into every request URL, and an empty value
	 * aborts onLoad.
	 */
	protected String id="";
	/**
	 * Account balance parsed from the getpay response; the balance option is refused when amount
	 * exceeds it.
	 */
	private double money = 0.0;
	/**
	 * Amount still to be paid. It starts at charge_price and is reduced by integral × 0.1 when
	 * points are used, clamped at 0.
	 */
	private double amount=0.0;
	/**
	 * Undiscounted charge_price, used to restore amount when integral deduction is switched off.
	 */
	private double yamount=0.0;
	/**
	 * Point count from getpay; each point is worth 0.1 through mul(integral, 0.1).
	 */
	private int integral=0;
	/**
	 * True while integral deduction is on; it turns the jflag sent with userpay from 2 into 3.
	 */
	private boolean isintegral=false;
	
	/**
	 * Selected payment method: 0 none, 1 balance (pay_1), 2 the "baifubao" gateway (pay_2), 3 the
	 * "wxpay" gateway (pay_3).
	 */
	private int type=0;
	/**
	 * Set while a payment is in flight so repeated taps only show a tip; cleared on failure so the
	 * user can retry.
	 */
	private boolean ispay=false;
	/**
	 * Set when points alone cover the price; switching integral on then hides the three payment
	 * rows.
	 */
	private boolean isg=false;

	
	
	@Override
	protected Element createBody() throws Exception {
		return HtmlMeUploadToPay.generate();
	}

	@Override
	protected Element createTitle() throws Exception {
		return null;
	}
	
	@Override
	protected Element createNavigator() throws Exception {
		
		return null;
	}

	
	//精确减法
	public double sub(double v1, double v2) {
		// Rounds the difference to two decimals, half-up; for example sub(50, 12.3) gives 37.7.
		BigDecimal b1 = new BigDecimal(v1);
		BigDecimal b2 = new BigDecimal(v2);
		BigDecimal b3 = b1.subtract(b2);
		b3.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		return b3.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	//精确乘法
	public double mul(double v1, double v2) {
		// Used to turn points into money; for example mul(125, 0.1) gives 12.5 after two-decimal
		// half-up rounding.
		BigDecimal b1 = new BigDecimal(v1);
		BigDecimal b2 = new BigDecimal(v2);
		BigDecimal b3 = b1.multiply(b2);
		return b3.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	//精确加法
	public double add(double v1, double v2) {
		// Same two-decimal half-up rounding as sub and mul.
		BigDecimal b1 = new BigDecimal(v1);
		BigDecimal b2 = new BigDecimal(v2);
		BigDecimal b3 = b1.add(b2);
		return b3.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	@Override
	protected void onResult(int requestCode, Bundle bundle) {
		// 1206 is the request code passed to Cashier for types 2 and 3. A "succeed" result
		// triggers the same userpay request as the balance path, with jflag 3 if points were used.
		if(requestCode==1206){
			boolean recharge_result = "succeed".equals(bundle.getString("result"));
			if(recharge_result){
				int i=isintegral?3:2;
				new JsonRequestor("userpay","http://api.example/index.php?module=jbapp&act=api&api=pay&op=goods&id="+id+"&jflag="+i).go();
			}else {
				tip("支付失败");
				// Clearing ispay re-enables the pay button after a failed gateway payment.
				ispay=false;
			}
		}
    }
    
	@Override
	protected void onLoad(){
		bind=new Loading();
		bind.JLoad();
		
		id=getString("id");
		// With no id the page closes, returns to Index with CLEAR_TOP and skips all listener and
		// request setup below.
		if (id.equals("")) {
			finish();
			tip("参数错误！");
			Intent intent = new Intent();
			intent.setClass(this, Index.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return;
		}
		
		Element.getById("fanhui").onClick(new ClickEvent() {
			@Override
			public void on(Page page, Element element) {
				finish();
			}
		});	
		
		// The response, handled in complete, sets amount and then issues getpay, so the two
		// requests always run in this order.
		new JsonRequestor("getgoodsinfo","http://api.example/index.php?module=jbapp&act=api&api=goods&op=detail&id="+id).go();
		
		//积分事件
		 Element.getById("usefen").onTouch(new TouchEvent() {
			
			@Override
			public void up(Page page, Element element) {
				 final Image jimg=(Image) Element.getById("jimg");
				 final Span fwrmb=(Span) Element.getById("fwrmb");
				 Image img_0=(Image) Element.getById("img_0");
				 Image img_1=(Image) Element.getById("img_1");
				 Image img_2=(Image) Element.getById("img_2");
				 Div pay_1=(Div) Element.getById("pay_1");
				 Div pay_2=(Div) Element.getById("pay_2");
				 Div pay_3=(Div) Element.getById("pay_3");
				 
				 // The jimg source doubles as the toggle state: i_10 means off, i_11 means on.
				 if (jimg.getSrc().equals("res://i_10.png")) {
					jimg.setSrc("res://i_11.png");
					isintegral=true;
					 if (integral>0) {
						 // Shows the discounted price clamped at 0; for example yamount 50 and 125
						 // points give 50 − 12.5 = 37.5, shown as ￥37.5.
						 double y=sub(yamount,mul(integral,0.1));
						 fwrmb.setText("￥"+(y>0?y:0));
						
						 // amount is reduced the same way and clamped at 0. At 0 all check images
						 // are hidden because nothing is left to pay by another method.
						 amount=sub(amount,mul(integral,0.1))>0?sub(amount,mul(integral,0.1)):0;
						 if (amount<=0) {
							 img_0.setDisplay("none");
							 img_1.setDisplay("none");
							 img_2.setDisplay("none");
						}
					}
					 if (isg) {
						pay_1.setDisplay("none");
						pay_2.setDisplay("none");
						pay_3.setDisplay("none");
					}
				}else{
					jimg.setSrc("res://i_10.png");
					isintegral=false;
					if (integral>0) {
						 // Switching off shows yamount truncated to an integer and restores amount
						 // from it.
						 fwrmb.setText("￥"+(int)Float.parseFloat(yamount+""));
						 amount=yamount;
						 img_0.setDisplay("shown");
						 img_1.setDisplay("shown");
						 img_2.setDisplay("shown");
					}
					pay_1.setDisplay("shown");
					pay_2.setDisplay("shown");
					pay_3.setDisplay("shown");
				}
			}
			
			@Override
			public void move(Page page, Element element) {
				// Each move on the touch is routed to cancel, which does nothing, so only up
				// changes state.
				cancel(page,element);
			}
			
			@Override
			public void down(Page page, Element element) {
				
			}
			
			@Override
			public void cancel(Page page, Element element) {
				
			}
		});
		//余额支付
		 Element.getById("pay_1").onTouch(new TouchEvent() {
			
			@Override
			public void up(Page page, Element element) {
				final Image img_0=(Image) Element.getById("img_0");
				Image img_1=(Image) Element.getById("img_1");
				Image img_2=(Image) Element.getById("img_2");
				// check_0 means unselected and check_1 selected. Selecting a row unchecks the
				// others so only one type is active, and tapping the selected row resets type to
				// 0.
				if (img_0.getSrc().equals("res://check_0.png")) {
					type=1;
					img_0.setSrc("res://check_1.png");
					img_1.setSrc("res://check_0.png");
					img_2.setSrc("res://check_0.png");
				}else{
					type=0;
					img_0.setSrc("res://check_0.png");
					img_1.setSrc("res://check_0.png");
					img_2.setSrc("res://check_0.png");
				}
			}
			
			@Override
			public void move(Page page, Element element) {
				cancel(page,element);
			}
			
			@Override
			public void down(Page page, Element element) {
				
			}
			
			@Override
			public void cancel(Page page, Element element) {
				
			}
		});
		 //百付宝
		 Element.getById("pay_2").onTouch(new TouchEvent() {
				
				@Override
				public void up(Page page, Element element) {
					Image img_0=(Image) Element.getById("img_0");
					Image img_1=(Image) Element.getById("img_1");
					Image img_2=(Image) Element.getById("img_2");
					// Same single-choice toggle as pay_1, for type 2.
					if (img_1.getSrc().equals("res://check_0.png")) {
						type=2;
						img_1.setSrc("res://check_1.png");
						img_0.setSrc("res://check_0.png");
						img_2.setSrc("res://check_0.png");
					}else{
						type=0;
						img_1.setSrc("res://check_0.png");
						img_0.setSrc("res://check_0.png");
						img_2.setSrc("res://check_0.png");
					}
				}
				
				@Override
				public void move(Page page, Element element) {
					cancel(page,element);
				}
				
				@Override
				public void down(Page page, Element element) {
					
				}
				
				@Override
				public void cancel(Page page, Element element) {
					
				}
			});
		 //微信
		 Element.getById("pay_3").onTouch(new TouchEvent() {
				
				@Override
				public void up(Page page, Element element) {
					Image img_0=(Image) Element.getById("img_0");
					Image img_1=(Image) Element.getById("img_1");
					Image img_2=(Image) Element.getById("img_2");
					// Same single-choice toggle as pay_1, for type 3.
					if (img_2.getSrc().equals("res://check_0.png")) {
						type=3;
						img_1.setSrc("res://check_0.png");
						img_0.setSrc("res://check_0.png");
						img_2.setSrc("res://check_1.png");
					}else{
						type=0;
						img_1.setSrc("res://check_0.png");
						img_0.setSrc("res://check_0.png");
						img_2.setSrc("res://check_0.png");
					}
				}
				
				@Override
				public void move(Page page, Element element) {
					cancel(page,element);
				}
				
				@Override
				public void down(Page page, Element element) {
					
				}
				
				@Override
				public void cancel(Page page, Element element) {
					
				}
			});
		 
		Element.getById("userpay").onTouch(new TouchEvent() {
			
			@Override
			public void up(Page page, Element element) {
				HashMap<String, String> params = new HashMap<String, String>();
				// An analytics event "5" with value 5 is sent on every tap, before any check.
				params.put("5", "");
				MobclickAgent.onEventValue(page, "5", params,5);
				if (ispay) {
					tip("进行中，请稍后。");
				}else if(type==0&&!isintegral){
					tip("请选择支付方式");
				}else{
					int i=2;
					if (isintegral) {
						i=3;
					}
					
					//余额支付
					if (type==1) {
						// Compares against the already discounted amount; for example amount 37.5
						// with money 30 shows the insufficient-balance tip.
						if (amount>money) {
							tip("余额不足，请选择其它支付方式");
							ispay=false;
						}else {
							bind.MLoad();
							ispay=true;
							new JsonRequestor("userpay","http://api.example/index.php?module=jbapp&act=api&api=pay&op=goods&id="+id+"&jflag="+i).go();
						}
					}
					//百付宝
					else if(type==2){
						String gateway="baifubao";
						String name="";
						ispay=true;
						// Cashier receives amount as a string and reports back through onResult
						// with code 1206. ispay stays true until that result arrives.
						PageManager.getInstance().request(Cashier.class, 1206, parameter("amount",Double.toString(amount),"gateway",gateway,"name",name));
					}else if (type==3) {
						String gateway="wxpay";
						String name="";
						ispay=true;
						PageManager.getInstance().request(Cashier.class, 1206, parameter("amount",Double.toString(amount),"gateway",gateway,"name",name));
					}
					else if (amount>0) {
						tip("积分不足，请选择其它支付方式");
						ispay=false;
					}else {
						bind.MLoad();
						ispay=true;
						new JsonRequestor("userpay","http://api.example/index.php?module=jbapp&act=api&api=pay&op=goods&id="+id+"&jflag="+i).go();
					}
				}
			}
			@Override
			public void move(Page page, Element element) {
				cancel(page,element);
			}
			
			@Override
			public void down(Page page, Element element) {
				
			}
			
			@Override
			public void cancel(Page page, Element element) {
				
			}
		});
	}
	
	
	/**
	* 支付成功提示信息
    */
	protected void PayConfirm() {
    	// Darkens the mask layer and appends the confirmation snippet to its parent. Tapping "ok"
    	// or the mask closes the page, and tapping the mask also hides it and removes "confirm".
    	Div hdiv=(Div) Element.getById("mask-layer").getParentNode();
		Element.getById("mask-layer").setBackgroundColor(0x66000000).show();
		bind.lodingcreated=false;
		try {
			hdiv.append(HtmlMeUploadToPayConfirm.generate());
		} catch (Exception e) {
			
		}
		
		Element.getById("ok").onClick(new ClickEvent() {
			public void on(Page page, Element element) {
				finish();
			}
		});
		
		Element.getById("mask-layer").onClick(new ClickEvent() {
			@Override
			public void on(Page page, Element element) {
				finish();
				element.setDisplay("none");
				element.setDisplay("none").getParentNode().removeChild(Element.getById("confirm"));
			}
		});
		
	}
	
	
	/**
	 * Dispatches responses by mission name: getgoodsinfo first, then getpay, and userpay after a
	 * payment.
	 */
	public void complete(String mission, Object data) throws Exception {
		super.complete(mission,data);
		if ("getpay".equals(mission)) {
			bind.Jhide();
			JSONObject json = (JSONObject) data;
			JSONObject djson=json.getJSONObject("data");
			JSONObject integrals=djson.getJSONObject("integral");
			// Points are read from data.integral.integral.
			integral=integrals.getInt("integral");

			Image jimg=(Image) Element.getById("jimg");
			Div usefen=(Div) Element.getById("usefen");
			Span fwrmb=(Span) Element.getById("fwrmb");
			
			Div pay_1=(Div) Element.getById("pay_1");
			Div pay_2=(Div) Element.getById("pay_2");
			Div pay_3=(Div) Element.getById("pay_3");
			
			//积分可以支付该费用则支付宝，微信，百度不可选
			if (mul(integral,0.1)>=amount) {
				// For example amount 10 with 125 points gives 12.5 ≥ 10, so amount becomes 0,
				// deduction is switched on, the payment rows are hidden and isg is set.
				amount=sub(amount,mul(integral,0.1))>0?sub(amount,mul(integral,0.1)):0;
				usefen.setDisplay("shown").setBorderWidth(0);
				isintegral=true;
				fwrmb.setText("￥"+amount);
				pay_1.setDisplay("none");
				pay_2.setDisplay("none");
				pay_3.setDisplay("none");
				jimg.setSrc("res://i_11.png");
				isg=true;
			}else{
				//积分等于0用户疆不可用
				if (integral<=0) {
					// With no points the integral row is hidden and the list gets a top margin
					// instead.
					usefen.setDisplay("none");
					Div list=(Div) Element.getById("list");
					list.setMargin(10,0,0,0);
				}else{
					usefen.setDisplay("shown").setBorderWidth(0,0,1,0);
				}
				pay_1.setDisplay("shown");
				pay_2.setDisplay("shown");
				pay_3.setDisplay("shown");
				isg=false;
			}
			
			Span tsname=(Span) Element.getById("tsname");
			tsname.setText(integrals.getString("name"));
			// The balance is parsed as a double for comparison, but the raw string is what is
			// displayed.
			money=Double.parseDouble(djson.getString("money"));
			Span balance_0=(Span) Element.getById("balance_0");
			balance_0.setText("￥"+djson.getString("money"));
			
		}else if("getgoodsinfo".equals(mission)){
			bind.Jhide();
			JSONObject json = (JSONObject) data;
			JSONObject djson=json.getJSONObject("data");
			JSONObject gjson=djson.getJSONObject("goods");
			
			Span stext=(Span) Element.getById("fwrmb");
			Span mtext=(Span) Element.getById("fwname");
			// charge_price must be a whole-number string, since Integer.parseInt throws on a value
			// like "9.5".
			amount=Integer.parseInt(gjson.getString("charge_price"));
			yamount=Integer.parseInt(gjson.getString("charge_price"));
			
			 // A zero-price item of jb_type 3 goes straight to the confirmation overlay, and no
			 // getpay request is made.
			 if (amount==0&&gjson.getInt("jb_type")==3) {
				PayConfirm();
			}else {
				 new JsonRequestor("getpay","http://api.example/index.php?module=jbapp&act=api&api=pay&op=list").go();
				 stext.setText("￥"+(int)Float.parseFloat(gjson.getString("charge_price")));
				 mtext.setText(gjson.getString("jb_type_name")+" 1 件");
			}
			 
		}else if ("userpay".equals(mission)) {
			JSONObject json = (JSONObject) data;
			tip(json.getString("data"));
			bind.Jhide();
			// On success the server's message is shown and the page is replaced by GoodsSun for
			// the same id.
			PageManager.getInstance().redirect(GoodsSun.class, parameter("id",id), true);
		}
	}
	
	/**
	 * Only userpay clears ispay. getgoodsinfo and show_alipay only tip and hide the loader, and
	 * getpay errors reach just super.error.
	 */
	public void error(String mission, Exception ex) throws Exception {
		super.error(mission,ex);
		if ("userpay".equals(mission)) {
			tip(ex.getMessage());
			ispay=false;
			bind.Jhide();
		}
		
		if ("getgoodsinfo".equals(mission)) {
			tip(ex.getMessage());
			bind.Jhide();
		}
		if ("show_alipay".equals(mission)) {
			tip(ex.getMessage());
			bind.Jhide();
		}
	}
	
}
