// Stand-in for LitePal (org.litepal.guolindev:core, not served here): its table mapping, not the
// real library. A model class maps to a table of its simple name with an "id" primary key and one
// column per field of a simple type (String, numbers, boolean), named as the field.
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
      sql.append(", ").append(field.getName()).append(' ').append(columnType(field.getType()));
    }
    db.execSQL(sql.append(')').toString());
  }

  /** The row values of a model: each column field's value. */
  public static ContentValues toValues(Object model) throws IllegalAccessException {
    ContentValues values = new ContentValues();
    for (Field field : columns(model.getClass())) {
      Object value = field.get(model);
      String name = field.getName();
      if (value == null) {
        values.putNull(name);
      } else if (value instanceof Boolean) {
        values.put(name, (Boolean) value ? 1 : 0);
      } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
        values.put(name, ((Number) value).intValue());
      } else if (value instanceof Long) {
        values.put(name, (Long) value);
      } else if (value instanceof Float || value instanceof Double) {
        values.put(name, ((Number) value).doubleValue());
      } else if (value instanceof Character) {
        values.put(name, value.toString());
      } else {
        values.put(name, (String) value);
      }
    }
    return values;
  }

  /** A new model of this class filled from the cursor's current row. */
  public static <T> T fromCursor(Cursor cursor, Class<T> modelClass) {
    try {
      T model = modelClass.getDeclaredConstructor().newInstance();
      for (Field field : columns(modelClass)) {
        int index = cursor.getColumnIndex(field.getName());
        if (index < 0 || cursor.isNull(index)) {
          continue;
        }
        field.set(model, readValue(cursor, index, field.getType()));
      }
      if (model instanceof LitePalSupport) {
        ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
      }
      return model;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create " + modelClass.getName(), e);
    }
  }

  /** The fields of the class and its superclasses below LitePalSupport that are columns. */
  static List<Field> columns(Class<?> modelClass) {
    List<Field> fields = new ArrayList<>();
    for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class;
        c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        int modifiers = field.getModifiers();
        if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
            || columnType(field.getType()) == null) {
          continue;
        }
        field.setAccessible(true);
        fields.add(field);
      }
    }
    return fields;
  }

  private static String columnType(Class<?> type) {
    if (type == String.class || type == char.class || type == Character.class) {
      return "TEXT";
    }
    if (type == int.class || type == Integer.class || type == long.class || type == Long.class
        || type == short.class || type == Short.class || type == byte.class || type == Byte.class
        || type == boolean.class || type == Boolean.class) {
      return "INTEGER";
    }
    if (type == float.class || type == Float.class || type == double.class
        || type == Double.class) {
      return "REAL";
    }
    return null;
  }

  private static Object readValue(Cursor cursor, int index, Class<?> type) {
    if (type == String.class) {
      return cursor.getString(index);
    } else if (type == char.class || type == Character.class) {
      String s = cursor.getString(index);
      return s.isEmpty() ? '\0' : s.charAt(0);
    } else if (type == int.class || type == Integer.class) {
      return cursor.getInt(index);
    } else if (type == long.class || type == Long.class) {
      return cursor.getLong(index);
    } else if (type == short.class || type == Short.class) {
      return cursor.getShort(index);
    } else if (type == byte.class || type == Byte.class) {
      return (byte) cursor.getInt(index);
    } else if (type == boolean.class || type == Boolean.class) {
      return cursor.getInt(index) != 0;
    } else if (type == float.class || type == Float.class) {
      return cursor.getFloat(index);
    }
    return cursor.getDouble(index);
  }
}
