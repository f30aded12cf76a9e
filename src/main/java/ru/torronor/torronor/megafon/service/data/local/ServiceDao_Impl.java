/*
 * Maps each ServiceDao call to SQL on one Room database, with a set of methods for each table.
 * Suspending writes run through CoroutinesRoom.execute with an explicit transaction. The blocking
 * ones — the two car wipes and the three basket_products_salomat update and delete calls — run on
 * the caller's thread after assertNotSuspendingTransaction. Reads are observable. Cars, addresses
 * and the salomat basket return LiveData from the invalidation tracker, while paykar favourites
 * and basket return Flow from createFlow, and each re-runs its query when its table changes. Every
 * insert uses INSERT OR REPLACE, and four of the six insert adapters turn an id of 0 into NULL.
 */
package ru.torronor.torronor.megafon.service.data.local;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import ru.torronor.torronor.megafon.service.bima.model.LocalMarkCar;
import ru.torronor.torronor.megafon.service.bima.model.LocalModelCar;
import ru.torronor.torronor.megafon.service.delivery_address.model.LocalDeliveryAddress;
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity;
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.favorite.PaykarFavoriteEntity;
import ru.torronor.torronor.megafon.service.salomat.data.local.entity.ProductSalomatBasketEntity;

/**
 * Room's implementation of ServiceDao over service_db's tables: the insurance car makes and models,
 * delivery addresses, the grocery favourites and basket, and the pharmacy basket.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceDao_Impl implements ServiceDao {
  // Every adapter, shared statement, transaction, invalidation tracker and coroutine executor in
  // this class is tied to this database.
  private final RoomDatabase __db;

  // Each insertion adapter compiles its INSERT once and binds one entity per call; insert(list)
  // binds and runs the statement once for each element.
  private final EntityInsertionAdapter<LocalMarkCar> __insertionAdapterOfLocalMarkCar;

  private final EntityInsertionAdapter<LocalModelCar> __insertionAdapterOfLocalModelCar;

  private final EntityInsertionAdapter<LocalDeliveryAddress> __insertionAdapterOfLocalDeliveryAddress;

  private final EntityInsertionAdapter<PaykarFavoriteEntity> __insertionAdapterOfPaykarFavoriteEntity;

  private final EntityInsertionAdapter<PaykarBasketEntity> __insertionAdapterOfPaykarBasketEntity;

  private final EntityInsertionAdapter<ProductSalomatBasketEntity> __insertionAdapterOfProductSalomatBasketEntity;

  // Each call acquires, binds, runs and releases one of the shared statements below. Room hands
  // out the cached compiled statement when it is free and a fresh one otherwise.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMarkCar;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllModelCar;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProductFromFavoritePaykar;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFavoritesPaykar;

  private final SharedSQLiteStatement __preparedStmtOfUpdateItemBasketPaykar;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItemBasketPaykar;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllItemBasketPaykar;

  private final SharedSQLiteStatement __preparedStmtOfUpdateItemBasketSalomat;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItemBasketSalomat;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllItemBasketSalomat;

  // Every adapter and statement is built here, but each compiles its SQL only when first used.
  public ServiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalMarkCar = new EntityInsertionAdapter<LocalMarkCar>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, which lets an INTEGER PRIMARY KEY column take a
        // new rowid. For example, id 0 inserts a new row, while id 7 replaces any row whose id is
        // 7.
        return "INSERT OR REPLACE INTO `markCarBima` (`id`,`name`,`syncId`,`url`,`isPopular`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalMarkCar value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSyncId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSyncId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        // Booleans are stored as true -> 1, false -> 0 and null -> NULL. Reads turn any non-zero
        // value back into true, so the value round-trips.
        final Integer _tmpIsPopular = value.isPopular() == null ? null : (value.isPopular() ? 1 : 0);
        if (_tmpIsPopular == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmpIsPopular);
        }
      }
    };
    this.__insertionAdapterOfLocalModelCar = new EntityInsertionAdapter<LocalModelCar>(__db) {
      @Override
      public String createQuery() {
        // The same id rule as for the makes: 0 becomes NULL, and any other id replaces the row
        // with that id, if one exists.
        return "INSERT OR REPLACE INTO `modelCarBima` (`id`,`name`,`modelId`,`url`,`isPopular`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalModelCar value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getModelId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getModelId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        final Integer _tmpIsPopular = value.isPopular() == null ? null : (value.isPopular() ? 1 : 0);
        if (_tmpIsPopular == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmpIsPopular);
        }
      }
    };
    this.__insertionAdapterOfLocalDeliveryAddress = new EntityInsertionAdapter<LocalDeliveryAddress>(__db) {
      @Override
      public String createQuery() {
        // Here too, id 0 becomes NULL, so a new address gets a fresh id, while a saved address is
        // overwritten in place when its id comes back.
        return "INSERT OR REPLACE INTO `delivery_address` (`id`,`address`,`lat`,`lng`,`entrance`,`domofon`,`floor`,`numberRoom`,`comment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalDeliveryAddress value) {
        stmt.bindLong(1, value.getId());
        // address is bound without a null check, unlike the other text fields, so it must be
        // non-null; bindString rejects null.
        stmt.bindString(2, value.getAddress());
        if (value.getLat() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLat());
        }
        if (value.getLng() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLng());
        }
        if (value.getEntrance() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEntrance());
        }
        if (value.getDomofon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDomofon());
        }
        if (value.getFloor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFloor());
        }
        if (value.getNumberRoom() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNumberRoom());
        }
        if (value.getComment() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getComment());
        }
      }
    };
    this.__insertionAdapterOfPaykarFavoriteEntity = new EntityInsertionAdapter<PaykarFavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        // Only productId is stored, and no nullif is applied, so a product id of 0 is written as
        // 0.
        return "INSERT OR REPLACE INTO `favorite_products_paykar` (`productId`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaykarFavoriteEntity value) {
        stmt.bindLong(1, value.getProduct_id());
      }
    };
    this.__insertionAdapterOfPaykarBasketEntity = new EntityInsertionAdapter<PaykarBasketEntity>(__db) {
      @Override
      public String createQuery() {
        // productId goes through nullif, so 0 becomes NULL. The entity's count fills quantity and
        // its price fills amount.
        return "INSERT OR REPLACE INTO `basket_products_paykar` (`productId`,`quantity`,`amount`,`baseUnit`,`name`,`picture`,`oldPrice`,`base_unit_description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaykarBasketEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCount());
        stmt.bindLong(3, value.getPrice());
        // baseUnit, name, picture and base_unit_description have no null checks, so all four must
        // be non-null; only oldPrice may be NULL.
        stmt.bindString(4, value.getBaseUnit());
        stmt.bindString(5, value.getName());
        stmt.bindString(6, value.getPicture());
        if (value.getOldPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getOldPrice());
        }
        stmt.bindString(8, value.getBase_unit_description());
      }
    };
    this.__insertionAdapterOfProductSalomatBasketEntity = new EntityInsertionAdapter<ProductSalomatBasketEntity>(__db) {
      @Override
      public String createQuery() {
        // No nullif is applied: the id is stored as given, and the row holds only id, quantity and
        // price.
        return "INSERT OR REPLACE INTO `basket_products_salomat` (`id`,`quantity`,`price`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductSalomatBasketEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCount());
        stmt.bindLong(3, value.getPrice());
      }
    };
    this.__preparedStmtOfDeleteAllMarkCar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM markCarBima";
      }
    };
    this.__preparedStmtOfDeleteAllModelCar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM modelCarBima";
      }
    };
    this.__preparedStmtOfDeleteProductFromFavoritePaykar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS compares like = for a bound integer; the method binds an int, so NULL never reaches
        // this statement.
        return "DELETE FROM favorite_products_paykar WHERE productId IS ?";
      }
    };
    this.__preparedStmtOfDeleteAllFavoritesPaykar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM favorite_products_paykar";
      }
    };
    this.__preparedStmtOfUpdateItemBasketPaykar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The row-value SET assigns quantity, amount and baseUnit together. Parameters 1 to 3
        // carry those values, and parameter 4 selects the row by productId.
        return "UPDATE basket_products_paykar SET (quantity, amount, baseUnit) = (?, ?, ?) WHERE productId = ?";
      }
    };
    this.__preparedStmtOfDeleteItemBasketPaykar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM basket_products_paykar WHERE productId IS ?";
      }
    };
    this.__preparedStmtOfDeleteAllItemBasketPaykar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM basket_products_paykar";
      }
    };
    this.__preparedStmtOfUpdateItemBasketSalomat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The parameters are quantity, price, then id, in the same order that
        // updateItemBasketSalomat binds them.
        return "UPDATE basket_products_salomat SET (quantity, price) = (?, ?) WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteItemBasketSalomat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM basket_products_salomat WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteAllItemBasketSalomat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM basket_products_salomat";
      }
    };
  }

  @Override
  public void deleteAllMarkCar() {
    // This is a blocking call. Room throws here if the caller is inside a suspending transaction,
    // and beginTransaction checks that the thread is not the main one unless main-thread queries
    // are allowed.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMarkCar.acquire();
    // The outer finally releases the shared statement even when beginTransaction or the delete
    // throws, so later calls can reuse it.
    try {
      __db.beginTransaction();
      try {
        // Removes every row of markCarBima, which addListToMarkCar alone never does.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMarkCar.release(_stmt);
    }
  }

  // The same steps as deleteAllMarkCar, applied to modelCarBima.
  @Override
  public void deleteAllModelCar() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllModelCar.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllModelCar.release(_stmt);
    }
  }

  @Override
  public Object addListToMarkCar(final List<LocalMarkCar> list, final Continuation<? super Unit> $completion) {
    // true only selects Room's transaction dispatcher; the transaction itself is begun and ended
    // inside the callable.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction. If any row throws,
          // setTransactionSuccessful is skipped and no row is kept; an empty list commits nothing.
          __insertionAdapterOfLocalMarkCar.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object addListToModelCar(final List<LocalModelCar> list, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalModelCar.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<LocalMarkCar>> getAllMarkCar() {
    final String _sql = "SELECT * FROM markCarBima";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker re-runs the callable on Room's executor whenever markCarBima changes while the
    // LiveData is active. false means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"markCarBima"}, false, new Callable<List<LocalMarkCar>>() {
      @Override
      public List<LocalMarkCar> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "syncId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIsPopular = CursorUtil.getColumnIndexOrThrow(_cursor, "isPopular");
          final List<LocalMarkCar> _result = new ArrayList<LocalMarkCar>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalMarkCar _item;
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            final Integer _tmpSyncId = _cursor.isNull(_cursorIndexOfSyncId) ? null : _cursor.getInt(_cursorIndexOfSyncId);
            final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
            final Boolean _tmpIsPopular;
            final Integer _tmpIsPopularInt = _cursor.isNull(_cursorIndexOfIsPopular) ? null : _cursor.getInt(_cursorIndexOfIsPopular);
            // Example: a stored 1 or 2 reads as true, 0 as false, and NULL as null.
            _tmpIsPopular = _tmpIsPopularInt == null ? null : _tmpIsPopularInt != 0;
            _item = new LocalMarkCar(_tmpId, _tmpName, _tmpSyncId, _tmpUrl, _tmpIsPopular);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the statement is kept for the next run.
          _cursor.close();
        }
      }

      // The query re-runs on every change, so it is released only when this callable is finalized,
      // not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<LocalModelCar>> getAllModelCar() {
    final String _sql = "SELECT * FROM modelCarBima";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same re-run rule as getAllMarkCar, applied to modelCarBima.
    return __db.getInvalidationTracker().createLiveData(new String[] {"modelCarBima"}, false, new Callable<List<LocalModelCar>>() {
      @Override
      public List<LocalModelCar> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "modelId");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIsPopular = CursorUtil.getColumnIndexOrThrow(_cursor, "isPopular");
          final List<LocalModelCar> _result = new ArrayList<LocalModelCar>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalModelCar _item;
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            final Integer _tmpModelId = _cursor.isNull(_cursorIndexOfModelId) ? null : _cursor.getInt(_cursorIndexOfModelId);
            final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
            final Boolean _tmpIsPopular;
            final Integer _tmpIsPopularInt = _cursor.isNull(_cursorIndexOfIsPopular) ? null : _cursor.getInt(_cursorIndexOfIsPopular);
            _tmpIsPopular = _tmpIsPopularInt == null ? null : _tmpIsPopularInt != 0;
            _item = new LocalModelCar(_tmpId, _tmpName, _tmpModelId, _tmpUrl, _tmpIsPopular);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<LocalDeliveryAddress>> getAllDeliveryAddress() {
    final String _sql = "SELECT * FROM delivery_address";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"delivery_address"}, false, new Callable<List<LocalDeliveryAddress>>() {
      @Override
      public List<LocalDeliveryAddress> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfEntrance = CursorUtil.getColumnIndexOrThrow(_cursor, "entrance");
          final int _cursorIndexOfDomofon = CursorUtil.getColumnIndexOrThrow(_cursor, "domofon");
          final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "floor");
          final int _cursorIndexOfNumberRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "numberRoom");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final List<LocalDeliveryAddress> _result = new ArrayList<LocalDeliveryAddress>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalDeliveryAddress _item;
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            // address is read without an isNull check, which matches the non-null binding on
            // insert.
            final String _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpLat = _cursor.isNull(_cursorIndexOfLat) ? null : _cursor.getString(_cursorIndexOfLat);
            final String _tmpLng = _cursor.isNull(_cursorIndexOfLng) ? null : _cursor.getString(_cursorIndexOfLng);
            final String _tmpEntrance = _cursor.isNull(_cursorIndexOfEntrance) ? null : _cursor.getString(_cursorIndexOfEntrance);
            final String _tmpDomofon = _cursor.isNull(_cursorIndexOfDomofon) ? null : _cursor.getString(_cursorIndexOfDomofon);
            final String _tmpFloor = _cursor.isNull(_cursorIndexOfFloor) ? null : _cursor.getString(_cursorIndexOfFloor);
            final String _tmpNumberRoom = _cursor.isNull(_cursorIndexOfNumberRoom) ? null : _cursor.getString(_cursorIndexOfNumberRoom);
            final String _tmpComment = _cursor.isNull(_cursorIndexOfComment) ? null : _cursor.getString(_cursorIndexOfComment);
            _item = new LocalDeliveryAddress(_tmpId, _tmpAddress, _tmpLat, _tmpLng, _tmpEntrance, _tmpDomofon, _tmpFloor, _tmpNumberRoom, _tmpComment);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // With INSERT OR REPLACE and nullif, an id of 0 adds a new address, and a known id overwrites
  // that address.
  @Override
  public Object insertDeliveryAddress(final LocalDeliveryAddress localDeliveryAddress, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLocalDeliveryAddress.insert(localDeliveryAddress);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<PaykarFavoriteEntity>> getAllFavoritePaykar() {
    final String _sql = "SELECT * FROM favorite_products_paykar";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow emits the current list when collection starts and a fresh list after each change
    // to favorite_products_paykar; the read runs on Room's query dispatcher.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"favorite_products_paykar"}, new Callable<List<PaykarFavoriteEntity>>() {
      @Override
      public List<PaykarFavoriteEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final List<PaykarFavoriteEntity> _result = new ArrayList<PaykarFavoriteEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PaykarFavoriteEntity _item;
            final int _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            _item = new PaykarFavoriteEntity(_tmpProductId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<PaykarFavoriteEntity> getFavoriteProductPaykar(final int id) {
    final String _sql = "SELECT * FROM favorite_products_paykar WHERE productId IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bound once when the flow is built, so every re-run looks up the same id.
    _statement.bindLong(1, id);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"favorite_products_paykar"}, new Callable<PaykarFavoriteEntity>() {
      @Override
      public PaykarFavoriteEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final PaykarFavoriteEntity _result;
          // Only the first row is read. With no match the flow emits null, so removing a favourite
          // shows up as a null emission.
          if (_cursor.moveToFirst()) {
            final int _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            _result = new PaykarFavoriteEntity(_tmpProductId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // A productId that clashes with a stored favourite replaces that row instead of raising a
  // constraint error.
  @Override
  public Object insertFavoritePaykar(final PaykarFavoriteEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPaykarFavoriteEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteProductFromFavoritePaykar(final int id, final Continuation<? super Unit> $completion) {
    // An id that is not stored deletes no row and still completes normally.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProductFromFavoritePaykar.acquire();
        _stmt.bindLong(1, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteProductFromFavoritePaykar.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllFavoritesPaykar(final Continuation<? super Unit> $completion) {
    // Empties favorite_products_paykar in one transaction. Collectors of the list flow then see an
    // empty list, and collectors of a single product see null.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFavoritesPaykar.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllFavoritesPaykar.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<PaykarBasketEntity>> getAllItemBasketPaykar() {
    final String _sql = "SELECT * FROM basket_products_paykar";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-emits the whole basket after any change to basket_products_paykar, including an update
    // that changes only the quantity.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"basket_products_paykar"}, new Callable<List<PaykarBasketEntity>>() {
      @Override
      public List<PaykarBasketEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfBaseUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "baseUnit");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
          final int _cursorIndexOfOldPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "oldPrice");
          final int _cursorIndexOfBase_unit_description = CursorUtil.getColumnIndexOrThrow(_cursor, "base_unit_description");
          final List<PaykarBasketEntity> _result = new ArrayList<PaykarBasketEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PaykarBasketEntity _item;
            final int _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            final int _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final int _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
            final String _tmpBaseUnit = _cursor.getString(_cursorIndexOfBaseUnit);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
            // oldPrice is the only nullable column in the basket row.
            final Integer _tmpOldPrice = _cursor.isNull(_cursorIndexOfOldPrice) ? null : _cursor.getInt(_cursorIndexOfOldPrice);
            final String _tmpBase_unit_description = _cursor.getString(_cursorIndexOfBase_unit_description);
            _item = new PaykarBasketEntity(_tmpProductId, _tmpQuantity, _tmpAmount, _tmpBaseUnit, _tmpName, _tmpPicture, _tmpOldPrice, _tmpBase_unit_description);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<PaykarBasketEntity> getItemFromBasketByIdPaykar(final int id) {
    final String _sql = "SELECT * FROM basket_products_paykar WHERE productId IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    // Each change to the table re-runs the lookup, so this emits null while the product is not in
    // the basket and the row once it is.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"basket_products_paykar"}, new Callable<PaykarBasketEntity>() {
      @Override
      public PaykarBasketEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfBaseUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "baseUnit");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
          final int _cursorIndexOfOldPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "oldPrice");
          final int _cursorIndexOfBase_unit_description = CursorUtil.getColumnIndexOrThrow(_cursor, "base_unit_description");
          final PaykarBasketEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            final int _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final int _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
            final String _tmpBaseUnit = _cursor.getString(_cursorIndexOfBaseUnit);
            final String _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
            final Integer _tmpOldPrice = _cursor.isNull(_cursorIndexOfOldPrice) ? null : _cursor.getInt(_cursorIndexOfOldPrice);
            final String _tmpBase_unit_description = _cursor.getString(_cursorIndexOfBase_unit_description);
            _result = new PaykarBasketEntity(_tmpProductId, _tmpQuantity, _tmpAmount, _tmpBaseUnit, _tmpName, _tmpPicture, _tmpOldPrice, _tmpBase_unit_description);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Changes only quantity, amount and baseUnit of an existing row. name, picture, oldPrice and
  // base_unit_description keep their values, and an id with no row is not created.
  @Override
  public Object updateItemBasketPaykar(final int id, final int count, final int price, final String baseUnit, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateItemBasketPaykar.acquire();
        _stmt.bindLong(1, count);
        _stmt.bindLong(2, price);
        // baseUnit must be non-null; bindString rejects null.
        _stmt.bindString(3, baseUnit);
        _stmt.bindLong(4, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateItemBasketPaykar.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes the product's row by productId; an id that is not stored changes nothing.
  @Override
  public Object deleteItemBasketPaykar(final int id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemBasketPaykar.acquire();
        _stmt.bindLong(1, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteItemBasketPaykar.release(_stmt);
        }
      }
    }, $completion);
  }

  // With INSERT OR REPLACE, adding a product whose productId clashes with a stored row overwrites
  // that whole row, including the old price and description.
  @Override
  public Object insertItemBasketPaykar(final PaykarBasketEntity entity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPaykarBasketEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllItemBasketPaykar(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllItemBasketPaykar.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllItemBasketPaykar.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<ProductSalomatBasketEntity>> getAllItemBasketSalomat() {
    final String _sql = "SELECT * FROM basket_products_salomat";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Returns LiveData rather than Flow, unlike the basket_products_paykar reads, and re-runs on
    // every change to basket_products_salomat.
    return __db.getInvalidationTracker().createLiveData(new String[] {"basket_products_salomat"}, false, new Callable<List<ProductSalomatBasketEntity>>() {
      @Override
      public List<ProductSalomatBasketEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final List<ProductSalomatBasketEntity> _result = new ArrayList<ProductSalomatBasketEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProductSalomatBasketEntity _item;
            final int _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final int _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            _item = new ProductSalomatBasketEntity(_tmpId, _tmpQuantity, _tmpPrice);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The id is stored as given with no nullif, so the caller supplies the product id; a clash on
  // that id overwrites the stored row.
  @Override
  public Object insertItemBasketSalomat(final ProductSalomatBasketEntity itemBasketSalomat, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProductSalomatBasketEntity.insert(itemBasketSalomat);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void updateItemBasketSalomat(final int id, final int count, final int price) {
    // Blocking, unlike updateItemBasketPaykar: it runs on the caller's thread, and Room throws if
    // that thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateItemBasketSalomat.acquire();
    _stmt.bindLong(1, count);
    _stmt.bindLong(2, price);
    // Example: updateItemBasketSalomat(5, 2, 300) sets quantity 2 and price 300 on the row with id
    // 5; if no row has id 5, nothing changes.
    _stmt.bindLong(3, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateItemBasketSalomat.release(_stmt);
    }
  }

  @Override
  public void deleteItemBasketSalomat(final int id) {
    // Blocking, on the caller's thread; for a bound int, = matches the same rows that IS would.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemBasketSalomat.acquire();
    _stmt.bindLong(1, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteItemBasketSalomat.release(_stmt);
    }
  }

  // Clears basket_products_salomat in a single statement and transaction on the caller's thread.
  @Override
  public void deleteAllItemBasketSalomat() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllItemBasketSalomat.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllItemBasketSalomat.release(_stmt);
    }
  }
}
