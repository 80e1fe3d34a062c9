/*
 * Checks how Schema splits a URI into scheme, path and query parameters, and what it returns for
 * input without a scheme or for null.
 */
package com.dalnera.xiaobao.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchemaTest {

	@Test
	public void parsesPageUris() throws Exception {
		// The query splits on "&" and the first "=", so "|" and "://" inside a value are kept, as
		// in "pictures".
		Schema.Uri gallery = Schema.parse("page://com.dalnera.xiaobao.page.Gallery?pictures=http://a.example/1.jpg|http://a.example/2.jpg&texts=x|y&index=1");
		assertEquals("page", gallery.getScheme());
		assertEquals("com.dalnera.xiaobao.page.Gallery", gallery.getPath());
		assertEquals("http://a.example/1.jpg|http://a.example/2.jpg", gallery.getParameters().get("pictures"));
		assertEquals("1", gallery.getParameters().get("index"));

		// uri() decodes percent escapes, including multi-byte UTF-8, so "t" comes back as Chinese
		// text.
		Schema.Uri encoded = Schema.uri("page://com.dalnera.virtuboa.common.Video?url=http%3A%2F%2Fv.example%2Fa%3Fb%3D1&t=%E8%A7%86%E9%A2%91");
		assertEquals("http://v.example/a?b=1", encoded.getParameters().get("url"));
		assertEquals("视频", encoded.getParameters().get("t"));

		// Without "//", everything after the colon is the path.
		Schema.Uri tel = Schema.parse("tel:010-00000000");
		assertEquals("tel", tel.getScheme());
		assertEquals("010-00000000", tel.getPath());

		// Input without a scheme, and null, both give an empty scheme instead of throwing.
		assertEquals("", Schema.parse("no scheme here").getScheme());
		assertEquals("", Schema.parse(null).getScheme());
	}
}
