package com.dorderel.wuhaienterprise.view.base;

import java.util.HashMap;

/**
 * A screen's presenter: loads the first page (or refreshes) and loads the next page.
 */
public interface IBasePresenter {

    void getData(boolean isRefresh, HashMap<String, String> params);

    void getMoreData(HashMap<String, String> params);
}
