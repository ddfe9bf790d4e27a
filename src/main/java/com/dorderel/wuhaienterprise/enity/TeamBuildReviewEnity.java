/*
 * Maps a response envelope whose RESULT is a list of groups. Each group has a name, a description
 * and a list of DatasBean rows holding one indicator's ids, flags and score values. Each level's
 * toString embeds the level below through List.toString, so printing the top object prints every
 * group and every row. DatasBean is the only one of the three types that implements Serializable.
 */
package com.dorderel.wuhaienterprise.enity;

import java.io.Serializable;
import java.util.List;

/**
 * Does not implement Serializable even though the interface is imported here. Java serialization
 * of this object or of a RESULTBean would fail with NotSerializableException.
 */
public class TeamBuildReviewEnity {

    /**
     * A primitive int that reads 0 when never set.
     */
    private int STATUS;
    private String EXCODE;
    private String MESSAGE;
    /**
     * Null until setRESULT is called. toString then prints RESULT=null, and callers iterating
     * getRESULT must check for null first.
     */
    private List<RESULTBean> RESULT;

    /**
     * Prints the fields in a different order from their declaration: STATUS, RESULT, EXCODE,
     * MESSAGE. RESULT expands into every group's and every row's toString, so the output grows
     * with the number of rows.
     */
    @Override
    public String toString() {
        return "TeamBuildReviewEnity{" +
                "STATUS=" + STATUS +
                ", RESULT=" + RESULT +
                ", EXCODE='" + EXCODE + '\'' +
                ", MESSAGE='" + MESSAGE + '\'' +
                '}';
    }

    public String getEXCODE() {
        return EXCODE;
    }

    public void setEXCODE(String EXCODE) {
        this.EXCODE = EXCODE;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this object's
     * RESULT.
     */
    public List<RESULTBean> getRESULT() {
        return RESULT;
    }

    public void setRESULT(List<RESULTBean> RESULT) {
        this.RESULT = RESULT;
    }

    /**
     * One group in RESULT: a name and description plus its rows in datas. It is not Serializable,
     * unlike the rows it holds.
     */
    public static class RESULTBean {

        private String indicatorName;
        private String desc;
        /**
         * Null until set, in which case the group's toString prints datas=null.
         */
        private List<DatasBean> datas;

        /**
         * Prints indicatorName, desc, then datas. The list expands through each DatasBean's own
         * toString.
         */
        @Override
        public String toString() {
            return "RESULTBean{" +
                    "indicatorName='" + indicatorName + '\'' +
                    ", desc='" + desc + '\'' +
                    ", datas=" + datas +
                    '}';
        }

        public String getIndicatorName() {
            return indicatorName;
        }

        public void setIndicatorName(String indicatorName) {
            this.indicatorName = indicatorName;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasBean> datas) {
            this.datas = datas;
        }

        /**
         * Implements Serializable on its own, so a single row can go through Java serialization
         * even though its enclosing group cannot.
         */
        public static class DatasBean implements Serializable{

            /**
             * Every numeric and boolean field in the row is a primitive. A missing value reads 0
             * or false and cannot be told apart from a real 0 or false.
             */
            private int indicatorAssignScore;
            private int assessMode;
            private String indicatorName;
            private String businessDeptName;
            /**
             * modelId, indicatorRuleId, indicatorId, businessDept and id are separate ints.
             * Setting one never changes another.
             */
            private int modelId;
            private boolean multiple;
            private int inputWay;
            private int type;
            private int target;
            private boolean important;
            private int indicatorRuleId;
            private int indicatorId;
            private String indicatorDesc;
            private int businessDept;
            private int id;
            private boolean inputScore;
            private String desc;

            /**
             * Prints all seventeen fields in declaration order, with quotes around the four string
             * fields only.
             */
            @Override
            public String toString() {
                return "DatasBean{" +
                        "indicatorAssignScore=" + indicatorAssignScore +
                        ", assessMode=" + assessMode +
                        ", indicatorName='" + indicatorName + '\'' +
                        ", businessDeptName='" + businessDeptName + '\'' +
                        ", modelId=" + modelId +
                        ", multiple=" + multiple +
                        ", inputWay=" + inputWay +
                        ", type=" + type +
                        ", target=" + target +
                        ", important=" + important +
                        ", indicatorRuleId=" + indicatorRuleId +
                        ", indicatorId=" + indicatorId +
                        ", indicatorDesc='" + indicatorDesc + '\'' +
                        ", businessDept=" + businessDept +
                        ", id=" + id +
                        ", inputScore=" + inputScore +
                        ", desc='" + desc + '\'' +
                        '}';
            }

            public int getIndicatorAssignScore() {
                return indicatorAssignScore;
            }

            public void setIndicatorAssignScore(int indicatorAssignScore) {
                this.indicatorAssignScore = indicatorAssignScore;
            }

            public int getAssessMode() {
                return assessMode;
            }

            public void setAssessMode(int assessMode) {
                this.assessMode = assessMode;
            }

            public String getIndicatorName() {
                return indicatorName;
            }

            public void setIndicatorName(String indicatorName) {
                this.indicatorName = indicatorName;
            }

            public String getBusinessDeptName() {
                return businessDeptName;
            }

            public void setBusinessDeptName(String businessDeptName) {
                this.businessDeptName = businessDeptName;
            }

            public int getModelId() {
                return modelId;
            }

            public void setModelId(int modelId) {
                this.modelId = modelId;
            }

            /**
             * The boolean fields multiple, important and inputScore are read through is-prefixed
             * accessors rather than get-prefixed ones.
             */
            public boolean isMultiple() {
                return multiple;
            }

            public void setMultiple(boolean multiple) {
                this.multiple = multiple;
            }

            public int getInputWay() {
                return inputWay;
            }

            public void setInputWay(int inputWay) {
                this.inputWay = inputWay;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getTarget() {
                return target;
            }

            public void setTarget(int target) {
                this.target = target;
            }

            public boolean isImportant() {
                return important;
            }

            public void setImportant(boolean important) {
                this.important = important;
            }

            public int getIndicatorRuleId() {
                return indicatorRuleId;
            }

            public void setIndicatorRuleId(int indicatorRuleId) {
                this.indicatorRuleId = indicatorRuleId;
            }

            public int getIndicatorId() {
                return indicatorId;
            }

            public void setIndicatorId(int indicatorId) {
                this.indicatorId = indicatorId;
            }

            public String getIndicatorDesc() {
                return indicatorDesc;
            }

            public void setIndicatorDesc(String indicatorDesc) {
                this.indicatorDesc = indicatorDesc;
            }

            /**
             * businessDept is numeric and businessDeptName is a separate string. Setting one
             * leaves the other as it was.
             */
            public int getBusinessDept() {
                return businessDept;
            }

            public void setBusinessDept(int businessDept) {
                this.businessDept = businessDept;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public boolean isInputScore() {
                return inputScore;
            }

            public void setInputScore(boolean inputScore) {
                this.inputScore = inputScore;
            }

            /**
             * This row-level desc is distinct from indicatorDesc and from the enclosing
             * RESULTBean's desc. Each is set and read on its own.
             */
            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
