/*
 * Lists the user's appraisal items, filtered by type tabs 0..3, starting from the "type" page
 * parameter. Each row shows one of three button bars chosen from charge and state, and wires edit,
 * pay, delete, refund and comment. goodsId holds the item from the last confirmed delete or refund
 * so the reply can update that row. The comment panel sits over the mask layer and submits through
 * the page form; isComment lets back close it.
 */
package com.dalnera.virtuboa.jbapp;

import com.dalnera.virtuboa.common.Kind;
import com.dalnera.virtuboa.common.Loading;
import com.dalnera.virtuboa.goods.GoodsSun;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.event.TouchEvent;
import com.dalnera.xiaobao.gen.HtmlCommentCurrent;
import com.dalnera.xiaobao.gen.HtmlMeMeGoods;
import com.dalnera.xiaobao.gen.SnippetMeMeGoodsForeach;
import com.dalnera.xiaobao.html.UIFactory;
import com.dalnera.xiaobao.mission.JsonRequestor;
import com.dalnera.xiaobao.page.ConfirmHandler;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.PageManager;
import com.dalnera.xiaobao.ui.Attribute;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Hidden;
import com.dalnera.xiaobao.ui.Span;
import com.dalnera.xiaobao.ui.Textarea;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserGoodsNew extends Page {

	Loading bind=null;
	/**
	 * Read from the page parameter in onLoad, then set to 0..3 by the tabs.
	 */
	protected int type;
	public int currpage = 1;
	public int sp=10;
	public int countpage=1;
	/**
	 * Set on confirm of a delete or refund; the reply updates the row with this id.
	 */
	private String goodsId = null;
	/**
	 * True while the comment panel is open.
	 */
	private boolean isComment = false;

	public boolean isLogin() {
		return true;
	}

	@Override
	protected Element createBody() throws Exception {
		return HtmlMeMeGoods.generate();
	}

	@Override
	protected Element createTitle() throws Exception {
		return null;
	}

	@Override
	protected Element createNavigator() throws Exception {
		return null;
	}

	protected boolean onBack() {
		// Closes the comment panel and returns true, so back goes no further.
		if (isComment) {
			isComment = false;
			Element.getById("mask-layer").setDisplay("none").getParentNode().removeChild(Element.getById("make-comment"));
			return true;
		}
		return false;
	}

	@Override
	protected String createForm() throws Exception {
		// Target of page.submit() for item comments; the reply arrives as "form-submit".
		return "http://api.example/index.php?module=jbapp&act=api&api=goods&op=comment";
	}

	@Override
	protected void onLoad() {
		bind=new Loading();
		Element.getById("fanhui").onClick(new ClickEvent() {
			public void on(Page page, Element element) {
				finish();
			}
		});
		// Read before search, so the first load uses the type passed in.
		type=getInt("type");
		search();
		for (int i = 0; i < 4; i++) {
			final int t = i;
			Element.getById("type-" + i).onClick(new ClickEvent() {
				public void on(Page page, Element element) {
					type=t;
					search();
				}
			});
		}
	}

	public void search(){
		for (int i = 0; i < 4; i++) {
			((Span) Element.getById("type-" + i + "-span")).setColor(Attribute.color(i==type ? 0xFF0000 : 0x434343));
		}
		Div goodslist = (Div) Element.getById("goodslist");
		// An empty container replaces the old rows before page 1 is requested.
		goodslist.removeChild(Element.getById("goods"));
		goodslist.append(new Div().setId("goods"));
		currpage = 1;
		load("&sp=10");
	}

	public void load(String param){
		bind.JLoad();
		new JsonRequestor("goodslist","http://api.example/index.php?module=jbapp&act=api&api=user&op=goodslist&type="+type+param).go();
	}

	public void complete(String mission, Object data) throws Exception {
		super.complete(mission,data);
		if("goodslist".equals(mission)){
			bind.Jhide();
			JSONObject json = (JSONObject) data;
			JSONArray goods=json.getJSONArray("data");
			// A message of "5" with sp 10 gives 1 page, so more is hidden.
			countpage=new Kind().CountPage(Integer.parseInt(json.getString("message")), sp);
			Div more=(Div) Element.getById("more");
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
			UIFactory.build(new SnippetMeMeGoodsForeach(), goods, Element.getById("goods"));
			for (int i = 0; i < goods.length(); i++) {
				row(goods.getJSONObject(i));
			}
		}else if("goods-delete".equals(mission)){
			bind.Jhide();
			// Removes the whole row, main-<id>, of the deleted item.
			Element.getById("goods").removeChild(Element.getById("main-"+goodsId));
			tip(((JSONObject) data).getString("data"));
		}else if("goods-refund".equals(mission)){
			// On a successful reply the label changes, so the text check in the refund handler
			// blocks another request.
			bind.Jhide();
			((Span) Element.getById("ing-refund-"+goodsId)).setText("退款中");
			tip(((JSONObject) data).getString("data"));
		}else if("form-submit".equals(mission)){
			bind.Jhide();
			// Only the server's note is shown; the panel was already closed before submit.
			tip(((JSONObject) data).getJSONObject("data").getString("note"));
		}
	}

	public void row(JSONObject info) throws Exception {
		final String id = info.getString("id");
		int state = info.getInt("state");
		int refund = info.getInt("refund");
		// charge 0 picks no-charge-; otherwise state 0 picks yes-ing- and any other state picks
		// yes-charge-. So charge 1 with state 0 shows yes-ing-<id>.
		String bar = info.getInt("charge")==0 ? "no-charge-" : state==0 ? "yes-ing-" : "yes-charge-";
		Element.getById(bar+id).setDisplay("shown");
		Element.getById("goods-"+id).onClick(new ClickEvent() {
			public void on(Page page, Element element) {
				PageManager.getInstance().redirect(GoodsSun.class, parameter("id",id), false);
			}
		});
		// Edit opens UploadTo with gid, while pay below opens UploadToPay with id.
		Element.getById("no-charge-edit-"+id).onClick(new ClickEvent() {
			public void on(Page page, Element element) {
				PageManager.getInstance().redirect(UploadTo.class, parameter("gid",id), false);
			}
		});
		Element.getById("charge-"+id).onClick(new ClickEvent() {
			public void on(Page page, Element element) {
				PageManager.getInstance().redirect(UploadToPay.class, parameter("id",id), false);
			}
		});
		// The delete buttons on all three bars share one confirm and one request.
		for (String del : new String[]{"no-charge-delete-", "yes-ing-delete-", "yes-charge-delete-"}) {
			Element.getById(del+id).onClick(new ClickEvent() {
				public void on(Page page, Element element) {
					page.confirm("删除鉴定","确认删除？", new ConfirmHandler() {
						public void confirm() {
							goodsId=id;
							bind.JLoad();
							new JsonRequestor("goods-delete","http://api.example/index.php?module=jbapp&act=api&api=goods&op=delete&id="+id).go();
						}
						public void cancel() {
						}
					});
				}
			});
		}
		// Indexed by refund: 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException.
		String[] refunds = {"申请退款", "退款中", "已退款"};
		((Span) Element.getById("ing-refund-"+id)).setText(refunds[refund]);
		((Span) Element.getById("charge-refund-"+id)).setText(refunds[refund]);
		// The refund button on the yes-ing bar is always shown; the yes-charge one is shown only
		// when refund is above 0.
		Element.getById("yes-ing-refund-"+id).setDisplay("shown");
		if (refund>0) {
			Element.getById("yes-charge-refund-"+id).setDisplay("shown");
		} else {
			// The refund handler is wired only for items with refund 0.
			Element.getById("yes-ing-refund-"+id).onClick(new ClickEvent() {
				public void on(Page page, Element element) {
					// Once the label no longer reads 申请退款, such as after a refund reply, clicks
					// return early.
					if (!"申请退款".equals(((Span) Element.getById("ing-refund-"+id)).getText())) return;
					page.confirm("申请退款","确认申请退款？", new ConfirmHandler() {
						public void confirm() {
							goodsId=id;
							bind.JLoad();
							new JsonRequestor("goods-refund","http://api.example/index.php?module=jbapp&act=api&api=goods&op=refund&id="+id).go();
						}
						public void cancel() {
						}
					});
				}
			});
		}
		// Opens the comment panel over the mask layer for this item, with plid holding its id for
		// the form.
		Element.getById("yes-charge-comment-"+id).onClick(new ClickEvent() {
			public void on(Page page, Element element) {
				isComment = true;
				Div layer = (Div) Element.getById("mask-layer");
				layer.setBackgroundColor(0x66000000).show();
				// Reset because the spinner is removed from the layer just below.
				bind.lodingcreated = false;
				try {
					layer.getParentNode().append(HtmlCommentCurrent.generate()).show();
					layer.removeChild(Element.getById("mask-son"));
				} catch (Exception e) {
				}
				((Hidden) Element.getById("plid")).setValue(id);
				// A touch-down on the layer closes the panel without submitting.
				layer.onTouch(new TouchEvent() {
					public void up(Page page, Element subject) {
					}
					public void move(Page page, Element subject) {
					}
					public void down(Page page, Element subject) {
						isComment = false;
						subject.setDisplay("none").getParentNode().removeChild(Element.getById("make-comment"));
					}
					public void cancel(Page page, Element subject) {
					}
				});
				Element.getById("tosubmit").onClick(new ClickEvent() {
					public void on(Page page, Element component) {
						Textarea tm = (Textarea) Element.getById("ctext");
						// Accepts 2 to 70 chars; the panel closes before the form is submitted.
						if (tm.getText().length() >= 2 && tm.getText().length() <= 70) {
							tm.hideKeyboard();
							isComment = false;
							Element.getById("mask-layer").setDisplay("none").getParentNode().removeChild(Element.getById("make-comment"));
							bind.JLoad();
							page.submit();
						} else {
							tip("内容2-70个字！");
						}
					}
				});
			}
		});
	}

	public void error(String mission, Exception ex) throws Exception {
		super.error(mission,ex);
		if ("goodslist".equals(mission)) {
			Element.getById("more").setDisplay("none");
		}
		// These four missions hide the spinner and show the error message; only a list failure
		// also hides more.
		if ("goodslist".equals(mission) || "goods-delete".equals(mission) || "goods-refund".equals(mission) || "form-submit".equals(mission)) {
			bind.Jhide();
			tip(ex.getMessage());
		}
	}

}
