/*
 * Checks the expert list grouped by institution: selecting an institution shows its picture and
 * its experts only, and a row opens the detail page with that expert's id.
 */
package com.dalnera.virtuboa.expert;

import static com.dalnera.virtuboa.Steps.*;
import static org.junit.Assert.*;

import com.dalnera.Host;
import com.dalnera.xiaobao.page.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpertIndexTest {
	@Test
	public void expertsByInstitutionAndARowOpensItsDetail() {
		fresh();
		open(ExpertIndex.class);
		// Name and note are adjacent because textsIn separates texts with '|'.
		assertTrue(textsIn("expert").contains("王启明|故宫博物院研究员"));
		assertTrue(shown("tuijian-11"));
		// Selecting institution 2 replaces the list with that institution's experts.
		Host.click("pic-2");
		assertTrue(shown("detail"));
		assertEquals("http://img.example/org.png", src("org-img"));
		assertTrue(textsIn("expert").contains("李文华"));
		assertFalse(textsIn("expert").contains("王启明"));
		Host.click("expert-12");
		assertTrue(Host.current() instanceof ExpertDetail);
		assertEquals("12", ((Page) Host.current()).getString("id"));
	}
}
