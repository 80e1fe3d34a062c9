/*
 * Builds the complete element tree for a profile screen from Div, Span, Image and Hr objects, with
 * every size, color, image path and label written in as a literal. The root has four children in
 * this order: a 48-high spacer, the scrolling "body" panel, a title bar placed with top 0, and a
 * bottom navigation bar placed with bottom 0. Other code can reach the nodes it needs through
 * their ids, such as counters, the avatar, the user name, the balance and the badges. Several
 * panels and badges start with display set to "none". Each call builds new objects and keeps no
 * fields, so no state is shared between calls.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Hr;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

/**
 * Holds only the static generate method and has no fields, so it is never instantiated for its
 * state.
 */
public class HtmlMeMeBody {
	
	/**
	 * Each call returns a new tree built with append and setter chains, so every setter must
	 * return the element it styles. Text starts as "0" in the three counters, with ids
	 * Identification-num, fans-num and comment-num. The spans user_name, balance, integralNum,
	 * AirCount and FeedCount are created with no text at all, so they show nothing until their
	 * text is set through those ids. The ids are the only handles the returned tree offers.
	 * Renaming one changes which node a lookup by that id finds.
	 */
	public static Element generate() throws Exception {
		// Inside "body", user_info and no_login are both created with display "none", and nothing
		// here shows either one. Next come two 180-high rows. Each has a 0.4f-wide left block
		// (myjb, topay) and a 0.6f-wide block of 0.5f by 0.5f tiles. The tile margins follow the
		// pattern (0,5,5,0), (0,0,5,5), (5,5,0,0), (5,0,0,5), so keep that pattern when tiles are
		// reordered. The second Hr and the my-feedback row are hidden, and that row's tiles carry
		// no ids. The 48-high first spacer matches the 48-high title bar. The title cells are
		// 0.33f, 0.34f and 0.33f wide, which sums to 1.0f. In the navigator the third of five 0.2f
		// slots is empty, and nav-icon-3 sits in a separate 70 by 70 layer instead.
		return new Div().append(
			new Div().setHeight(48).setWidth(1.0f)
		).append(
			new Div().append(
				new Div().append(
					new Image().setSrc("res://mes.png").setWidth(1.0f).setHeight(1.0f)
				).append(
					new Div().append(
						new Div().append(
							new Div().append(
								new Span().setText("0").setColor(0xFF434343).setSize(14).setId("Identification-num")
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 2)
						).append(
							new Div().append(
								new Span().setText("收藏").setColor(0xFF434343).setSize(14)
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 2)
						).setHeight(1.0f).setWidth(0.33f).setId("my-view-0").setAlign(5, 2)
					).append(
						new Div().append(
							new Div().append(
								new Span().setText("0").setColor(0xFF434343).setSize(14).setId("fans-num")
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 2)
						).append(
							new Div().append(
								new Span().setText("关注").setColor(0xFF434343).setSize(14)
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 2)
						).setHeight(1.0f).setWidth(0.33f).setId("my-view-1").setAlign(5, 2)
					).append(
						new Div().append(
							new Div().append(
								new Span().setText("0").setColor(0xFF434343).setSize(14).setId("comment-num")
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 2)
						).append(
							new Div().append(
								new Span().setText("评论").setColor(0xFF434343).setSize(14)
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 2)
						).setHeight(1.0f).setWidth(0.33f).setId("my-view-2").setAlign(5, 2)
					).setBackgroundColor(0x70ffffff).setHeight(50).setWidth(1.0f).setBottom(0).setAlign(5, 2)
				).append(
					new Div().append(
						new Div().append(
							new Image().setRadius(30).setSrc("res://avatar_none.png").setWidth(60).setId(
								"head_img"
							).setHeight(60)
						).setHeight(60).setWidth(1.0f).setAlign(5, 2)
					).append(
						new Div().append(
							new Span().setColor(0xFF454545).setSize(16).setId("user_name")
						).setHeight(20).setWidth(1.0f).setAlign(5, 2)
					).setHeight(80).setWidth(1.0f).setLeft(0).setId("user").setBottom(60).setAlign(5, 2)
				).setBackgroundColor(0xfff2f2f2).setHeight(200).setWidth(1.0f).setId("user_info").setDisplay(
					"none"
				).setAlign(5, 2)
			).append(
				new Div().append(
					new Image().setSrc("res://mes.png").setWidth(1.0f).setHeight(1.0f)
				).append(
					new Div().append(
						new Span().setText("欢迎来到淘宝助手").setColor(0xFF434343).setSize(16)
					).setHeight(0.5f).setWidth(1.0f).setLeft(0).setBottom(60).setAlign(5, 3)
				).append(
					new Div().append(
						new Div().append(
							new Span().setText("登录 / 注册").setColor(0xFF434343).setSize(16)
						).setBackgroundColor(0xffafafaf).setRadius(5).setWidth(85).setId("tologin").setAlign(
							5, 2
						)
					).setHeight(60).setWidth(1.0f).setLeft(0).setBottom(0).setAlign(5, 2)
				).setBackgroundColor(0xffffffff).setHeight(200).setWidth(1.0f).setId("no_login").setDisplay(
					"none"
				).setAlign(5, 2)
			).append(
				new Div().append(
					new Div().append(
						new Div().append(
							new Image().setSrc("res://wodejianding.png").setWidth(30).setHeight(30)
						).setBackgroundColor(0xffffffff).setHeight(0.4f).setWidth(1.0f).setAlign(5, 3)
					).append(
						new Div().append(
							new Span().setText("我的鉴定").setColor(0xFF434343).setSize(18)
						).setBackgroundColor(0xffffffff).setHeight(0.2f).setWidth(1.0f).setAlign(5, 2)
					).append(
						new Div().append(
							new Span().setText("查看全部鉴定").setColor(0xffafafaf).setSize(14)
						).setBackgroundColor(0xffffffff).setBorderColor(0xFFd3d3d3).setBorderWidth(0, 0, 1, 0).setHeight(0.4f).setWidth(1.0f).setAlign(5, 1)
					).setHeight(1.0f).setPadding(10, 10, 0, 10).setWidth(0.4f).setId("myjb")
				).append(
					new Div().append(
						new Div().append(
							new Div().append(
								new Div().append(
									new Span().setColor(0xffffffff).setSize(13).setTop(1).setId("AirCount")
								).setBackgroundImage("res://redair.png").setBackgroundRepeat(
									false, false
								).setBackgroundSize(20, 20).setHeight(30).setWidth(30)
							).setHeight(25).setWidth(25).setTop(4).setRight(0).setId("redAir").setDisplay(
								"none"
							)
						).append(
							new Div().append(
								new Image().setSrc("res://weiwancheng.png").setWidth(30).setHeight(30)
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 3)
						).append(
							new Div().append(
								new Span().setText("未支付").setColor(0xFFb5476e).setSize(16)
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 1)
						).setBackgroundColor(0xffffffff).setBorderColor(0xFFd3d3d3).setBorderWidth(
							0, 0, 1, 0
						).setHeight(0.5f).setMargin(0, 5, 5, 0).setWidth(0.5f).setId("my-menu-1")
					).append(
						new Div().append(
							new Div().append(
								new Image().setSrc("res://daijianding.png").setWidth(30).setHeight(30)
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 3)
						).append(
							new Div().append(
								new Span().setText("待鉴定").setColor(0xFFd24c64).setSize(16)
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 1)
						).setBackgroundColor(0xffffffff).setBorderColor(0xFFd3d3d3).setBorderWidth(
							0, 0, 1, 0
						).setHeight(0.5f).setMargin(0, 0, 5, 5).setWidth(0.5f).setId("my-menu-2")
					).append(
						new Div().append(
							new Div().append(
								new Image().setSrc("res://yiwancheng.png").setWidth(30).setHeight(30)
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 3)
						).append(
							new Div().append(
								new Span().setText("已完成").setColor(0xFF79c895).setSize(16)
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 1)
						).setBackgroundColor(0xffffffff).setBorderColor(0xFFd3d3d3).setBorderWidth(
							0, 0, 1, 0
						).setHeight(0.5f).setMargin(5, 5, 0, 0).setWidth(0.5f).setId("my-menu-3")
					).append(
						new Div().append(
							new Div().append(
								new Image().setSrc("res://kefu.png").setWidth(30).setHeight(30)
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 3)
						).append(
							new Div().append(
								new Span().setText("客服").setColor(0xFFb567cd).setSize(16)
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 1)
						).setBackgroundColor(0xffffffff).setBorderColor(0xFFd3d3d3).setBorderWidth(
							0, 0, 1, 0
						).setHeight(0.5f).setMargin(5, 0, 0, 5).setWidth(0.5f).setId("my-menu-4")
					).setHeight(1.0f).setPadding(10, 10, 0, 0).setWidth(0.6f)
				).setBackgroundColor(0xfff2f2f2).setHeight(180).setWidth(1.0f).setAlign(5, 2)
			).append(
				new Div().append(
					new Hr().setColor(0xFFbdbdbd)
				).setMargin(10, 0, 0, 0).setPadding(0, 10, 0, 10).setWidth(1.0f)
			).append(
				new Div().append(
					new Div().append(
						new Div().append(
							new Image().setSrc("res://chongzhi.png").setWidth(30).setHeight(30)
						).setBackgroundColor(0xffffffff).setHeight(0.4f).setWidth(1.0f).setAlign(5, 3)
					).append(
						new Div().append(
							new Span().setText("充值").setColor(0xFF434343).setSize(18)
						).setBackgroundColor(0xffffffff).setHeight(0.2f).setWidth(1.0f).setAlign(5, 2)
					).append(
						new Div().append(
							new Div().append(
								new Span().setColor(0xffafafaf).setSize(14).setId("balance")
							).setHeight(0.4f).setWidth(1.0f).setAlign(5, 2)
						).append(
							new Div().append(
								new Span().setText("充值送积分").setColor(0xffafafaf).setSize(16)
							).setHeight(0.6f).setWidth(1.0f).setAlign(5, 1)
						).setBackgroundColor(0xffffffff).setBorderColor(0xFFd3d3d3).setBorderWidth(
							0, 0, 1, 0
						).setHeight(0.4f).setWidth(1.0f).setAlign(5, 1)
					).setHeight(1.0f).setPadding(0, 10, 0, 10).setWidth(0.4f).setId("topay")
				).append(
					new Div().append(
						new Div().append(
							new Div().append(
								new Image().setSrc("res://jifentequan.png").setWidth(30).setHeight(30)
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 3)
						).append(
							new Div().append(
								new Div().append(
									new Span().setText("积分特权").setColor(0xFF434343).setSize(16)
								).setHeight(0.5f).setWidth(1.0f).setAlign(5, 2)
							).append(
								new Div().append(
									new Span().setColor(0xffafafaf).setSize(14).setId("integralNum")
								).setHeight(0.5f).setWidth(1.0f).setAlign(5, 2)
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 1)
						).setBackgroundColor(0xffffffff).setBorderColor(0xFFd3d3d3).setBorderWidth(
							0, 0, 1, 0
						).setHeight(0.5f).setMargin(0, 5, 5, 0).setWidth(0.5f).setId("integral")
					).append(
						new Div().setBackgroundColor(0xfff2f2f2).setHeight(0.5f).setMargin(0, 0, 5, 5).setWidth(
							0.5f
						)
					).append(
						new Div().append(
							new Div().append(
								new Div().append(
									new Span().setColor(0xffffffff).setSize(13).setTop(1).setId("FeedCount")
								).setBackgroundImage("res://redair.png").setBackgroundRepeat(
									false, false
								).setBackgroundSize(20, 20).setHeight(30).setWidth(30)
							).setHeight(25).setWidth(25).setTop(4).setRight(0).setId("feed").setDisplay(
								"none"
							)
						).append(
							new Div().append(
								new Image().setSrc("res://yijianfankuui.png").setWidth(30).setHeight(30)
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 3)
						).append(
							new Div().append(
								new Span().setText("意见反馈").setColor(0xFF434343).setSize(16)
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 1)
						).setBackgroundColor(0xffffffff).setBorderColor(0xFFd3d3d3).setBorderWidth(
							0, 0, 1, 0
						).setHeight(0.5f).setMargin(5, 5, 0, 0).setWidth(0.5f).setId("feedback")
					).append(
						new Div().setBackgroundColor(0xfff2f2f2).setHeight(0.5f).setMargin(5, 0, 0, 5).setWidth(
							0.5f
						)
					).setHeight(1.0f).setPadding(0, 10, 0, 0).setWidth(0.6f)
				).setBackgroundColor(0xfff2f2f2).setHeight(180).setMargin(10, 0, 0, 0).setWidth(1.0f).setAlign(
					5, 2
				)
			).append(
				new Div().append(
					new Hr().setColor(0xFFbdbdbd)
				).setMargin(10, 0, 0, 0).setPadding(0, 10, 0, 10).setWidth(1.0f).setDisplay("none")
			).append(
				new Div().append(
					new Div().append(
						new Div().append(
							new Image().setSrc("res://wodejianding.png").setWidth(30).setHeight(30)
						).setBackgroundColor(0xffffffff).setHeight(0.4f).setWidth(1.0f).setAlign(5, 3)
					).append(
						new Div().append(
							new Span().setText("意见反馈").setColor(0xFF434343).setSize(18)
						).setBackgroundColor(0xffffffff).setHeight(0.2f).setWidth(1.0f).setAlign(5, 2)
					).append(
						new Div().append(
							new Span().setText("查看全部鉴定").setColor(0xffafafaf).setSize(14)
						).setBackgroundColor(0xffffffff).setBorderColor(0xFFd3d3d3).setBorderWidth(0, 0, 1, 0).setHeight(0.4f).setWidth(1.0f).setAlign(5, 1)
					).append(
						new Div().append(
							new Div().append(
								new Span().setText("5").setColor(0xffffffff).setSize(13).setTop(1)
							).setBackgroundImage("res://redair.png").setBackgroundRepeat(
								false, false
							).setBackgroundSize(20, 20).setHeight(30).setWidth(30)
						).setHeight(25).setWidth(25).setTop(14).setRight(10)
					).setHeight(1.0f).setPadding(10, 10, 0, 10).setWidth(0.4f).setId("my-feedback")
				).append(
					new Div().append(
						new Div().append(
							new Div().append(
								new Image().setSrc("res://weiwancheng.png").setWidth(30).setHeight(30)
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 3)
						).append(
							new Div().append(
								new Span().setText("询价").setColor(0xFFb5476e).setSize(16)
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 1)
						).setBackgroundColor(0xffffffff).setBorderColor(0xFFd3d3d3).setBorderWidth(
							0, 0, 1, 0
						).setHeight(0.5f).setMargin(0, 5, 5, 0).setWidth(0.5f)
					).append(
						new Div().append(
							new Div().append(
								new Image().setSrc("res://daijianding.png").setWidth(30).setHeight(30)
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 3)
						).append(
							new Div().append(
								new Span().setText("回复").setColor(0xFFd24c64).setSize(16)
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 1)
						).setBackgroundColor(0xffffffff).setBorderColor(0xFFd3d3d3).setBorderWidth(
							0, 0, 1, 0
						).setHeight(0.5f).setMargin(0, 0, 5, 5).setWidth(0.5f)
					).append(
						new Div().append(
							new Div().append(
								new Image().setSrc("res://yiwancheng.png").setWidth(30).setHeight(30)
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 3)
						).append(
							new Div().append(
								new Span().setText("评论").setColor(0xFF79c895).setSize(16)
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 1)
						).setBackgroundColor(0xffffffff).setBorderColor(0xFFd3d3d3).setBorderWidth(
							0, 0, 1, 0
						).setHeight(0.5f).setMargin(5, 5, 0, 0).setWidth(0.5f)
					).append(
						new Div().append(
							new Div().append(
								new Image().setSrc("res://kefu.png").setWidth(30).setHeight(30)
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 3)
						).append(
							new Div().append(
								new Span().setText("私信").setColor(0xFFb567cd).setSize(16)
							).setHeight(0.5f).setWidth(1.0f).setAlign(5, 1)
						).setBackgroundColor(0xffffffff).setBorderColor(0xFFd3d3d3).setBorderWidth(
							0, 0, 1, 0
						).setHeight(0.5f).setMargin(5, 0, 0, 5).setWidth(0.5f)
					).setHeight(1.0f).setPadding(10, 10, 0, 0).setWidth(0.6f)
				).setBackgroundColor(0xfff2f2f2).setHeight(180).setWidth(1.0f).setDisplay("none").setAlign(5, 2)
			).append(
				new Div().setHeight(130).setWidth(1.0f)
			).setBackgroundColor(0xfff2f2f2).setHeight(1.0f).setScrollDirection(1).setWidth(1.0f).setId(
				"body"
			)
		).append(
			new Div().append(
				new Div().append(
					new Div().setHeight(1.0f).setWidth(0.33f).setAlign(5, 2)
				).append(
					new Div().append(
						new Span().setText("淘宝助手").setColor(0xffffffff).setSize(18)
					).setHeight(1.0f).setWidth(0.34f).setAlign(5, 2)
				).append(
					new Div().append(
						new Div().append(
							new Image().setSrc("res://anniu.png").setWidth(20)
						).setHeight(1.0f).setPadding(0, 20, 0, 0).setWidth(1.0f).setId("menu-list").setAlign(6, 2)
					).append(
						new Image().setSrc("res://flag_dot.png").setWidth(10).setTop(14).setRight(6).setId(
							"Haveupdate"
						).setHeight(10).setDisplay("none")
					).setHeight(1.0f).setWidth(0.33f).setId("menu")
				).setBackgroundColor(0xFF323232).setHeight(48).setWidth(1.0f).setAlign(5, 2)
			).setHeight(48).setWidth(1.0f).setTop(0).setId("title").setAlign(5, 1)
		).append(
			new Div().append(
				new Div().append(
					new Div().append(
						new Image().setSrc("res://nvas1.png").setWidth(40).setId("img-1")
					).append(
						new Div().append(
							new Span().setText("首页").setColor(0xFF5f646e).setSize(12).setId("span-1")
						).setAlign(5, 2)
					).setHeight(60).setWidth(0.2f).setId("nav-icon-1").setAttribute(
						"href", "jbapp.Index"
					).setAlign(5, 2)
				).append(
					new Div().append(
						new Image().setSrc("res://nvas2.png").setWidth(40).setId("img-2")
					).append(
						new Div().append(
							new Span().setText("专家").setColor(0xFF5f646e).setSize(12).setId("span-2")
						).setAlign(5, 2)
					).setHeight(60).setWidth(0.2f).setId("nav-icon-2").setAttribute(
						"href", "expert.ExpertIndex"
					).setAlign(5, 2)
				).append(
					new Div().setHeight(60).setWidth(0.2f)
				).append(
					new Div().append(
						new Image().setSrc("res://nvas4.png").setWidth(40).setId("img-4")
					).append(
						new Div().append(
							new Span().setText("发现").setColor(0xFF5f646e).setSize(12).setId("span-4")
						).setAlign(5, 2)
					).setHeight(60).setWidth(0.2f).setId("nav-icon-4").setAttribute(
						"href", "news.NewsIndex"
					).setAlign(5, 2)
				).append(
					new Div().append(
						new Image().setSrc("res://nvas5.png").setWidth(40).setId("img-5")
					).append(
						new Div().append(
							new Span().setText("我的").setColor(0xFF5f646e).setSize(12).setId("span-5")
						).setAlign(5, 2)
					).setHeight(60).setWidth(0.2f).setId("nav-icon-5").setAttribute(
						"href", "jbapp.MyUser"
					).setAlign(5, 2)
				).setBackgroundColor(0xfff8f8f8).setHeight(60).setWidth(1.0f).setAttribute(
					"align", "center bottom"
				)
			).append(
				new Div().append(
					new Div().append(
						new Image().setSrc("res://button.png").setWidth(70).setId("img-3")
					).setHeight(70).setWidth(70).setId("nav-icon-3").setAttribute(
						"href", "jbapp.UploadIndex"
					)
				).setWidth(1.0f).setLeft(0).setBottom(0).setAlign(5, 3)
			).setHeight(70).setWidth(1.0f).setId("navigator").setBottom(0).setAlign(5, 3)
		).setBackgroundColor(0xfff2f2f2).setWidth(1.0f);
	}
	
}
