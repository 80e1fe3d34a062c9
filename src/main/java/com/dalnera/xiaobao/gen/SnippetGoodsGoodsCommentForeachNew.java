package com.dalnera.xiaobao.gen;

/**
 * Builds one goods comment row. It is the expert comment row, because both kinds of row are mixed
 * in one list: ids head-{$id}, zan-img-{$id}, iszan-{$id} and comments-{$id}.
 */
public class SnippetGoodsGoodsCommentForeachNew extends SnippetExpertExpertCommentForeachNew {
}
