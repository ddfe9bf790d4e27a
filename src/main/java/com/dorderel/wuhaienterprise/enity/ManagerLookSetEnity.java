/*
 * Holds four independent sections, each a nested bean with its own shape. One section carries a
 * complete/count pair of strings, two carry a single tag string plus a list of name/tag items, and
 * the last carries a list of tag strings plus a list of name/number items. The outer object only
 * stores and returns the four section references; nothing links or validates them, so any section
 * may be null. toString walks the whole tree through each nested bean's toString.
 */
package com.dorderel.wuhaienterprise.enity;

import java.util.List;

public class ManagerLookSetEnity {

    /**
     * Each field has the same upper-case spelling as its accessor suffix, e.g. JGGZ with getJGGZ
     * and setJGGZ. Each setter's parameter also shares the field's name, so this.JGGZ is needed to
     * reach the field rather than the parameter.
     */
    private JGGZBean JGGZ;
    private AQGLBean AQGL;
    private SCJYBean SCJY;
    private XCGLBean XCGL;

    public AQGLBean getAQGL() {
        return AQGL;
    }

    public JGGZBean getJGGZ() {
        return JGGZ;
    }

    public SCJYBean getSCJY() {
        return SCJY;
    }

    public XCGLBean getXCGL() {
        return XCGL;
    }

    public void setAQGL(AQGLBean AQGL) {
        this.AQGL = AQGL;
    }

    public void setJGGZ(JGGZBean JGGZ) {
        this.JGGZ = JGGZ;
    }

    public void setSCJY(SCJYBean SCJY) {
        this.SCJY = SCJY;
    }

    public void setXCGL(XCGLBean XCGL) {
        this.XCGL = XCGL;
    }

    @Override
    public String toString() {
        return "ManagerLookSetEnity{" +
                "JGGZ=" + JGGZ +
                ", AQGL=" + AQGL +
                ", SCJY=" + SCJY +
                ", XCGL=" + XCGL +
                '}';
    }

    /**
     * complete and count are kept as strings, not numbers, so any arithmetic on them needs parsing
     * by the caller first, e.g. "3" and "5" must become 3 and 5 before dividing.
     */
    public static class JGGZBean {

        private String complete;
        private String count;

        public String getComplete() {
            return complete;
        }

        public String getCount() {
            return count;
        }

        public void setComplete(String complete) {
            this.complete = complete;
        }

        public void setCount(String count) {
            this.count = count;
        }

        @Override
        public String toString() {
            return "JGGZBean{" +
                    "complete='" + complete + '\'' +
                    ", count='" + count + '\'' +
                    '}';
        }
    }

    /**
     * Has the same shape as SCJYBean, a tag string and a list of name/tag items, but uses its own
     * item class, so a list built for one cannot be assigned to the other.
     */
    public static class AQGLBean {

        private String tag;
        private List<MsgBean> msg;

        public String getTag() {
            return tag;
        }

        public List<MsgBean> getMsg() {
            return msg;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setMsg(List<MsgBean> msg) {
            this.msg = msg;
        }

        @Override
        public String toString() {
            // Unlike quoted string fields elsewhere, tag is printed without quotes, so an unset
            // tag shows as tag=null and an empty one as tag= with nothing after it.
            return "AQGLBean{" +
                    "tag=" + tag +
                    ", msg=" + msg +
                    '}';
        }

        /**
         * One named item with its own tag string; nothing ties this tag to the enclosing bean's
         * tag.
         */
        public static class MsgBean {

            private String name;
            private String tag;

            public String getName() {
                return name;
            }

            public String getTag() {
                return tag;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            @Override
            public String toString() {
                return "MsgBean{" +
                        "name='" + name + '\'' +
                        ", tag=" + tag +
                        '}';
            }
        }
    }

    public static class SCJYBean {

        private String tag;
        private List<MsgBeanX> msg;

        public String getTag() {
            return tag;
        }

        public List<MsgBeanX> getMsg() {
            return msg;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setMsg(List<MsgBeanX> msg) {
            this.msg = msg;
        }

        @Override
        public String toString() {
            return "SCJYBean{" +
                    "tag=" + tag +
                    ", msg=" + msg +
                    '}';
        }

        /**
         * Matches AQGLBean.MsgBean field for field but is a separate class, so a change made to
         * one is not reflected in the other.
         */
        public static class MsgBeanX {

            private String name;
            private String tag;

            public String getName() {
                return name;
            }

            public String getTag() {
                return tag;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            @Override
            public String toString() {
                return "MsgBeanX{" +
                        "name='" + name + '\'' +
                        ", tag=" + tag +
                        '}';
            }
        }
    }

    /**
     * Differs from its sibling sections in two ways: tag is a list of strings rather than one
     * string, and the items carry a number instead of a tag.
     */
    public static class XCGLBean {
        private List<String> tag;
        private List<MsgBeanXX> msg;

        public List<MsgBeanXX> getMsg() {
            return msg;
        }

        public List<String> getTag() {
            return tag;
        }

        public void setMsg(List<MsgBeanXX> msg) {
            this.msg = msg;
        }

        public void setTag(List<String> tag) {
            this.tag = tag;
        }

        @Override
        public String toString() {
            // Both lists print through their own toString, so the tags appear unquoted inside the
            // list while each item prints its quoted name and number.
            return "XCGLBean{" +
                    "tag=" + tag +
                    ", msg=" + msg +
                    '}';
        }

        /**
         * number is a String, so leading zeros and non-digit text are kept exactly as given.
         */
        public static class MsgBeanXX {

            private String name;
            private String number;

            public String getName() {
                return name;
            }

            public String getNumber() {
                return number;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            @Override
            public String toString() {
                return "MsgBeanXX{" +
                        "name='" + name + '\'' +
                        ", number='" + number + '\'' +
                        '}';
            }
        }
    }
}
