/*
 * ActiveAndroid model for the topics table, holding a name, an ncount value and the sub category
 * it belongs to through subcat_id. Queries return rows in ascending id order, either all rows or
 * those for one sub category. decodeContent turns the stored encoded name into text in place.
 */
package com.garleren.speakenglish.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.garleren.speakenglish.utils.AES256Cipher;

import java.util.List;

@Table(name = "topics")
public class Topics extends Model {

    @Column(name = "Id")
    public int ID;

    @Column(name = "name")
    public String name;

    @Column(name = "ncount")
    public int ncount;

    @Column(name = "subcat_id")
    public int subcat_id;

    public Topics() {
        super();
    }

    public Topics(int ID, String name, int ncount, int subcat_id) {
        super();
        this.ID = ID;
        this.name = name;
        this.ncount = ncount;
        this.subcat_id = subcat_id;
    }

    /**
     * Replaces name with its decoded text; run it once per object, because the stored form is
     * overwritten.
     */
    public void decodeContent() {
        this.name = AES256Cipher.AES_Decode(this.name, "YOUR_32_CHARACTER_AES_KEY_HERE!!");

    }

    public static List<Topics> getAll() {
        return new Select().from(Topics.class).orderBy("id ASC").execute();
    }

    public static List<Topics> getTopicForSubID(int subcat_id) {
        // The ? placeholder binds subcat_id as a query argument, so getTopicForSubID(3) returns
        // the topics whose subcat_id is 3.
        return new Select().from(Topics.class).where("subcat_id=?", subcat_id).orderBy("id ASC").execute();
    }
}
