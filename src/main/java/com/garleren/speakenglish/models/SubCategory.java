/*
 * ActiveAndroid model for the sub_category table, storing a name, an icon string and the parent
 * category's cat_id. Names are stored encoded: decodeContent turns name into text in place, and
 * getAll loads every row in ascending id order.
 */
package com.garleren.speakenglish.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.garleren.speakenglish.utils.AES256Cipher;

import java.util.List;

@Table(name = "sub_category")
public class SubCategory extends Model {

    @Column(name = "Id")
    public int ID;

    @Column(name = "name")
    public String name;

    @Column(name = "icon")
    public String icon;

    @Column(name = "cat_id")
    public int cat_id;

    public SubCategory() {
        super();
    }

    public SubCategory(int ID, String name, String icon, int cat_id) {
        super();
        this.ID = ID;
        this.name = name;
        this.icon = icon;
        this.cat_id = cat_id;
    }

    /**
     * Overwrites name with its decoded form, so call it once per loaded object; a second call
     * would try to decode text that is already decoded.
     */
    public void decodeContent() {
        this.name = AES256Cipher.AES_Decode(this.name, "YOUR_32_CHARACTER_AES_KEY_HERE!!");

    }



    public static List<SubCategory> getAll() {
        return new Select().from(SubCategory.class).orderBy("id ASC").execute();
    }
}
