package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * The user's folders: place 0 all files, 1 shared, 3 recycle bin, any other a folder of their own.
 */
public class MyFolderListEnity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private int number;
        private int place;

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }

        public int getPlace() {
            return place;
        }
    }
}
