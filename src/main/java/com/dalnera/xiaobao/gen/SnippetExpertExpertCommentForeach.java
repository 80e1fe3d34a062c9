/*
 * Renders one comment row from a list item, with a 40-wide avatar column next to a column that
 * holds a header line and the comment text. The header has the user name and "发表于: {$addtime}" on
 * its left and, on its right, a like count and icon in the "iszan-{$id}" box. Unlike the article
 * and newer comment rows, the root here gets no id.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.html.Snippet;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

import org.json.JSONObject;

public class SnippetExpertExpertCommentForeach extends Snippet {
  /**
   * The cast to JSONObject happens first, so a non-null item of any other type throws
   * ClassCastException before any element exists.
   */
  @Override
  public Element copy(int index, Object item) throws Exception {
    JSONObject object = (JSONObject) item;
    // The 40 by 40 avatar has radius 20, half its side. The like count span and its icon get ids
    // from "zan-count-{$id}" and "zan-img-{$id}", and setRight(0) places their box at the right
    // edge of the header. The text block gets only a bottom margin of 10.
    Element root = new Div().append(new Div().append(new Image().setHeight(40).setRadius(20).setSrc(format(index, item, "res://noavatar_middle.gif")).setWidth(40).setId(format(index, item, "headpic-{$id}"))).setWidth(40).setHalign(5)).append(new Div().append(new Div().append(new Div().append(new Span().setText(format(index, item, "{$user_name}")).setColor(0xFF48BE48).setSize(12).setWidth(1f)).append(new Span().setText(format(index, item, "发表于: {$addtime}")).setColor(0xFF999999).setSize(12).setWidth(1f)).setHeight(40).setWidth(0.8f).setValign(2)).append(new Div().append(new Span().setText(format(index, item, "{$zan}")).setColor(0xFF999999).setSize(12).setMarginRight(5).setId(format(index, item, "zan-count-{$id}"))).append(new Image().setHeight(20).setSrc(format(index, item, "res://g26.png")).setWidth(20).setId(format(index, item, "zan-img-{$id}"))).setHeight(40).setWidth(-2).setValign(2).setRight(0).setId(format(index, item, "iszan-{$id}"))).setHeight(40).setWidth(1f).setValign(2)).append(new Div().append(new Span().setText(format(index, item, "{$context}")).setColor(0xFF333333).setSize(14).setWidth(1f)).setMargin(0, 0, 10, 0).setWidth(1f)).setPadding(0, 0, 0, 10).setWidth(-3)).setBackgroundColor(0xFFFFFFFF).setBorderColor(0xFFDEDEDE).setBorderWidth(0, 0, 1, 0).setHeight(-2).setPadding(10, 15, 0, 15).setWidth(1.0f).setRowAlign(1);
    return root;
  }
}
