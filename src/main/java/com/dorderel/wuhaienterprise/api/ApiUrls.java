package com.dorderel.wuhaienterprise.api;

/**
 * The office's web pages, under the same base as {@link WebUrl}; "docId=…" follows each.
 */
public class ApiUrls {

    public static final String PUBLICITY_DETAIL = WebUrl.BASE + "publicityDetail.html?";
    public static final String NOTICE_DETAIL = WebUrl.BASE + "noticeDetail.html?";
}
