/*
 * Holds a menu entry's numeric ID and name, plus an optional bitmap, and makes it Parcelable by
 * writing the ID and then the name.
 */
package com.garleren.speakenglish.models;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class MenuObj implements Parcelable{

	public String name;
	/**
	 * Stays -1 until a constructor sets it. MenuAdapter compares it with its static indexSelect,
	 * and ListenAdapter returns it as the row id.
	 */
	public int ID = -1;
	/**
	 * Not parcelled; the Parcel constructor leaves it null.
	 */
	public Bitmap appIcon;

	public MenuObj(int id, String name) {
		
		this.ID = id;
		this.name = name;
	}
	public MenuObj(int id, String name, Bitmap bm) {
		
		this.ID = id;
		this.name = name;
		this.appIcon = bm;
	}
	public MenuObj(Parcel in){
		this.ID = in.readInt();
		this.name=in.readString();
	}
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(ID);
		parcel.writeString(name);
	}
	public static final Parcelable.Creator<MenuObj> CREATOR
	= new Parcelable.Creator<MenuObj>() {
		public MenuObj createFromParcel(Parcel in) {
			return new MenuObj(in);
		}
		
		public MenuObj[] newArray(int size) {
			return new MenuObj[size];
		}
	};
	@Override
	public String toString() {
		return this.name;
	}

}
