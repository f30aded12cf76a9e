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
import ru.mivitra.android.torronor.life.feature.billingcache.entity.Shop;
import ru.mivitra.android.torronor.life.feature.billingcache.entity.ShopIndex;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class ShopDao_Impl implements ShopDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Shop> __insertAdapterOfShop;

  private final EntityInsertAdapter<ShopIndex> __insertAdapterOfShopIndex;

  public ShopDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfShop = new EntityInsertAdapter<Shop>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Shop` (`shopId`,`shopName`,`shopLogo`,`clientLabel`,`regexp`,`description`,`keyboardTypeId`,`categoryId`,`langId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Shop entity) {
        if (entity.getShopId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getShopId());
        }
        if (entity.getShopName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getShopName());
        }
        if (entity.getShopLogo() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getShopLogo());
        }
        if (entity.getClientLabel() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getClientLabel());
        }
        if (entity.getRegexp() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getRegexp());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getDescription());
        }
        if (entity.getKeyboardTypeId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getKeyboardTypeId());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getCategoryId());
        }
        statement.bindLong(9, entity.getLangId());
      }
    };
    this.__insertAdapterOfShopIndex = new EntityInsertAdapter<ShopIndex>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ShopIndex` (`index`,`categoryId`,`langId`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ShopIndex entity) {
        statement.bindLong(1, entity.getIndex());
        if (entity.getCategoryId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getCategoryId());
        }
        statement.bindLong(3, entity.getLangId());
      }
    };
  }

  @Override
  public void insertShops(final List<Shop> shops) {
    if (shops == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfShop.insert(_connection, shops);
      return null;
    });
  }

  @Override
  public void updateShopIndex(final ShopIndex shopIndex) {
    if (shopIndex == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfShopIndex.insert(_connection, shopIndex);
      return null;
    });
  }

  @Override
  public void saveShops(final String categoryId, final List<Shop> shops, final int shopIndex,
      final int langId) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      ShopDao.super.saveShops(categoryId, shops, shopIndex, langId);
      return Unit.INSTANCE;
    });
  }

  @Override
  public Single<List<Integer>> getShopIndex(final String categoryId, final int langId) {
    final String _sql = "SELECT `index` FROM ShopIndex WHERE categoryId = ? AND langId = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (categoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryId);
        }
        _argIndex = 2;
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
  public Single<List<Shop>> getShops(final String categoryId, final int langId) {
    final String _sql = "SELECT * FROM Shop WHERE categoryId = ? AND langId = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (categoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, langId);
        final int _columnIndexOfShopId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shopId");
        final int _columnIndexOfShopName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shopName");
        final int _columnIndexOfShopLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shopLogo");
        final int _columnIndexOfClientLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientLabel");
        final int _columnIndexOfRegexp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "regexp");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfKeyboardTypeId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "keyboardTypeId");
        final int _columnIndexOfCategoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
        final int _columnIndexOfLangId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "langId");
        final List<Shop> _result = new ArrayList<Shop>();
        while (_stmt.step()) {
          final Shop _item;
          final String _tmpShopId;
          if (_stmt.isNull(_columnIndexOfShopId)) {
            _tmpShopId = null;
          } else {
            _tmpShopId = _stmt.getText(_columnIndexOfShopId);
          }
          final String _tmpShopName;
          if (_stmt.isNull(_columnIndexOfShopName)) {
            _tmpShopName = null;
          } else {
            _tmpShopName = _stmt.getText(_columnIndexOfShopName);
          }
          final String _tmpShopLogo;
          if (_stmt.isNull(_columnIndexOfShopLogo)) {
            _tmpShopLogo = null;
          } else {
            _tmpShopLogo = _stmt.getText(_columnIndexOfShopLogo);
          }
          final String _tmpClientLabel;
          if (_stmt.isNull(_columnIndexOfClientLabel)) {
            _tmpClientLabel = null;
          } else {
            _tmpClientLabel = _stmt.getText(_columnIndexOfClientLabel);
          }
          final String _tmpRegexp;
          if (_stmt.isNull(_columnIndexOfRegexp)) {
            _tmpRegexp = null;
          } else {
            _tmpRegexp = _stmt.getText(_columnIndexOfRegexp);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final Integer _tmpKeyboardTypeId;
          if (_stmt.isNull(_columnIndexOfKeyboardTypeId)) {
            _tmpKeyboardTypeId = null;
          } else {
            _tmpKeyboardTypeId = (int) (_stmt.getLong(_columnIndexOfKeyboardTypeId));
          }
          final String _tmpCategoryId;
          if (_stmt.isNull(_columnIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId);
          }
          final int _tmpLangId;
          _tmpLangId = (int) (_stmt.getLong(_columnIndexOfLangId));
          _item = new Shop(_tmpShopId,_tmpShopName,_tmpShopLogo,_tmpClientLabel,_tmpRegexp,_tmpDescription,_tmpKeyboardTypeId,_tmpCategoryId,_tmpLangId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteShops(final String categoryId, final int langId) {
    final String _sql = "DELETE FROM Shop WHERE categoryId = ? AND langId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (categoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, categoryId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, langId);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Completable deleteAllShops() {
    final String _sql = "DELETE FROM Shop";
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
