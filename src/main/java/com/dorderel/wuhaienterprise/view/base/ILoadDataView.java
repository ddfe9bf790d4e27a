package com.dorderel.wuhaienterprise.view.base;

/**
 * A screen that shows a paged list: the first page, a further page, or that there is nothing.
 */
public interface ILoadDataView<T> {

    void loadData(T data);

    void loadMoreData(T data);

    void loadNoData();
}
