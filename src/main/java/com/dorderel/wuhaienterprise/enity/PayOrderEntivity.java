/*
 * Holds four string constants, each spelled exactly like its own name. The class has no fields or
 * methods beyond them.
 */
package com.dorderel.wuhaienterprise.enity;

public class PayOrderEntivity {
    public static final String MONEY = "MONEY";
    public static final String TIME = "TIME";
    public static final String TYPE = "TYPE";
    public static final String ORDERID = "ORDERID";

}
