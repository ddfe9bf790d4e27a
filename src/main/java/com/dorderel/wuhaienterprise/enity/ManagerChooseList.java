/*
 * Keeps one static list of ManagerUnitBean that the whole process shares through static accessors;
 * instances only print that shared list.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

public class ManagerChooseList {
    public static List<ManagerUnitBean> chooseList;

    public static List<ManagerUnitBean> getChooseList() {
        return chooseList;
    }

    public static void setChooseList(List<ManagerUnitBean> chooseList) {
        ManagerChooseList.chooseList = chooseList;
    }

    @Override
    public String toString() {
        return "ManagerChooseList{" +
                "chooseList='" + chooseList + '}';
    }
}
