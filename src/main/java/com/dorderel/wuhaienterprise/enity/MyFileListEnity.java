/*
 * Three nested lists mirror the reply: data holds records, each record holds one createDate with
 * the files under it, and each file has a name and size. A reader walking records and then files
 * gets the files already grouped by date.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

/**
 * One page of the user's files, grouped by the day they were created.
 */
public class MyFileListEnity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {

            private String createDate;
            private List<FilesBean> files;

            public String getCreateDate() {
                return createDate;
            }

            public List<FilesBean> getFiles() {
                return files;
            }

            public static class FilesBean {

                private String name;
                /**
                 * Size comes as a String, so any unit or formatting is whatever the reply sends;
                 * this class does no conversion.
                 */
                private String size;

                public String getName() {
                    return name;
                }

                public String getSize() {
                    return size;
                }
            }
        }
    }
}
