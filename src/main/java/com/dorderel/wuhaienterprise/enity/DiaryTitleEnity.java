/*
 * Carries an id and a mutable title, and can travel as a Parcel. writeToParcel writes the id and
 * then the title, and CREATOR rebuilds the object through the Parcel constructor, which reads them
 * back in that same order. Identity rests on the id alone, so equals and hashCode ignore the
 * title.
 */
package com.dorderel.wuhaienterprise.enity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A diary entry's title in the title pager; two titles are the same entry when their ids are.
 */
public class DiaryTitleEnity implements Parcelable {

    /**
     * Final, and the only input to equals and hashCode, so a title held in a HashSet keeps its
     * bucket when setTitle changes the title.
     */
    private final int id;
    private String title;

    public DiaryTitleEnity(int id, String title) {
        this.id = id;
        this.title = title;
    }

    protected DiaryTitleEnity(Parcel in) {
        // Must read in the order writeToParcel writes, the int id first and then the title string;
        // swapping either side would misread the parcel.
        id = in.readInt();
        title = in.readString();
    }

    public static final Creator<DiaryTitleEnity> CREATOR = new Creator<DiaryTitleEnity>() {
        @Override
        public DiaryTitleEnity createFromParcel(Parcel in) {
            return new DiaryTitleEnity(in);
        }

        @Override
        public DiaryTitleEnity[] newArray(int size) {
            return new DiaryTitleEnity[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object obj) {
        // Example: ids 4 and 4 with titles "A" and "B" are equal; a subclass instance passes the
        // instanceof test too.
        return obj instanceof DiaryTitleEnity && ((DiaryTitleEnity) obj).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "DiaryTitleEnity{id=" + id + ", title='" + title + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
    }
}
