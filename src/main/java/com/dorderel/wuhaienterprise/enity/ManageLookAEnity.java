/*
 * Carries type, complete and count strings, plus tag, tagMsg and a check flag, and implements
 * Android's Parcelable so instances can be passed in Bundles or Intents. writeToParcel and the
 * Parcel constructor handle the five strings in one fixed order (type, complete, count, tag,
 * tagMsg), because a Parcel is read back sequentially. check is not written, so an instance
 * rebuilt from a parcel has check false. The nested TitleBean is a separate holder of a name and
 * tagMsg with no Parcelable support.
 */
package com.dorderel.wuhaienterprise.enity;

import android.os.Parcel;
import android.os.Parcelable;

public class ManageLookAEnity implements Parcelable {

    private String type;
    private String complete;
    private String count;
    private String tag;
    private String tagMsg;

    /**
     * Leaves tag and tagMsg null and check false; only the setters fill them in afterwards.
     */
    public ManageLookAEnity(String type, String complete, String count) {
        this.type = type;
        this.complete = complete;
        this.count = count;
    }

    /**
     * Declared after the constructor and package-private; it starts false and changes only through
     * setCheck or direct access within the package.
     */
    boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getType() {
        return type;
    }

    public String getComplete() {
        return complete;
    }

    public String getCount() {
        return count;
    }

    public String getTag() {
        return tag;
    }

    public String getTagMsg() {
        return tagMsg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagMsg(String tagMsg) {
        this.tagMsg = tagMsg;
    }

    @Override
    public String toString() {
        return "ManageLookAEnity{" +
                "type='" + type + '\'' +
                ", complete='" + complete + '\'' +
                ", count='" + count + '\'' +
                ", tag='" + tag + '\'' +
                ", tagMsg='" + tagMsg + '\'' +
                ", check=" + check +
                '}';
    }

    /**
     * Static nested, so it keeps no reference to an outer ManageLookAEnity and can be created on
     * its own; it is not Parcelable, so it cannot be written into a Parcel as it is.
     */
    public static class TitleBean {

        private String name;
        private String tagMsg;

        public String getName() {
            return name;
        }

        public String getTagMsg() {
            return tagMsg;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTagMsg(String tagMsg) {
            this.tagMsg = tagMsg;
        }

        @Override
        public String toString() {
            return "TitleBean{" +
                    "name='" + name + '\'' +
                    ", tagMsg='" + tagMsg + '\'' +
                    '}';
        }
    }

    /**
     * Returning 0 declares that the parcel contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.complete);
        dest.writeString(this.count);
        dest.writeString(this.tag);
        dest.writeString(this.tagMsg);
    }

    /**
     * Must read in exactly the order writeToParcel writes: reordering one side without the other
     * shifts values, for example complete's text would land in type.
     */
    protected ManageLookAEnity(Parcel in) {
        this.type = in.readString();
        this.complete = in.readString();
        this.count = in.readString();
        this.tag = in.readString();
        this.tagMsg = in.readString();
    }

    /**
     * Android finds this public static field by name to rebuild instances; newArray supplies
     * correctly typed arrays when a parcel holds several of them.
     */
    public static final Parcelable.Creator<ManageLookAEnity> CREATOR = new Parcelable.Creator<ManageLookAEnity>() {
        @Override
        public ManageLookAEnity createFromParcel(Parcel source) {
            return new ManageLookAEnity(source);
        }

        @Override
        public ManageLookAEnity[] newArray(int size) {
            return new ManageLookAEnity[size];
        }
    };
}
