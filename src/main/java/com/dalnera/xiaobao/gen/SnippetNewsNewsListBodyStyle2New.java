/*
 * Builds the second news-list row layout as a link. The title and the reply count share a 35-high
 * line, split 0.7 and 0.3 of the width. Below them is a 90-high strip of images, which a nested
 * snippet builds through foreach from the item's zx_img value.
 */
package com.dalnera.xiaobao.gen;

import com.dalnera.xiaobao.html.Snippet;
import com.dalnera.xiaobao.ui.A;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Span;

import org.json.JSONObject;

/**
 * 文章列表第二种类型
 */
public class SnippetNewsNewsListBodyStyle2New extends Snippet {

	@Override
	public Element copy(int k, Object v) throws Exception {
		// As in the first style, the item must be a JSONObject or the cast throws.
		JSONObject _json_ = (JSONObject) v;
		return new A().append(new Div()
			   .append(new Div().append(new Span().setText(format(k, v, "{$name}")).setColor(0xFF434343).setSize(18))
	            	   .setHeight(35).setMargin(0, 0, 0, 12).setWidth(0.7f).setAlign(4, 3))
	               .append(new Div().append(new Span().setText(format(k, v, "{$comment} 跟帖")).setColor(0xFF434343).setSize(13)).setHeight(35).setMargin(0, 12, 0, 0).setWidth(0.3f)
	            		   .setAlign(6, 3))
			       .append(foreach(new Div(),new Snippet(){
			    	   @Override
			    	   public Element copy(int idx, Object obj) throws Exception {
			    		   // Each image sits in a cell 0.33 of the strip wide, so three cells fill
			    		   // 0.99 of the width.
			    		   return new Div().append(new Image().setSrc(format(idx, obj, "{$img}")).setWidth(1.0f)).setHeight(1.0f).setPadding(3,7,3,0).setWidth(0.33f).setAlign(5,2);
			    	   }
			       },_json_.get("zx_img")).setHeight(90).setMargin(0,2,5,10).setWidth(1.0f).setAlign(5,2)).setBackgroundColor(0xFFFFFFFF).setWidth(1.0f)
			       .setId(format(k, v, "news-{$id}")).setAlign(5,2)).setHref(format(k, v, "page://com.dalnera.virtuboa.news.NewsDetail?id={$id}")).setMargin(10, 0, 0, 0);
	}

}
