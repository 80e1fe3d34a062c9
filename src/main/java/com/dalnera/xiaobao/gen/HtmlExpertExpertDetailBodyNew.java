/*
 * Builds the whole expert detail screen as one element tree and returns the root Div, whose
 * children are a scrollable body with id body followed by a title block. The body stacks a
 * 200-high header image with an overlaid stats bar and round avatar, then the expert's name, note
 * and four action buttons, then a request button, and last a four-tab section. Each tab Div
 * expert-N pairs with a page Div expert-N-page, and only page 1 starts visible, so switching tabs
 * means toggling display on these ids and recolouring the expert-N-span labels. The local
 * variables end with the method, so every slot meant to be filled later is reached only by its id.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

public class HtmlExpertExpertDetailBodyNew {

    public static Element generate() throws Exception {

		// This Div fills its 200-high parent with a placeholder image. The stats bar below splits
		// into five 0.2f columns, the first an empty spacer. Each 50-high cell puts a value span
		// (leve-name, jb-num, fans-num or comment-num) above its label, and only the first
		// column's label span also carries an id, leve-num. The header block then sets the bar at
		// left 0, bottom 0 and the avatar head_img at left 5, bottom 5, and the avatar's radius 30
		// is half its 60 side.
		Element body_exp_top_view = new Div().setHeight(1.0f).setWidth(1.0f).append(
				new Image().setSrc("res://demoindex.jpg").setWidth(1.0f)
						.setHeight(1.0f));

		//等级 鉴定 粉丝 评论
		Element body_exp_score = new Div().setBackgroundColor(0xfff2f2f2)
				.setWidth(1.0f).setAlign(5, 2).append(
						new Div().setWidth(0.2f)).append(
						new Div().setWidth(0.2f).setHeight(50).setAlign(5, 2).append(
								new Div().setWidth(1.0f).setHeight(0.5f).setAlign(
										5, 2).append(
										new Span().setColor(0xff434343)
												.setSize(16).setId(
														"leve-name"))).append(
								new Div().setWidth(1.0f).setHeight(0.5f).setAlign(
										5, 2).append(
										new Span().setText("专家").setColor(
												0xff434343).setSize(14).setId(
												"leve-num")))).append(
						new Div().setWidth(0.2f).setHeight(50).setAlign(5, 2).append(
								new Div().setWidth(1.0f).setHeight(0.5f).setAlign(
										5, 2).append(
										new Span().setText("0").setColor(
												0xff434343).setSize(14).setId(
												"jb-num"))).append(
								new Div().setWidth(1.0f).setHeight(0.5f).setAlign(
										5, 2).append(
										new Span().setText("鉴定").setColor(
												0xff434343).setSize(14)))).append(
						new Div().setWidth(0.2f).setHeight(50).setAlign(5, 2).append(
								new Div().setWidth(1.0f).setHeight(0.5f).setAlign(
										5, 2).append(
										new Span().setText("0").setColor(
												0xff434343).setSize(14).setId(
												"fans-num"))).append(
								new Div().setWidth(1.0f).setHeight(0.5f).setAlign(
										5, 2).append(
										new Span().setText("粉丝").setColor(
												0xff434343).setSize(14)))).append(
						new Div().setWidth(0.2f).setHeight(50).setAlign(5, 2).append(
								new Div().setWidth(1.0f).setHeight(0.5f).setAlign(
										5, 2).append(
										new Span().setText("0").setColor(
												0xff434343).setSize(14).setId(
												"comment-num"))).append(
								new Div().setWidth(1.0f).setHeight(0.5f).setAlign(
										5, 2).append(
										new Span().setText("评论").setColor(
												0xff434343).setSize(14))));

		//主图 
		Element body_exp_top_image = new Div().setWidth(1.0f).setHeight(200)
				.setAlign(5, 1)
				.append(body_exp_top_view)
				.append(
						new Div().setLeft(0).setBottom(0).setWidth(1.0f)
								.append(body_exp_score))
				.append(
						new Div().setWidth(0.2f).setHeight(60).setLeft(5).setBottom(
								5).setAlign(5, 2).append(
								new Image().setSrc("res://avatar_none.png")
										.setHeight(60).setWidth(60)
										.setRadius(30).setId("head_img")));

		//专家姓名
		Element expert_info_name = new Div().setWidth(0.2f).setHeight(50)
				.setAlign(5, 2).append(
						new Span().setColor(0xff434343).setSize(16).setId("expert-name"));

		//专家描述
		Element expert_info_note = new Div().setWidth(0.8f).setHalign(4).append(
				new Span().setColor(0xff434343).setSize(14).setWidth(1.0f)
						.setMargin(5, 0, 5, 0).setId("expert-note"));

		/**
		 * 关注 私信 评论 分享
		 */
		Element expert_hot_info = new Div().setWidth(1.0f).setHeight(50).setAlign(
				5, 2).setBorderColor(0xffbdbdbd).setBorderWidth(1, 0, 0, 0)
				.append(
						new Div().setWidth(0.25f).setHeight(1.0f).setId(
								"fans-view").setAlign(5, 2).append(
								new Image().setWidth(20).setHeight(20).setSrc(
										"res://guanzhu.png").setId("fans-img")).append(
								new Span().setText("关注").setColor(0xff434343)
										.setMargin(0, 0, 0, 5).setSize(14).setId(
												"fans-span"))).append(
						new Div().setWidth(0.25f).setHeight(1.0f).setId("direct")
								.setAlign(5, 2).append(
										new Image().setWidth(20).setHeight(20)
												.setSrc("res://sixin.png"))
								.append(
										new Span().setText("私信").setColor(
												0xff434343).setMargin(0, 0, 0, 5)
												.setSize(14)))
				.append(
						new Div().setWidth(0.25f).setHeight(1.0f).setId(
								"comment-view").setAlign(5, 2).append(
								new Image().setWidth(20).setHeight(20).setSrc(
										"res://pinglun.png")).append(
								new Span().setText("评论").setColor(0xff434343)
										.setMargin(0, 0, 0, 5).setSize(14))).append(
						new Div().setWidth(0.25f).setHeight(1.0f).setId("share")
								.setAlign(5, 2).append(
										new Image().setWidth(20).setHeight(20)
												.setSrc("res://fenxiang.png"))
								.append(
										new Span().setText("分享").setColor(
												0xff434343).setMargin(0, 0, 0, 5)
												.setSize(14)));

		// The name cell is 0.2f wide and the note cell 0.8f, together the full width, and both sit
		// over the 50-high action row. That row holds four 0.25f buttons, fans-view, direct,
		// comment-view and share, which fill 1.0f. The spans inside them take no id except
		// fans-img and fans-span in the first button, so only that button's icon and label can be
		// changed by id.
		Element expert_info_wrap = new Div().setBackgroundColor(0xffffffff)
				.setWidth(1.0f).append(expert_info_name).append(expert_info_note)
				.append(expert_hot_info);

		// 请老师鉴定

		Element more_voice = new Div().setMargin(10, 0, 0, 0).setWidth(1.0f)
				.setHeight(70).setAlign(5, 2).setBackgroundColor(0xffffffff)
				.append(
						new Div().setWidth(0.5f).setHeight(40).setRadius(4)
								.setId("toup").setAlign(5, 2)
								.setBackgroundColor(0xffe88136).append(
										new Span().setText("请老师鉴定").setColor(
												0xffffffff).setSize(16)));

		// The information rows share one shape: a 60-high row with a border on only its third
		// side, a 0.28f label cell and a 0.72f value cell, together 1.0f. The value cell's empty
		// span is filled through its id, here renzheng, and kind in the next row.
		Element b_info_1 = new Div().setWidth(1.0f).setHeight(60).setBorderColor(
				0xffbdbdbd).setBorderWidth(0, 0, 1, 0).append(
				new Div().setWidth(0.28f).setHeight(1.0f).setAlign(5, 2).append(
						new Span().setText("博宝认证").setColor(0xff434343).setSize(14)))
				.append(
						new Div().setHeight(1.0f).setWidth(0.72f).setAlign(4, 2)
								.setPadding(0, 0, 0, 5).append(
										new Span().setColor(0xff434343)
												.setSize(14).setId("renzheng")));
		Element b_info_2 = new Div().setWidth(1.0f).setHeight(60).setBorderColor(
				0xffbdbdbd).setBorderWidth(0, 0, 1, 0).append(
				new Div().setWidth(0.28f).setHeight(1.0f).setAlign(5, 2).append(
						new Span().setText("擅长领域").setColor(0xff434343)
								.setSize(14))).append(
				new Div().setHeight(1.0f).setWidth(0.72f).setAlign(4, 2)
						.setPadding(0, 0, 0, 5).append(
								new Span().setColor(0xff434343).setSize(14)
										.setId("kind")));
		// Unlike the other rows, here the value cell itself carries the id leve and has no child,
		// so whatever shows the level has to add its own content to it.
		Element b_info_3 = new Div().setWidth(1.0f).setHeight(60).setBorderColor(
				0xffbdbdbd).setBorderWidth(0, 0, 1, 0).append(
				new Div().setWidth(0.28f).setHeight(1.0f).setAlign(5, 2).append(
						new Span().setText("专家等级").setColor(0xff434343).setSize(14)))
				.append(
						new Div().setHeight(1.0f).setWidth(0.72f).setAlign(4, 2)
								.setPadding(0, 0, 0, 5).setId("leve"));
		// This row starts with display none. Showing the assistant row means changing display on
		// zhuli-main, while its text goes into the zhuli span.
		Element b_info_4 = new Div().setWidth(1.0f).setHeight(60).setId(
				"zhuli-main").setDisplay("none").setBorderColor(
				0xffbdbdbd).setBorderWidth(0, 0, 1, 0).append(
				new Div().setWidth(0.28f).setHeight(1.0f).setAlign(5, 2).append(
						new Span().setText("专家助理").setColor(0xff434343)
								.setSize(14))).append(
				new Div().setHeight(1.0f).setWidth(0.72f).setAlign(4, 2)
						.setPadding(0, 0, 0, 5).append(
								new Span().setColor(0xff434343).setSize(14)
										.setId("zhuli")));

		// The four price rows pt-view, js-view, sp-view and yy-view all start hidden. Each has a
		// price span named by the same prefix plus -price, so a price can be written while the row
		// stays unseen until its display is changed.
		Element b_info_5 = new Div().setWidth(1.0f).setHeight(60).setId("pt-view")
				.setDisplay("none").setBorderColor(0xffbdbdbd).setBorderWidth(
						0, 0, 1, 0).append(
						new Div().setWidth(0.28f).setHeight(1.0f).setAlign(5, 2)
								.append(
										new Span().setText("普通鉴定").setColor(
												0xff434343).setSize(14))).append(
						new Div().setHeight(1.0f).setWidth(0.72f).setAlign(4, 2)
								.setPadding(0, 0, 0, 5).append(
										new Span().setColor(0xff434343)
												.setSize(14).setId("pt-price")));
		Element b_info_6 = new Div().setWidth(1.0f).setHeight(60).setId("js-view")
				.setDisplay("none").setBorderColor(0xffbdbdbd).setBorderWidth(
						0, 0, 1, 0).append(
						new Div().setWidth(0.28f).setHeight(1.0f).setAlign(5, 2)
								.append(
										new Span().setText("加急鉴定").setColor(
												0xff434343).setSize(14))).append(
						new Div().setHeight(1.0f).setWidth(0.72f).setAlign(4, 2)
								.setPadding(0, 0, 0, 5).append(
										new Span().setColor(0xff434343)
												.setSize(14).setId("js-price")));
		Element b_info_7 = new Div().setWidth(1.0f).setHeight(60).setId("sp-view")
				.setDisplay("none").setBorderColor(0xffbdbdbd).setBorderWidth(
						0, 0, 1, 0).append(
						new Div().setWidth(0.28f).setHeight(1.0f).setAlign(5, 2)
								.append(
										new Span().setText("视频鉴定").setColor(
												0xff434343).setSize(14))).append(
						new Div().setHeight(1.0f).setWidth(0.72f).setAlign(4, 2)
								.setPadding(0, 0, 0, 5).append(
										new Span().setColor(0xff434343)
												.setSize(14).setId("sp-price")));
		Element b_info_8 = new Div().setWidth(1.0f).setHeight(60).setId("yy-view")
				.setDisplay("none").setBorderColor(0xffbdbdbd).setBorderWidth(
						0, 0, 1, 0).append(
						new Div().setWidth(0.28f).setHeight(1.0f).setAlign(5, 2)
								.append(
										new Span().setText("预约鉴定").setColor(
												0xff434343).setSize(14))).append(
						new Div().setHeight(1.0f).setWidth(0.72f).setAlign(4, 2)
								.setPadding(0, 0, 0, 5).append(
										new Span().setColor(0xff434343)
												.setSize(14).setId("yy-price")));
		// The location row has fixed text and no id on its span, so unlike the other rows it
		// cannot be reached by id.
		Element b_info_9 = new Div().setWidth(1.0f).setHeight(60).setBorderColor(
				0xffbdbdbd).setBorderWidth(0, 0, 1, 0).append(
				new Div().setWidth(0.28f).setHeight(1.0f).setAlign(5, 2).append(
						new Span().setText("所在地").setColor(0xff434343).setSize(14)))
				.append(
						new Div().setHeight(1.0f).setWidth(0.72f).setAlign(4, 2)
								.setPadding(0, 0, 0, 5).append(
										new Span().setText("北京").setColor(
												0xff434343).setSize(14)));
		// The introduction row sets no height of its own; only its 60-high label cell is fixed,
		// and the row uses setRowAlign(1). The value cell pads both sides, and its intro span is
		// 1.0f wide within that cell.
		Element b_info_10 = new Div().setWidth(1.0f).setRowAlign(1).setBorderColor(
				0xffbdbdbd).setBorderWidth(0, 0, 1, 0).append(
				new Div().setWidth(0.28f).setHeight(60).setAlign(5, 2).append(
						new Span().setText("介绍").setColor(0xff434343).setSize(
								14))).append(
				new Div().setWidth(0.72f).setPadding(0, 5, 0, 5).setAlign(4, 2)
						.append(
								new Span().setColor(0xff434343).setSize(14)
										.setMargin(5, 0, 5, 0).setWidth(1.0f)
										.setId("intro")));

		//专家信息
		Element expert_info = new Div().setWidth(1.0f).setId("expert-1-page")
				.append(b_info_1).append(b_info_2).append(b_info_3).append(
						b_info_4).append(b_info_5).append(
						b_info_6).append(b_info_7).append(b_info_8).append(
						b_info_9).append(b_info_10);
		// The comments page starts hidden, and so do its nodata-2 placeholder and its load-more
		// button more. Code that fills comment-list therefore decides which of these to show.
		Element expert_comment = new Div().setWidth(1.0f).setId("expert-2-page")
				.setDisplay("none").append(
						new Div().setWidth(1.0f).setHeight(150).setAlign(5, 2)
								.setDisplay("none").setId("nodata-2").append(
										new Span().setText("暂无评论").setColor(
												0xff434343).setSize(16))).append(
						new Div().setId("comment-list")).append(
						new Div().setHeight(60).setWidth(1.0f).setDisplay("none")
								.setId("more").setAlign(5, 2).append(
										new Div().setBackgroundColor(0xfff2f2f2)
												.setWidth(0.6f).setHeight(40).setRadius(
														4).setAlign(5, 2)
												.append(new Span().setText(
														"加载更多").setColor(
														0xff434343).setSize(16))));

		// On the album page a 0.01f spacer sits beside the 0.99f photo-list so the two make 1.0f,
		// and the list adds 4 of padding on its first side. Like the other empty-state
		// placeholders, nodata-3 starts hidden.
		Element expert_image = new Div().setWidth(1.0f).setId("expert-3-page")
				.setHalign(5).setDisplay("none").append(
						new Div().setWidth(1.0f).setHeight(150).setAlign(5, 2)
								.setDisplay("none").setId("nodata-3").append(
										new Span().setText("暂无相册").setColor(
												0xff434343).setSize(16))).append(
						new Div().setWidth(0.01f)).append(
						new Div().setId("photo-list").setHalign(4).setPadding(4,
								0, 0, 0).setWidth(0.99f));

		/**
		 * 文章列表
		 */
		Element expert_article = new Div().setWidth(1.0f).setId("expert-4-page")
				.setDisplay("none").append(
						new Div().setWidth(1.0f).setHeight(150).setAlign(5, 2)
								.setDisplay("none").setId("nodata-4").append(
										new Span().setText("暂无文章").setColor(
												0xff434343).setSize(16))).append(
						new Div().setId("article-list").setPadding(5, 0, 0, 0))
				.append(
						new Div().setHeight(60).setWidth(1.0f).setDisplay("none")
								.setId("article-more").setAlign(5, 2).append(
										new Div().setBackgroundColor(0xfff2f2f2)
												.setWidth(0.6f).setHeight(40).setRadius(
														4).setAlign(5, 2)
												.append(new Span().setText(
														"加载更多").setColor(
														0xff434343).setSize(16))));

		// Tab 1 starts with its label in the accent colour 0xffff5b3b and is paired with the one
		// visible page, expert-1-page, while tabs 2 to 4 use the plain 0xff434343. Switching tabs
		// has to swap these colours on the expert-N-span ids.
		Element expert_1 = new Div().setWidth(0.25f).setHeight(1.0f)
				.setId("expert-1").setAlign(5, 2).append(
						new Span()
								.setId("expert-1-span")
								.setText("主页")
								.setColor(0xffff5b3b).setSize(16));
		Element expert_2 = new Div().setWidth(0.25f).setHeight(1.0f).setId(
				"expert-2").setAlign(5, 2).append(
				new Span().setId("expert-2-span").setText("评论").setColor(
						0xff434343).setSize(16));
		Element expert_3 = new Div().setWidth(0.25f).setHeight(1.0f).setId(
				"expert-3").setAlign(5, 2).append(
				new Span().setId("expert-3-span").setText("相册").setColor(
						0xff434343).setSize(16));
		Element expert_4 = new Div().setWidth(0.25f).setHeight(1.0f).setId(
				"expert-4").setAlign(5, 2).append(
				new Span().setId("expert-4-span").setText("文章").setColor(
						0xff434343).setSize(16));
		// The four 0.25f tabs fill the 60-high menu. The order of appends here matches the order
		// in which the pages are appended to expert_content below.
		Element expert_menu = new Div().setBorderColor(0xffbdbdbd)
				.setBorderWidth(0, 0, 1, 0).setHeight(60).setWidth(1.0f)
				.append(expert_1)
				.append(expert_2).append(expert_3).append(expert_4);

		// 选项卡及其对应的页面
		Element expert_content = new Div().setBackgroundColor(0xffffffff)
				.setWidth(1.0f).setMargin(10, 0, 0, 0).append(expert_menu)
				.append(expert_info).append(expert_comment).append(
						expert_image).append(expert_article);

		// This full-height Div is the scrollable body, set by setScrollDirection(1). Its order of
		// appends fixes the order of header, info, request button and tabs.
		Element btns = new Div().setBackgroundColor(0xfff2f2f2).setHeight(1.0f)
				.setScrollDirection(1).setWidth(1.0f).setId(
						"body")
				.append(body_exp_top_image).append(expert_info_wrap)
				.append(more_voice).append(expert_content);

		//顶部
		Element fanhui = new Div().setWidth(0.33f).setHeight(1.0f).setId("fanhui")
				.setPadding(0, 0, 0, 10).append(
						new Image().setSrc("res://fanhui.png").setWidth(20))
				.setAlign(4, 2);
		Element fanhui_span = new Span().setText("淘宝助手").setColor(0xffffffff)
				.setSize(18);
		// The 48-high top bar splits into three cells: the 0.33f back button fanhui, the 0.34f
		// title and this empty 0.33f cell. They add up to 1.0f, and the empty cell balances the
		// back button so the title cell sits between equal widths.
		Element empty = new Div().setWidth(0.33f).setHeight(1.0f).setAlign(5, 2);
		Element top = new Div().setAlign(5, 2).setBackgroundColor(0xff323232)
				.setWidth(1.0f).setHeight(48).append(fanhui).append(
						new Div().setAlign((5), 2).append(fanhui_span).setWidth(
								0.34f).setHeight(1.0f)).append(empty);
		// The app and feedback entries are each 45 high, so together they fill the menu's 90. Each
		// has a white line on its first border side.
		Element app = new Div().setId("app").append(
				new Span().setText("应用推荐").setColor(0xffffffff).setSize(16)).setHeight(
				45).setWidth(1.0f).setAlign(5, 2).setBorderWidth(1, 0, 0, 0)
				.setBorderColor(0xffffffff);
		Element advice = new Div().setId("feedback").append(
				new Span().setText("意见反馈").setColor(0xffffffff).setSize(16)).setHeight(
				45).setWidth(1.0f).setAlign((5), 2).setBorderWidth(1, 0, 0, 0)
				.setBorderColor(0xffffffff);
		// The drop-down menu starts hidden. Placed at top 48 with height 90, it ends at 138,
		// exactly the height of the title block, and its background colour has alpha 0x35 rather
		// than the 0xff of the opaque colours elsewhere.
		Element menu_list = new Div()
				.setDisplay("none")
				.setId("menu-list")
				.setBackgroundColor(0x35000000)
				.setHeight(90)
				.setWidth(100)
				.setRight(0)
				.setTop(48)
				.setAlign(5, 2)
				.append(app).append(advice);
		// The title block uses setAlign(5, 1), as the header image block does; these are the two
		// containers whose children set position offsets.
		Element title = new Div().setAlign(5, 1).setWidth(1.0f).setHeight(138)
				.setTop(0).setId("title").append(top).append(menu_list);

		// The body is appended before the title, so the title is the later child of the root, and
		// both are reached again only through ids such as body and title.
		Element container = new Div().append(btns).append(title).setWidth(1.0f)
				.setBackgroundColor(0xfff2f2f2);
		return container;

	}
}
