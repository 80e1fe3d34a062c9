/*
 * Builds one news-list row as a link element: a 90-wide column of thumbnails on the left and,
 * beside it, the title, a text excerpt ending in "..." and a comment count, stacked in 0.4, 0.4
 * and 0.2 shares of the height. copy runs once per list item. The thumbnails come from a nested
 * snippet that foreach repeats over the item's zx_img value. The row id and the link target both
 * carry the item's id.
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
 * 文章列表的body部分，第一种类型
 */
public class SnippetNewsNewsListBodyStyle1New extends Snippet {
    @Override
    public Element copy(int k, Object v) throws Exception {
        // The item must be a JSONObject; any other type makes this cast throw ClassCastException.
        JSONObject _json_ = (JSONObject) v;
        // foreach calls the inner snippet's copy for each entry of zx_img and appends the results
        // to the given Div.
        return new A().append(new Div().append(new Div().append(foreach(new Div(),new Snippet(){
        	@Override
		    public Element copy(int idx, Object obj) throws Exception {
		        // Here idx and obj are the image entry's position and the entry itself, not the
		        // outer news item, so {$img} is read from each image entry.
		        return new Image().setHeight(90).setSrc(format(idx, obj, "{$img}")).setWidth(90).setBackgroundColor(0xFFF2F2F2);
		    }
		}, _json_.get("zx_img"))
                .setHeight(1.0f).setMargin(10, 12, 10, 12).setWidth(90))
            .append(new Div().append(new Div().append(new Span().setText(format(k, v, "{$name}")).setColor(0xFF434343).setSize(16))
                .setHeight(0.4f).setMargin(8, 5, 0, 0).setWidth(1.0f).setAlign(4, 1))
                .append(new Div().append(new Span().setText(format(k, v, "{$context}...")).setColor(0xFF434343).setSize(13).setWidth(1.0f)).setHeight(0.4f)
                .setMargin(4, 5, 0, 0).setWidth(1.0f).setAlign(5, 1))
                .append(new Div().append(new Span().setText(format(k, v, "{$comment} 评论")).setColor(0xFF434343).setSize(13).setMargin(0,5,0,0)).setHeight(0.2f).setWidth(1.0f)
                .setAlign(6, 1)).setHeight(1.0f).setPadding(8, 7, 8, 0).setWidth(-3)).setBackgroundColor(0xFFFFFFFF)
            .setHeight(110).setWidth(1.0f).setAlign(5, 2)).setWidth(1.0f).setId(format(k, v, "news-{$id}"))
            .setAlign(5, 2)).setHref(format(k, v, "page://com.dalnera.virtuboa.news.NewsDetail?id={$id}"))
            .setWidth(1.0f).setMargin(10, 0, 0, 0).setAttribute("height", format(k,v,"warp_content") );
    }
}
