package com.dalnera.xiaobao.ui;

/**
 * An invisible form field holding a local file path: the page's form uploads the file under its id.
 */
public class File extends Element<File> {
	String src;

	public File() {
		displayed = false;
	}

	public File setSrc(String localPath) {
		src = localPath;
		return this;
	}

	public String getSrc() {
		return src;
	}
}
