/*
 * Renders one expert article row from a list item, with a 0.2-wide avatar column beside a 0.8-wide
 * text column and a bottom border of 1 between rows.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.html.Snippet;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

import org.json.JSONObject;

public class SnippetExpertExpertArticleForeachNew extends Snippet {
  /**
   * The cast to JSONObject runs before anything is built, so a non-null item of another type fails
   * with ClassCastException.
   */
  @Override
  public Element copy(int index, Object item) throws Exception {
    JSONObject object = (JSONObject) item;
    // Ids and text pass through format with templates such as "article-{$id}", "{$addtime}" and
    // "{$context}". The name span gets an id but no text. The 50 by 50 avatar has radius 25, half
    // its side.
    Element root = new Div().append(new Div().append(new Image().setHeight(50).setRadius(25).setSrc(format(index, item, "res://avatar_none.png")).setWidth(50).setMargin(5, 0, 5, 0).setId(format(index, item, "article-head-{$id}"))).setWidth(0.2f).setHalign(5)).append(new Div().append(new Div().append(new Div().append(new Span().setColor(0xFF434343).setSize(14).setId(format(index, item, "article-name-{$id}"))).setWidth(0.6f).setHalign(4)).append(new Div().append(new Span().setText(format(index, item, "{$addtime}")).setColor(0xFF434343).setSize(12)).setPadding(0, 5, 0, 0).setWidth(0.4f).setHalign(6)).setWidth(1f).setHalign(4)).append(new Div().append(new Span().setText(format(index, item, "{$context}")).setColor(0xFF434343).setSize(12).setWidth(1f)).setPadding(5, 5, 0, 0).setWidth(1f).setHalign(4)).setMargin(5, 3, 7, 0).setWidth(0.8f)).setBorderColor(0xFFBDBDBD).setBorderWidth(0, 0, 1, 0).setMargin(0, 0, 5, 0).setWidth(1.0f).setRowAlign(1).setId(format(index, item, "article-{$id}"));
    return root;
  }
}
