// Stand-in for LitePal (org.litepal.guolindev:core, not served here): the model base class
// LitePalSupport with save(), not the real library.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

/** Base class of the models; save() writes the model as a row of its class's table. */
public class LitePalSupport {
  /** The model's row in its table once saved or read, 0 before. */
  long rowId;

  /**
   * Inserts the model, or updates its row when it was saved or read before; true when a row was
   * written. A database error is thrown, as elsewhere in the app.
   */
  public boolean save() {
    SQLiteDatabase db = LitePal.getDatabase();
    ModelTable.ensureTable(db, getClass());
    ContentValues values = ModelTable.toValues(this);
    String table = ModelTable.tableName(getClass());
    if (rowId > 0) {
      return db.update(table, values, "id = ?", new String[] {String.valueOf(rowId)}) > 0;
    }
    rowId = db.insertOrThrow(table, null, values);
    return true;
  }
}
