package com.dorderel.wuhaienterprise.enity;

import java.util.List;

public class ManagerChooseLista {
    /**
     * Static, so one list is shared across the process. setChooseList replaces it for every
     * reader.
     */
    public static List<ManagerChooseaEntivity> chooseList;

    public static List<ManagerChooseaEntivity> getChooseList() {
        return chooseList;
    }

    public static void setChooseList(List<ManagerChooseaEntivity> chooseList) {
        ManagerChooseLista.chooseList = chooseList;
    }

    @Override
    public String toString() {
        return "ManagerChooseLista{" +
                "chooseList='" + chooseList.toString() + '}';
    }
}
