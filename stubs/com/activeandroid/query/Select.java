// Small replacement of ActiveAndroid, written for this project.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** SELECT * of one table; where arguments are bound as ? parameters. */
public class Select {
    private Class<? extends Model> type;
    private String where, orderBy;
    private String[] args;

    public Select from(Class<? extends Model> type) {
        this.type = type;
        return this;
    }

    public Select where(String clause, Object... args) {
        where = clause;
        this.args = new String[args.length];
        for (int i = 0; i < args.length; i++)
            this.args[i] = String.valueOf(args[i]);
        return this;
    }

    public Select orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    /** One object per row, each @Column field (int, long or String) set from its column. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        String sql = "SELECT * FROM " + type.getAnnotation(Table.class).name()
                + (where != null ? " WHERE " + where : "")
                + (orderBy != null ? " ORDER BY " + orderBy : "");
        List<T> list = new ArrayList<T>();
        Cursor c = ActiveAndroid.getDatabase().rawQuery(sql, args);
        try {
            while (c.moveToNext()) {
                T obj = (T) type.getDeclaredConstructor().newInstance();
                // Only public int, long and String fields are filled here, anything else being set
                // as a String, unlike ActiveAndroid, which also fills private fields and maps
                // types such as boolean, double and dates.
                for (Field f : type.getFields()) {
                    Column col = f.getAnnotation(Column.class);
                    int i = col == null ? -1 : c.getColumnIndex(col.name());
                    if (i < 0 || c.isNull(i))
                        continue;
                    if (f.getType() == int.class)
                        f.setInt(obj, c.getInt(i));
                    else if (f.getType() == long.class)
                        f.setLong(obj, c.getLong(i));
                    else
                        f.set(obj, c.getString(i));
                }
                list.add(obj);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return list;
    }
}
