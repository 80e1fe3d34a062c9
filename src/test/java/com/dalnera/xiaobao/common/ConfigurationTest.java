/*
 * Checks that Configuration reads the bundled properties and that values it puts, and the
 * logged-in user, are still there once the singleton is dropped and built again.
 */
package com.dalnera.xiaobao.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {

	@Test
	public void settingsAndLoginSurviveRestart() {
		Configuration conf = Configuration.getInstance();
		assertEquals("xiaobao1.0.0", conf.getProperty("app_name"));
		assertEquals("1", conf.getProperty("payment_gateway_version"));
		assertEquals("xiaobao1.0.0", conf.getString("app_name", null));
		// A key that was never put returns the given default, here null.
		assertNull(conf.getString("Haveupdate", null));
		conf.put("guide-xiaobao1.0.0", "true");
		Global.setLoginUser(new User(2, "demo", "http://h/2.png", "tok2"));

		Configuration.instance = null; // 重启：新的实例读同一份 SharedPreferences
		// A new instance must read back the key put by the old one.
		assertEquals("true", Configuration.getInstance().getString("guide-xiaobao1.0.0", null));
		User user = Global.getLoginUser();
		assertEquals(2, user.getUserId());
		assertEquals("demo", user.getUsername());
		assertEquals("tok2", user.getToken());

		// Clears the login and drops the singleton again, so the null read back shows that the
		// cleared user was stored.
		Global.setLoginUser(null);
		Configuration.instance = null;
		assertNull(Global.getLoginUser());
	}
}
