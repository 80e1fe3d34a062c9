package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.html.Snippet;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

public class SnippetMyMyAskexpertList extends Snippet {
  /**
   * Builds one conversation row per item: the expert's avatar expert-img-{$id}, a header of
   * {$ename} and {$addtime}, then the last message {$context}. A tap on expert-{$id} opens the talk.
   */
  @Override
  public Element copy(int index, Object item) throws Exception {
    // The row splits 0.2 avatar to 0.8 content; radius 25 is half of the 50 side.
    Element root = new Div().append(new Div().append(new Image().setSrc("res://avatar_none.png").setHeight(50).setWidth(50).setRadius(25).setMargin(5, 0, 5, 0).setId(format(index, item, "expert-img-{$id}"))).setWidth(0.2f).setHalign(5)).append(new Div().append(new Div().append(new Span().setText(format(index, item, "{$ename}")).setColor(0xFF434343).setSize(14)).setWidth(0.6f).setHalign(4)).append(new Div().append(new Span().setText(format(index, item, "{$addtime}")).setColor(0xFF434343).setSize(12)).setPadding(0, 5, 0, 0).setWidth(0.4f).setHalign(6)).append(new Div().append(new Span().setText(format(index, item, "{$context}")).setColor(0xFF434343).setSize(12).setWidth(1f)).setPadding(5, 5, 0, 0).setWidth(1f).setHalign(4)).setMargin(5, 3, 7, 0).setWidth(0.8f)).setBackgroundColor(0xFFFFFFFF).setBorderColor(0xFFBDBDBD).setBorderWidth(0, 0, 1, 0).setWidth(1.0f).setRowAlign(1).setId(format(index, item, "expert-{$id}"));
    return root;
  }
}
