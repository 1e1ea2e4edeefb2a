/*
 * Builds the SQLite database for one table, subject_read, on top of the Room base class.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and validates that
 * table, then hands the result to the configured open-helper factory. createInvalidationTracker
 * watches the same table so observers learn of writes. clearAllTables empties the table in a
 * transaction and then compacts the file, while dao hands every caller one SubjectReadDao built on
 * first use.
 */
package tw.com.ixritix.forum.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-style database holding one lazily created SubjectReadDao.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Written only inside dao, under the lock, and null until the first dao call.
   */
  public volatile SubjectReadDao forumDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 1. The first string after the delegate is the identity hash that Room
    // compares with the one stored in room_master_table, and it matches the value createAllTables
    // writes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // subjectId is the non-null text primary key, so there is one row per subject, and
        // created_at may be null; onValidateSchema expects exactly these columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subject_read` (`subjectId` TEXT NOT NULL, `created_at` INTEGER, PRIMARY KEY(`subjectId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the primary key keeps a single hash row even if creation runs
        // again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c77344ed3b39213dbf6090936186d298')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only subject_read is dropped; the callbacks are then told that the migration was
        // destructive.
        _db.execSQL("DROP TABLE IF EXISTS `subject_read`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts and before the callbacks run, so
        // both see an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of subject_read: subjectId is not null and sits at primary-key position
        // 1, created_at is nullable and outside the key (position 0), and there are no foreign
        // keys or indices.
        final HashMap<String, TableInfo.Column> _columnsSubjectRead = new HashMap<String, TableInfo.Column>(2);
        _columnsSubjectRead.put("subjectId", new TableInfo.Column("subjectId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubjectRead.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubjectRead = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubjectRead = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubjectRead = new TableInfo("subject_read", _columnsSubjectRead, _foreignKeysSubjectRead, _indicesSubjectRead);
        final TableInfo _existingSubjectRead = TableInfo.read(_db, "subject_read");
        // Any difference from what TableInfo.read finds on disk fails validation, with both shapes
        // in the message, so the open fails instead of running against a mismatched table.
        if (! _infoSubjectRead.equals(_existingSubjectRead)) {
          return new RoomOpenHelper.ValidationResult(false, "subject_read(subject.SubjectRead).\n"
                  + " Expected:\n" + _infoSubjectRead + "\n"
                  + " Found:\n" + _existingSubjectRead);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c77344ed3b39213dbf6090936186d298", "acb13f58e544507c685d096052c51c84");
    final Context context = config.context;
    // The SQLite configuration builder needs a context, so a null one is rejected up front with a
    // clear message.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker follows only subject_read.
    HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "subject_read");
  }

  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, because the delete, checkpoint and VACUUM below
    // all do disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls it
      // back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `subject_read`");
      super.setTransactionSuccessful();
    } finally {
      // These steps run even after a failure. The WAL checkpoint folds pending log pages into the
      // main file, and VACUUM is skipped while an outer transaction is still open, because SQLite
      // cannot vacuum inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO type to the converter classes that SubjectReadDao_Impl declares it needs.
    _typeConvertersMap.put(SubjectReadDao.class, SubjectReadDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Creates the SubjectReadDao on the first call. Every later call returns that same instance.
   */
  @Override
  public SubjectReadDao dao() {
    // The fast path reads the volatile field without taking the lock. Because the field is
    // volatile, a fully built DAO is visible to other threads.
    if (forumDao != null) {
      return forumDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads racing past the first check still
        // create only one DAO.
        if(forumDao == null) {
          forumDao = new SubjectReadDao_Impl(this);
        }
        return forumDao;
      }
    }
  }
}
