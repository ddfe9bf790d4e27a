/*
 * Holds a name, int agency, finish, isSelect and id, plus a check flag, and implements Parcelable.
 * Only name, agency, finish and id are written and read, in that order, so after a parcel round
 * trip isSelect comes back 0 and check comes back false. The only constructor takes a Parcel and
 * is protected, so code outside the package and its subclasses obtains instances through
 * CREATOR.createFromParcel.
 */
package com.dorderel.wuhaienterprise.enity;

import android.os.Parcel;
import android.os.Parcelable;

public class ManageLookEnity implements Parcelable {
   
    
    private String name;
    private int agency;
    private int finish;
	private int isSelect;

    private int id;
    /**
     * Package-private like the check flag in the other classes here; defaults to false and is not
     * parcelled.
     */
    boolean check;
    
    /**
     * Reads a string and then three ints in the order writeToParcel writes them; isSelect is
     * skipped on both sides.
     */
    protected ManageLookEnity(Parcel in) {
        name = in.readString();
        agency = in.readInt();
        finish = in.readInt();
        id = in.readInt();
    }

	
    

    /**
     * Looked up by Android by name to rebuild instances; newArray sizes typed arrays for parcels
     * that hold several entries.
     */
    public static final Creator<ManageLookEnity> CREATOR = new Creator<ManageLookEnity>() {
        @Override
        public ManageLookEnity createFromParcel(Parcel in) {
            return new ManageLookEnity(in);
        }

        @Override
        public ManageLookEnity[] newArray(int size) {
            return new ManageLookEnity[size];
        }
    };



    /**
     * Returns the same static CREATOR instance every time.
     */
    public static Creator<ManageLookEnity> getCREATOR() {
        return CREATOR;
    }



    public int getAgency() {
        return agency;
    }



    public int getFinish() {
        return finish;
    }



    public int getId() {
        return id;
    }



    public int getIsSelect() {
        return isSelect;
    }



    public String getName() {
        return name;
    }



    public boolean isCheck() {
        return check;
    }



    public void setAgency(int agency) {
        this.agency = agency;
    }



    public void setCheck(boolean check) {
        this.check = check;
    }



    public void setFinish(int finish) {
        this.finish = finish;
    }



    public void setId(int id) {
        this.id = id;
    }



    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }



    public void setName(String name) {
        this.name = name;
    }



    @Override
    public String toString() {
        return "ManageLookEnity{name='" + name + "', agency=" + agency + ", finish=" + finish + ", isSelect=" + isSelect
                + ", id=" + id + ", check=" + check + "}";
    }

	

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name, agency, finish and id in this order, matching what the Parcel constructor
     * reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(agency);
        dest.writeInt(finish);
        dest.writeInt(id);
    }

}
