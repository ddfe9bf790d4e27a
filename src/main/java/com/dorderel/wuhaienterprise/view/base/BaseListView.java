package com.dorderel.wuhaienterprise.view.base;

/**
 * A paged list screen of the office and booking parts: the same three answers as
 * {@link ILoadDataView}.
 */
public interface BaseListView<T> extends ILoadDataView<T> {
}
