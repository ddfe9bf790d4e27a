/*
 * Carries an integer event code and, from the second constructor, a list of selected nodes.
 * ChannelEventType has source retention and targets parameters, so constructor codes are checked
 * only at build time by lint against the ten constants from 301 to 310, not at run time.
 */
package com.dorderel.wuhaienterprise.rxbus.event;

import androidx.annotation.IntDef;

import com.dorderel.wuhaienterprise.api.bean.NodeInfo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;

public class LogListUpDateEvent {

    public int eventType;

    /**
     * With this constructor selectedNode stays null.
     */
    public LogListUpDateEvent(@ChannelEventType int eventType) {
        this.eventType = eventType;
    }

    private List<NodeInfo> selectedNode;

    /**
     * Stores the caller's list reference as given, without copying it.
     */
    public LogListUpDateEvent(@ChannelEventType int eventType, List<NodeInfo> selectedNode) {
        this.eventType = eventType;
        this.selectedNode = selectedNode;
    }

    @Target(ElementType.PARAMETER)
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ADD_EVENT, DEL_EVENT, SWAP_EVENT, DEPART_EVENT, ADDNOTICE, GROUPADD, APPLYROVE, APPLYROVEs, APPLYROVEe,LEVINTRANSACTION})
    public @interface ChannelEventType {
    }


    /**
     * Codes run consecutively from 301 and each is distinct, so a receiver can tell events apart
     * by switching on eventType.
     */
    public static final int ADD_EVENT = 301;
    public static final int DEL_EVENT = 302;
    public static final int SWAP_EVENT = 303;
    public static final int DEPART_EVENT = 304; //转部门
    public static final int ADDNOTICE = 305;
    public static final int GROUPADD = 306; //讨论组新加成员
    public static final int APPLYROVE = 307; //审核申请
    public static final int APPLYROVEs = 308; //公告审核
    public static final int APPLYROVEe = 309;

    public static final int LEVINTRANSACTION = 310; //交易成功

}
