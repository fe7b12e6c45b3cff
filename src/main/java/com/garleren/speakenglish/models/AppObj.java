/*
 * Holds one app entry (id, name, link, icon link and an optional bitmap) and lets it pass between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must use the same
 * field order, and CREATOR rebuilds instances from a Parcel.
 */
package com.garleren.speakenglish.models;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class AppObj implements Parcelable {
    public String appName;
    /**
     * Starts at -1 when no id is given. writeToParcel unboxes it, so it must not be null when the
     * object is parcelled.
     */
    public Integer appID = -1;
    public String appLink, appLinkIcon;
    /**
     * Not written to the parcel, so an object rebuilt from a Parcel has this null.
     */
    public Bitmap appIcon;
    
    public AppObj(Parcel in) {

        this.appID = in.readInt();
        this.appName = in.readString();
        this.appLink = in.readString();
        this.appLinkIcon = in.readString();

    }
    public AppObj(Integer appID,String name,String link, String linkicon) {
        this.appID=appID;
        this.appName = name;
        this.appLink = link;
        this.appLinkIcon = linkicon;
    }
    /**
     * Copies every parcelled field from item but keeps this object's own appIcon.
     */
    public void update(AppObj item) {
    	this.appID = item.appID;
    	this.appName = item.appName;
    	this.appLink =item.appLink;
    	this.appLinkIcon = item.appLinkIcon;
    }
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(appID);
        parcel.writeString(appName);
        parcel.writeString(appLink);
        parcel.writeString(appLinkIcon);
    }

    public static final Parcelable.Creator<AppObj> CREATOR
            = new Parcelable.Creator<AppObj>() {
        
    		public AppObj createFromParcel(Parcel in) {
                return new AppObj(in);
            }

            public AppObj[] newArray(int size) {
                return new AppObj[size];
            }
        };
    @Override
	public String toString() {
		return this.appName;
	}
}
