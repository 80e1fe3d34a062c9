/*
 * Lookup tables that turn numeric codes into category and appraisal-type names, plus a helper that
 * counts pages.
 */
package com.dalnera.virtuboa.common;

/**
 * 分类、鉴定类型的名称与分页
 */
public class Kind {
	private static final String[] KINDS = {"", "陶瓷", "玉器", "书画", "铜器", "钱币", "木器", "杂项"};
	private static final String[] JB_TYPES = {"普通鉴定", "急速鉴定", "视频鉴定", "预约鉴定"};

	/** 总条数 total 每页 perPage 时的页数 */
	public int CountPage(int total, int perPage) {
		// Ceiling division: 25 items at 10 per page gives (25+9)/10 = 3, and 0 items gives 0. A
		// perPage of 0 throws ArithmeticException.
		return (total + perPage - 1) / perPage;
	}

	/** 分类 1..7 的名称 */
	public String kind(String id) {
		return KINDS[Integer.parseInt(id)];
	}

	/** 鉴定类型 0..3 的名称 */
	public String JbType(String code) {
		return JB_TYPES[Integer.parseInt(code)];
	}
}
