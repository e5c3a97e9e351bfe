// Stand-in for LitePal (org.litepal.guolindev:core, not served here): its table mapping, not the
// real library. A model class maps to a table of its simple name with an "id" primary key and one
// TEXT column per String field, named as the field: the one model here, Game, has only those.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Maps model classes to tables and model objects to rows. */
public final class ModelTable {
  private ModelTable() {
  }

  public static String tableName(Class<?> modelClass) {
    return modelClass.getSimpleName();
  }

  /** Creates the model's table if it is not there yet. */
  public static void ensureTable(SQLiteDatabase db, Class<?> modelClass) {
    StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
        .append(tableName(modelClass))
        .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
    for (Field field : columns(modelClass)) {
      sql.append(", ").append(field.getName()).append(" TEXT");
    }
    db.execSQL(sql.append(')').toString());
  }

  /** The row values of a model: each column field's value. */
  public static ContentValues toValues(Object model) {
    ContentValues values = new ContentValues();
    try {
      for (Field field : columns(model.getClass())) {
        values.put(field.getName(), (String) field.get(model));
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException("Cannot read the fields of " + model.getClass().getName(), e);
    }
    return values;
  }

  /** A new model of this class filled from the cursor's current row. */
  public static <T> T fromCursor(Cursor cursor, Class<T> modelClass) {
    T model;
    try {
      model = modelClass.getDeclaredConstructor().newInstance();
      for (Field field : columns(modelClass)) {
        int index = cursor.getColumnIndex(field.getName());
        if (index >= 0 && !cursor.isNull(index)) {
          field.set(model, cursor.getString(index));
        }
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot make a " + modelClass.getName() + " from a row", e);
    }
    if (model instanceof LitePalSupport) {
      ((LitePalSupport) model).rowId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
    }
    return model;
  }

  /** The String fields of the class and its superclasses below LitePalSupport. */
  static List<Field> columns(Class<?> modelClass) {
    List<Field> fields = new ArrayList<>();
    for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class;
        c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
          field.setAccessible(true);
          fields.add(field);
        }
      }
    }
    return fields;
  }
}
