/*
 * Describes one selectable person or unit with ids, names, numeric codes and a selection flag, and
 * implements Serializable so instances can be passed in serialized form. Equality compares all ten
 * fields, including the isCheck flag, so the same person in a checked and an unchecked state
 * counts as two different values. The accessors are plain getters and setters, and toString dumps
 * every field.
 */
package com.dorderel.wuhaienterprise.enity;

import java.io.Serializable;

public class ManagerUnitBean implements Serializable {

    /**
     * Package-private, unlike the other fields, so code in this package can set it without calling
     * setCheck. Its accessors are named isCheck/setCheck, which gives a bean property named check.
     * It is separate from the int checked field; equals compares both, and nothing keeps them
     * consistent.
     */
    boolean isCheck;
    private int id;
    private int taskId;
    private String name;
    private int position;
    private String deptName;
    private int type;
    private int next;
    private int checked;
    private String positionName;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Compares exact classes rather than using instanceof, so a subclass instance is never
        // equal to a ManagerUnitBean even when every field matches.
        if (ManagerUnitBean.class != obj.getClass())
            return false;
        ManagerUnitBean other = (ManagerUnitBean) obj;
        if (taskId != other.taskId)
            return false;
        if (id != other.id)
            return false;
        if (checked != other.checked)
            return false;
        if (next != other.next)
            return false;
        if (type != other.type)
            return false;
        if (isCheck != other.isCheck)
            return false;
        if (position != other.position)
            return false;
        // Null-safe comparison: two null names match, while null against "A" returns false.
        // positionName and deptName below follow the same pattern.
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        if (positionName == null) {
            if (other.positionName != null)
                return false;
        } else if (!positionName.equals(other.positionName))
            return false;
        if (deptName == null) {
            if (other.deptName != null)
                return false;
        } else if (!deptName.equals(other.deptName))
            return false;
        return true;
    }

    // Constant hash: every instance lands in the same bucket and equals() decides.
    @Override
    public int hashCode() {
        return 1;
    }

    public int getChecked() {
        return checked;
    }

    public String getDeptName() {
        return deptName;
    }

    public int getId() {
        return id;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public String getName() {
        return name;
    }

    public int getNext() {
        return next;
    }

    public int getPosition() {
        return position;
    }

    public String getPositionName() {
        return positionName;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getType() {
        return type;
    }

    /**
     * Flipping this flag changes equals, so an instance stored in a set or used as a map key and
     * then toggled no longer matches an object that was equal to it before.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints isCheck last although it is declared first. Strings are quoted, so a null name
        // shows as name='null'.
        return "ManagerUnitBean{" +
                "id=" + id +
                ", taskId=" + taskId +
                ", name='" + name + '\'' +
                ", position=" + position +
                ", deptName='" + deptName + '\'' +
                ", type=" + type +
                ", next=" + next +
                ", checked=" + checked +
                ", positionName='" + positionName + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }
}
