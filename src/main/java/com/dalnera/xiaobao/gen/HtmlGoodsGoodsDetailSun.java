package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Browser;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

/**
 * Builds the goods detail screen: a scrolling body with the owner, the photos, the appraisal
 * result, the video player, the votes and the comments, a 48-high title bar and a 60-high bottom
 * bar with collection, comment-view and share.
 */
public class HtmlGoodsGoodsDetailSun {

	/**
	 * Returns a new tree on each call. Spans with only an id start without text; "video" and
	 * "more" start hidden.
	 */
	public static Element generate() throws Exception {
		// The owner row splits 0.2 avatar to 0.8 name and time; radius 23 is half the 46 side.
		Element owner = new Div().append(
				new Div().append(
						new Image().setSrc("res://avatar_none.png").setHeight(46).setWidth(46).setRadius(23).setId("head_img")
				).setWidth(0.2F).setHalign(5)
		).append(
				new Div().append(
						new Span().setColor(0xFF434343).setSize(16).setWidth(1F).setId("user_name")
				).append(
						new Span().setColor(0xFF434343).setSize(12).setWidth(1F).setMargin(5, 0, 0, 0).setId("created")
				).setWidth(0.8F).setHalign(4)
		).append(
				new Span().setColor(0xFF434343).setSize(16).setWidth(1F).setMargin(10, 10, 0, 10).setId("note")
		).append(
				new Div().setWidth(1F).setMargin(0, 0, 10, 5).setId("imglist")
		).setBackgroundColor(0xFFFFFFFF).setPadding(10, 0, 0, 0).setWidth(1F).setRowAlign(1);

		// The result block: the state stamp sits in the top right corner over the three info rows.
		Element result = new Div().append(
				new Span().setColor(0xFF434343).setSize(16).setWidth(1F).setMargin(5, 0, 0, 0).setId("expert")
		).append(
				new Span().setColor(0xFF434343).setSize(16).setWidth(1F).setMargin(5, 0, 0, 0).setId("price")
		).append(
				new Span().setColor(0xFF434343).setSize(16).setWidth(1F).setMargin(5, 0, 0, 0).setId("kind")
		).append(
				new Div().setWidth(1F).setMargin(10, 0, 0, 0).setId("report")
		).append(
				new Image().setSrc("res://state0.png").setWidth(70).setHeight(70).setTop(5).setRight(10).setId("state")
		).setBackgroundColor(0xFFFFFFFF).setMargin(10, 0, 0, 0).setPadding(10).setWidth(1F);

		// The inline player and its two buttons, 0.5 each.
		Element video = new Div().append(
				new Browser().setWidth(1F).setHeight(200).setId("play")
		).append(
				new Div().append(
						new Span().setText("浏览器播放").setColor(0xFF434343).setSize(14)
				).setHeight(40).setWidth(0.5F).setId("browser-1").setAlign(5, 2)
		).append(
				new Div().append(
						new Span().setText("全屏播放").setColor(0xFF434343).setSize(14)
				).setHeight(40).setWidth(0.5F).setId("browser-2").setAlign(5, 2)
		).setBackgroundColor(0xFFFFFFFF).setMargin(10, 0, 0, 0).setWidth(1F).setId("video").setDisplay("none");

		// Votes: 真 and 假 with their counts, and the like button; 0.33 + 0.34 + 0.33.
		Element idea = new Div().append(
				new Div().append(
						new Span().setText("真").setColor(0xFF434343).setSize(14)
				).append(
						new Span().setText("0").setColor(0xFFFF5B3B).setSize(14).setMargin(0, 0, 0, 5).setId("idea-true-count")
				).setHeight(1F).setWidth(0.33F).setId("idea-true").setAlign(5, 2)
		).append(
				new Div().append(
						new Span().setText("假").setColor(0xFF434343).setSize(14)
				).append(
						new Span().setText("0").setColor(0xFFFF5B3B).setSize(14).setMargin(0, 0, 0, 5).setId("idea-false-count")
				).setHeight(1F).setWidth(0.34F).setId("idea-false").setAlign(5, 2)
		).append(
				new Div().append(
						new Image().setSrc("res://zan.png").setWidth(20).setHeight(20).setId("zan-img")
				).append(
						new Span().setText("赞").setColor(0xFF434343).setSize(14).setMargin(0, 0, 0, 5)
				).setHeight(1F).setWidth(0.33F).setId("zan").setAlign(5, 2)
		).setBackgroundColor(0xFFFFFFFF).setBorderColor(0xFFBDBDBD).setBorderWidth(0, 0, 1, 0).setMargin(10, 0, 0, 0).setHeight(50).setWidth(1F);

		// The 48 spacer matches the title bar; the 75 spacer is taller than the 60 bottom bar.
		return new Div().append(
				new Div().append(new Div().setHeight(48).setWidth(1F))
						.append(owner).append(result).append(video).append(idea)
						.append(new Div().setBackgroundColor(0xFFF2F2F2).setWidth(1F).setId("comment"))
						.append(new Div().append(
								new Div().append(
										new Span().setText("加载更多").setColor(0xFF434343).setSize(16)
								).setBackgroundColor(0xFFFFFFFF).setHeight(40).setRadius(4).setWidth(0.6F).setAlign(5, 2)
						).setHeight(60).setWidth(1F).setId("more").setDisplay("none").setAlign(5, 2))
						.append(new Div().setHeight(75).setWidth(1F))
						.setBackgroundColor(0xFFF2F2F2).setHeight(1F).setScrollDirection(1).setWidth(1F).setId("body")
		).append(
				new Div().append(
						new Div().append(
								new Div().append(new Image().setSrc("res://fanhui.png").setWidth(20)).setHeight(1F)
										.setPadding(0, 0, 0, 10).setWidth(0.33F).setId("fanhui").setAlign(4, 2)
						).append(
								new Div().append(new Span().setText("淘宝助手").setColor(0xFFFFFFFF).setSize(18))
										.setHeight(1F).setWidth(0.34F).setAlign(5, 2)
						).append(
								new Div().setHeight(1F).setWidth(0.33F).setAlign(5, 2)
						).setBackgroundColor(0xFF323232).setHeight(48).setWidth(1F).setAlign(5, 2)
				).setHeight(48).setWidth(1F).setTop(0).setId("title").setAlign(5, 1)
		).append(
				new Div().append(
						new Div().append(
								new Image().setSrc("res://shoucang.png").setWidth(20).setId("shoucang")
						).append(
								new Span().setText("收藏").setColor(0xFF434343).setSize(12).setMargin(0, 0, 0, 5)
						).setHeight(60).setWidth(0.33F).setId("collection").setAlign(5, 2)
				).append(
						new Div().append(
								new Image().setSrc("res://pinglun.png").setWidth(20)
						).append(
								new Span().setText("评论").setColor(0xFF434343).setSize(12).setMargin(0, 0, 0, 5)
						).setHeight(60).setWidth(0.34F).setId("comment-view").setAlign(5, 2)
				).append(
						new Div().append(
								new Image().setSrc("res://fenxiang.png").setWidth(20)
						).append(
								new Span().setText("分享").setColor(0xFF434343).setSize(12).setMargin(0, 0, 0, 5)
						).setHeight(60).setWidth(0.33F).setId("share").setAlign(5, 2)
				).setBackgroundColor(0xFFF8F8F8).setHeight(60).setWidth(1F).setId("navigator").setBottom(0)
		).setBackgroundColor(0xFFF2F2F2).setWidth(1F);
	}
}
