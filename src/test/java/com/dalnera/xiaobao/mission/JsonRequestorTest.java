/*
 * Exercises JsonRequestor against StubServer, with a Probe page as the receiver of the replies.
 * Each requestor's mission name comes back to the page. complete gets parsed replies and upload
 * progress, error gets the message of a failure, and both store into Probe's collections. Each
 * test fires requests with go, then calls Host.settle so background work and callbacks finish
 * before asserting. The cases are error mapping, reply caching by age, and a multipart form submit
 * whose saved goods are then read back.
 */
package com.dalnera.xiaobao.mission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalnera.Host;
import com.dalnera.StubServer;
import com.dalnera.xiaobao.common.Global;
import com.dalnera.xiaobao.common.User;
import com.dalnera.xiaobao.page.Page;
import com.dalnera.xiaobao.ui.Div;
import com.dalnera.xiaobao.ui.Element;
import com.dalnera.xiaobao.ui.File;
import com.dalnera.xiaobao.ui.Hidden;
import com.dalnera.xiaobao.ui.Input;
import com.dalnera.xiaobao.ui.Textarea;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class JsonRequestorTest {
	/**
	 * Base URL of the JSON API; the tests append the api name and the op query parameters.
	 */
	static final String API = "http://app-server.example/index.php?module=jbapp&act=api&api=";

	/**
	 * A page that records outcomes instead of drawing them. results maps a mission to its reply
	 * object or error message, progress keeps upload fractions in arrival order, and form is the
	 * URL that createForm hands to submit.
	 */
	public static class Probe extends Page {
		final Map<String, Object> results = new HashMap<String, Object>();
		final List<Float> progress = new ArrayList<Float>();
		String form;

		@Override
		protected Element createBody() {
			return new Div().setId("form");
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
		protected void onLoad() {
		}

		@Override
		protected String createForm() {
			return form;
		}

		@Override
		public void complete(String mission, Object data) throws Exception {
			// Progress callbacks use missions prefixed "progress:" and carry a Float. They are
			// kept apart from results so the test can check their order.
			if (mission.startsWith("progress:")) {
				progress.add((Float) data);
			} else if (mission.equals("boom")) {
				// The page's own handler throws here; the "boom" request goes first, and the later
				// requests in the same test still reach the page.
				throw new Exception("a page's own fault");
			} else {
				results.put(mission, data);
			}
		}

		@Override
		public void error(String mission, Exception ex) {
			// Only the exception's message is kept, because that is the text the assertions
			// compare.
			results.put(mission, ex.getMessage());
		}
	}

	Probe page;

	@Before
	public void open() {
		// The stub server is started before the page opens and before any request is fired.
		StubServer.start();
		// Host.start returns the started page; the cast lets the tests read Probe's collections.
		page = (Probe) Host.start(Probe.class);
	}

	@Test
	public void repliesAndFailuresReachThePage() throws Exception {
		new JsonRequestor("boom", API + "user&op=login&username=test&password=123456").go();
		new JsonRequestor("login", API + "user&op=login&username=test&password=123456").go();
		new JsonRequestor("bad", API + "user&op=login&username=test&password=x").go();
		new JsonRequestor("404", "http://app-server.example/nowhere").go();
		// Switching act=api to act=h5 asks for a reply that is not JSON.
		new JsonRequestor("html", API.replace("act=api", "act=h5") + "new&op=about").go();
		// Waits for all five requests; their replies are read only after this.
		Host.settle();
		assertEquals("test", ((JSONObject) page.results.get("login")).getJSONObject("data").getString("user_name"));
		// A rejected login is recorded through error as a message, not as a reply object.
		assertEquals("用户名或密码错误！", page.results.get("bad"));
		// A 404 status becomes a message that embeds the status code.
		assertEquals("服务器错误（404），请稍后再试", page.results.get("404"));
		// A body that does not parse as JSON yields a fixed message about bad data.
		assertEquals("服务器返回的数据有误", page.results.get("html"));
	}

	@Test
	public void cachedReplyIsServedUntilItExpires() throws Exception {
		// This endpoint puts a counter in "message" that grows with each real request, so an
		// unchanged number means a cached reply.
		String url = "http://app-server.example/index.php?module=union&act=install&versionName=cache-test";
		int first = installs("a", url, 60000);
		// Same URL within the 60000 ms cache window, so the reply is served from cache and the
		// count stays the same.
		assertEquals(first, installs("b", url, 60000));
		// A cache age of 0 forces a real request: the count is first + 1.
		assertEquals(first + 1, installs("c", url, 0));
		// After the clock moves on by 60000 ms the stored reply is too old, so "d" reaches the
		// server and gets first + 2.
		Host.wait(60000);
		assertEquals(first + 2, installs("d", url, 60000));
	}

	/**
	 * Fires one request with the given cache age in ms, waits for it, and parses the integer the
	 * server put in "message".
	 */
	private int installs(String mission, String url, long cache) throws Exception {
		new JsonRequestor(mission, url, cache).go();
		Host.settle();
		return Integer.parseInt(((JSONObject) page.results.get(mission)).getString("message"));
	}

	@Test
	public void submitPostsFieldsRemovedFieldAndFileWithProgress() throws Exception {
		Map<String, String> login = new HashMap<String, String>();
		login.put("username", "demo");
		login.put("password", "123456");
		// A field map turns the request into a form post; the user from its reply is then set as
		// the login user, so the submit below runs as that user.
		new JsonRequestor("login", API + "user&op=login", login, null).go();
		Host.settle();
		JSONObject u = ((JSONObject) page.results.get("login")).getJSONObject("data");
		Global.setLoginUser(new User(u.getInt("id"), u.getString("user_name"), u.getString("head_img"), u.getString("token")));

		// 100000 random bytes from a fixed seed make a photo that is large enough for many
		// progress callbacks and can be compared exactly after download.
		byte[] photo = new byte[100000];
		new Random(7).nextBytes(photo);
		java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		FileOutputStream out = new FileOutputStream(file);
		out.write(photo);
		out.close();
		Div form = (Div) Element.getById("form");
		Div panel = new Div().append(new Textarea().setId("remark").setText("旧瓷瓶一只"));
		form.append(new Hidden().setId("kind").setValue("1")).append(new Hidden().setId("jb_type").setValue("0"))
				.append(new Input().setId("tel").setValue("13800000000")).append(panel)
				.append(new File().setSrc(file.getPath()).setId("file-0"));
		// The panel with the remark textarea is detached before the submit, yet its text still
		// reaches the saved goods as note.
		form.removeChild(panel);
		// Clears progress from earlier calls so that only this upload's fractions are checked.
		page.progress.clear();
		page.form = "http://app-server.example/index.php?module=jbapp&act=api_upload_goods";
		// submit posts to createForm's URL and reports its reply under the mission "form-submit".
		page.submit();
		Host.settle();

		JSONObject reply = (JSONObject) page.results.get("form-submit");
		assertEquals("提交成功！", reply.getString("data"));
		// Progress must arrive more than five times, must not go down, and must end at exactly 1.
		assertTrue(page.progress.size() > 5);
		for (int i = 1; i < page.progress.size(); i++) {
			assertTrue(page.progress.get(i) >= page.progress.get(i - 1));
		}
		assertEquals(1f, page.progress.get(page.progress.size() - 1), 0f);

		// The submit's message holds the new goods id, which is used to fetch the goods back for
		// editing.
		new JsonRequestor("detail", API + "goods&op=detail&edit=1&id=" + reply.getString("message")).go();
		Host.settle();
		JSONObject goods = ((JSONObject) page.results.get("detail")).getJSONObject("data").getJSONObject("goods");
		assertEquals("旧瓷瓶一只", goods.getString("note"));
		assertEquals("13800000000", goods.getString("phone"));
		// JsonRequestor.connect opens the stored photo URL directly; reading it byte by byte must
		// give back the uploaded bytes.
		InputStream in = JsonRequestor.connect(goods.getJSONArray("photo").getString(0)).getInputStream();
		ByteArrayOutputStream got = new ByteArrayOutputStream();
		for (int b; (b = in.read()) != -1;) {
			got.write(b);
		}
		assertArrayEquals(photo, got.toByteArray());
		// Clears the login user so that later tests start logged out.
		Global.setLoginUser(null);
	}
}
