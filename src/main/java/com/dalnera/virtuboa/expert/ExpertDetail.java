/*
 * Shows one expert's profile page. onLoad reads the "id" parameter and sends the "expert" request.
 * complete() then fills the profile text, star icons, service prices and the comment, photo and
 * article lists, and wires up the buttons. Later requests (follow, like, direct message, form
 * submit, comment and article paging) come back to complete() and error(), which pick a branch by
 * mission name. The comment overlay state (isComment), the form mode (type) and the two page
 * counters are shared between the click handlers and those callbacks.
 */
package com.dalnera.virtuboa.expert;

import com.dalnera.virtuboa.common.Kind;
import com.dalnera.virtuboa.common.Loading;
import com.dalnera.virtuboa.jbapp.UploadTo;
import com.dalnera.virtuboa.news.NewsDetail;
import com.dalnera.virtuboa.user.UserLogin;
import com.dalnera.xiaobao.common.Device;
import com.dalnera.xiaobao.common.Global;
import com.dalnera.xiaobao.common.Schema;
import com.dalnera.xiaobao.event.ClickEvent;
import com.dalnera.xiaobao.event.TouchEvent;
import com.dalnera.xiaobao.gen.HtmlCommentCurrent;
import com.dalnera.xiaobao.gen.HtmlExpertExpertDetailBodyNew;
import com.dalnera.xiaobao.gen.SnippetExpertExpertArticleForeachNew;
import com.dalnera.xiaobao.gen.SnippetExpertExpertCommentForeachNew;
import com.dalnera.xiaobao.gen.SnippetExpertExpertPhotoForeachNew;
import com.dalnera.xiaobao.html.UIFactory;
import com.dalnera.xiaobao.mission.JsonRequestor;
import com.dalnera.xiaobao.page.ConfirmHandler;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.page.PageManager;
import com.dalnera.xiaobao.page.ShareListener;
import com.dalnera.xiaobao.ui.Attribute;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Hidden;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;
import com.dalnera.xiaobao.ui.Textarea;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Four tabs, numbered 1 to 4, are switched by menu(). Every request shows the shared Loading
 * indicator first, and each complete() or error() branch hides it again.
 */
public class ExpertDetail extends Page {

	/**
	 * Loading indicator. JLoad() shows it before a request, and hide() clears it when that
	 * request's callback runs.
	 */
	Loading bind = null;

	/**
	 * Expert id taken from the page parameter "id" in onLoad. It is appended to every request URL
	 * and to the share link.
	 */
	String id = null;
	/**
	 * True while the comment or message overlay is open. onBack reads it to decide whether the
	 * back press closes the overlay or goes through to the default handling.
	 */
	private boolean isComment = false;
	/**
	 * Expert name and head-image URL, kept from the "expert" response. The load-article branch
	 * needs them because the expert object is out of scope there. The head URL gets an
	 * "?article-head" suffix.
	 */
	private String name = "";
	private String head = "";
	/**
	 * Expert comment count from the response. It is raised by one for each comment this page
	 * saves, so that the next local floor number stays in order.
	 */
	private int commcount = 0;
	/**
	 * Comment paging: current page, page size and page count. currpage is raised before a
	 * load-comment request and lowered again in error().
	 */
	public int currpage = 1;
	public int sp = 10;
	public int countpage = 1;
	/**
	 * The same paging trio for the article list, driven by articleMore() and the load-article
	 * mission.
	 */
	private int acommcount = 0;
	public int acurrpage = 1;
	public int asp = 10;
	public int acountpage = 1;
	/**
	 * Form mode: 0 for a public comment, 1 for a direct message. It is set by the two overlay
	 * buttons and read by createForm() and by the form-submit branch.
	 */
	public int type = 0;
	

