package com.dorderel.wuhaienterprise.view.web;

/**
 * The web screen opened by tiles and notices (tag "banzu" or "publicity").
 */
public class NativeWebActivity extends WebViewActivity {
}
