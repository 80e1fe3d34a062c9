/*
 * Same web page, but the address comes from the "href" parameter instead of "url".
 */
package com.dalnera.virtuboa.common;

/**
 * 视频：在网页里播放参数 href
 */
public class Video extends JbappNoNavigatorExplorer {

	@Override
	protected String address() {
		return getString("href");
	}
}
