package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * The liveness score of a video (0-1) and the face pictures taken from it (base64).
 */
public class OaSuccesssEnity {

    private double score;
    private List<PicListBean> pic_list;

    public double getScore() { return score; }
    public List<PicListBean> getPic_list() { return pic_list; }

    public static class PicListBean {
        private String pic;

        public String getPic() { return pic; }
    }
}
