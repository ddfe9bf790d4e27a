/*
 * Holds the H5 page URLs the app opens, each built by appending a page file name to one base. All
 * are static finals, so the system property is read once, when the class first loads. A later
 * change to the property leaves them as they were.
 */
package com.dorderel.wuhaienterprise.api;

/**
 * The H5 pages the app opens. Their base is the setting {@value #WEB_SETTING} (a system
 * property), by default the backend's "h5/" folder.
 */
public class WebUrl {

    public static final String WEB_SETTING = "wuhai.web";

    /**
     * The base must end in "/" because file names are appended directly. By default it is
     * ApiConfig.BASE_URL with "h5/" added, so applyLeave becomes that base plus
     * "h5/applyLeave.html".
     */
    public static final String BASE = System.getProperty(WEB_SETTING, ApiConfig.BASE_URL + "h5/");

    /**
     * The form and node pages down to walkOutNodes end without "?", so any query a caller adds
     * must bring its own.
     */
    public static final String applyLeave = BASE + "applyLeave.html";
    public static final String applyEvection = BASE + "applyEvection.html";
    public static final String applyWalkOut = BASE + "applyWalkOut.html";
    public static final String applyReplaceCard = BASE + "applyReplaceCard.html";
    public static final String applyChangeWorkTIBAN = BASE + "applyChangeWorkTIBAN.html";
    public static final String nodesIndex = BASE + "nodesIndex.html";
    public static final String nodesIndexDestruction = BASE + "nodesIndexDestruction.html";
    public static final String rules = BASE + "rules.html";
    public static final String schedule = BASE + "schedule.html";
    public static final String askForLeaveNodes = BASE + "askForLeaveNodes.html";
    public static final String replaceCardNodes = BASE + "replaceCardNodes.html";
    public static final String evectionNodes = BASE + "evectionNodes.html";
    public static final String walkOutNodes = BASE + "walkOutNodes.html";
    /** The approval pages; "id=…&taskId=…" follows. */
    public static final String approveLeave = BASE + "approveLeave.html?";
    /**
     * Each Old page is a separate file ending in "?" like approveLeave, so a query string is
     * appended straight after it.
     */
    public static final String approveLeaveOld = BASE + "approveLeaveOld.html?";
    public static final String approveReplaceCard = BASE + "approveReplaceCard.html?";
    public static final String approveReplaceCardOld = BASE + "approveReplaceCardOld.html?";
    public static final String approveEvection = BASE + "approveEvection.html?";
    public static final String approveEvectionOld = BASE + "approveEvectionOld.html?";
    public static final String approveWalkOut = BASE + "approveWalkOut.html?";
    public static final String approveWalkOutOld = BASE + "approveWalkOutOld.html?";
    public static final String approveChangeWork = BASE + "approveChangeWork.html?";
    public static final String approveChangeWorkOld = BASE + "approveChangeWorkOld.html?";
    public static final String approveChangeWorkTIBAN = BASE + "approveChangeWorkTIBAN.html?";
    public static final String approveChangeWorkTIBANOld = BASE + "approveChangeWorkTIBANOld.html?";
    /** Team building; "userID=" follows. */
    public static final String banzu = BASE + "banzu.html?";
}
