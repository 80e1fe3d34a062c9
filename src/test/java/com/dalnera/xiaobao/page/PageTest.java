package com.dalnera.xiaobao.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.dalnera.Host;
import com.dalnera.virtuboa.user.UserLogin;
import com.dalnera.xiaobao.common.Global;
import com.dalnera.xiaobao.common.Schema;
import com.dalnera.xiaobao.common.User;
import com.dalnera.xiaobao.event.FocusEvent;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.A;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.Image;
import com.dalnera.xiaobao.ui.Slideshow;
import com.dalnera.xiaobao.ui.Span;
import com.dalnera.xiaobao.ui.Textarea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageTest {

	public static class First extends Page {
		/**
		 * onBack returns handleBack, so a test flips it to choose between staying and closing.
		 */
		boolean handleBack;
		int resumes, code;
		Bundle result;

		@Override
		protected Element createBody() {
			// The query mixes a plain int, a percent-encoded slash, and raw | and : characters, to
			// check how each is decoded.
			return new Div().append(new A().setHref("page://" + Second.class.getName() + "?id=5&u=a%2Fb&raw=x|y:z").setId("link")
					.append(new Span().setText("open")))
					.append(new Slideshow().setHeight(100).append(new Image().setId("slide").setAttribute("href", "page://" + Second.class.getName())));
		}

		@Override
		protected Element createTitle() {
			return null;
		}

		@Override
		protected Element createNavigator() {
			return null;
		}

		@Override
		protected void onLoad() throws Exception {
			// These pages throw from onLoad, and the tests still see them open and work.
			throw new Exception("caught by Page");
		}

		@Override
		protected boolean onBack() {
			return handleBack;
		}

		@Override
		public void resume() {
			resumes++;
		}

		@Override
		protected void onResult(int requestCode, Bundle data) {
			code = requestCode;
			result = data;
		}
	}

	public static class Second extends First {
	}

	/**
	 * isLogin is true, so opening this page without a user leads to the login page first.
	 */
	public static class Private extends First {
		@Override
		public boolean isLogin() {
			return true;
		}
	}

	@Test
	public void pageUriOpensWithDecodedParameters() {
		Host.start(First.class);
		assertTrue(Host.texts().contains("open"));
		Host.click("link");
		Page second = (Page) Host.current();
		assertSame(Second.class, second.getClass());
		assertSame(second, PageManager.getInstance().getCurrent());
		// getInt parses the decoded value and gives 0 for absent or non-numeric values, while
		// getString gives null for absent ones.
		assertEquals(5, second.getInt("id"));
		assertEquals("a/b", second.getString("u"));
		assertEquals("x|y:z", second.getString("raw"));
		assertNull(second.getString("absent"));
		assertEquals(0, second.getInt("absent"));
		assertEquals(0, second.getInt("raw"));
		// getRequestPage holds the class name of the page that opened this one.
		assertEquals(First.class.getName(), second.getRequestPage());
		// tel: becomes an ACTION_DIAL intent and the http URL also goes out as an intent; both are
		// read from Host.external after settle.
		PageManager.getInstance().redirect(Schema.parse("tel:10086"));
		PageManager.getInstance().redirect(Schema.parse("http://www.example/a?b=c"), false);
		Host.settle();
		assertEquals(Intent.ACTION_DIAL, Host.external.get(0).getAction());
		assertEquals("tel:10086", Host.external.get(0).getDataString());
		assertEquals("http://www.example/a?b=c", Host.external.get(1).getDataString());
		Host.back();
		// The slide image opens Second through its href attribute, which has no query, so id is
		// null.
		Host.click("slide");
		assertNull(((Page) Host.current()).getString("id"));
		assertSame(Second.class, Host.current().getClass());
	}

	@Test
	public void backIsHandledOrCloses() {
		First first = (First) Host.start(First.class);
		first.handleBack = true;
		// onBack returning true keeps the page; false lets it close, leaving no current page.
		Host.back();
		assertSame(first, Host.current());
		first.handleBack = false;
		Host.back();
		assertNull(Host.current());
	}

	@Test
	public void requestedPageAnswersThroughSetResult() {
		First first = (First) Host.start(First.class);
		// Page.parameter takes alternating keys and values; the int 3 reads back as the string
		// "3".
		PageManager.getInstance().request(Second.class, 1206, Page.parameter("amount", 3, "name", "x"));
		Host.settle();
		Page second = (Page) Host.current();
		assertEquals("3", second.getString("amount"));
		// setResult closes Second and delivers the request code and bundle to First's onResult,
		// and First is resumed once.
		second.setResult(Page.parameter("result", "succeed"));
		Host.settle();
		assertSame(first, Host.current());
		assertEquals(1206, first.code);
		assertEquals("succeed", first.result.getString("result"));
		assertEquals(1, first.resumes);
		// the camera's photo comes back as a saved file path
		Shadows.shadowOf(first).callOnActivityResult(Page.CAMERA, Page.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
		assertEquals(Page.CAMERA, first.code);
		assertTrue(new java.io.File(first.result.getString("selected-image")).length() > 0);
	}

	@Test
	public void delayedRedirectClosesTheCaller() {
		First first = (First) Host.start(First.class);
		// A redirect that closes the caller after 3000 ms: nothing changes at 2999 ms, then Second
		// opens at 3000 ms and First is destroyed.
		PageManager.getInstance().redirect(Second.class, true, 3000);
		Host.wait(2999);
		assertSame(first, Host.current());
		Host.wait(1);
		assertSame(Second.class, Host.current().getClass());
		assertTrue(first.isDestroyed());
	}

	@Test
	public void pageNeedingUserOpensLoginFirst() {
		Global.setLoginUser(null);
		Host.start(Private.class);
		// With no user, starting Private lands on UserLogin; finishing that page once a user is
		// set opens Private itself.
		assertSame(UserLogin.class, Host.current().getClass());
		Global.setLoginUser(new User(1, "test", "", "t"));
		Host.current().finish();
		Host.settle();
		Private page = (Private) Host.current();
		assertEquals(1, page.user.getUserId());
		// The link found by id belongs to Private, and its view was created in the Private
		// activity's context.
		assertSame(Element.getById("link").getView().getContext(), page);
	}

	@Test
	public void focusShowsKeyboardAndShareWithoutAppFails() {
		First first = (First) Host.start(First.class);
		final List<String> seen = new ArrayList<String>();
		Textarea text = new Textarea();
		text.onFocus(new FocusEvent() {
			public void focus(Page page, Element el) {
				seen.add("focus");
				page.showSoftInput();
			}

			public void blur(Page page, Element el) {
				seen.add("blur");
			}
		});
		((Div) Element.getById("page-root")).append(text);
		// The textarea's editable view is the first child of its wrapper view.
		View field = ((ViewGroup) text.getView()).getChildAt(0);
		Shadows.shadowOf(first).setCurrentFocus(field); // Robolectric does not track it
		// Requesting focus fires the FocusEvent, whose focus handler asks the page to show the
		// soft keyboard.
		field.requestFocus();
		ShadowInputMethodManager imm = Shadows.shadowOf((InputMethodManager) first.getSystemService(Context.INPUT_METHOD_SERVICE));
		assertTrue(imm.isSoftInputVisible());
		// hideKeyboard on the element hides the keyboard again.
		text.hideKeyboard();
		assertFalse(imm.isSoftInputVisible());
		// share reports to the listener before it returns, since the assertion follows with no
		// settle; blur never fires in this test.
		first.share("t", "c", "http://x.example/1", null, new ShareListener() {
			public void onSuccess() {
				seen.add("shared");
			}

			public void onFailure(int code, String message) {
				seen.add("failed");
			}

			public void onCancel() {
			}
		});
		assertEquals(Arrays.asList("focus", "failed"), seen); // no app takes the text
		assertTrue(Host.external.isEmpty());
	}
}
