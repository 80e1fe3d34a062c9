/*
 * Builds the element tree for a news detail page and returns its root, with a scrollable "body", a
 * 48-high "title" bar and a bottom "navigator". The body opens with a 48-high spacer equal to the
 * title height. Next comes a white block holding an empty "subject" span and a Browser "desc"
 * whose color attribute is "#555555". It is followed by a "relateds" block headed by a bordered
 * caption, an empty "comment" container, a hidden "more" block and a 75-high trailer. Here the
 * back button "fanhui" is shown and the "menu" slot has no children.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Browser;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

public class HtmlNewsNewsDetailBodyNew {
  /**
   * A new tree is built on each call, and exceptions from the builders are not caught here, so
   * they pass straight to the caller.
   */
  public static Element generate() throws Exception {
    // The navigator is 60 high, the same as its bar. It has three 0.33 slots with ids
    // "collection", "comment-view" and "share", which add to 0.99 rather than 1. The "relateds"
    // caption gets only a bottom border of 1 through setBorderWidth(0, 0, 1, 0).
    Element root = new Div().append(new Div().append(new Div().setBackgroundColor(0xFFF2F2F2).setHeight(48).setWidth(1f)).append(new Div().append(new Div().append(new Span().setColor(0xFF434343).setSize(18).setWidth(1f).setId("subject")).setBorderColor(0xFFBDBDBD).setMargin(10, 0, 10, 0).setWidth(0.95f)).append(new Div().append(new Browser().setWidth(1f).setId("desc").setAttribute("color", "#555555")).setMargin(0, 0, 0, 0).setWidth(1f)).setBackgroundColor(0xFFFFFFFF).setWidth(1f).setHalign(5)).append(new Div().append(new Div().append(new Span().setText("推荐").setColor(0xFF434343).setSize(16).setMargin(0, 0, 0, 5)).setBorderColor(0xFFBDBDBD).setBorderWidth(0, 0, 1, 0).setHeight(50).setWidth(1f).setAlign(4, 2)).setBackgroundColor(0xFFFFFFFF).setMargin(15, 0, 0, 0).setWidth(1f).setId("relateds")).append(new Div().setBackgroundColor(0xFFF2F2F2).setMargin(15, 0, 0, 0).setWidth(1f).setId("comment")).append(new Div().append(new Div().append(new Span().setText("加载更多").setColor(0xFF434343).setSize(16)).setBackgroundColor(0xFFFFFFFF).setHeight(40).setRadius(4).setWidth(0.6f).setAlign(5, 2)).setHeight(60).setWidth(1f).setId("more").setDisplay("none").setAlign(5, 2)).append(new Div().setHeight(75).setWidth(1f)).setBackgroundColor(0xFFF2F2F2).setHeight(1f).setScrollDirection(1).setWidth(1f).setId("body")).append(new Div().append(new Div().append(new Div().append(new Image().setSrc("res://fanhui.png").setWidth(20)).setHeight(1f).setPadding(0, 0, 0, 10).setWidth(0.33f).setId("fanhui").setAlign(4, 2)).append(new Div().append(new Span().setText("淘宝助手").setColor(0xFFFFFFFF).setSize(18)).setHeight(1f).setWidth(0.34f).setAlign(5, 2)).append(new Div().setHeight(1f).setPadding(0, 20, 0, 0).setWidth(0.33f).setId("menu").setAlign(6, 2)).setBackgroundColor(0xFF323232).setHeight(48).setWidth(1f).setAlign(5, 2)).setHeight(48).setWidth(1f).setTop(0).setId("title").setAlign(5, 1)).append(new Div().append(new Div().append(new Div().append(new Image().setSrc("res://shoucang.png").setWidth(20).setId("shoucang")).append(new Span().setText("收藏").setColor(0xFF434343).setSize(12).setMargin(0, 0, 0, 5)).setHeight(60).setWidth(0.33f).setId("collection").setAlign(5, 2)).append(new Div().append(new Image().setSrc("res://pinglun.png").setWidth(20)).append(new Span().setText("评论").setColor(0xFF434343).setSize(12).setMargin(0, 0, 0, 5)).setHeight(60).setWidth(0.33f).setId("comment-view").setAlign(5, 2)).append(new Div().append(new Image().setSrc("res://fenxiang.png").setWidth(20)).append(new Span().setText("分享").setColor(0xFF434343).setSize(12).setMargin(0, 0, 0, 5).setId("span-4")).setHeight(60).setWidth(0.33f).setId("share").setAlign(5, 2)).setBackgroundColor(0xFFF8F8F8).setHeight(60).setWidth(1f).setAttribute("align", "center middle")).setHeight(60).setWidth(1f).setId("navigator").setBottom(0).setAlign(5, 3)).setBackgroundColor(0xFFF2F2F2).setWidth(1f);
    return root;
  }
}
