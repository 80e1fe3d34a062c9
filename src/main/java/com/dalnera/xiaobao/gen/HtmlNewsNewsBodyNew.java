/*
 * Builds the element tree for a news listing page in one expression and returns its root. The root
 * holds three blocks in order: a scrollable body with id "body", a 48-high title bar with id
 * "title", and a 70-high bottom navigator with id "navigator". Inside the body, a leading 48-high
 * spacer equals the title height, and a trailing 75-high spacer is taller than the 70-high
 * navigator. Several elements with ids get no text, source or children here ("first-img",
 * "first-name", "news"), and "more" and "Haveupdate" start with display none.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

public class HtmlNewsNewsBodyNew {
  /**
   * Each call builds a new tree from new elements, so callers never share an instance. No
   * exception is caught here, so any failure in a setter or append reaches the caller through the
   * declared throws Exception.
   */
  public static Element generate() throws Exception {
    // Title columns take 0.33, 0.34 and 0.33 of the width, which adds to 1, and the back button
    // "fanhui" is hidden on this page. The navigator bar splits into five 0.2 slots, but the
    // middle slot is an empty 60-high div. The 70 by 70 "nav-icon-3" button sits in a separate
    // full-width layer pinned at left 0 and bottom 0, so it rises 10 above the 60-high bar. Each
    // icon slot carries an href attribute that names its target page.
    Element root = new Div().append(new Div().append(new Div().setBackgroundColor(0xFFF2F2F2).setHeight(48).setWidth(1f)).append(new Div().append(new Div().append(new Image().setWidth(1f).setId("first-img").setHeight(120)).setBackgroundColor(0xFFFFFFFF).setAttribute("height", "WARP_CONTENT").setWidth(1f).setAlign(5, 2)).append(new Div().append(new Span().setColor(0xFF434343).setSize(18).setMargin(0, 0, 0, 12).setId("first-name")).setBackgroundColor(0xFFFFFFFF).setHeight(38).setWidth(1f).setAlign(4, 2)).setWidth(1f).setId("first")).append(new Div().setWidth(1f).setId("news").setAlign(5, 2)).append(new Div().append(new Div().append(new Span().setText("加载更多发现").setColor(0xFF434343).setSize(16)).setBackgroundColor(0xFFFFFFFF).setHeight(40).setRadius(4).setWidth(0.6f).setAlign(5, 2)).setHeight(60).setWidth(1f).setId("more").setDisplay("none").setAlign(5, 2)).append(new Div().setHeight(75).setWidth(1f)).setBackgroundColor(0xFFF2F2F2).setHeight(1f).setScrollDirection(1).setWidth(1f).setId("body")).append(new Div().append(new Div().append(new Div().append(new Div().append(new Image().setSrc("res://fanhui.png").setWidth(20)).setHeight(1f).setPadding(0, 0, 0, 10).setWidth(1f).setId("fanhui").setDisplay("none").setAlign(4, 2)).setHeight(1f).setWidth(0.33f).setAlign(5, 2)).append(new Div().append(new Span().setText("淘宝助手").setColor(0xFFFFFFFF).setSize(18)).setHeight(1f).setWidth(0.34f).setAlign(5, 2)).append(new Div().append(new Div().append(new Image().setSrc("res://anniu.png").setWidth(20)).setHeight(1f).setPadding(0, 20, 0, 0).setWidth(1f).setId("menu-list").setAlign(6, 2)).append(new Image().setSrc("res://flag_dot.png").setWidth(10).setTop(14).setRight(6).setId("Haveupdate").setHeight(10).setDisplay("none")).setHeight(1f).setWidth(0.33f).setId("menu")).setBackgroundColor(0xFF323232).setHeight(48).setWidth(1f).setAlign(5, 2)).setHeight(48).setWidth(1f).setTop(0).setId("title").setAlign(5, 1)).append(new Div().append(new Div().append(new Div().append(new Image().setSrc("res://nvas1.png").setWidth(40).setId("img-1")).append(new Div().append(new Span().setText("首页").setColor(0xFF5F646E).setSize(12).setId("span-1")).setAlign(5, 2)).setHeight(60).setWidth(0.2f).setId("nav-icon-1").setAttribute("href", "jbapp.Index").setAlign(5, 2)).append(new Div().append(new Image().setSrc("res://nvas2.png").setWidth(40).setId("img-2")).append(new Div().append(new Span().setText("专家").setColor(0xFF5F646E).setSize(12).setId("span-2")).setAlign(5, 2)).setHeight(60).setWidth(0.2f).setId("nav-icon-2").setAttribute("href", "expert.ExpertIndex").setAlign(5, 2)).append(new Div().setHeight(60).setWidth(0.2f)).append(new Div().append(new Image().setSrc("res://nvas4.png").setWidth(40).setId("img-4")).append(new Div().append(new Span().setText("发现").setColor(0xFF5F646E).setSize(12).setId("span-4")).setAlign(5, 2)).setHeight(60).setWidth(0.2f).setId("nav-icon-4").setAttribute("href", "news.NewsIndex").setAlign(5, 2)).append(new Div().append(new Image().setSrc("res://nvas5.png").setWidth(40).setId("img-5")).append(new Div().append(new Span().setText("我的").setColor(0xFF5F646E).setSize(12).setId("span-5")).setAlign(5, 2)).setHeight(60).setWidth(0.2f).setId("nav-icon-5").setAttribute("href", "jbapp.MyUser").setAlign(5, 2)).setBackgroundColor(0xFFF8F8F8).setHeight(60).setWidth(1f).setAttribute("align", "center bottom")).append(new Div().append(new Div().append(new Image().setSrc("res://button.png").setWidth(70).setId("img-3")).setHeight(70).setWidth(70).setId("nav-icon-3").setAttribute("href", "jbapp.UploadIndex")).setWidth(1.0f).setLeft(0).setBottom(0).setAlign(5, 3)).setHeight(70).setWidth(1f).setId("navigator").setBottom(0).setAlign(5, 3)).setBackgroundColor(0xFFF2F2F2).setWidth(1f);
    return root;
  }
}
