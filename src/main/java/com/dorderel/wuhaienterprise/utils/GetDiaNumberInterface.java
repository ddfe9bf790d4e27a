package com.dorderel.wuhaienterprise.utils;

/**
 * The answer of a two-button dialog: type is "left" or "right".
 */
public interface GetDiaNumberInterface {
    void getDiaNumber(String type, String msg, String number);
}
