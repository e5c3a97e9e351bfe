// Stand-in for LitePal (org.litepal.guolindev:core, not served here): LitePal.initialize, where and
// the database it works on, not the real library. Models are kept in the host's SQLite, a table
// per model class.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Entry point: set up once with the application context, then query the models. */
public class LitePal {
  private static final String DATABASE_NAME = "litepal.db";
  private static final int DATABASE_VERSION = 1;

  private static Context sContext;
  private static SQLiteOpenHelper sHelper;

  private LitePal() {
  }

  /** Keeps the application context; the database opens on first use. */
  public static void initialize(Context context) {
    sContext = context.getApplicationContext();
  }

  /** Starts a query; conditions[0] is the where clause with ? marks, the rest are its values. */
  public static FluentQuery where(String... conditions) {
    return new FluentQuery(conditions);
  }

  /** The writable database of the models. */
  public static synchronized SQLiteDatabase getDatabase() {
    if (sContext == null) {
      throw new IllegalStateException("LitePal.initialize(context) has not been called");
    }
    if (sHelper == null) {
      // Tables are created per model class when first used (org.litepal.crud.ModelTable.ensureTable).
      sHelper = new SQLiteOpenHelper(sContext, DATABASE_NAME, null, DATABASE_VERSION) {
        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
      };
    }
    return sHelper.getWritableDatabase();
  }
}
