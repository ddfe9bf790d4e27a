/*
 * Gson target for a face-identify answer: error_code and error_msg report the outcome, and
 * result.user_list holds the matches with their scores.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * Answer of the face server's identify call: error_code 0 and the best matches with their score
 * (0-100).
 */
public class BaiDuFaceCheckEnity {

    /**
     * An int, so a reply without this key reads 0, the same as success.
     */
    private int error_code;
    private String error_msg;
    private ResultBean result;

    public int getError_code() { return error_code; }
    public ResultBean getResult() { return result; }

    @Override
    public String toString() {
        return "BaiDuFaceCheckEnity{error_code=" + error_code + ", error_msg='" + error_msg + "'}";
    }

    public static class ResultBean {
        private List<UserListBean> user_list;

        public List<UserListBean> getUser_list() { return user_list; }

        public static class UserListBean {
            /**
             * user_id has no getter, so only the score of a match is read; toString leaves result
             * out.
             */
            private String user_id;
            private double score;

            public double getScore() { return score; }
        }
    }
}
