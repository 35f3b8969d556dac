package com.dranemex.transaction.base;

/**
 * View接口
 */

public interface BaseView {
}
