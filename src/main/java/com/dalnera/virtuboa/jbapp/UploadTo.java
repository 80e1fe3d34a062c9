/*
 * Runs a page where the user attaches photos, picks a kind and a service type, enters a phone
 * number and submits the form to the upload endpoint, with upload progress shown. onLoad reads the
 * gid, eid, type and from parameters, may open the camera or picture picker, and fires one or two
 * JSON requests. complete() then fills the form from their replies by mission name. Click handlers
 * and server replies share the kind, type, countimg and kindid fields, and submission checks them.
 * isConfirm tracks the open overlay for the back key, and Submit blocks a second submit until a
 * form-submit error clears it.
 */
package com.dalnera.virtuboa.jbapp;

import android.content.Intent;
import android.os.Bundle;

import com.dalnera.virtuboa.common.Kind;
import com.dalnera.virtuboa.common.Loading;
import com.dalnera.virtuboa.user.UserLogin;
import com.dalnera.xiaobao.common.Configuration;
import com.dalnera.xiaobao.common.Schema;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.event.FocusEvent;
import com.dalnera.xiaobao.gen.HtmlMeMeGoodsPayConfirm;
import com.dalnera.xiaobao.gen.HtmlMeSelectKind;
import com.dalnera.xiaobao.gen.HtmlMeUploadToBody;
import com.dalnera.xiaobao.mission.JsonRequestor;
import com.dalnera.xiaobao.page.ConfirmHandler;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.PageManager;
import com.dalnera.xiaobao.page.picker.PickerActivity;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.File;
import com.dalnera.xiaobao.ui.Hidden;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Input;
import com.dalnera.xiaobao.ui.ProgressBar;
import com.dalnera.xiaobao.ui.Span;
import com.dalnera.xiaobao.ui.Textarea;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadTo extends Page {

	/**
	 * Expert id from the page parameters; above zero it is written to the hidden specify_expert_id
	 * field and triggers the getexpert request.
	 */
	private int eid = 0;
	/**
	 * Zero-based service type, -1 until one is chosen; submit refuses while it is negative.
	 */
	private int type = -1;
	/**
	 * Goods id; above zero the page edits existing goods, which are loaded by getgoods, and this
	 * id is passed on to the pay page after submit.
	 */
	private int gid = 0;
	/**
	 * Selected kind from 1 to 7; 0 means none, and submit refuses then.
	 */
	private int kind = 0;
	/**
	 * True while an overlay is shown, so onBack can close it instead of leaving the page.
	 */
	private boolean isConfirm = false;
	/**
	 * Set just before a submit starts and cleared on cancel or on a form-submit error, so repeated
	 * taps do not send the form twice.
	 */
	private boolean Submit = false;
	Loading bind = null;
	/**
	 * Kind ids the expert accepts, taken from the comma list in getexpert; when empty, the kind
	 * overlay shows all seven kinds.
	 */
	private String[] kindid = new String[] {};
	/**
	 * Number of images in imglist; it gives the insert position and the file-N id of each newly
	 * picked image.
	 */
	protected int countimg = 0;
	private String percentText = "0%";

	/**
	 * Consumes the back key only while an overlay is open: hides the mask and removes the fwid
	 * element. Otherwise it returns false and back behaves normally.
	 */
	@Override
	protected boolean onBack() {
		boolean handled = false;
		if (isConfirm == true) {
			isConfirm = false;
			Element.getById("mask-layer").setDisplay("none").getParentNode()
					.removeChild(Element.getById("fwid"));
			handled = true;
		}
		return handled;
	}

	@Override
	protected Element createBody() throws Exception {
		return HtmlMeUploadToBody.generate();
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
	 * Leaves only option tp visible, checked and bordered, and hides the other three, so a type
	 * passed in by the caller cannot be changed. For example tp = 2 hides type-0, type-1 and
	 * type-3, and the phone row is shown because tp > 1.
	 */
	protected void selectType(int tp) {
		for (int i = 0; i < 4; i++) {
			Div tDiv = (Div) Element.getById("type-" + i);
			if (i == tp) {
				tDiv.setDisplay("shown").setBorderWidth(1);
				((Image) Element.getById("type-" + tp + "-img"))
						.setSrc("res://check_1.png");
			} else {
				tDiv.setDisplay("none");
			}
		}
		if (tp > 1) {
			Element.getById("phone").setDisplay("shown");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onLoad() {
		try {
			bind = new Loading();
			Element.getById("fanhui").onClick(new ClickEvent() {
				@Override
				public void on(Page page, Element element) {
					finish();
				}
			});
			gid = getInt("gid");
			eid = getInt("eid");
			type = getInt("type");
			int from = getInt("from");
			// from 1 opens the system camera and from 2 opens the picker limited to 5 pictures;
			// both come back through onResult.
			if (from == 1) {
				Intent intent = new Intent(
						android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(intent, CAMERA);
			} else if (from == 2) {
				Bundle bundle = new Bundle();
				bundle.putString("max-pictures", String.valueOf(5));
				Intent intent = new Intent(this, PickerActivity.class);
				intent.putExtras(bundle);
				intent.putExtra("referer", getClass().getName());
				intent.putExtra("__request_code__", PICKER);
				intent.putExtra("__request_page__", getClass().getName());
				startActivityForResult(intent, PICKER);
			}

			// gid and eid are checked on their own, so both requests can run; getprice is only
			// requested when neither id is set.
			if (gid > 0) {
				bind.JLoad();
				new JsonRequestor("getgoods",
						"http://app.host.example/index.php?module=jbapp&act=api&api=goods&op=detail&edit=1&id="
								+ gid).go();
			}
			if (eid > 0) {
				bind.JLoad();
				Hidden expert = (Hidden) Element.getById("specify_expert_id");
				expert.setValue(Integer.toString(eid));
				new JsonRequestor("getexpert",
						"http://app.host.example/index.php?module=jbapp&act=api&api=expert&op=info&id="
								+ eid).go();
			}
			if (gid <= 0 && eid <= 0) {
				new JsonRequestor("getprice",
						"http://app.host.example/index.php?module=jbapp&act=api&api=upload&op=price")
						.go();
			}
			// The type parameter is one-based and is shifted to the zero-based option index; for
			// example 3 becomes 2, selecting type-2 and showing the phone row.
			if (type > 0) {
				--type;
				((Hidden) Element.getById("jb_type")).setValue(Integer.toString(type));
				selectType(type);
			} else type = -1;
			Element.getById("addimg").onClick(new ClickEvent() {

				@Override
				public void on(Page page, Element element) {
					PageManager.getInstance().getCurrent().choosePictures(5);

				}
			});
			Element.getById("select-kind").onClick(new ClickEvent() {

				@Override
				public void on(Page page, Element element) {
					isConfirm = true;
					Div hdiv = (Div) Element.getById("mask-layer").getParentNode();
					Element.getById("mask-layer")
							.setBackgroundColor(0x66000000).show();
					try {
						hdiv.append(HtmlMeSelectKind.generate());
					} catch (Exception e) {}
					boolean in_array = false;
					// When the expert limits kinds, each kind 1 to 7 missing from kindid is
					// hidden; for example kindid {"2","5"} hides kinds 1, 3, 4, 6 and 7. A
					// non-numeric entry makes parseInt throw.
					if(kindid.length>0){
					for (int i = 1; i < 8; i++) {
						for (int j = 0; j < kindid.length; j++) {
							if (i == Integer.parseInt(kindid[j])) {
								in_array = true;

								break;
							}
						}
						if (in_array == false) {
							Element.getById("kind-" + i).setDisplay("none");
						}
						in_array = false;
					}}
					for (int i = 1; i < 8; i++) {
						// Copied into a final local so each click handler keeps its own kind
						// number.
						final int jbkind = i;
						Element.getById("kind-" + i).onClick(
								new ClickEvent() {

									@Override
									public void on(Page page, Element element) {
										isConfirm = false;
										kind = jbkind;
										((Hidden) Element.getById("kind"))
												.setValue(Integer.toString(jbkind));
										((Span) Element.getById("kind-name"))
												.setText(new Kind().kind(Integer.toString(jbkind)));
										Element.getById("mask-layer")
												.setDisplay("none")
												.getParentNode()
												.removeChild(
														Element.getById("fwid"));
									}

								});
					}
					Element.getById("mask-layer").onClick(new ClickEvent() {

						@Override
						public void on(Page page, Element element) {
							isConfirm = false;
							element.setDisplay("none").getParentNode().removeChild(Element.getById("fwid"));
						}

					});
				}

			});
			// Tapping an option moves the check mark and the hidden jb_type value to it; unlike
			// selectType, this does not change the phone row.
			for (int i = 0; i < 4; i++) {
				final int jbtype = i;
				Element.getById("type-" + i).onClick(new ClickEvent() {

					@Override
					public void on(Page page, Element element) {
						type = jbtype;
						for (int i = 0; i < 4; i++) {
							Image img = ((Image) Element
									.getById("type-" + i + "-img"));
							if (i == jbtype) {
								img.setSrc("res://check_1.png");
								((Hidden) Element.getById("jb_type"))
										.setValue(Integer.toString(i));
							} else {
								img.setSrc("res://check_0.png");
							}
						}
					}
				});
			}
			Element.getById("remark").onFocus(new FocusEvent() {
				@Override
				public void focus(Page page, Element el) {
					page.showSoftInput();
				}

				@Override
				public void blur(Page page, Element el) {

				}
			});
			// Pre-fills the phone field with the number saved under UploadToTel by the last
			// submit.
			String tel = Configuration.getInstance().getString("UploadToTel",
					null);
			if (tel != null) {
				((Input) Element.getById("tel")).setValue(tel);
			}
			Element.getById("submit").onClick(new ClickEvent() {
				@Override
				public void on(final Page page, Element element) {
					// Checks run in a fixed order and show the first failing message: logged-in
					// user, at least one image, a kind, a service type, a non-empty phone number,
					// and no submit already running.
					if (user == null) {
						tip("请先登录或注册！");
						PageManager.getInstance().redirect(UserLogin.class,
								false);
					} else if (countimg == 0) {
						tip("请选择图片");
					} else if (kind == 0) {
						tip("请选择分类");
					} else if (type < 0) {
						tip("请选择服务类型");
					} else if ("".equals(((Input) Element.getById("tel"))
							.getValue())) {
						tip("请填写手机号");
					} else if (Submit != true) {
						// Three or fewer images ask for confirmation first, and only that path
						// records the analytics event; with more images the form is submitted at
						// once.
						if (countimg <= 3) {
							confirm("提交",
									"图片数量过少，可能会影响鉴定结果，确认提交？",
									new ConfirmHandler() {
										@Override
										public void confirm() {
											// 友盟统计
											HashMap<String, String> params = new HashMap<String, String>();
											params.put("4", "");
											MobclickAgent.onEventValue(
													UploadTo.this, "4", params,
													4);
											Configuration conf = Configuration
													.getInstance();
											conf.put("UploadToTel",
													((Input) Element
															.getById("tel"))
															.getValue());
											Submit = true;
											bind.uprepareProgressBar();
											Element.getById("mask-layer").show();
											submit();
										}

										@Override
										public void cancel() {
											Submit = false;
										}
									});

						} else {
							Configuration conf = Configuration.getInstance();
							conf.put("UploadToTel", ((Input) Element
									.getById("tel")).getValue());
							Submit = true;
							bind.uprepareProgressBar();
							Element.getById("mask-layer").show();
							page.submit();

						}
					}
				}

			});

			Element.getById("samples").onClick(new ClickEvent() {

				@Override
				public void on(Page page, Element element) {
					PageManager
							.getInstance()
							.redirect(
									Schema
											.parse("page://com.dalnera.virtuboa.common.JbappNoNavigatorExplorer?url=http%3A%2F%2Fapp.host.example%2Findex.php%3Fmodule%3Djbapp%26act%3Dh5%26api%3Dgoods%26op%3Dsample"));
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Opens the pay-confirm overlay on the shared mask. clear and a tap on the mask close it by
	 * removing the confirm element, and clear also redirects to UserGoodsNew with type 1.
	 */
	protected void PayConfirm() {
		isConfirm = true;
		Div hdiv = (Div) Element.getById("mask-layer").getParentNode();
		Element.getById("mask-layer").setBackgroundColor(0x66000000)
				.show();
		bind.lodingcreated = false;
		try {
			hdiv.append(HtmlMeMeGoodsPayConfirm.generate());
		} catch (Exception e) {}
		Element.getById("clear").onClick(new ClickEvent() {

			@Override
			public void on(Page page, Element element) {
				isConfirm = false;
				Element.getById("mask-layer").setDisplay("none");
				Element.getById("mask-layer")
						.setDisplay("none")
						.getParentNode()
						.removeChild(
								Element.getById("confirm"));
				PageManager.getInstance()
						.redirect(
								UserGoodsNew.class,
								parameter("type",1),
								true);
			}

		});
		Element.getById("ok").onClick(new ClickEvent() {

			@Override
			public void on(Page page, Element element) {
				tip(Integer.toString(type));
			}

		});
		Element.getById("mask-layer").onClick(new ClickEvent() {
			@Override
			public void on(Page page, Element element) {
				isConfirm = false;
				element.setDisplay("none");
				element.setDisplay("none").getParentNode()
						.removeChild(Element.getById("confirm"));
			}

		});
	}

	/**
	 * Picker results carry an array of paths and any other request carries one path. Each image is
	 * inserted at position countimg as a thumbnail plus a File element. For example, with countimg
	 * 2 and three picks, the new ids are file-2 to file-4 and countimg ends at 5.
	 */
	@Override
	protected void onResult(int requestCode, Bundle bundle) {
		Div imglist = (Div) Element.getById("imglist");
		if (requestCode == PICKER) {
			String[] images = bundle.getStringArray("selected-images");

			for (int i = 0; i < images.length; i++) {
				imglist.appendAt(
						countimg,
						new Div().setWidth(55).setHeight(55).setMargin(8)
								.setAlign(5, 2)
								.append(
										new Image().setSrc(
												images[i] + "?type=thumbnail")
												.setWidth(1f).setHeight(1f))
								.append(
										new File().setSrc(images[i]).setId(
												"file-" + countimg)));
				countimg++;
			}
		} else {
			final String image = bundle.getString("selected-image");
			imglist.appendAt(countimg, new Div().setWidth(55).setHeight(55)
					.setMargin(8).setAlign(5, 2).append(
							new Image().setSrc(image).setWidth(1f)
									.setHeight(1f)).append(
							new File().setSrc(image).setId("file-"
									+ countimg)));
			countimg++;
		}
	}

	@Override
	protected String createForm() throws Exception {
		return "http://app.host.example/index.php?module=jbapp&act=api_upload_goods";
	}

	/**
	 * percent is a fraction; 0.456 shows 45%. Only when the whole percentage reaches 100 does the
	 * text switch to the server-processing message.
	 */
	public final void showProgress(float percent) {
		((ProgressBar) Element.getById("progress-bar")).setPercent(percent);
		percentText = (int) (percent * 100) + "%";
		if ((int) (percent * 100) == 100) {
			((Span) Element.getById("progress-percent-text"))
					.setText("上传成功，服务器处理中...");
		} else {
			((Span) Element.getById("progress-percent-text"))
					.setText(percentText);
		}
	}

	@Override
	public void complete(String mission, Object data) throws Exception {
		// The superclass handles the mission first, then the reply is routed by mission name.
		super.complete(mission, data);
		if ("progress:form-submit".equals(mission)) {
			if (data != null) {
				float percent = ((Float) data).floatValue();
				showProgress(percent);
			}
		} else if ("form-submit".equals(mission)) {
			JSONObject json = (JSONObject) data;
			bind.Jhide();
			tip("提交成功！");
			// When editing, the known gid is passed to the pay page; for new goods the server
			// returns the new id in message. Points are only requested for new goods whose message
			// parses as a positive integer.
			String goodsId = gid > 0 ? Integer.toString(gid) : json
					.getString("message");
			PageManager
					.getInstance()
					.redirect(
							UploadToPay.class,
							parameter("id", goodsId),
							true);
			if (gid == 0 && json.getInt("message") > 0) {
				new JsonRequestor(
						"sendintegral",
						"http://app.host.example/index.php?module=jbapp&act=api&api=integral&op=upload&id="
								+ json.getInt("message")).go();
			}
		}
		else if ("getgoods".equals(mission)) {
			bind.Jhide();
			JSONObject json = ((JSONObject) data).getJSONObject("data")
					.getJSONObject("goods");
			Hidden id = (Hidden) Element.getById("id");
			id.setValue(json.getString("id"));
			kind = json.getInt("kind");
			((Hidden) Element.getById("kind"))
					.setValue(json.getString("kind"));
			((Span) Element.getById("kind-name")).setText(json
					.getString("kind_name"));
			JSONArray imglist = json.getJSONArray("photo");
			// Existing photos are added to countimg, so later picks get file ids numbered after
			// them. For example, two stored photos make the first new file file-2.
			countimg += imglist.length();
			Div img = (Div) Element.getById("imglist");
			String imgstr = "";
			for (int i = 0; i < imglist.length(); i++) {
				img.appendAt(
						i,
						new Div().setWidth(55).setHeight(55).setMargin(8)
								.setAlign(5, 2).append(
										new Image().setSrc(
												imglist.getString(i))
												.setWidth(1f).setHeight(1f)));
				// Builds a comma-joined list of the stored photo URLs without a trailing comma and
				// keeps it in the hidden imgstr field.
				if (i == imglist.length() - 1) {
					imgstr = imgstr + imglist.getString(i);
				} else {
					imgstr = imgstr + imglist.getString(i) + ",";
				}
			}
			img.append(new Hidden().setValue(imgstr).setId("imgstr"));
			// jb_type from the server is already zero-based, so it is not shifted like the type
			// parameter.
			type = json.getInt("jb_type");
			for (int i = 0; i < 4; i++) {
				Image typeimg = ((Image) Element.getById("type-" + i + "-img"));
				if (i == type) {
					typeimg.setSrc("res://check_1.png");
					((Hidden) Element.getById("jb_type")).setValue(Integer
							.toString(i));
				} else {
					typeimg.setSrc("res://check_0.png");
				}
			}
			if (type > 1) {
				Element.getById("phone").setDisplay("shown");
				((Input) Element.getById("tel")).setValue(json
						.getString("phone"));
			}
			Hidden expert = (Hidden) Element.getById("specify_expert_id");
			expert.setValue(json.getString("specify_expert_id"));
			Textarea remark = (Textarea) Element.getById("remark");
			remark.setText(json.getString("note"));
		} else if ("getexpert".equals(mission)) {
			bind.Jhide();
			JSONObject expert = ((JSONObject) data).getJSONObject("data");
			// Each service flag equal to "1" shows that service's price; otherwise its option is
			// hidden. js maps to type-1, pt to type-0, sp to type-2 and yy to type-3.
			if (expert.getString("jbapp_js").equals("1")) {
				((Span) Element.getById("js_price")).setText("￥"
						+ expert.getString("js_price"));
			} else {
				Element.getById("type-1").setDisplay("none");
			}
			if (expert.getString("jbapp_pt").equals("1")) {
				((Span) Element.getById("pt_price")).setText("￥"
						+ expert.getString("pt_price"));
			} else {
				Element.getById("type-0").setDisplay("none");
			}
			if (expert.getString("jbapp_sp").equals("1")) {
				((Span) Element.getById("sp_price")).setText("￥"
						+ expert.getString("sp_price"));
			} else {
				Element.getById("type-2").setDisplay("none");
			}
			if (expert.getString("jbapp_yy").equals("1")) {
				// A yy price of "0" shows the fixed from-800-yuan text instead of a number.
				if (expert.getString("yy_price").equals("0")) {
					((Span) Element.getById("yy_price")).setText("￥800元起");
				} else {
					((Span) Element.getById("yy_price")).setText("￥"
							+ expert.getString("yy_price"));
				}
			} else {
				Element.getById("type-3").setDisplay("none");
			}
			// An empty kind_id gives an empty array, so the kind overlay shows every kind.
			kindid = "".equals(expert.getString("kind_id")) ? new String[] {} : expert.getString("kind_id").split(",");
		} else if ("getprice".equals(mission)) {
			JSONObject price = ((JSONObject) data).getJSONObject("data");
			((Span) Element.getById("pt_price")).setText("￥"
					+ price.getString("pt"));

			((Span) Element.getById("js_price")).setText("￥"
					+ price.getString("js"));
			((Span) Element.getById("sp_price")).setText("￥"
					+ price.getString("sp"));
			// Same "0" rule for the yy price as in the expert reply.
			if (price.getString("yy").equals("0")) {
				((Span) Element.getById("yy_price")).setText("￥800元起");
			} else {
				((Span) Element.getById("yy_price")).setText("￥"
						+ price.getString("yy"));
			}
		}

	}

	@Override
	public void error(String mission, Exception ex) throws Exception {
		super.error(mission, ex);
		// A failed form-submit clears Submit so the user can try again; getgoods and getexpert
		// failures only hide the loader and show the message.
		if ("form-submit".equals(mission)) {
			bind.Jhide();
			Submit = false;
			tip(ex.getMessage());
		}
		if ("getgoods".equals(mission)) {
			bind.Jhide();
			tip(ex.getMessage());
		}
		if ("getcost".equals(mission)) {
			tip(ex.getMessage());
		}
		if ("getuser".equals(mission)) {
			tip(ex.getMessage());
		}
		if ("getexpert".equals(mission)) {
			bind.Jhide();
			tip(ex.getMessage());
		}

	}
}
