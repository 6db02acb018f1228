package com.garmedex.mediationlayer.test.base;

/**
 * What a presenter talks to; each screen's contract extends it.
 */
public interface BaseView {
}
