/*
 * Renders one comment row with a 0.2 avatar column and a 0.8 text column, and takes the root id
 * from "comments-{$id}". The header row splits 0.5, 0.4 and 0.1 for user name, time and "{$lou}",
 * which adds to 1. The body row gives 0.8 to the comment text and 0.2 to a like button
 * "iszan-{$id}" that holds the icon "zan-img-{$id}" and a label.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.html.Snippet;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

import org.json.JSONObject;

public class SnippetExpertExpertCommentForeachNew extends Snippet {
  /**
   * The cast to JSONObject is done before building, so a non-null item of another type fails with
   * ClassCastException.
   */
  @Override
  public Element copy(int index, Object item) throws Exception {
    JSONObject object = (JSONObject) item;
    // The avatar is 46 square with radius 23, half its side. The like icon source and its label
    // also go through format, even though neither template holds a placeholder.
    Element root = new Div().append(new Div().append(new Image().setHeight(46).setRadius(23).setSrc(format(index, item, "res://avatar_none.png")).setWidth(46).setMargin(8, 0, 5, 0).setId(format(index, item, "head-{$id}"))).setWidth(0.2f).setHalign(5)).append(new Div().append(new Div().append(new Div().append(new Span().setText(format(index, item, "{$user_name}")).setColor(0xFF434343).setSize(14)).setWidth(0.5f).setHalign(4)).append(new Div().append(new Span().setText(format(index, item, "{$addtime}")).setColor(0xFF434343).setSize(12)).setMargin(0, 3, 0, 0).setWidth(0.4f).setHalign(6)).append(new Div().append(new Span().setText(format(index, item, "{$lou}")).setColor(0xFF434343).setSize(12)).setWidth(0.1f).setHalign(6)).setMargin(0, 8, 0, 0).setWidth(1f).setHalign(4)).append(new Div().append(new Div().append(new Span().setText(format(index, item, "{$context}")).setColor(0xFF434343).setSize(12).setWidth(1f)).setWidth(0.8f)).append(new Div().append(new Image().setHeight(16).setSrc(format(index, item, "res://zan.png")).setWidth(16).setId(format(index, item, "zan-img-{$id}"))).append(new Span().setText(format(index, item, "赞")).setColor(0xFF434343).setSize(12).setMargin(0, 0, 0, 5)).setWidth(0.2f).setId(format(index, item, "iszan-{$id}")).setAlign(6, 3)).setMargin(10, 8, 7, 0).setWidth(1f).setRowAlign(3).setHalign(4)).setMargin(4, 0, 5, 0).setWidth(0.8f)).setBackgroundColor(0xFFFFFFFF).setBorderColor(0xFFBDBDBD).setBorderWidth(0, 0, 1, 0).setMargin(2, 0, 0, 0).setWidth(1.0f).setRowAlign(1).setId(format(index, item, "comments-{$id}"));
    return root;
  }
}
