// Stand-in for LitePal (org.litepal.guolindev:core, not served here): FluentQuery.find, not the
// real library.
package org.litepal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.ModelTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A query built by LitePal.where. */
public class FluentQuery {
  private final String[] mConditions;

  FluentQuery(String[] conditions) {
    mConditions = conditions;
  }

  /** The stored models of this class that match the where clause, in saving order. */
  public <T> List<T> find(Class<T> modelClass) {
    SQLiteDatabase db = LitePal.getDatabase();
    ModelTable.ensureTable(db, modelClass);
    String selection = null;
    String[] selectionArgs = null;
    if (mConditions != null && mConditions.length > 0) {
      selection = mConditions[0];
      selectionArgs = Arrays.copyOfRange(mConditions, 1, mConditions.length);
    }
    List<T> models = new ArrayList<>();
    try (Cursor cursor = db.query(ModelTable.tableName(modelClass), null, selection, selectionArgs,
        null, null, "id")) {
      while (cursor.moveToNext()) {
        models.add(ModelTable.fromCursor(cursor, modelClass));
      }
    }
    return models;
  }
}
