package com.dalnera.xiaobao.ui;

/**
 * A flow container: children run left to right and wrap into rows.
 */
public class Div extends Element<Div> {
}
