/*
 * Carries a tile's fields and can travel as a Parcel. writeToParcel writes five strings and then
 * the title flag as a byte, and CREATOR rebuilds the tile through the Parcel constructor, which
 * reads them back in that same order. Only title has a setter.
 */
package com.dorderel.wuhaienterprise.enity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A function tile: its name, icon URL, the key that routes it (actionValue, "NONE" = no
 * permission), its id, and "3" in checked when it sits in the top row. A title row only shows its
 * name.
 */
public class MoreBaseEnity implements Parcelable {

    private String actionValue;
    private String functionName;
    private String imgKey;
    private String smallId;
    /**
     * Starts as an empty string, not null, so checked.equals("3") does not throw for a tile built
     * by the three-argument constructor.
     */
    private String checked = "";
    private boolean title;

    /**
     * smallId stays null and title stays false for a tile built here.
     */
    public MoreBaseEnity(String actionValue, String functionName, String imgKey) {
        this.actionValue = actionValue;
        this.functionName = functionName;
        this.imgKey = imgKey;
    }

    protected MoreBaseEnity(Parcel in) {
        actionValue = in.readString();
        functionName = in.readString();
        imgKey = in.readString();
        smallId = in.readString();
        checked = in.readString();
        // The boolean travels as a byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        title = in.readByte() != 0;
    }

    public static final Creator<MoreBaseEnity> CREATOR = new Creator<MoreBaseEnity>() {
        @Override
        public MoreBaseEnity createFromParcel(Parcel in) {
            return new MoreBaseEnity(in);
        }

        @Override
        public MoreBaseEnity[] newArray(int size) {
            return new MoreBaseEnity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's reads; adding a field means adding
        // it at the same position on both sides.
        dest.writeString(actionValue);
        dest.writeString(functionName);
        dest.writeString(imgKey);
        dest.writeString(smallId);
        dest.writeString(checked);
        dest.writeByte((byte) (title ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getActionValue() {
        return actionValue;
    }

    public String getFunctionName() {
        return functionName;
    }

    public String getImgKey() {
        return imgKey;
    }

    public String getSmallId() {
        return smallId;
    }

    public String getChecked() {
        return checked;
    }

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }
}
