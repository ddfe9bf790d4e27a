// Stand-in for umeng's social SDK ContextUtil (not served by any registry): only the member this
// app calls.
package com.umeng.socialize.utils;

/**
 * The app's package; nothing in the app hands umeng a context, so it is the app's id.
 */
public class ContextUtil {

    public static String getPackageName() {
        return "com.dorderel.wuhaienterprise";
    }
}
