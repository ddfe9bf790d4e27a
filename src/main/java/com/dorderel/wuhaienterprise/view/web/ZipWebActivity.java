package com.dorderel.wuhaienterprise.view.web;

/**
 * The web screen that shows an attachment by URL or file path (tag "manager").
 */
public class ZipWebActivity extends WebViewActivity {
}
