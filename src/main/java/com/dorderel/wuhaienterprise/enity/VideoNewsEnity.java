/*
 * Read-only model of the video news response. The status fields wrap a RESULTBean whose data list
 * has one DataBean per video. All five video fields are strings, publish time and number included,
 * so no date or number parsing happens in this class. Each level overrides toString, so printing
 * the outer object also prints every nested entry.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * The video news list.
 */
public class VideoNewsEnity {
    private String MESSAGE;
    private String EXCODE;
    private int STATUS;
    private RESULTBean RESULT;

    @Override
    public String toString() {
        // Values are printed unquoted, so a null field and the text null look the same.
        return "VideoNewsEnity{" +
            "MESSAGE=" + MESSAGE +
            ", EXCODE=" + EXCODE +
            ", STATUS=" + STATUS +
            ", RESULT=" + RESULT +
                "}";
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public String getEXCODE() {
        return EXCODE;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public RESULTBean getRESULT() {
        return RESULT;
    }

    public static class RESULTBean {
        private List<DataBean> data;

        @Override
        public String toString() {
            return "RESULTBean{" +
                "data=" + data +
                    "}";
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Stored as given. Nothing here checks the value or loads the picture.
             */
            private String videoPic;
            private String videoPublishTime;
            private String videoName;
            /**
             * Kept as text, so sorting these strings puts "10" before "9". Parse the value first
             * when order or size matters.
             */
            private String videoNumber;
            private String videoVendors;

            @Override
            public String toString() {
                return "DataBean{" +
                    "videoPic=" + videoPic +
                    ", videoPublishTime=" + videoPublishTime +
                    ", videoName=" + videoName +
                    ", videoNumber=" + videoNumber +
                    ", videoVendors=" + videoVendors +
                        "}";
            }

            public String getVideoPic() {
                return videoPic;
            }

            public String getVideoPublishTime() {
                return videoPublishTime;
            }

            public String getVideoName() {
                return videoName;
            }

            public String getVideoNumber() {
                return videoNumber;
            }

            public String getVideoVendors() {
                return videoVendors;
            }
        }
    }
}
