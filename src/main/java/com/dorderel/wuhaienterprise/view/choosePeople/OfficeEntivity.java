/*
 * Serializable holder for one office row: ids, names, a number, a leaf int, a code, an isLeader
 * string and a checked boolean. The constructor fills four fields; the others start as null or
 * false and are filled through setters. toString prints every field, checked included.
 */
package com.dorderel.wuhaienterprise.view.choosePeople;

import java.io.Serializable;

public class OfficeEntivity implements Serializable {
    private String parentId;
    private String officeId;
    private String officeAllName;
    private String officeName;
    private int officeNumber;
    private int leaf;
    private String officeCode;
    private String isLeader;

    /**
     * parentId, officeAllName, officeCode and isLeader stay null until their setters run, and the
     * third parameter fills officeNumber.
     */
    public OfficeEntivity(String officeId, String officeName, int officeNuber, int leaf) {
        this.officeId = officeId;
        this.officeName = officeName;
        this.officeNumber = officeNuber;
        this.leaf = leaf;

    }

    @Override
    public String toString() {
        // officeNumber is printed under the label officeNuber and wrapped in quotes, so a value of
        // 12 shows as officeNuber='12'.
        return "OfficeEntivity{" +
                "parentId='" + parentId + '\'' +
                ", officeId='" + officeId + '\'' +
                ", officeAllName='" + officeAllName + '\'' +
                ", officeName='" + officeName + '\'' +
                ", officeNuber='" + officeNumber + '\'' +
                ", leaf=" + leaf +
                ", officeCode='" + officeCode + '\'' +
                ", isLeader='" + isLeader + '\'' +
                ", checked=" + checked +
                '}';
    }

    public int getOfficeNumber() {
        return officeNumber;
    }

    public void setOfficeNumber(int officeNumber) {
        this.officeNumber = officeNumber;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * This field is package-private and declared mid-class. It defaults to false and, as a
     * non-transient field, is serialized with the rest.
     */
    boolean checked;

    public String getIsLeader() {
        return isLeader;
    }

    public void setIsLeader(String isLeader) {
        this.isLeader = isLeader;
    }

    public String getOfficeCode() {
        return officeCode;
    }

    public void setOfficeCode(String officeCode) {
        this.officeCode = officeCode;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getOfficeId() {
        return officeId;
    }

    public void setOfficeId(String officeId) {
        this.officeId = officeId;
    }

    public String getOfficeAllName() {
        return officeAllName;
    }

    public void setOfficeAllName(String officeAllName) {
        this.officeAllName = officeAllName;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public int getLeaf() {
        return leaf;
    }

    public void setLeaf(int leaf) {
        this.leaf = leaf;
    }
}
