/*
 * Checks the feedback page opened from the user page: empty content is refused, a quick tip copies
 * its text into the textarea, and sending shows a success tip and returns to the user page.
 */
package com.dalnera.virtuboa.jbapp;

import static com.dalnera.virtuboa.Steps.*;
import static org.junit.Assert.*;

import com.dalnera.Host;
import com.dalnera.xiaobao.ui.Textarea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolFeedbackTest {

	@Test
	public void quickTipFillsAndSendingStoresIt() {
		fresh();
		login("test");
		open(MyUser.class);
		Host.click("feedback");
		Host.click("submit");
		assertEquals("反馈内容不能为空！", tip());
		Host.click("tip-2");
		String text = ((Textarea) Host.el("feedback")).getText();
		// The textarea must hold exactly the text of the clicked tip's span.
		assertEquals(text(("tip-2-span")), text);
		Host.click("submit");
		assertEquals("提交成功！", tip());
		assertTrue(Host.current() instanceof MyUser);
	}
}
