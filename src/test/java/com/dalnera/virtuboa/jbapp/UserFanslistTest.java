/*
 * Checks the list of followed experts: a row opens the expert's page, and unfollowing flips the
 * label and drops the expert from the list once it is reopened.
 */
package com.dalnera.virtuboa.jbapp;

import static com.dalnera.virtuboa.Steps.*;
import static org.junit.Assert.*;

import com.dalnera.Host;
import com.dalnera.virtuboa.expert.ExpertDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserFanslistTest {
	@Test
	public void followedExpertsOpenAndUnfollow() {
		fresh();
		login("test");
		open(MyUser.class);
		Host.click("my-view-1");
		assertTrue(textsIn("list").contains("李文华"));
		assertEquals("已关注", text("gz_span_12"));
		tap("expert-12");
		assertTrue(Host.current() instanceof ExpertDetail);
		Host.back();
		// gz_12 toggles the follow: the tip shows and the label switches from followed to follow.
		Host.click("gz_12");
		assertEquals("取消关注成功！", tip());
		assertEquals("关注", text("gz_span_12"));
		Host.back();
		// Reopening the list fetches it again, so the expert's absence shows the unfollow was
		// stored.
		Host.click("my-view-1");
		assertFalse(textsIn("list").contains("李文华"));
	}
}
