// Stand-in for LitePal (org.litepal.guolindev:core, not served here): the model base class
// LitePalSupport with save(), not the real library.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

/** Base class of the models; save() writes the model as a row of its class's table. */
public class LitePalSupport {
  /** The row id once saved, 0 before. */
  long baseObjId;

  /**
   * Inserts the model, or updates its row when it was saved or read before. False when the
   * database refuses it.
   */
  public boolean save() {
    try {
      SQLiteDatabase db = LitePal.getDatabase();
      ModelTable.ensureTable(db, getClass());
      ContentValues values = ModelTable.toValues(this);
      String table = ModelTable.tableName(getClass());
      if (baseObjId > 0) {
        return db.update(table, values, "id = ?", new String[] {String.valueOf(baseObjId)}) > 0;
      }
      long id = db.insert(table, null, values);
      if (id == -1) {
        return false;
      }
      baseObjId = id;
      return true;
    } catch (Exception e) {
      return false;
    }
  }
}
