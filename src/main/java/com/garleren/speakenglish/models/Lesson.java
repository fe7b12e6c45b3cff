/*
 * Maps one row of the ActiveAndroid table "lesson" and lets it be passed as a Parcelable. getAll
 * loads the rows for one topic. Their string fields hold encoded text that decodeContent replaces
 * in place with AES256Cipher.AES_Decode output. writeToParcel and the Parcel constructor carry
 * eight fields in one fixed order.
 */
package com.garleren.speakenglish.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.garleren.speakenglish.utils.AES256Cipher;

import java.util.List;

@Table(name = "lesson")
public class Lesson extends Model implements Parcelable {
	@Column(name = "Id")
	public int ID;

	@Column(name = "name")
	public String name;

	@Column(name = "content")
	public String content;

	@Column(name = "questions")
	public String questions;

	@Column(name = "answers")
	public String answers;

	@Column(name = "answers_number")
	public String answers_number;

	@Column(name = "topic_id")
	public int topic_id;

	@Column(name = "audio")
	public String audio;

	public Lesson() {
		super();
	}

	/**
	 * Parameter order differs from field order: questions comes before the topic id, and content
	 * after audio. Callers must pass arguments in the order listed here.
	 */
	public Lesson(int id, String name, String questions, int id_topic, String audio, String content, String answers,
	String answers_number) {
		this.ID = id;
		this.name = name;
		this.content = content;
		this.questions = questions;
		this.answers = answers;
		this.answers_number = answers_number;
		this.topic_id = id_topic;
		this.audio = audio;
	}
	
	/**
	 * Overwrites six string fields with their decoded form and leaves ID and topic_id as they are.
	 * A second call would decode already-decoded text, so it should run once per loaded object.
	 */
	public void decodeContent(){
		this.name = AES256Cipher.AES_Decode(this.name, "AES_KEY_PLACEHOLDER");
		this.content = AES256Cipher.AES_Decode(this.content, "AES_KEY_PLACEHOLDER");
		this.questions = AES256Cipher.AES_Decode(this.questions, "AES_KEY_PLACEHOLDER");
		this.answers = AES256Cipher.AES_Decode(this.answers, "AES_KEY_PLACEHOLDER");
		this.answers_number = AES256Cipher.AES_Decode(this.answers_number, "AES_KEY_PLACEHOLDER");
		this.audio = AES256Cipher.AES_Decode(this.audio, "AES_KEY_PLACEHOLDER");
	}
	/**
	 * Selects the rows whose topic_id equals id_topic, sorted ascending by the Id column; SQLite
	 * matches column names case-insensitively.
	 */
	public static List<Lesson> getAll(int id_topic) {
		return new Select().
				from(Lesson.class).
				where("topic_id = ?", id_topic).
				orderBy("id ASC").
				execute();
	}
	/**
	 * Must read in exactly writeToParcel's order: ID, name, content, questions, answers,
	 * answers_number, audio, topic_id.
	 */
	public Lesson(Parcel in) {
		this.ID = in.readInt();
		this.name = in.readString();
		this.content = in.readString();
		this.questions = in.readString();
		this.answers = in.readString();
		this.answers_number=in.readString();
		this.audio = in.readString();
		this.topic_id = in.readInt();
	}

	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(ID);
		parcel.writeString(name);
		parcel.writeString(content);
		parcel.writeString(this.questions);
		parcel.writeString(this.answers);
		parcel.writeString(answers_number);
		parcel.writeString(audio);
		parcel.writeInt(topic_id);
	}

	public static final Creator<Lesson> CREATOR = new Creator<Lesson>() {
		public Lesson createFromParcel(Parcel in) {
			return new Lesson(in);
		}

		public Lesson[] newArray(int size) {
			return new Lesson[size];
		}
	};

	@Override
	public String toString() {
		return this.name;
	}

}
