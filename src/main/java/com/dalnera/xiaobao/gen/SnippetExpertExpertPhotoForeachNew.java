package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.html.Snippet;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;

public class SnippetExpertExpertPhotoForeachNew extends Snippet {
  /**
   * Builds one photo cell per item from its {$img} address. Three 0.33-wide cells fill a row.
   */
  @Override
  public Element copy(int index, Object item) throws Exception {
    Element root = new Div().append(new Image().setSrc(format(index, item, "{$img}")).setFitRect(true).setWidth(1f).setHeight(1f)).setHeight(90).setPadding(3, 7, 3, 0).setWidth(0.33f).setAlign(5, 2);
    return root;
  }
}
