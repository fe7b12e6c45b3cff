/*
 * Pairs an audio title with its link and makes the pair Parcelable. writeToParcel writes the title
 * and then the link, and toString returns the title.
 */
package com.garleren.speakenglish.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioObj implements Parcelable{

	public String aTitle, aLink;

	public AudioObj(String title, String link) {
		
		this.aTitle = title;
		this.aLink = link;
	}
	/**
	 * Must read in the order writeToParcel writes: title, then link.
	 */
	public AudioObj(Parcel in){
		this.aTitle = in.readString();
		this.aLink=in.readString();
	}
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(aTitle);
		parcel.writeString(aLink);
	}
	public static final Parcelable.Creator<AudioObj> CREATOR
			= new Parcelable.Creator<AudioObj>() {
		public AudioObj createFromParcel(Parcel in) {
			return new AudioObj(in);
		}

		public AudioObj[] newArray(int size) {
			return new AudioObj[size];
		}
	};
	@Override
	public String toString() {
		return this.aTitle;
	}

}
