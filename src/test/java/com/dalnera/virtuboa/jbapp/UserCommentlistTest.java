/*
 * Checks the user's comment list: a comment opens the goods it was written on, and a confirmed
 * delete hides its row and removes it from the reloaded list.
 */
package com.dalnera.virtuboa.jbapp;

import static com.dalnera.virtuboa.Steps.*;
import static org.junit.Assert.*;

import com.dalnera.Host;
import com.dalnera.virtuboa.goods.GoodsSun;
import com.dalnera.xiaobao.page.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCommentlistTest {
	@Test
	public void commentsOpenTheirSubjectAndDelete() {
		fresh();
		login("test");
		open(MyUser.class);
		Host.click("my-view-2");
		// menu-2 is the comments tab, whose text must include the seeded comment.
		Host.click("menu-2");
		assertTrue(textsIn("list").contains("谢谢老师讲解"));
		Host.click("comment-23");
		assertTrue(Host.current() instanceof GoodsSun);
		assertEquals("104", ((Page) Host.current()).getString("id"));
		Host.back();
		Host.click("del-23");
		answer(true);
		assertFalse(shown("father-23"));
		// Clicking the tab again reloads from the server, so the missing text shows the delete was
		// stored.
		Host.click("menu-2");
		assertFalse(textsIn("list").contains("谢谢老师讲解"));
	}
}
