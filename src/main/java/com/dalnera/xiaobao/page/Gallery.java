/*
 * Forwards to the image pager. onLoad reads '|'-separated picture URLs and captions plus a start
 * index, passes them as extras to ImagePagerActivity, and then finishes itself so that only the
 * pager remains.
 */
package com.dalnera.xiaobao.page;

import android.content.Intent;

import com.dalnera.xiaobao.page.gallery.ImagePagerActivity;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;

public class Gallery extends Page {
	@Override
	protected Element createBody() throws Exception {
		return new Div();
	}

	@Override
	protected Element createTitle() throws Exception {
		return null;
	}

	@Override
	protected Element createNavigator() throws Exception {
		return null;
	}

	@Override
	protected void onLoad() throws Exception {

		Intent intent = new Intent(this, ImagePagerActivity.class);
		// The bar is escaped because split takes a regular expression; "a.jpg|b.jpg" gives two
		// entries.
		String[] pictures = getString("pictures").split("\\|");
		String[] texts = getString("texts").split("\\|");
		// A missing index starts the pager at the first picture.
		String index = null == getString("index") ? "0" : getString("index");
		intent.putExtra("image_urls", pictures);
		intent.putExtra("image_txts", texts);
		intent.putExtra("image_index", Integer.parseInt(index));
		intent.putExtra("title", "查看大图");		
		intent.putExtra("show_actions", false);
		startActivity(intent);
		finish();
	}

	@Override
	public int exitTransition() {
		return 1;
	}

}
