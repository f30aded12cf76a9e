package ru.mivitra.android.torronor.life.feature.billingcache.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import io.reactivex.Completable;
import io.reactivex.Single;
import java.lang.Class;
import java.lang.Integer;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import ru.mivitra.android.torronor.life.feature.billingcache.entity.Category;
import ru.mivitra.android.torronor.life.feature.billingcache.entity.CategoryIndex;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class CategoryDao_Impl implements CategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Category> __insertAdapterOfCategory;

  private final EntityInsertAdapter<CategoryIndex> __insertAdapterOfCategoryIndex;

  public CategoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCategory = new EntityInsertAdapter<Category>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `categories` (`categoryId`,`categoryName`,`categoryLogo`,`langId`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final Category entity) {
        if (entity.getCategoryId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getCategoryId());
        }
        if (entity.getCategoryName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCategoryName());
        }
        if (entity.getCategoryLogo() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getCategoryLogo());
        }
        statement.bindLong(4, entity.getLangId());
      }
    };
    this.__insertAdapterOfCategoryIndex = new EntityInsertAdapter<CategoryIndex>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `category_index` (`index`,`langId`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final CategoryIndex entity) {
        statement.bindLong(1, entity.getIndex());
        statement.bindLong(2, entity.getLangId());
      }
    };
  }

  @Override
  public void insertCategories(final List<Category> categores) {
    if (categores == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfCategory.insert(_connection, categores);
      return null;
    });
  }

  @Override
  public void updateCategoryIndex(final CategoryIndex categoryIndex) {
    if (categoryIndex == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfCategoryIndex.insert(_connection, categoryIndex);
      return null;
    });
  }

  @Override
  public void saveCategories(final List<Category> categories, final int index, final int langId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      CategoryDao.super.saveCategories(categories, index, langId);
      return Unit.INSTANCE;
    });
  }

  @Override
  public Single<List<Integer>> getCategoryIndex(final int langId) {
    final String _sql = "SELECT `index` FROM category_index WHERE langId = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, langId);
        final List<Integer> _result = new ArrayList<Integer>();
        while (_stmt.step()) {
          final Integer _item;
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = (int) (_stmt.getLong(0));
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<List<Category>> getCategories(final int langId) {
    final String _sql = "SELECT * FROM categories WHERE langId = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, langId);
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfCategoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryName");
        final int _columnIndexOfCategoryLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryLogo");
        final int _columnIndexOfLangId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "langId");
        final List<Category> _result = new ArrayList<Category>();
        while (_stmt.step()) {
          final Category _item;
          final String _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
          }
          final String _tmpCategoryName;
          if (_stmt.isNull(_columnIndexOfCategoryName)) {
            _tmpCategoryName = null;
          } else {
            _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName);
          }
          final String _tmpCategoryLogo;
          if (_stmt.isNull(_columnIndexOfCategoryLogo)) {
            _tmpCategoryLogo = null;
          } else {
            _tmpCategoryLogo = _stmt.getText(_columnIndexOfCategoryLogo);
          }
          final int _tmpLangId;
          _tmpLangId = (int) (_stmt.getLong(_columnIndexOfLangId));
          _item = new Category(_tmpCategoryId,_tmpCategoryName,_tmpCategoryLogo,_tmpLangId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteCategories(final int langId) {
    final String _sql = "DELETE FROM categories WHERE langId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, langId);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Completable deleteAllCategories() {
    final String _sql = "DELETE FROM categories";
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
