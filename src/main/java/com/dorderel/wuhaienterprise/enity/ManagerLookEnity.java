package com.dorderel.wuhaienterprise.enity;

/**
 * The four boards the user may show on the office hub, each with its isSelect flag.
 */
public class ManagerLookEnity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ManageLookEnity jggz;
        private ManageLookEnity aqgl;
        private ManageLookEnity scjy;
        private ManageLookEnity xcgl;

        public ManageLookEnity getJggz() {
            return jggz;
        }

        public ManageLookEnity getAqgl() {
            return aqgl;
        }

        public ManageLookEnity getScjy() {
            return scjy;
        }

        public ManageLookEnity getXcgl() {
            return xcgl;
        }
    }
}