	@Override
	protected Element createBody() throws Exception {
		return HtmlExpertExpertDetailBodyNew.generate();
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
	 * Returns true, so the back press is consumed, only when the overlay is open. In that case it
	 * hides mask-layer and removes the make-comment node from its parent. Otherwise it returns
	 * false.
	 */
	@Override
	protected boolean onBack() {
		boolean handled = false;
		if (isComment) {
			isComment = false;
			if (Element.getById("make-comment") != null)
				Element.getById("mask-layer").setDisplay("none")
						.getParentNode()
						.removeChild(Element.getById("make-comment"));
			handled = true;
		}
		return handled;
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
				public void on(Page page, Element component) {
					ExpertDetail.this.finish();
				}
			});

			id = getString("id");
			this.fans();
			bind.JLoad();
			new JsonRequestor("expert", "http://jianbao.artxun.com/index.php?module=jbapp&act=api&api=expert&op=detail"
					+ "&from=ios&sp=10&id=" + id).go();

			// i runs from 1 to 4, one tab each. current is a final copy so that each anonymous
			// handler keeps its own tab number.
			for (int i = 1; i < 5; i++) {
				final int current = i;
				Element.getById("expert-" + i).onClick(new ClickEvent() {
					public void on(Page page, Element component) {
						menu(current);
					}
				});
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Shows only the page of the chosen tab and gives its label the highlight color, while the
	 * other tabs get the neutral color. Non-current tabs above 1 also hide their nodata
	 * placeholder. For example, menu(2) hides nodata-3 and nodata-4 but leaves nodata-2 as it was.
	 */
	public void menu(int current) {
		for (int j = 1; j < 5; j++) {
			Div list = (Div) Element.getById("expert-" + j + "-page");
			Span span = (Span) Element.getById("expert-" + j + "-span");
			if (current == j) {
				list.setDisplay("shown");
				span.setColor(Attribute.color(0xff5b3b));
			} else {
				list.setDisplay("none");
				span.setColor(Attribute.color(0x434343));

				if (j > 1)
					Element.getById("nodata-" + j).setDisplay("none");
			}
		}
	}

	/**
	 * Chooses the form target by type: 0 posts to the comment endpoint, 1 to the direct-message
	 * endpoint. comment() calls page.submit(), and complete() handles a "form-submit" mission.
	 */
	@Override
	protected String createForm() throws Exception {
		return this.type == 0 ? "http://jianbao.artxun.com/index.php?module=jbapp&act=api&api=expert&op=comment"
				: "http://jianbao.artxun.com/index.php?module=jbapp&act=api&api=expert&op=DirectMessages";
	}

	/**
	 * Binds the overlay's submit button for comment mode. The hidden plid field gets the expert id
	 * so that the submitted form carries it.
	 */
	public void comment(final String id) {
		Element.getById("tosubmit").onClick(new ClickEvent() {
			public void on(Page page, Element component) {
				try {
					if (user != null) {
						Textarea tm = (Textarea) Element.getById("ctext");
						Hidden plid = (Hidden) Element.getById("plid");
						plid.setValue(id);
						// Length must be 2 to 70 characters inclusive. One character or 71
						// characters shows the length tip, and 70 is sent.
						if (tm.getText().length() >= 2
								&& tm.getText().length() <= 70) {
							tm.hideKeyboard();

							// The overlay is closed and isComment cleared before the submit, so a
							// later back press does not try to remove a node that is already gone.
							isComment = false;
							Element.getById("mask-layer")
									.setDisplay("none").getParentNode()
									.removeChild(Element.getById("make-comment"));

							bind.JLoad();
							page.submit();
						} else {
							tip("内容2-70个字！");
						}
					} else {
						tip("请先登录或注册！");
						PageManager.getInstance().redirect(UserLogin.class,
								false);
					}
				} catch (Exception e) {
				}

			}

		});
	}

	/**
	 * Binds the like button of one comment. The mission is named "zan-" plus the comment id, so
	 * complete() can recover the id with substring(4). For example, id 57 gives "zan-57", and
	 * complete() then finds zan-img-57.
	 */
	public void zan(final String id) {
		Element.getById("iszan-" + id).onClick(new ClickEvent() {
			@Override
			public void on(Page page, Element component) {
				try {
					if (user != null) {

						new JsonRequestor("zan-" + id, "http://jianbao.artxun.com/index.php?module=jbapp&act=api&api=user&op=zan" + "&id=" + id)
								.go();
					} else {
						tip("请先登录或注册！");
						PageManager.getInstance().redirect(UserLogin.class,
								false);
					}
				} catch (Exception e) {
				}
			}

		});
	}

	/**
	 * Binds the follow toggle. The icon is not flipped here; complete() sets it from the server's
	 * reply text.
	 */
	public void fans() {
		Element.getById("fans-view").onClick(new ClickEvent() {
			@Override
			public void on(Page page, Element component) {
				try {
					if (user != null) {
						bind.JLoad();

						new JsonRequestor("fans", "http://jianbao.artxun.com/index.php?module=jbapp&act=api&api=expert&op=fans" + "&id="
								+ id).go();
					} else {
						tip("请先登录或注册！");
						PageManager.getInstance().redirect(UserLogin.class,
								false);
					}
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Called after the first load and after each load-comment reply. The "more" button shows while
	 * currpage < countpage. With countpage 3 it is shown on pages 1 and 2 and hidden on page 3.
	 */
	public void more() {
		Div more = (Div) Element.getById("more");
		if (currpage < countpage) {
			more.show().onClick(new ClickEvent() {
				@Override
				public void on(Page page, Element element) {
					// The counter is raised before the request, so the request asks for the next
					// page. error() lowers it again on failure, so the next tap retries the same
					// page.
					currpage++;
					bind.JLoad();
					new JsonRequestor("load-comment", "http://jianbao.artxun.com/index.php?module=jbapp&act=api&api=expert&op=comment" + "&id="
							+ id + "&page=" + currpage + "&sp=" + sp).go();
				}
			});
		} else {
			more.setDisplay("none");
		}
	}

	/**
	 * The article version of more(), using acurrpage, acountpage and asp with the "load-article"
	 * mission.
	 */
	public void articleMore() {
		Div more = (Div) Element.getById("article-more");
		if (acurrpage < acountpage) {
			more.show().onClick(new ClickEvent() {
				@Override
				public void on(Page page, Element element) {
					acurrpage++;
					bind.JLoad();
					new JsonRequestor("load-article", "http://jianbao.artxun.com/index.php?module=jbapp&act=api&api=expert&op=article" + "&id="
							+ id + "&page=" + acurrpage + "&sp=" + asp).go();
				}
			});
		} else {
			more.setDisplay("none");
		}
	}

	/**
	 * Binds upload-<type> to open UploadTo for this expert, passing type + 1. For example, button
	 * 0 passes type 1.
	 */
	public void goods(final int eid, final int type) {
		Element.getById("upload-" + type).onClick(new ClickEvent() {
			@Override
			public void on(Page page, Element element) {
				PageManager.getInstance().redirect(
						UploadTo.class,
						Page.parameter("eid", eid, "type", type + 1),
						false);
			}
		});
	}

	/**
	 * Binds upload-<type> to a confirm dialog instead, titled by Kind.JbType of the type.
	 * Confirming opens UploadTo with only the jbtype parameter.
	 */
	public void noserver(final int type) {
		Element.getById("upload-" + type).onClick(new ClickEvent() {
			public void on(Page page, Element subject) {
				page.confirm(new Kind().JbType(type + ""), "当前专家未开通此服务，是否需要其他网站专家为您鉴定？", new ConfirmHandler() {
					public void confirm() {
						tip("a");
						PageManager.getInstance().redirect(UploadTo.class,
								Page.parameter("jbtype", type), false);
					}

					public void cancel() {

					}
				});
			}
		});
	}

	/**
	 * super.complete runs first. Each branch then handles one mission name.
	 */
	public void complete(String mission, Object data) throws Exception {
		super.complete(mission, data);
		if ("expert".equals(mission)) {

			bind.hide();

			JSONObject json = (JSONObject) data;

			// Response shape used here: data.expert holds the profile fields, and data also
			// carries countarticle and the comment, photo and article arrays.
			JSONObject detail = json.getJSONObject("data");

			JSONObject expert = detail.getJSONObject("expert");

			((Span) Element.getById("expert-name")).setText(expert
					.getString("name"));

			((Span) Element.getById("expert-note")).setText(expert
					.getString("honors"));

			((Span) Element.getById("leve-name")).setText(expert
					.getString("star_level"));
			((Image) Element.getById("head_img")).setSrc(expert
					.getString("head_img"));
			((Span) Element.getById("renzheng")).setText(expert
					.getString("star_level") + "专家");
			((Span) Element.getById("kind")).setText(expert
					.getString("kind"));
			((Span) Element.getById("intro")).setText(expert
					.getString("intro"));

			((Span) Element.getById("jb-num")).setText(expert
					.getString("jb"));

			((Span) Element.getById("fans-num")).setText(expert
					.getString("fans"));

			((Span) Element.getById("comment-num")).setText(expert
					.getString("comm"));

			// The zhuli row is shown only when that value is not empty. Tapping it dials the value
			// through Device.call.
			final String tel =  expert.getString("zhuli");
			if (!"".equals(tel)) {
				Element.getById("zhuli-main").setDisplay("shown");
				((Span) Element.getById("zhuli")).setText(expert
						.getString("zhuli"));
				Element.getById("zhuli").onClick(new ClickEvent() {
					@Override
					public void on(Page page, Element element) {
						Device.call(tel);
					}
				});
			}
			name = expert.getString("name");
			head = expert.getString("head_img") + "?article-head";
			Div leve = (Div) Element.getById("leve");
			// level codes 11..66 map to 1..6 star icons
			int levenum = 0;
			// A level value outside the listed codes leaves levenum at 0, so no star icons are
			// appended.
			switch (expert.getInt("level")) {
			case 11:
				levenum = 1;
				break;
			case 22:
				levenum = 2;
				break;
			case 33:
				levenum = 3;
				break;
			case 44:
				levenum = 4;
				break;
			case 55:
				levenum = 5;
				break;
			case 66:
				levenum = 6;
				break;
			}

			for (int i = 0; i < levenum; i++) {
				leve.append(new Image().setSrc("res://leve.png").setWidth(20)
						.setHeight(20).setMargin(2));
			}

			Div pt = (Div) Element.getById("pt-view");
			Span ptprice = (Span) Element.getById("pt-price");
			// Each of the four service blocks is shown only when its jbapp_ flag is the string
			// "1", with its price plus the currency suffix. Any other flag value hides the block.
			if (expert.getString("jbapp_pt").equals("1")) {
				pt.setDisplay("shown");
				ptprice.setText(expert.getString("pt_price") + "元");
			} else {
				pt.setDisplay("none");
			}

			Div js = (Div) Element.getById("js-view");
			Span jsprice = (Span) Element.getById("js-price");
			if (expert.getString("jbapp_js").equals("1")) {
				js.setDisplay("shown");
				jsprice.setText(expert.getString("js_price") + "元");
			} else {
				js.setDisplay("none");
			}

			Div spv = (Div) Element.getById("sp-view");
			Span spprice = (Span) Element.getById("sp-price");
			if (expert.getString("jbapp_sp").equals("1")) {
				spv.setDisplay("shown");
				spprice.setText(expert.getString("sp_price") + "元");
			} else {
				spv.setDisplay("none");
			}

			Div yy = (Div) Element.getById("yy-view");
			Span yyprice = (Span) Element.getById("yy-price");
			if (expert.getString("jbapp_yy").equals("1")) {
				yy.setDisplay("shown");
				// A yy_price of "0" shows a fixed starting-price text instead of a zero price.
				if (expert.getString("yy_price").equals("0")) {
					yyprice.setText("800元起");
				} else {
					yyprice.setText(expert.getString("yy_price") + "元");
				}

			} else {
				yy.setDisplay("none");
			}

			final int eid = expert.getInt("id");


			// The upload button sends an analytics event carrying the expert id, then opens
			// UploadTo with type -1.
			Element.getById("toup").onClick(new ClickEvent() {
				public void on(Page page, Element component) {
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("2", "" + eid);
					MobclickAgent.onEventValue(page, "2", params, 2);
					PageManager
							.getInstance()
							.redirect(UploadTo.class,
									Page.parameter("eid", eid, "type", -1),
									false);
				}
			});


			// Page counts come from the totals through Kind.CountPage. more() and articleMore()
			// then decide right away whether each "more" button shows.
			this.commcount = expert.getInt("comm");
			this.countpage = new Kind().CountPage(commcount, sp);
			this.more();

			this.acommcount = detail.getInt("countarticle");
			this.acountpage = new Kind().CountPage(acommcount, asp);
			this.articleMore();

			JSONArray comment = detail.getJSONArray("comment");
			// Builds the comment rows from the snippet into comment-list, then patches each row by
			// its id. The head image gets a "?ExpertDetail" suffix. An iszan of "" or "0" picks
			// the empty like icon, "1" the filled one, and any other value leaves the icon as
			// built.
			if (comment.length() > 0) {
				UIFactory.build(new SnippetExpertExpertCommentForeachNew(),
						comment, Element.getById("comment-list"));
				for (int i = 0; i < comment.length(); i++) {

					JSONObject info = comment.getJSONObject(i);
					((Image) Element.getById("head-" + info.getInt("id")))
							.setSrc(info.getString("head_img") + "?ExpertDetail");

					this.zan(info.getString("id"));
					Image img = (Image) Element.getById("zan-img-"
							+ info.getString("id"));
					if ("".equals(info.getString("iszan"))
							|| "0".equals(info.getString("iszan"))) {
						img.setSrc("res://zan.png");
					} else if ("1".equals(info.getString("iszan"))) {
						img.setSrc("res://zans.png");
					}

					// The last row loses its border.
					if (i == comment.length() - 1) {
						Element.getById("comments-" + info.getInt("id"))
								.setBorderWidth(0);
					}
				}

			} else {
				// An empty array shows the tab's nodata placeholder instead of a list. The photo
				// and article blocks below follow the same rule.
				Element.getById("nodata-2").setDisplay("shown");
			}

			JSONArray photo = detail.getJSONArray("photo");
			if (photo.length() > 0) {
				UIFactory.build(new SnippetExpertExpertPhotoForeachNew(),
						photo, Element.getById("photo-list"));
			} else {
				Element.getById("nodata-3").setDisplay("shown");
			}

			JSONArray article = detail.getJSONArray("article");
			if (article.length() > 0) {
				UIFactory.build(new SnippetExpertExpertArticleForeachNew(),
						article, Element.getById("article-list"));
				// Article rows get the expert's head image and name from the expert record. nid is
				// a final copy of the id for the click handler that opens NewsDetail.
				for (int i = 0; i < article.length(); i++) {

					JSONObject info = article.getJSONObject(i);

					((Image) Element.getById("article-head-"
							+ info.getInt("id"))).setSrc(expert
							.getString("head_img") + "?article");

					((Span) Element.getById("article-name-"
							+ info.getInt("id"))).setText(expert
							.getString("name"));

					final int nid = info.getInt("id");

					Element.getById("article-" + info.getInt("id")).onClick(
							new ClickEvent() {
								public void on(Page page, Element component) {
									PageManager.getInstance().redirect(
											NewsDetail.class,
											Page.parameter("id",
													Integer.toString(nid)),
											false);
								}
							});
				}

			} else {
				Element.getById("nodata-4").setDisplay("shown");
			}

			// Opens the overlay in comment mode (type 0). It darkens mask-layer, appends the
			// comment template to its parent, removes mask-son and labels the button for
			// publishing. comment(id) then binds submit to the form path.
			Element.getById("comment-view").onClick(new ClickEvent() {
				public void on(Page page, Element component) {
					type = 0;
					isComment = true;
					Div layer = (Div) Element.getById("mask-layer");
					Div mask = (Div) Element.getById("mask-layer")
							.getParentNode();
					layer.setBackgroundColor(0x66000000).show();
					bind.lodingcreated = false;

					try {
						mask.append(HtmlCommentCurrent.generate()).show();
						layer.removeChild(Element.getById("mask-son"));
						((Span) Element.getById("btn")).setText("发表");

					} catch (Exception e) {
					}

					// A touch-down on the dark layer closes the overlay and clears isComment, the
					// same as the back key.
					layer.onTouch(new TouchEvent() {
						public void up(Page page, Element subject) {

						}

						public void move(Page page, Element subject) {

						}

						public void down(Page page, Element subject) {
							isComment = false;
							subject.setDisplay("none").getParentNode()
									.removeChild(Element.getById("make-comment"));
						}

						public void cancel(Page page, Element subject) {

						}
					});
					comment(id);

				}
			});
			// Opens the same overlay in direct-message mode (type 1). Here submit sends its own
			// "Direct" request instead of the form.
			Element.getById("direct").onClick(new ClickEvent() {
				public void on(Page page, Element component) {
					type = 1;
					isComment = true;
					Div layer = (Div) Element.getById("mask-layer");
					Div mask = (Div) Element.getById("mask-layer")
							.getParentNode();
					layer.setBackgroundColor(0x66000000).show();
					bind.lodingcreated = false;

					try {
						mask.append(HtmlCommentCurrent.generate()).show();
						layer.removeChild(Element.getById("mask-son"));
						((Span) Element.getById("btn")).setText("发送");

					} catch (Exception e) {
					}

					layer.onTouch(new TouchEvent() {
						public void up(Page page, Element subject) {

						}

						public void move(Page page, Element subject) {

						}

						public void down(Page page, Element subject) {
							isComment = false;
							subject.setDisplay("none").getParentNode()
									.removeChild(Element.getById("make-comment"));
						}

						public void cancel(Page page, Element subject) {

						}
					});

					Element.getById("tosubmit").onClick(new ClickEvent() {
						public void on(Page page, Element component) {
							try {
								if (user != null) {
									Textarea tm = (Textarea) Element
											.getById("ctext");
									if (tm.getText().length() >= 2
											&& tm.getText().length() <= 70) {
										tm.hideKeyboard();

										isComment = false;
										Element.getById("mask-layer")
												.setDisplay("none")
												.getParentNode()
												.removeChild(
														Element.getById("make-comment"));

										// The text is URL-encoded as GBK and sent with the expert
										// id as eid.
										new JsonRequestor(
												"Direct",
												"http://jianbao.artxun.com/index.php?module=jbapp&act=api&api=expert&op=DirectMessages"
														+ "&tm="
														+ URLEncoder.encode(
																tm.getText(),
																"GBK")
														+ "&eid=" + id).go();

										bind.JLoad();

									} else {
										tip("内容2-70个字！");
									}
								} else {
									tip("请先登录或注册！");
									PageManager.getInstance().redirect(
											UserLogin.class, false);
								}
							} catch (Exception e) {
							}

						}

					});

				}
			});

			// Initial follow icon and label: an isfans of "" or "0" means not following, "1" means
			// following, and any other value leaves the template default.
			Image fansimg = (Image) Element.getById("fans-img");
			Span fanstext = (Span) Element.getById("fans-span");
			if ("".equals(expert.getString("isfans"))
					|| "0".equals(expert.getString("isfans"))) {
				fansimg.setSrc("res://guanzhu.png");
				fanstext.setText("关注");
			} else if ("1".equals(expert.getString("isfans"))) {
				fansimg.setSrc("res://duihao.png");
				fanstext.setText("已关注");
			}

            // Share text: the title holds the expert name, and the content starts with the honors
            // when present, or a fixed default when empty, followed by the kind. A successful
            // share reports to the points endpoint with type=2.
            final String title = "鉴宝专家："+expert.getString("name");
            String intro = "鉴宝专家，";
            if(!expert.getString("honors").equals(""))        intro=expert.getString("honors")+"，";
            final String content = intro+"擅长："+expert.getString("kind")+"鉴定。";
            final String url = "http://jianbao.artxun.com/index.php?module=jbapp&act=h5&api=expert&op=detail"+"&id="+id;
            final String img = expert.getString("share_img");
            Element.getById("share").onClick(new ClickEvent() {
                public void on(Page page, Element component) {
                page.share(title, content, url, img, new ShareListener() {
                    public void onSuccess() {
                    tip("分享成功");
                    new JsonRequestor("FeedbackSubmit", "http://jianbao.artxun.com/index.php?module=jbapp&act=api&api=integral&op=share"+"&type=2&id="+id).go();
                    }
                    public void onFailure(int errorCode, String errorMessage) {
                    tip("分享失败");
                    }
                    public void onCancel() {
                    	
                    }
                });
                 }
                 });

		}

		// The follow reply text decides the icon: the unfollow-success text shows the follow icon
		// and the follow-success text shows the tick. Any other text leaves the icon alone. The
		// text is shown as a tip either way.
		if ("fans".equals(mission)) {
			bind.hide();

			JSONObject json = (JSONObject) data;

			String state = json.getString("data");

			Image fansimg = (Image) Element.getById("fans-img");
			Span fanstext = (Span) Element.getById("fans-span");
			if ("取消关注成功！".equals(state)) {
				fansimg.setSrc("res://guanzhu.png");
				fanstext.setText("关注");
			} else if ("关注成功！".equals(state)) {
				fansimg.setSrc("res://duihao.png");
				fanstext.setText("已关注");
			}

			this.tip(state);
		} else if (mission.startsWith("zan-")) {
			bind.hide();

			JSONObject json = (JSONObject) data;

			Image img = (Image) Element.getById("zan-img-" + mission.substring(4));

			if ("已取消！".equals(json.getString("data"))) {
				img.setSrc("res://zan.png");
			} else if ("已赞！".equals(json.getString("data"))) {
				img.setSrc("res://zans.png");
			}

			this.tip(json.getString("data"));
		} else if ("Direct".equals(mission)) {
			bind.hide();
			this.tip("发送成功！");
		} else if ("form-submit".equals(mission)) {
			bind.hide();

			JSONObject json = (JSONObject) data;
			// In message mode only a tip is shown. In comment mode a saved reply builds the new
			// row locally instead of reloading the list.
			if (this.type == 1) {
				this.tip("发送成功！");
			} else {
				JSONObject submit = json.getJSONObject("data");

				if ("保存成功！".equals(submit.getString("note"))) {
					Date currentTime = new Date();

					SimpleDateFormat formatter = new SimpleDateFormat(
							"yyyy-MM-dd");

					String dateString = formatter.format(currentTime);
					Textarea tm = (Textarea) Element.getById("ctext");

					// The floor number is the count plus one. With commcount 12 the new row reads
					// floor 13 and commcount becomes 13.
					int lou = this.commcount + 1;
					this.commcount = this.commcount + 1;

					JSONObject makeItem = new JSONObject();
					makeItem.put("id", submit.get("id"));
					makeItem.put("user_id", Global.getLoginUser().getUserId());
					makeItem.put("user_name", submit.getString("user_name"));
					// The row text is read from ctext here, before it is cleared further down.
					// Clearing first would give an empty row.
					makeItem.put("context", tm.getText());
					makeItem.put("addtime", dateString);
					makeItem.put("head_img", submit.getString("head_img"));
					makeItem.put("zan", 0);
					makeItem.put("lou", lou + "楼");

					JSONArray comment = new JSONArray();
					comment.put(makeItem);

					// The row is built from the comment template and put at index 0, so the newest
					// comment shows first. It then gets its head image and like binding.
					Element.getById("comment-list").appendAt(
							0,
							UIFactory.build(
									Schema.parse("assets://expert/expert.comment.foreach.new.html"),
									comment));

					((Image) Element.getById("head-" + submit.getString("id")))
							.setSrc(submit.getString("head_img"));
					this.zan(submit.getString("id"));

					tm.setText("");
					// Switches to the comments tab so the new row is in view, then reports the
					// comment to the points endpoint.
					this.menu(2);
					
					new JsonRequestor("FeedbackSubmit", "http://jianbao.artxun.com/index.php?module=jbapp&act=api&api=integral&op=comment"+"&type=2&id="+id).go();

				}

				// The server note is shown as a tip whether or not the save succeeded.
				this.tip(submit.getString("note"));
			}
		} else if ("comment".equals(mission)) {
			JSONObject json = (JSONObject) data;

			JSONObject detail = json.getJSONObject("data");

			JSONArray comment = detail.getJSONArray("comment");

		} else if ("load-comment".equals(mission)) {
			bind.hide();

			this.more();

			JSONObject json = (JSONObject) data;

			JSONObject detail = json.getJSONObject("data");

			JSONArray comment = detail.getJSONArray("comment");

			if (comment.length() > 0) {
				UIFactory.build(new SnippetExpertExpertCommentForeachNew(),
						comment, Element.getById("comment-list"));
				for (int i = 0; i < comment.length(); i++) {

					JSONObject info = comment.getJSONObject(i);
					((Image) Element.getById("head-" + info.getInt("id")))
							.setSrc(info.getString("head_img"));

					this.zan(info.getString("id"));
					Image img = (Image) Element.getById("zan-img-"
							+ info.getString("id"));
					if ("".equals(info.getString("iszan"))
							|| "0".equals(info.getString("iszan"))) {
						img.setSrc("res://zan.png");
					} else if ("1".equals(info.getString("iszan"))) {
						img.setSrc("res://zans.png");
					}

					// The first loaded row gets a top and bottom border, and the last row loses
					// its border. A single-row page therefore ends with no border.
					if (i == 0) {
						Element.getById("comments-" + info.getInt("id"))
								.setBorderWidth(1, 0, 1, 0);
					}
					if (i == comment.length() - 1) {
						Element.getById("comments-" + info.getInt("id"))
								.setBorderWidth(0);
					}
				}
			}
		} else if ("load-article".equals(mission)) {
			bind.hide();

			this.articleMore();

			JSONObject json = (JSONObject) data;

			JSONObject detail = json.getJSONObject("data");

			JSONArray article = detail.getJSONArray("article");

			UIFactory.build(new SnippetExpertExpertArticleForeachNew(), article,
					Element.getById("article-list"));
			for (int i = 0; i < article.length(); i++) {

				JSONObject info = article.getJSONObject(i);

				((Image) Element.getById("article-head-" + info.getInt("id")))
						.setSrc(head);

				((Span) Element.getById("article-name-" + info.getInt("id")))
						.setText(name);

				final int nid = info.getInt("id");

				Element.getById("article-" + info.getInt("id")).onClick(
						new ClickEvent() {
							public void on(Page page, Element component) {
								PageManager.getInstance().redirect(
										NewsDetail.class,
										Page.parameter("id",
												Integer.toString(nid)), false);
							}
						});
			}

		}
	}

	/**
	 * Each failure hides the loading indicator and shows the exception message. A failed "expert"
	 * load closes the page.
	 */
	@Override
	public void error(String mission, Exception ex) throws Exception {
		super.error(mission, ex);

		if ("expert".equals(mission)) {
			bind.hide();
			this.tip(ex.getMessage());
			this.finish();
		} else if ("fans".equals(mission)) {
			bind.hide();
			this.tip(ex.getMessage());
		} else if (mission.startsWith("zan-")) {
			bind.hide();
			this.tip(ex.getMessage());
		} else if ("form-submit".equals(mission) || "Direct".equals(mission)) {
			bind.hide();
			this.tip(ex.getMessage());
		} else if ("comment".equals(mission)) {
			bind.hide();
			this.tip(ex.getMessage());
		} else if ("load-comment".equals(mission)) {
			bind.hide();
			// The paging counter is lowered again, undoing the raise made before the request.
			currpage--;
			this.tip(ex.getMessage());
		} else if ("load-article".equals(mission)) {
			bind.hide();
			acurrpage--;
			this.tip(ex.getMessage());
		}
	}

}
