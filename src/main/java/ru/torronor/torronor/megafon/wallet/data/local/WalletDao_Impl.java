/*
 * Maps wallet vendors, vendor categories and payment ways between Kotlin model objects and three
 * SQLite tables through Room. Writes go through one insertion adapter per table, using INSERT OR
 * REPLACE, with each batch wrapped in its own transaction; bulk clears run reusable DELETE
 * statements. Reads come in two forms. Suspend functions run their query once through
 * CoroutinesRoom and free it in a finally block. LiveData readers register with the database's
 * invalidation tracker and re-run the same bound query whenever a watched table changes, freeing
 * it only when the query callable is finalized. Writers bind values by position, so bind order
 * must follow each INSERT column list, while readers look columns up by name.
 */
package ru.torronor.torronor.megafon.wallet.data.local;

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
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay;
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorCategoryEntity;
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity;

/**
 * Room's implementation of WalletDao over the Vendors, vendorCategories and PaymentWays tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WalletDao_Impl implements WalletDao {
  // The single database handle shared by every adapter, shared statement, transaction and query in
  // this DAO; all work here runs against it.
  private final RoomDatabase __db;

  // Holds the vendor INSERT SQL and turns one VendorEntity into bound parameters; the insert
  // methods pass it whole arrays.
  private final EntityInsertionAdapter<VendorEntity> __insertionAdapterOfVendorEntity;

  // Counterpart of the vendor adapter for the vendorCategories table, with five bound columns.
  private final EntityInsertionAdapter<VendorCategoryEntity> __insertionAdapterOfVendorCategoryEntity;

  // Counterpart of the vendor adapter for the PaymentWays table, with eleven bound columns.
  private final EntityInsertionAdapter<PaymentWay> __insertionAdapterOfPaymentWay;

  // Reusable "delete from Vendors" statement, borrowed with acquire and handed back with release
  // on each clearVendors call.
  private final SharedSQLiteStatement __preparedStmtOfClearVendors;

  // Reusable delete-all statement for vendorCategories, borrowed and returned by
  // clearVendorCategories.
  private final SharedSQLiteStatement __preparedStmtOfClearVendorCategories;

  // Reusable delete-all statement for PaymentWays, borrowed and returned by clearPaymentWays.
  private final SharedSQLiteStatement __preparedStmtOfClearPaymentWays;

  // Builds all adapters and shared statements once per DAO instance. Nothing is read or written
  // here; each object only keeps its SQL text and the database reference until a DAO method uses
  // it.
  public WalletDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Every VendorEntity written by insertVendors or insertVendorsAsync passes through this
    // adapter, so it sets which columns are stored and how nulls and booleans are encoded.
    this.__insertionAdapterOfVendorEntity = new EntityInsertionAdapter<VendorEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that a new row which clashes with an existing row on a primary
        // key or unique constraint deletes the old row first, so re-inserting a vendor with an
        // existing id overwrites it instead of failing. The 30 placeholders are filled by
        // position: placeholder 1 is id and placeholder 30 is hasOrzuPayment, in exactly the
        // listed column order.
        return "INSERT OR REPLACE INTO `Vendors` (`id`,`name`,`prefix`,`walletCommission`,`cardCommission`,`fixPrice`,`minAmount`,`maxAmount`,`keyboardType`,`hasCheck`,`example`,`hasTransh`,`category`,`categoryId`,`icon`,`forOrder`,`vendorOrder`,`showComment`,`autoFill`,`currency`,`changeId`,`subCategoryId`,`subCategoryName`,`description`,`placeholder`,`categoryIcon`,`minLength`,`maxLength`,`isMobile`,`hasOrzuPayment`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VendorEntity value) {
        // Positions below must stay aligned with the column list above. Swapping two binds would
        // silently store values in the wrong columns, because SQLite does not check names here.
        stmt.bindLong(1, value.getId());
        // Name and prefix are bound with no null check, unlike the nullable strings further down.
        // Callers must supply non-null values, because Android's bindString rejects null with an
        // IllegalArgumentException.
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getPrefix());
        // Both commissions are stored as floating-point values and read back with getDouble, so
        // fractional rates such as 1.5 survive the round trip.
        stmt.bindDouble(4, value.getWalletCommission());
        stmt.bindDouble(5, value.getCardCommission());
        // fixPrice is always bound as a number and never as NULL. The split between
        // getLocalVendors (fixPrice = 0) and getNgnVendors (fixPrice != 0) relies on this, because
        // a NULL would match neither filter.
        stmt.bindLong(6, value.getFixPrice());
        stmt.bindLong(7, value.getMinAmount());
        stmt.bindLong(8, value.getMaxAmount());
        stmt.bindLong(9, value.getKeyboardType());
        // Booleans are stored as 1 or 0. Readers decode them with != 0, so any nonzero value
        // written by other code also reads back as true.
        stmt.bindLong(10, value.getHasCheck() ? 1 : 0);
        // Nullable text columns follow one pattern: a Kotlin null becomes SQL NULL, and the
        // readers map NULL back to null with an isNull check before getString.
        if (value.getExample() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExample());
        }
        // Stored as 1/0 like hasCheck above.
        stmt.bindLong(12, value.getHasTransh() ? 1 : 0);
        if (value.getCategory() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCategory());
        }
        // categoryId is always bound as a number; getVendorsByCategoryId matches against this
        // column with equality.
        stmt.bindLong(14, value.getCategoryId());
        if (value.getIcon() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getIcon());
        }
        stmt.bindLong(16, value.getForOrder());
        stmt.bindLong(17, value.getVendorOrder());
        // showComment and autoFill both use the 1/0 boolean encoding.
        stmt.bindLong(18, value.getShowComment() ? 1 : 0);
        stmt.bindLong(19, value.getAutoFill() ? 1 : 0);
        if (value.getCurrency() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCurrency());
        }
        // changeId is a non-null number, bound directly with no null branch.
        stmt.bindLong(21, value.getChangeId());
        // subCategoryId is a boxed Integer. Null becomes SQL NULL, and readers rebuild it as a
        // null Integer rather than 0, so "no sub-category" stays different from sub-category 0.
        if (value.getSubCategoryId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getSubCategoryId());
        }
        if (value.getSubCategoryName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSubCategoryName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDescription());
        }
        if (value.getPlaceholder() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPlaceholder());
        }
        if (value.getCategoryIcon() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getCategoryIcon());
        }
        // minLength and maxLength are stored as plain integers with no null case; the readers take
        // them back with getInt.
        stmt.bindLong(27, value.getMinLength());
        stmt.bindLong(28, value.getMaxLength());
        // isMobile drives three readers: getMobileVendors selects rows where it is 1, while
        // getLocalVendors and getNgnVendors both need it to be 0.
        stmt.bindLong(29, value.isMobile() ? 1 : 0);
        stmt.bindLong(30, value.getHasOrzuPayment() ? 1 : 0);
      }
    };
    // Writes categories for insertVendorCategories and insertVendorCategoriesAsync, with the same
    // replace-on-conflict rule as vendors.
    this.__insertionAdapterOfVendorCategoryEntity = new EntityInsertionAdapter<VendorCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Five placeholders map by position to id, name, forOrder, category_icon and isMobile. The
        // icon column here is category_icon, which is a different column from categoryIcon in the
        // Vendors table.
        return "INSERT OR REPLACE INTO `vendorCategories` (`id`,`name`,`forOrder`,`category_icon`,`isMobile`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VendorCategoryEntity value) {
        // id and name are bound without a null check, so a category must carry a non-null name.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getForOrder());
        // A null icon is stored as SQL NULL, and getVendorCategories turns it back into null.
        if (value.getCategory_icon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategory_icon());
        }
        // Same 1/0 boolean encoding as the vendor adapter.
        stmt.bindLong(5, value.isMobile() ? 1 : 0);
      }
    };
    // Writes payment ways for insertPaymentWays. A row whose key clashes with an existing one
    // replaces it.
    this.__insertionAdapterOfPaymentWay = new EntityInsertionAdapter<PaymentWay>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders, filled in the order of the column list from id to bankName.
        return "INSERT OR REPLACE INTO `PaymentWays` (`id`,`isCard`,`backgroundColor`,`fontColor`,`bankIcon`,`balance`,`title`,`cardHash`,`paymentType`,`isUnbind`,`bankName`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentWay value) {
        stmt.bindLong(1, value.getId());
        // isCard is stored as 1/0. Both payment-way readers keep only rows where it is 0.
        stmt.bindLong(2, value.isCard() ? 1 : 0);
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBackgroundColor());
        }
        if (value.getFontColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFontColor());
        }
        if (value.getBankIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBankIcon());
        }
        // Balance is stored as text, not as a number, and a null balance becomes SQL NULL.
        if (value.getBalance() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBalance());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getCardHash() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCardHash());
        }
        // paymentType is always a number and never NULL.
        stmt.bindLong(9, value.getPaymentType());
        // isUnbind uses the same 1/0 encoding as isCard.
        stmt.bindLong(10, value.isUnbind() ? 1 : 0);
        if (value.getBankName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBankName());
        }
      }
    };
    // Shared delete statement for the Vendors table. It holds no parameters, so one instance can
    // serve every clearVendors call.
    this.__preparedStmtOfClearVendors = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every vendor row with no WHERE clause. Any observed vendor LiveData is
        // invalidated and re-queried afterwards, and then yields empty results.
        return "delete from Vendors";
      }
    };
    // Shared delete-all statement for categories, used only by clearVendorCategories.
    this.__preparedStmtOfClearVendorCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from vendorCategories";
      }
    };
    // Shared delete-all statement for payment ways, used only by clearPaymentWays.
    this.__preparedStmtOfClearPaymentWays = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from PaymentWays";
      }
    };
  }

  // Suspend insert: the Java signature returns Object because a Kotlin suspend function returns
  // either its result or a suspension marker. Passing true to CoroutinesRoom.execute runs the
  // callable as a write in a transaction context. An empty array commits an empty transaction.
  @Override
  public Object insertVendors(final VendorEntity[] vendors, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the whole array all-or-nothing. For example, if binding
        // the third of five vendors throws, setTransactionSuccessful is never reached and
        // endTransaction rolls back the first two.
        __db.beginTransaction();
        try {
          __insertionAdapterOfVendorEntity.insert(vendors);
          // Marks the transaction for commit. It must come after the insert and before
          // endTransaction; without it, endTransaction discards every row just written.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and exception, so the transaction is always closed and the
          // connection is not left inside an open transaction.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspend counterpart for categories, with the same transactional all-or-nothing insert of the
  // whole array.
  @Override
  public Object insertVendorCategories(final VendorCategoryEntity[] vendorCategories, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVendorCategoryEntity.insert(vendorCategories);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspend insert of payment ways. If any element fails, the whole batch rolls back.
  @Override
  public Object insertPaymentWays(final PaymentWay[] paymentWays, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPaymentWay.insert(paymentWays);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Despite its name, this runs synchronously on the calling thread and returns only after the
  // transaction has committed or rolled back. Callers need to pick a suitable thread themselves.
  @Override
  public void insertVendorsAsync(final VendorEntity... vendors) {
    // Room throws here if the calling thread is inside a suspending, coroutine-based transaction,
    // because this blocking transaction cannot be mixed with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The varargs array is inserted inside the transaction, so all vendors are stored together
      // or none are.
      __insertionAdapterOfVendorEntity.insert(vendors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking twin of insertVendorCategories. It runs on the caller's thread and performs the same
  // suspending-transaction check first.
  @Override
  public void insertVendorCategoriesAsync(final VendorCategoryEntity... vendorCategories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVendorCategoryEntity.insert(vendorCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspend delete of all vendors, run as a write transaction through CoroutinesRoom.
  @Override
  public Object clearVendors(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Borrows the shared compiled statement before the transaction starts. It is handed back
        // in the finally block even if the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearVendors.acquire();
        __db.beginTransaction();
        try {
          // The number of deleted rows is returned by SQLite but not used; an already empty table
          // is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction so the statement is free for the next clear call.
          // Leaving it borrowed would stop it from being reused.
          __preparedStmtOfClearVendors.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same acquire, transaction, delete, release sequence as clearVendors, applied to
  // vendorCategories.
  @Override
  public Object clearVendorCategories(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearVendorCategories.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearVendorCategories.release(_stmt);
        }
      }
    }, $completion);
  }

  // Same sequence again, for PaymentWays.
  @Override
  public Object clearPaymentWays(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearPaymentWays.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearPaymentWays.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspend read of the vendor row count. Passing false runs it without a wrapping transaction.
  @Override
  public Object getVendorsCount(final Continuation<? super Integer> $completion) {
    final String _sql = "Select Count(*) from Vendors";
    // The query is prepared with zero bind arguments. It is taken from Room's query pool and must
    // be released exactly once, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Runs the query with no cancellation signal and returns a live cursor that must be
        // closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields one row, so the first branch gives the count. The 0 fallback
          // covers only a cursor that has no rows at all.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          // Closing the cursor and then releasing the statement back to the pool ends this
          // one-shot query, so the same _statement must not be reused afterwards.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Same one-shot count pattern, for PaymentWays.
  @Override
  public Object getPaymentWaysCount(final Continuation<? super Integer> $completion) {
    final String _sql = "Select Count(*) from PaymentWays";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspend read that returns a list holding at most one payment way, taken only from rows whose
  // isCard is 0. With no such row it returns an empty list, not null.
  @Override
  public Object getPaymentWays(final Continuation<? super List<PaymentWay>> $completion) {
    // The filter keeps non-card rows, and limit 1 caps the result at one row. For example, with
    // rows id 1 (card), id 2 and id 3 (both non-card), the list contains either id 2 or id 3. With
    // no ORDER BY, SQL does not fix which one.
    final String _sql = "select * from PaymentWays where isCard = 0 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<PaymentWay>>() {
      @Override
      public List<PaymentWay> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once, before the loop. A missing column throws
          // IllegalArgumentException rather than reading the wrong data.
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfisCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isCard");
          final int _cursorIndexOfbackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOffontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fontColor");
          final int _cursorIndexOfbankIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "bankIcon");
          final int _cursorIndexOfbalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOftitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfcardHash = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHash");
          final int _cursorIndexOfpaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
          final int _cursorIndexOfisUnbind = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnbind");
          final int _cursorIndexOfbankName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
          // Pre-sizing from getCount gives a capacity of 0 or 1 here because of the LIMIT.
          final List<PaymentWay> _result = new ArrayList<PaymentWay>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PaymentWay _item;
            final int _tmpid = _cursor.getInt(_cursorIndexOfid);
            // Decodes the 1/0 flag written by the adapter. Under the WHERE clause it is always
            // false in this result.
            final boolean _tmpisCard = _cursor.getInt(_cursorIndexOfisCard) != 0;
            final String _tmpbackgroundColor = _cursor.isNull(_cursorIndexOfbackgroundColor) ? null : _cursor.getString(_cursorIndexOfbackgroundColor);
            final String _tmpfontColor = _cursor.isNull(_cursorIndexOffontColor) ? null : _cursor.getString(_cursorIndexOffontColor);
            final String _tmpbankIcon = _cursor.isNull(_cursorIndexOfbankIcon) ? null : _cursor.getString(_cursorIndexOfbankIcon);
            // A NULL balance comes back as null rather than an empty string.
            final String _tmpbalance = _cursor.isNull(_cursorIndexOfbalance) ? null : _cursor.getString(_cursorIndexOfbalance);
            final String _tmptitle = _cursor.isNull(_cursorIndexOftitle) ? null : _cursor.getString(_cursorIndexOftitle);
            final String _tmpcardHash = _cursor.isNull(_cursorIndexOfcardHash) ? null : _cursor.getString(_cursorIndexOfcardHash);
            final int _tmppaymentType = _cursor.getInt(_cursorIndexOfpaymentType);
            final boolean _tmpisUnbind = _cursor.getInt(_cursorIndexOfisUnbind) != 0;
            final String _tmpbankName = _cursor.isNull(_cursorIndexOfbankName) ? null : _cursor.getString(_cursorIndexOfbankName);
            // Arguments must follow PaymentWay's constructor order. Two adjacent String fields
            // passed in swapped order would compile and still give wrong objects.
            _item = new PaymentWay(_tmpid, _tmpisCard, _tmpbackgroundColor, _tmpfontColor, _tmpbankIcon, _tmpbalance, _tmptitle, _tmpcardHash, _tmppaymentType, _tmpisUnbind, _tmpbankName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Observable version of getPaymentWays with the same filter and limit. While the LiveData has
  // active observers, they receive a fresh list after each change to PaymentWays.
  @Override
  public LiveData<List<PaymentWay>> getPaymentWaysAsLiveData() {
    final String _sql = "select * from PaymentWays where isCard = 0 limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches the PaymentWays table and re-runs the callable off the main thread on
    // invalidation. false means no transaction wraps each run.
    return __db.getInvalidationTracker().createLiveData(new String[] {"PaymentWays"}, false, new Callable<List<PaymentWay>>() {
      @Override
      public List<PaymentWay> call() throws Exception {
        // Each run opens a new cursor over the same prepared statement, so the statement must stay
        // valid between runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfisCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isCard");
          final int _cursorIndexOfbackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOffontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fontColor");
          final int _cursorIndexOfbankIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "bankIcon");
          final int _cursorIndexOfbalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOftitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfcardHash = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHash");
          final int _cursorIndexOfpaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
          final int _cursorIndexOfisUnbind = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnbind");
          final int _cursorIndexOfbankName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
          final List<PaymentWay> _result = new ArrayList<PaymentWay>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PaymentWay _item;
            final int _tmpid = _cursor.getInt(_cursorIndexOfid);
            final boolean _tmpisCard = _cursor.getInt(_cursorIndexOfisCard) != 0;
            final String _tmpbackgroundColor = _cursor.isNull(_cursorIndexOfbackgroundColor) ? null : _cursor.getString(_cursorIndexOfbackgroundColor);
            final String _tmpfontColor = _cursor.isNull(_cursorIndexOffontColor) ? null : _cursor.getString(_cursorIndexOffontColor);
            final String _tmpbankIcon = _cursor.isNull(_cursorIndexOfbankIcon) ? null : _cursor.getString(_cursorIndexOfbankIcon);
            final String _tmpbalance = _cursor.isNull(_cursorIndexOfbalance) ? null : _cursor.getString(_cursorIndexOfbalance);
            final String _tmptitle = _cursor.isNull(_cursorIndexOftitle) ? null : _cursor.getString(_cursorIndexOftitle);
            final String _tmpcardHash = _cursor.isNull(_cursorIndexOfcardHash) ? null : _cursor.getString(_cursorIndexOfcardHash);
            final int _tmppaymentType = _cursor.getInt(_cursorIndexOfpaymentType);
            final boolean _tmpisUnbind = _cursor.getInt(_cursorIndexOfisUnbind) != 0;
            final String _tmpbankName = _cursor.isNull(_cursorIndexOfbankName) ? null : _cursor.getString(_cursorIndexOfbankName);
            _item = new PaymentWay(_tmpid, _tmpisCard, _tmpbackgroundColor, _tmpfontColor, _tmpbankIcon, _tmpbalance, _tmptitle, _tmpcardHash, _tmppaymentType, _tmpisUnbind, _tmpbankName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement is intentionally kept so the next
          // invalidation can query again.
          _cursor.close();

        }
      }

      // The statement is released only when this callable is garbage-collected, because the
      // LiveData may re-run it any number of times until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes a single category's name. The value is null when no category has this id or its name
  // is NULL.
  @Override
  public LiveData<String> getVendorCategoryNameById(final int id) {
    final String _sql = "select name from vendorCategories where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound once, when the LiveData is created, and stays fixed for its whole life.
    // Watching another category needs a new call.
    _statement.bindLong(1, id);
    return __db.getInvalidationTracker().createLiveData(new String[] {"vendorCategories"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Both conditions are needed: moveToFirst fails for an unknown id, and isNull catches a
          // stored NULL name. In either case observers get null.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Frees the bound statement once the callable is collected, as the other LiveData readers
      // do.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes every vendor whose isMobile flag is 1, in no defined order.
  @Override
  public LiveData<List<VendorEntity>> getMobileVendors() {
    // The lowercase table name still matches the Vendors table, since SQLite table names are
    // case-insensitive. A vendor with isMobile true appears here whatever its fixPrice is.
    final String _sql = "select * from vendors where isMobile = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Invalidation is keyed on the vendors table, so inserts, replaces and clears of vendors all
    // trigger a re-query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"vendors"}, false, new Callable<List<VendorEntity>>() {
      @Override
      public List<VendorEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All 30 vendor columns are looked up by name, so "select *" column order does not
          // matter. A column renamed in the schema but not here would throw at query time.
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfprefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
          final int _cursorIndexOfwalletCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "walletCommission");
          final int _cursorIndexOfcardCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "cardCommission");
          final int _cursorIndexOffixPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fixPrice");
          final int _cursorIndexOfminAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
          final int _cursorIndexOfmaxAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAmount");
          final int _cursorIndexOfkeyboardType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyboardType");
          final int _cursorIndexOfhasCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCheck");
          final int _cursorIndexOfexample = CursorUtil.getColumnIndexOrThrow(_cursor, "example");
          final int _cursorIndexOfhasTransh = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTransh");
          final int _cursorIndexOfcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOficon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfforOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "forOrder");
          final int _cursorIndexOfvendorOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorOrder");
          final int _cursorIndexOfshowComment = CursorUtil.getColumnIndexOrThrow(_cursor, "showComment");
          final int _cursorIndexOfautoFill = CursorUtil.getColumnIndexOrThrow(_cursor, "autoFill");
          final int _cursorIndexOfcurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfchangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "changeId");
          final int _cursorIndexOfsubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
          final int _cursorIndexOfsubCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryName");
          final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfplaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "placeholder");
          final int _cursorIndexOfcategoryIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIcon");
          final int _cursorIndexOfminLength = CursorUtil.getColumnIndexOrThrow(_cursor, "minLength");
          final int _cursorIndexOfmaxLength = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLength");
          final int _cursorIndexOfisMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobile");
          final int _cursorIndexOfhasOrzuPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "hasOrzuPayment");
          // Pre-sized to the number of matching rows, which may be zero; observers then get an
          // empty list.
          final List<VendorEntity> _result = new ArrayList<VendorEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VendorEntity _item;
            final int _tmpid = _cursor.getInt(_cursorIndexOfid);
            // Name and prefix are read with a null check even though the adapter never writes NULL
            // into them, so rows from other sources still map without crashing.
            final String _tmpname = _cursor.isNull(_cursorIndexOfname) ? null : _cursor.getString(_cursorIndexOfname);
            final String _tmpprefix = _cursor.isNull(_cursorIndexOfprefix) ? null : _cursor.getString(_cursorIndexOfprefix);
            // Commissions come back as doubles, matching bindDouble on write.
            final double _tmpwalletCommission = _cursor.getDouble(_cursorIndexOfwalletCommission);
            final double _tmpcardCommission = _cursor.getDouble(_cursorIndexOfcardCommission);
            // Numeric vendor fields are read with getInt. A NULL stored in one of these columns
            // would read as 0.
            final int _tmpfixPrice = _cursor.getInt(_cursorIndexOffixPrice);
            final int _tmpminAmount = _cursor.getInt(_cursorIndexOfminAmount);
            final int _tmpmaxAmount = _cursor.getInt(_cursorIndexOfmaxAmount);
            final int _tmpkeyboardType = _cursor.getInt(_cursorIndexOfkeyboardType);
            // Each boolean is rebuilt from its stored 1/0 value, with nonzero meaning true.
            final boolean _tmphasCheck = _cursor.getInt(_cursorIndexOfhasCheck) != 0;
            final String _tmpexample = _cursor.isNull(_cursorIndexOfexample) ? null : _cursor.getString(_cursorIndexOfexample);
            final boolean _tmphasTransh = _cursor.getInt(_cursorIndexOfhasTransh) != 0;
            final String _tmpcategory = _cursor.isNull(_cursorIndexOfcategory) ? null : _cursor.getString(_cursorIndexOfcategory);
            final int _tmpcategoryId = _cursor.getInt(_cursorIndexOfcategoryId);
            final String _tmpicon = _cursor.isNull(_cursorIndexOficon) ? null : _cursor.getString(_cursorIndexOficon);
            final int _tmpforOrder = _cursor.getInt(_cursorIndexOfforOrder);
            final int _tmpvendorOrder = _cursor.getInt(_cursorIndexOfvendorOrder);
            final boolean _tmpshowComment = _cursor.getInt(_cursorIndexOfshowComment) != 0;
            final boolean _tmpautoFill = _cursor.getInt(_cursorIndexOfautoFill) != 0;
            final String _tmpcurrency = _cursor.isNull(_cursorIndexOfcurrency) ? null : _cursor.getString(_cursorIndexOfcurrency);
            final int _tmpchangeId = _cursor.getInt(_cursorIndexOfchangeId);
            // A NULL sub-category id stays a null Integer instead of being read as 0.
            final Integer _tmpsubCategoryId = _cursor.isNull(_cursorIndexOfsubCategoryId) ? null : _cursor.getInt(_cursorIndexOfsubCategoryId);
            final String _tmpsubCategoryName = _cursor.isNull(_cursorIndexOfsubCategoryName) ? null : _cursor.getString(_cursorIndexOfsubCategoryName);
            final String _tmpdescription = _cursor.isNull(_cursorIndexOfdescription) ? null : _cursor.getString(_cursorIndexOfdescription);
            final String _tmpplaceholder = _cursor.isNull(_cursorIndexOfplaceholder) ? null : _cursor.getString(_cursorIndexOfplaceholder);
            final String _tmpcategoryIcon = _cursor.isNull(_cursorIndexOfcategoryIcon) ? null : _cursor.getString(_cursorIndexOfcategoryIcon);
            final int _tmpminLength = _cursor.getInt(_cursorIndexOfminLength);
            final int _tmpmaxLength = _cursor.getInt(_cursorIndexOfmaxLength);
            final boolean _tmpisMobile = _cursor.getInt(_cursorIndexOfisMobile) != 0;
            final boolean _tmphasOrzuPayment = _cursor.getInt(_cursorIndexOfhasOrzuPayment) != 0;
            // Thirty arguments in VendorEntity constructor order. This order must match the Kotlin
            // class, since several neighbours share a type and a swap would still compile.
            _item = new VendorEntity(_tmpid, _tmpname, _tmpprefix, _tmpwalletCommission, _tmpcardCommission, _tmpfixPrice, _tmpminAmount, _tmpmaxAmount, _tmpkeyboardType, _tmphasCheck, _tmpexample, _tmphasTransh, _tmpcategory, _tmpcategoryId, _tmpicon, _tmpforOrder, _tmpvendorOrder, _tmpshowComment, _tmpautoFill, _tmpcurrency, _tmpchangeId, _tmpsubCategoryId, _tmpsubCategoryName, _tmpdescription, _tmpplaceholder, _tmpcategoryIcon, _tmpminLength, _tmpmaxLength, _tmpisMobile, _tmphasOrzuPayment);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes this run's cursor while keeping the statement for later re-runs.
          _cursor.close();

        }
      }

      // Releases the statement when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes non-mobile vendors whose fixPrice is exactly 0.
  @Override
  public LiveData<List<VendorEntity>> getLocalVendors() {
    // Together with getNgnVendors this splits every non-mobile vendor by fixPrice. A vendor with
    // isMobile false and fixPrice 0 lands here, the same vendor with fixPrice 50 lands in
    // getNgnVendors, and with isMobile true it appears only in getMobileVendors.
    final String _sql = "select * from vendors where isMobile = 0 and fixPrice = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the vendors table, so a vendor whose fixPrice changes moves between this list and
    // getNgnVendors on the next re-query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"vendors"}, false, new Callable<List<VendorEntity>>() {
      @Override
      public List<VendorEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfprefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
          final int _cursorIndexOfwalletCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "walletCommission");
          final int _cursorIndexOfcardCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "cardCommission");
          final int _cursorIndexOffixPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fixPrice");
          final int _cursorIndexOfminAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
          final int _cursorIndexOfmaxAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAmount");
          final int _cursorIndexOfkeyboardType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyboardType");
          final int _cursorIndexOfhasCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCheck");
          final int _cursorIndexOfexample = CursorUtil.getColumnIndexOrThrow(_cursor, "example");
          final int _cursorIndexOfhasTransh = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTransh");
          final int _cursorIndexOfcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOficon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfforOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "forOrder");
          final int _cursorIndexOfvendorOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorOrder");
          final int _cursorIndexOfshowComment = CursorUtil.getColumnIndexOrThrow(_cursor, "showComment");
          final int _cursorIndexOfautoFill = CursorUtil.getColumnIndexOrThrow(_cursor, "autoFill");
          final int _cursorIndexOfcurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfchangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "changeId");
          final int _cursorIndexOfsubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
          final int _cursorIndexOfsubCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryName");
          final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfplaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "placeholder");
          final int _cursorIndexOfcategoryIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIcon");
          final int _cursorIndexOfminLength = CursorUtil.getColumnIndexOrThrow(_cursor, "minLength");
          final int _cursorIndexOfmaxLength = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLength");
          final int _cursorIndexOfisMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobile");
          final int _cursorIndexOfhasOrzuPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "hasOrzuPayment");
          // The list is empty when no non-mobile vendor has a zero fixPrice.
          final List<VendorEntity> _result = new ArrayList<VendorEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VendorEntity _item;
            final int _tmpid = _cursor.getInt(_cursorIndexOfid);
            final String _tmpname = _cursor.isNull(_cursorIndexOfname) ? null : _cursor.getString(_cursorIndexOfname);
            final String _tmpprefix = _cursor.isNull(_cursorIndexOfprefix) ? null : _cursor.getString(_cursorIndexOfprefix);
            final double _tmpwalletCommission = _cursor.getDouble(_cursorIndexOfwalletCommission);
            final double _tmpcardCommission = _cursor.getDouble(_cursorIndexOfcardCommission);
            final int _tmpfixPrice = _cursor.getInt(_cursorIndexOffixPrice);
            final int _tmpminAmount = _cursor.getInt(_cursorIndexOfminAmount);
            final int _tmpmaxAmount = _cursor.getInt(_cursorIndexOfmaxAmount);
            final int _tmpkeyboardType = _cursor.getInt(_cursorIndexOfkeyboardType);
            final boolean _tmphasCheck = _cursor.getInt(_cursorIndexOfhasCheck) != 0;
            final String _tmpexample = _cursor.isNull(_cursorIndexOfexample) ? null : _cursor.getString(_cursorIndexOfexample);
            final boolean _tmphasTransh = _cursor.getInt(_cursorIndexOfhasTransh) != 0;
            final String _tmpcategory = _cursor.isNull(_cursorIndexOfcategory) ? null : _cursor.getString(_cursorIndexOfcategory);
            final int _tmpcategoryId = _cursor.getInt(_cursorIndexOfcategoryId);
            final String _tmpicon = _cursor.isNull(_cursorIndexOficon) ? null : _cursor.getString(_cursorIndexOficon);
            final int _tmpforOrder = _cursor.getInt(_cursorIndexOfforOrder);
            final int _tmpvendorOrder = _cursor.getInt(_cursorIndexOfvendorOrder);
            final boolean _tmpshowComment = _cursor.getInt(_cursorIndexOfshowComment) != 0;
            final boolean _tmpautoFill = _cursor.getInt(_cursorIndexOfautoFill) != 0;
            final String _tmpcurrency = _cursor.isNull(_cursorIndexOfcurrency) ? null : _cursor.getString(_cursorIndexOfcurrency);
            final int _tmpchangeId = _cursor.getInt(_cursorIndexOfchangeId);
            final Integer _tmpsubCategoryId = _cursor.isNull(_cursorIndexOfsubCategoryId) ? null : _cursor.getInt(_cursorIndexOfsubCategoryId);
            final String _tmpsubCategoryName = _cursor.isNull(_cursorIndexOfsubCategoryName) ? null : _cursor.getString(_cursorIndexOfsubCategoryName);
            final String _tmpdescription = _cursor.isNull(_cursorIndexOfdescription) ? null : _cursor.getString(_cursorIndexOfdescription);
            final String _tmpplaceholder = _cursor.isNull(_cursorIndexOfplaceholder) ? null : _cursor.getString(_cursorIndexOfplaceholder);
            final String _tmpcategoryIcon = _cursor.isNull(_cursorIndexOfcategoryIcon) ? null : _cursor.getString(_cursorIndexOfcategoryIcon);
            final int _tmpminLength = _cursor.getInt(_cursorIndexOfminLength);
            final int _tmpmaxLength = _cursor.getInt(_cursorIndexOfmaxLength);
            final boolean _tmpisMobile = _cursor.getInt(_cursorIndexOfisMobile) != 0;
            final boolean _tmphasOrzuPayment = _cursor.getInt(_cursorIndexOfhasOrzuPayment) != 0;
            _item = new VendorEntity(_tmpid, _tmpname, _tmpprefix, _tmpwalletCommission, _tmpcardCommission, _tmpfixPrice, _tmpminAmount, _tmpmaxAmount, _tmpkeyboardType, _tmphasCheck, _tmpexample, _tmphasTransh, _tmpcategory, _tmpcategoryId, _tmpicon, _tmpforOrder, _tmpvendorOrder, _tmpshowComment, _tmpautoFill, _tmpcurrency, _tmpchangeId, _tmpsubCategoryId, _tmpsubCategoryName, _tmpdescription, _tmpplaceholder, _tmpcategoryIcon, _tmpminLength, _tmpmaxLength, _tmpisMobile, _tmphasOrzuPayment);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The statement stays open for re-runs, and finalize frees it.
          _cursor.close();

        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes non-mobile vendors whose fixPrice is anything other than 0.
  @Override
  public LiveData<List<VendorEntity>> getNgnVendors() {
    // != 0 includes negative values too, so a vendor with fixPrice -1 and isMobile false appears
    // here. Rows where fixPrice is NULL match neither this nor getLocalVendors, but the adapter
    // never writes NULL there.
    final String _sql = "select * from vendors where isMobile = 0 and fixPrice != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Invalidated on any vendor write, as with the other vendor lists.
    return __db.getInvalidationTracker().createLiveData(new String[] {"vendors"}, false, new Callable<List<VendorEntity>>() {
      @Override
      public List<VendorEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfprefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
          final int _cursorIndexOfwalletCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "walletCommission");
          final int _cursorIndexOfcardCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "cardCommission");
          final int _cursorIndexOffixPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fixPrice");
          final int _cursorIndexOfminAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
          final int _cursorIndexOfmaxAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAmount");
          final int _cursorIndexOfkeyboardType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyboardType");
          final int _cursorIndexOfhasCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCheck");
          final int _cursorIndexOfexample = CursorUtil.getColumnIndexOrThrow(_cursor, "example");
          final int _cursorIndexOfhasTransh = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTransh");
          final int _cursorIndexOfcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOficon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfforOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "forOrder");
          final int _cursorIndexOfvendorOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorOrder");
          final int _cursorIndexOfshowComment = CursorUtil.getColumnIndexOrThrow(_cursor, "showComment");
          final int _cursorIndexOfautoFill = CursorUtil.getColumnIndexOrThrow(_cursor, "autoFill");
          final int _cursorIndexOfcurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfchangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "changeId");
          final int _cursorIndexOfsubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
          final int _cursorIndexOfsubCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryName");
          final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfplaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "placeholder");
          final int _cursorIndexOfcategoryIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIcon");
          final int _cursorIndexOfminLength = CursorUtil.getColumnIndexOrThrow(_cursor, "minLength");
          final int _cursorIndexOfmaxLength = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLength");
          final int _cursorIndexOfisMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobile");
          final int _cursorIndexOfhasOrzuPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "hasOrzuPayment");
          final List<VendorEntity> _result = new ArrayList<VendorEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VendorEntity _item;
            final int _tmpid = _cursor.getInt(_cursorIndexOfid);
            final String _tmpname = _cursor.isNull(_cursorIndexOfname) ? null : _cursor.getString(_cursorIndexOfname);
            final String _tmpprefix = _cursor.isNull(_cursorIndexOfprefix) ? null : _cursor.getString(_cursorIndexOfprefix);
            final double _tmpwalletCommission = _cursor.getDouble(_cursorIndexOfwalletCommission);
            final double _tmpcardCommission = _cursor.getDouble(_cursorIndexOfcardCommission);
            final int _tmpfixPrice = _cursor.getInt(_cursorIndexOffixPrice);
            final int _tmpminAmount = _cursor.getInt(_cursorIndexOfminAmount);
            final int _tmpmaxAmount = _cursor.getInt(_cursorIndexOfmaxAmount);
            final int _tmpkeyboardType = _cursor.getInt(_cursorIndexOfkeyboardType);
            final boolean _tmphasCheck = _cursor.getInt(_cursorIndexOfhasCheck) != 0;
            final String _tmpexample = _cursor.isNull(_cursorIndexOfexample) ? null : _cursor.getString(_cursorIndexOfexample);
            final boolean _tmphasTransh = _cursor.getInt(_cursorIndexOfhasTransh) != 0;
            final String _tmpcategory = _cursor.isNull(_cursorIndexOfcategory) ? null : _cursor.getString(_cursorIndexOfcategory);
            final int _tmpcategoryId = _cursor.getInt(_cursorIndexOfcategoryId);
            final String _tmpicon = _cursor.isNull(_cursorIndexOficon) ? null : _cursor.getString(_cursorIndexOficon);
            final int _tmpforOrder = _cursor.getInt(_cursorIndexOfforOrder);
            final int _tmpvendorOrder = _cursor.getInt(_cursorIndexOfvendorOrder);
            final boolean _tmpshowComment = _cursor.getInt(_cursorIndexOfshowComment) != 0;
            final boolean _tmpautoFill = _cursor.getInt(_cursorIndexOfautoFill) != 0;
            final String _tmpcurrency = _cursor.isNull(_cursorIndexOfcurrency) ? null : _cursor.getString(_cursorIndexOfcurrency);
            final int _tmpchangeId = _cursor.getInt(_cursorIndexOfchangeId);
            final Integer _tmpsubCategoryId = _cursor.isNull(_cursorIndexOfsubCategoryId) ? null : _cursor.getInt(_cursorIndexOfsubCategoryId);
            final String _tmpsubCategoryName = _cursor.isNull(_cursorIndexOfsubCategoryName) ? null : _cursor.getString(_cursorIndexOfsubCategoryName);
            final String _tmpdescription = _cursor.isNull(_cursorIndexOfdescription) ? null : _cursor.getString(_cursorIndexOfdescription);
            final String _tmpplaceholder = _cursor.isNull(_cursorIndexOfplaceholder) ? null : _cursor.getString(_cursorIndexOfplaceholder);
            final String _tmpcategoryIcon = _cursor.isNull(_cursorIndexOfcategoryIcon) ? null : _cursor.getString(_cursorIndexOfcategoryIcon);
            final int _tmpminLength = _cursor.getInt(_cursorIndexOfminLength);
            final int _tmpmaxLength = _cursor.getInt(_cursorIndexOfmaxLength);
            final boolean _tmpisMobile = _cursor.getInt(_cursorIndexOfisMobile) != 0;
            final boolean _tmphasOrzuPayment = _cursor.getInt(_cursorIndexOfhasOrzuPayment) != 0;
            _item = new VendorEntity(_tmpid, _tmpname, _tmpprefix, _tmpwalletCommission, _tmpcardCommission, _tmpfixPrice, _tmpminAmount, _tmpmaxAmount, _tmpkeyboardType, _tmphasCheck, _tmpexample, _tmphasTransh, _tmpcategory, _tmpcategoryId, _tmpicon, _tmpforOrder, _tmpvendorOrder, _tmpshowComment, _tmpautoFill, _tmpcurrency, _tmpchangeId, _tmpsubCategoryId, _tmpsubCategoryName, _tmpdescription, _tmpplaceholder, _tmpcategoryIcon, _tmpminLength, _tmpmaxLength, _tmpisMobile, _tmphasOrzuPayment);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement lives until finalize.
          _cursor.close();

        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes every category row, unfiltered and in no defined order. The list is empty after
  // clearVendorCategories.
  @Override
  public LiveData<List<VendorCategoryEntity>> getVendorCategories() {
    final String _sql = "select * from vendorCategories";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only vendorCategories is watched, so vendor writes do not re-run this query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"vendorCategories"}, false, new Callable<List<VendorCategoryEntity>>() {
      @Override
      public List<VendorCategoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfforOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "forOrder");
          // The snake_case column name here must match the category table's icon column as used in
          // the category INSERT.
          final int _cursorIndexOfcategory_icon = CursorUtil.getColumnIndexOrThrow(_cursor, "category_icon");
          final int _cursorIndexOfisMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobile");
          final List<VendorCategoryEntity> _result = new ArrayList<VendorCategoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VendorCategoryEntity _item;
            final int _tmpid = _cursor.getInt(_cursorIndexOfid);
            final String _tmpname = _cursor.isNull(_cursorIndexOfname) ? null : _cursor.getString(_cursorIndexOfname);
            final int _tmpforOrder = _cursor.getInt(_cursorIndexOfforOrder);
            // A NULL icon comes back as null.
            final String _tmpcategory_icon = _cursor.isNull(_cursorIndexOfcategory_icon) ? null : _cursor.getString(_cursorIndexOfcategory_icon);
            final boolean _tmpisMobile = _cursor.getInt(_cursorIndexOfisMobile) != 0;
            // Argument order follows VendorCategoryEntity's constructor: id, name, forOrder, icon,
            // isMobile.
            _item = new VendorCategoryEntity(_tmpid, _tmpname, _tmpforOrder, _tmpcategory_icon, _tmpisMobile);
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

  // Observes all vendors in one category. For id 5 it emits every vendor whose categoryId is 5, or
  // an empty list if there are none.
  @Override
  public LiveData<List<VendorEntity>> getVendorsByCategoryId(final int id) {
    final String _sql = "select * from Vendors where categoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The category id is bound once and stays fixed for this LiveData's lifetime.
    _statement.bindLong(1, id);
    // Any change to Vendors re-runs the query, even if the change touched vendors from another
    // category.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Vendors"}, false, new Callable<List<VendorEntity>>() {
      @Override
      public List<VendorEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfprefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
          final int _cursorIndexOfwalletCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "walletCommission");
          final int _cursorIndexOfcardCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "cardCommission");
          final int _cursorIndexOffixPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fixPrice");
          final int _cursorIndexOfminAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
          final int _cursorIndexOfmaxAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAmount");
          final int _cursorIndexOfkeyboardType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyboardType");
          final int _cursorIndexOfhasCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCheck");
          final int _cursorIndexOfexample = CursorUtil.getColumnIndexOrThrow(_cursor, "example");
          final int _cursorIndexOfhasTransh = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTransh");
          final int _cursorIndexOfcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOficon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfforOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "forOrder");
          final int _cursorIndexOfvendorOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorOrder");
          final int _cursorIndexOfshowComment = CursorUtil.getColumnIndexOrThrow(_cursor, "showComment");
          final int _cursorIndexOfautoFill = CursorUtil.getColumnIndexOrThrow(_cursor, "autoFill");
          final int _cursorIndexOfcurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfchangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "changeId");
          final int _cursorIndexOfsubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
          final int _cursorIndexOfsubCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryName");
          final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfplaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "placeholder");
          final int _cursorIndexOfcategoryIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIcon");
          final int _cursorIndexOfminLength = CursorUtil.getColumnIndexOrThrow(_cursor, "minLength");
          final int _cursorIndexOfmaxLength = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLength");
          final int _cursorIndexOfisMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobile");
          final int _cursorIndexOfhasOrzuPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "hasOrzuPayment");
          final List<VendorEntity> _result = new ArrayList<VendorEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VendorEntity _item;
            final int _tmpid = _cursor.getInt(_cursorIndexOfid);
            final String _tmpname = _cursor.isNull(_cursorIndexOfname) ? null : _cursor.getString(_cursorIndexOfname);
            final String _tmpprefix = _cursor.isNull(_cursorIndexOfprefix) ? null : _cursor.getString(_cursorIndexOfprefix);
            final double _tmpwalletCommission = _cursor.getDouble(_cursorIndexOfwalletCommission);
            final double _tmpcardCommission = _cursor.getDouble(_cursorIndexOfcardCommission);
            final int _tmpfixPrice = _cursor.getInt(_cursorIndexOffixPrice);
            final int _tmpminAmount = _cursor.getInt(_cursorIndexOfminAmount);
            final int _tmpmaxAmount = _cursor.getInt(_cursorIndexOfmaxAmount);
            final int _tmpkeyboardType = _cursor.getInt(_cursorIndexOfkeyboardType);
            final boolean _tmphasCheck = _cursor.getInt(_cursorIndexOfhasCheck) != 0;
            final String _tmpexample = _cursor.isNull(_cursorIndexOfexample) ? null : _cursor.getString(_cursorIndexOfexample);
            final boolean _tmphasTransh = _cursor.getInt(_cursorIndexOfhasTransh) != 0;
            final String _tmpcategory = _cursor.isNull(_cursorIndexOfcategory) ? null : _cursor.getString(_cursorIndexOfcategory);
            final int _tmpcategoryId = _cursor.getInt(_cursorIndexOfcategoryId);
            final String _tmpicon = _cursor.isNull(_cursorIndexOficon) ? null : _cursor.getString(_cursorIndexOficon);
            final int _tmpforOrder = _cursor.getInt(_cursorIndexOfforOrder);
            final int _tmpvendorOrder = _cursor.getInt(_cursorIndexOfvendorOrder);
            final boolean _tmpshowComment = _cursor.getInt(_cursorIndexOfshowComment) != 0;
            final boolean _tmpautoFill = _cursor.getInt(_cursorIndexOfautoFill) != 0;
            final String _tmpcurrency = _cursor.isNull(_cursorIndexOfcurrency) ? null : _cursor.getString(_cursorIndexOfcurrency);
            final int _tmpchangeId = _cursor.getInt(_cursorIndexOfchangeId);
            final Integer _tmpsubCategoryId = _cursor.isNull(_cursorIndexOfsubCategoryId) ? null : _cursor.getInt(_cursorIndexOfsubCategoryId);
            final String _tmpsubCategoryName = _cursor.isNull(_cursorIndexOfsubCategoryName) ? null : _cursor.getString(_cursorIndexOfsubCategoryName);
            final String _tmpdescription = _cursor.isNull(_cursorIndexOfdescription) ? null : _cursor.getString(_cursorIndexOfdescription);
            final String _tmpplaceholder = _cursor.isNull(_cursorIndexOfplaceholder) ? null : _cursor.getString(_cursorIndexOfplaceholder);
            final String _tmpcategoryIcon = _cursor.isNull(_cursorIndexOfcategoryIcon) ? null : _cursor.getString(_cursorIndexOfcategoryIcon);
            final int _tmpminLength = _cursor.getInt(_cursorIndexOfminLength);
            final int _tmpmaxLength = _cursor.getInt(_cursorIndexOfmaxLength);
            final boolean _tmpisMobile = _cursor.getInt(_cursorIndexOfisMobile) != 0;
            final boolean _tmphasOrzuPayment = _cursor.getInt(_cursorIndexOfhasOrzuPayment) != 0;
            _item = new VendorEntity(_tmpid, _tmpname, _tmpprefix, _tmpwalletCommission, _tmpcardCommission, _tmpfixPrice, _tmpminAmount, _tmpmaxAmount, _tmpkeyboardType, _tmphasCheck, _tmpexample, _tmphasTransh, _tmpcategory, _tmpcategoryId, _tmpicon, _tmpforOrder, _tmpvendorOrder, _tmpshowComment, _tmpautoFill, _tmpcurrency, _tmpchangeId, _tmpsubCategoryId, _tmpsubCategoryName, _tmpdescription, _tmpplaceholder, _tmpcategoryIcon, _tmpminLength, _tmpmaxLength, _tmpisMobile, _tmphasOrzuPayment);
            // Every matching row becomes one VendorEntity, in cursor order.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();

        }
      }

      // Frees the bound statement when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes one vendor by id, emitting null while no such row exists and the new row after an
  // insert or replace.
  @Override
  public LiveData<VendorEntity> getVendorByIdAsLiveData(final int id) {
    final String _sql = "select * from Vendors where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound once; observing a different vendor needs a new LiveData.
    _statement.bindLong(1, id);
    return __db.getInvalidationTracker().createLiveData(new String[] {"Vendors"}, false, new Callable<VendorEntity>() {
      @Override
      public VendorEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfprefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
          final int _cursorIndexOfwalletCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "walletCommission");
          final int _cursorIndexOfcardCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "cardCommission");
          final int _cursorIndexOffixPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fixPrice");
          final int _cursorIndexOfminAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
          final int _cursorIndexOfmaxAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAmount");
          final int _cursorIndexOfkeyboardType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyboardType");
          final int _cursorIndexOfhasCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCheck");
          final int _cursorIndexOfexample = CursorUtil.getColumnIndexOrThrow(_cursor, "example");
          final int _cursorIndexOfhasTransh = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTransh");
          final int _cursorIndexOfcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOficon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfforOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "forOrder");
          final int _cursorIndexOfvendorOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorOrder");
          final int _cursorIndexOfshowComment = CursorUtil.getColumnIndexOrThrow(_cursor, "showComment");
          final int _cursorIndexOfautoFill = CursorUtil.getColumnIndexOrThrow(_cursor, "autoFill");
          final int _cursorIndexOfcurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfchangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "changeId");
          final int _cursorIndexOfsubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
          final int _cursorIndexOfsubCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryName");
          final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfplaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "placeholder");
          final int _cursorIndexOfcategoryIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIcon");
          final int _cursorIndexOfminLength = CursorUtil.getColumnIndexOrThrow(_cursor, "minLength");
          final int _cursorIndexOfmaxLength = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLength");
          final int _cursorIndexOfisMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobile");
          final int _cursorIndexOfhasOrzuPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "hasOrzuPayment");
          final VendorEntity _result;
          // Only the first row is mapped. Any further rows with the same id would be ignored.
          if (_cursor.moveToFirst()) {
            final VendorEntity _item;
            final int _tmpid = _cursor.getInt(_cursorIndexOfid);
            final String _tmpname = _cursor.isNull(_cursorIndexOfname) ? null : _cursor.getString(_cursorIndexOfname);
            final String _tmpprefix = _cursor.isNull(_cursorIndexOfprefix) ? null : _cursor.getString(_cursorIndexOfprefix);
            final double _tmpwalletCommission = _cursor.getDouble(_cursorIndexOfwalletCommission);
            final double _tmpcardCommission = _cursor.getDouble(_cursorIndexOfcardCommission);
            final int _tmpfixPrice = _cursor.getInt(_cursorIndexOffixPrice);
            final int _tmpminAmount = _cursor.getInt(_cursorIndexOfminAmount);
            final int _tmpmaxAmount = _cursor.getInt(_cursorIndexOfmaxAmount);
            final int _tmpkeyboardType = _cursor.getInt(_cursorIndexOfkeyboardType);
            final boolean _tmphasCheck = _cursor.getInt(_cursorIndexOfhasCheck) != 0;
            final String _tmpexample = _cursor.isNull(_cursorIndexOfexample) ? null : _cursor.getString(_cursorIndexOfexample);
            final boolean _tmphasTransh = _cursor.getInt(_cursorIndexOfhasTransh) != 0;
            final String _tmpcategory = _cursor.isNull(_cursorIndexOfcategory) ? null : _cursor.getString(_cursorIndexOfcategory);
            final int _tmpcategoryId = _cursor.getInt(_cursorIndexOfcategoryId);
            final String _tmpicon = _cursor.isNull(_cursorIndexOficon) ? null : _cursor.getString(_cursorIndexOficon);
            final int _tmpforOrder = _cursor.getInt(_cursorIndexOfforOrder);
            final int _tmpvendorOrder = _cursor.getInt(_cursorIndexOfvendorOrder);
            final boolean _tmpshowComment = _cursor.getInt(_cursorIndexOfshowComment) != 0;
            final boolean _tmpautoFill = _cursor.getInt(_cursorIndexOfautoFill) != 0;
            final String _tmpcurrency = _cursor.isNull(_cursorIndexOfcurrency) ? null : _cursor.getString(_cursorIndexOfcurrency);
            final int _tmpchangeId = _cursor.getInt(_cursorIndexOfchangeId);
            final Integer _tmpsubCategoryId = _cursor.isNull(_cursorIndexOfsubCategoryId) ? null : _cursor.getInt(_cursorIndexOfsubCategoryId);
            final String _tmpsubCategoryName = _cursor.isNull(_cursorIndexOfsubCategoryName) ? null : _cursor.getString(_cursorIndexOfsubCategoryName);
            final String _tmpdescription = _cursor.isNull(_cursorIndexOfdescription) ? null : _cursor.getString(_cursorIndexOfdescription);
            final String _tmpplaceholder = _cursor.isNull(_cursorIndexOfplaceholder) ? null : _cursor.getString(_cursorIndexOfplaceholder);
            final String _tmpcategoryIcon = _cursor.isNull(_cursorIndexOfcategoryIcon) ? null : _cursor.getString(_cursorIndexOfcategoryIcon);
            final int _tmpminLength = _cursor.getInt(_cursorIndexOfminLength);
            final int _tmpmaxLength = _cursor.getInt(_cursorIndexOfmaxLength);
            final boolean _tmpisMobile = _cursor.getInt(_cursorIndexOfisMobile) != 0;
            final boolean _tmphasOrzuPayment = _cursor.getInt(_cursorIndexOfhasOrzuPayment) != 0;
            _item = new VendorEntity(_tmpid, _tmpname, _tmpprefix, _tmpwalletCommission, _tmpcardCommission, _tmpfixPrice, _tmpminAmount, _tmpmaxAmount, _tmpkeyboardType, _tmphasCheck, _tmpexample, _tmphasTransh, _tmpcategory, _tmpcategoryId, _tmpicon, _tmpforOrder, _tmpvendorOrder, _tmpshowComment, _tmpautoFill, _tmpcurrency, _tmpchangeId, _tmpsubCategoryId, _tmpsubCategoryName, _tmpdescription, _tmpplaceholder, _tmpcategoryIcon, _tmpminLength, _tmpmaxLength, _tmpisMobile, _tmphasOrzuPayment);
            _result = _item;
          } else {
            // Observers receive null when no vendor has this id, for example right after
            // clearVendors.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();

        }
      }

      @Override
      protected void finalize() {
        // Releases the bound query when the callable is collected.
        _statement.release();
      }
    });
  }

  // One-shot suspend lookup of a vendor by id. It resumes with the vendor, or with null if none
  // exists.
  @Override
  public Object getVendorById(final int id, final Continuation<? super VendorEntity> $completion) {
    final String _sql = "select * from Vendors where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound before execution. The statement serves this single call only and is released
    // in the finally block below.
    _statement.bindLong(1, id);
    // false runs the read without a wrapping transaction, like the count queries.
    return CoroutinesRoom.execute(__db, false, new Callable<VendorEntity>() {
      @Override
      public VendorEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfprefix = CursorUtil.getColumnIndexOrThrow(_cursor, "prefix");
          final int _cursorIndexOfwalletCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "walletCommission");
          final int _cursorIndexOfcardCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "cardCommission");
          final int _cursorIndexOffixPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fixPrice");
          final int _cursorIndexOfminAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
          final int _cursorIndexOfmaxAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "maxAmount");
          final int _cursorIndexOfkeyboardType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyboardType");
          final int _cursorIndexOfhasCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCheck");
          final int _cursorIndexOfexample = CursorUtil.getColumnIndexOrThrow(_cursor, "example");
          final int _cursorIndexOfhasTransh = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTransh");
          final int _cursorIndexOfcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOficon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfforOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "forOrder");
          final int _cursorIndexOfvendorOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorOrder");
          final int _cursorIndexOfshowComment = CursorUtil.getColumnIndexOrThrow(_cursor, "showComment");
          final int _cursorIndexOfautoFill = CursorUtil.getColumnIndexOrThrow(_cursor, "autoFill");
          final int _cursorIndexOfcurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfchangeId = CursorUtil.getColumnIndexOrThrow(_cursor, "changeId");
          final int _cursorIndexOfsubCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryId");
          final int _cursorIndexOfsubCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryName");
          final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfplaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "placeholder");
          final int _cursorIndexOfcategoryIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIcon");
          final int _cursorIndexOfminLength = CursorUtil.getColumnIndexOrThrow(_cursor, "minLength");
          final int _cursorIndexOfmaxLength = CursorUtil.getColumnIndexOrThrow(_cursor, "maxLength");
          final int _cursorIndexOfisMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "isMobile");
          final int _cursorIndexOfhasOrzuPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "hasOrzuPayment");
          final VendorEntity _result;
          // Only the first matching row is read; the cursor is not walked further.
          if (_cursor.moveToFirst()) {
            final VendorEntity _item;
            final int _tmpid = _cursor.getInt(_cursorIndexOfid);
            final String _tmpname = _cursor.isNull(_cursorIndexOfname) ? null : _cursor.getString(_cursorIndexOfname);
            final String _tmpprefix = _cursor.isNull(_cursorIndexOfprefix) ? null : _cursor.getString(_cursorIndexOfprefix);
            final double _tmpwalletCommission = _cursor.getDouble(_cursorIndexOfwalletCommission);
            final double _tmpcardCommission = _cursor.getDouble(_cursorIndexOfcardCommission);
            final int _tmpfixPrice = _cursor.getInt(_cursorIndexOffixPrice);
            final int _tmpminAmount = _cursor.getInt(_cursorIndexOfminAmount);
            final int _tmpmaxAmount = _cursor.getInt(_cursorIndexOfmaxAmount);
            final int _tmpkeyboardType = _cursor.getInt(_cursorIndexOfkeyboardType);
            final boolean _tmphasCheck = _cursor.getInt(_cursorIndexOfhasCheck) != 0;
            final String _tmpexample = _cursor.isNull(_cursorIndexOfexample) ? null : _cursor.getString(_cursorIndexOfexample);
            final boolean _tmphasTransh = _cursor.getInt(_cursorIndexOfhasTransh) != 0;
            final String _tmpcategory = _cursor.isNull(_cursorIndexOfcategory) ? null : _cursor.getString(_cursorIndexOfcategory);
            final int _tmpcategoryId = _cursor.getInt(_cursorIndexOfcategoryId);
            final String _tmpicon = _cursor.isNull(_cursorIndexOficon) ? null : _cursor.getString(_cursorIndexOficon);
            final int _tmpforOrder = _cursor.getInt(_cursorIndexOfforOrder);
            final int _tmpvendorOrder = _cursor.getInt(_cursorIndexOfvendorOrder);
            final boolean _tmpshowComment = _cursor.getInt(_cursorIndexOfshowComment) != 0;
            final boolean _tmpautoFill = _cursor.getInt(_cursorIndexOfautoFill) != 0;
            final String _tmpcurrency = _cursor.isNull(_cursorIndexOfcurrency) ? null : _cursor.getString(_cursorIndexOfcurrency);
            final int _tmpchangeId = _cursor.getInt(_cursorIndexOfchangeId);
            final Integer _tmpsubCategoryId = _cursor.isNull(_cursorIndexOfsubCategoryId) ? null : _cursor.getInt(_cursorIndexOfsubCategoryId);
            final String _tmpsubCategoryName = _cursor.isNull(_cursorIndexOfsubCategoryName) ? null : _cursor.getString(_cursorIndexOfsubCategoryName);
            final String _tmpdescription = _cursor.isNull(_cursorIndexOfdescription) ? null : _cursor.getString(_cursorIndexOfdescription);
            final String _tmpplaceholder = _cursor.isNull(_cursorIndexOfplaceholder) ? null : _cursor.getString(_cursorIndexOfplaceholder);
            final String _tmpcategoryIcon = _cursor.isNull(_cursorIndexOfcategoryIcon) ? null : _cursor.getString(_cursorIndexOfcategoryIcon);
            final int _tmpminLength = _cursor.getInt(_cursorIndexOfminLength);
            final int _tmpmaxLength = _cursor.getInt(_cursorIndexOfmaxLength);
            final boolean _tmpisMobile = _cursor.getInt(_cursorIndexOfisMobile) != 0;
            final boolean _tmphasOrzuPayment = _cursor.getInt(_cursorIndexOfhasOrzuPayment) != 0;
            _item = new VendorEntity(_tmpid, _tmpname, _tmpprefix, _tmpwalletCommission, _tmpcardCommission, _tmpfixPrice, _tmpminAmount, _tmpmaxAmount, _tmpkeyboardType, _tmphasCheck, _tmpexample, _tmphasTransh, _tmpcategory, _tmpcategoryId, _tmpicon, _tmpforOrder, _tmpvendorOrder, _tmpshowComment, _tmpautoFill, _tmpcurrency, _tmpchangeId, _tmpsubCategoryId, _tmpsubCategoryName, _tmpdescription, _tmpplaceholder, _tmpcategoryIcon, _tmpminLength, _tmpmaxLength, _tmpisMobile, _tmphasOrzuPayment);
            _result = _item;
          } else {
            // No matching row gives null rather than an exception, so callers must handle a
            // missing vendor.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Release comes after closing the cursor, returning the one-shot query to Room's pool.
          _statement.release();
        }
      }
    }, $completion);
  }
}
