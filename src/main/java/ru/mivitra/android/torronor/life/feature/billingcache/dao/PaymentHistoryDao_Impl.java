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
import java.lang.Float;
import java.lang.Integer;
import java.lang.Long;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import ru.mivitra.android.torronor.life.feature.billingcache.converters.PaymentHistoryScopeConverter;
import ru.mivitra.android.torronor.life.feature.billingcache.entity.PaymentHistory;
import ru.mivitra.android.torronor.life.feature.billingcache.entity.PaymentHistoryScope;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class PaymentHistoryDao_Impl implements PaymentHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<PaymentHistory> __insertAdapterOfPaymentHistory;

  private final PaymentHistoryScopeConverter __paymentHistoryScopeConverter = new PaymentHistoryScopeConverter();

  public PaymentHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPaymentHistory = new EntityInsertAdapter<PaymentHistory>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `payment_history` (`shopId`,`shopName`,`shopLogo`,`transaction`,`total`,`currency`,`date`,`payType`,`state`,`scope`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PaymentHistory entity) {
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
        if (entity.getTransaction() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getTransaction());
        }
        if (entity.getTotal() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getTotal());
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getCurrency());
        }
        if (entity.getDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getDate());
        }
        if (entity.getPayType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getPayType());
        }
        if (entity.getState() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getState());
        }
        final String _tmp = __paymentHistoryScopeConverter.fromPaymentHistoryScope(entity.getScope());
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, _tmp);
        }
      }
    };
  }

  @Override
  public void updatePaymentHistory(final List<PaymentHistory> payments) {
    if (payments == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfPaymentHistory.insert(_connection, payments);
      return null;
    });
  }

  @Override
  public Single<List<PaymentHistory>> getPaymentHistory(final long startDate, final long endDate,
      final PaymentHistoryScope scope) {
    final String _sql = "SELECT * FROM payment_history WHERE date >= ? AND date <= ? AND scope = ? ORDER BY date DESC";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, startDate);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, endDate);
        _argIndex = 3;
        final String _tmp = __paymentHistoryScopeConverter.fromPaymentHistoryScope(scope);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        final int _columnIndexOfShopId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shopId");
        final int _columnIndexOfShopName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shopName");
        final int _columnIndexOfShopLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shopLogo");
        final int _columnIndexOfTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transaction");
        final int _columnIndexOfTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfPayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payType");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scope");
        final List<PaymentHistory> _result = new ArrayList<PaymentHistory>();
        while (_stmt.step()) {
          final PaymentHistory _item;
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
          final String _tmpTransaction;
          if (_stmt.isNull(_columnIndexOfTransaction)) {
            _tmpTransaction = null;
          } else {
            _tmpTransaction = _stmt.getText(_columnIndexOfTransaction);
          }
          final Float _tmpTotal;
          if (_stmt.isNull(_columnIndexOfTotal)) {
            _tmpTotal = null;
          } else {
            _tmpTotal = (float) (_stmt.getDouble(_columnIndexOfTotal));
          }
          final String _tmpCurrency;
          if (_stmt.isNull(_columnIndexOfCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _stmt.getText(_columnIndexOfCurrency);
          }
          final Long _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getLong(_columnIndexOfDate);
          }
          final Integer _tmpPayType;
          if (_stmt.isNull(_columnIndexOfPayType)) {
            _tmpPayType = null;
          } else {
            _tmpPayType = (int) (_stmt.getLong(_columnIndexOfPayType));
          }
          final Integer _tmpState;
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null;
          } else {
            _tmpState = (int) (_stmt.getLong(_columnIndexOfState));
          }
          final PaymentHistoryScope _tmpScope;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfScope);
          }
          _tmpScope = __paymentHistoryScopeConverter.fromString(_tmp_1);
          _item = new PaymentHistory(_tmpShopId,_tmpShopName,_tmpShopLogo,_tmpTransaction,_tmpTotal,_tmpCurrency,_tmpDate,_tmpPayType,_tmpState,_tmpScope);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<List<PaymentHistory>> getFirstProcessingPayment(final PaymentHistoryScope scope) {
    final String _sql = "\n"
            + "        SELECT * FROM payment_history\n"
            + "        WHERE date = (\n"
            + "            SELECT MIN(date)\n"
            + "            FROM payment_history\n"
            + "            WHERE state = 1\n"
            + "            AND scope = ?\n"
            + "        )\n"
            + "        AND state = 1\n"
            + "        AND scope = ?\n"
            + "        ORDER BY date ASC\n"
            + "    ";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __paymentHistoryScopeConverter.fromPaymentHistoryScope(scope);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = __paymentHistoryScopeConverter.fromPaymentHistoryScope(scope);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp_1);
        }
        final int _columnIndexOfShopId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shopId");
        final int _columnIndexOfShopName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shopName");
        final int _columnIndexOfShopLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shopLogo");
        final int _columnIndexOfTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transaction");
        final int _columnIndexOfTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfPayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payType");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scope");
        final List<PaymentHistory> _result = new ArrayList<PaymentHistory>();
        while (_stmt.step()) {
          final PaymentHistory _item;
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
          final String _tmpTransaction;
          if (_stmt.isNull(_columnIndexOfTransaction)) {
            _tmpTransaction = null;
          } else {
            _tmpTransaction = _stmt.getText(_columnIndexOfTransaction);
          }
          final Float _tmpTotal;
          if (_stmt.isNull(_columnIndexOfTotal)) {
            _tmpTotal = null;
          } else {
            _tmpTotal = (float) (_stmt.getDouble(_columnIndexOfTotal));
          }
          final String _tmpCurrency;
          if (_stmt.isNull(_columnIndexOfCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _stmt.getText(_columnIndexOfCurrency);
          }
          final Long _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getLong(_columnIndexOfDate);
          }
          final Integer _tmpPayType;
          if (_stmt.isNull(_columnIndexOfPayType)) {
            _tmpPayType = null;
          } else {
            _tmpPayType = (int) (_stmt.getLong(_columnIndexOfPayType));
          }
          final Integer _tmpState;
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null;
          } else {
            _tmpState = (int) (_stmt.getLong(_columnIndexOfState));
          }
          final PaymentHistoryScope _tmpScope;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfScope);
          }
          _tmpScope = __paymentHistoryScopeConverter.fromString(_tmp_2);
          _item = new PaymentHistory(_tmpShopId,_tmpShopName,_tmpShopLogo,_tmpTransaction,_tmpTotal,_tmpCurrency,_tmpDate,_tmpPayType,_tmpState,_tmpScope);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<List<PaymentHistory>> getLastPayment(final PaymentHistoryScope scope) {
    final String _sql = "\n"
            + "        SELECT * FROM payment_history\n"
            + "        WHERE date = (\n"
            + "            SELECT MAX(date)\n"
            + "            FROM payment_history\n"
            + "            WHERE state = 2\n"
            + "            AND scope = ?\n"
            + "        )\n"
            + "        AND state = 2\n"
            + "        AND scope = ?\n"
            + "        ORDER BY date DESC\n"
            + "    ";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __paymentHistoryScopeConverter.fromPaymentHistoryScope(scope);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = __paymentHistoryScopeConverter.fromPaymentHistoryScope(scope);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp_1);
        }
        final int _columnIndexOfShopId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shopId");
        final int _columnIndexOfShopName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shopName");
        final int _columnIndexOfShopLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shopLogo");
        final int _columnIndexOfTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transaction");
        final int _columnIndexOfTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfPayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payType");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scope");
        final List<PaymentHistory> _result = new ArrayList<PaymentHistory>();
        while (_stmt.step()) {
          final PaymentHistory _item;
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
          final String _tmpTransaction;
          if (_stmt.isNull(_columnIndexOfTransaction)) {
            _tmpTransaction = null;
          } else {
            _tmpTransaction = _stmt.getText(_columnIndexOfTransaction);
          }
          final Float _tmpTotal;
          if (_stmt.isNull(_columnIndexOfTotal)) {
            _tmpTotal = null;
          } else {
            _tmpTotal = (float) (_stmt.getDouble(_columnIndexOfTotal));
          }
          final String _tmpCurrency;
          if (_stmt.isNull(_columnIndexOfCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _stmt.getText(_columnIndexOfCurrency);
          }
          final Long _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getLong(_columnIndexOfDate);
          }
          final Integer _tmpPayType;
          if (_stmt.isNull(_columnIndexOfPayType)) {
            _tmpPayType = null;
          } else {
            _tmpPayType = (int) (_stmt.getLong(_columnIndexOfPayType));
          }
          final Integer _tmpState;
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null;
          } else {
            _tmpState = (int) (_stmt.getLong(_columnIndexOfState));
          }
          final PaymentHistoryScope _tmpScope;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfScope);
          }
          _tmpScope = __paymentHistoryScopeConverter.fromString(_tmp_2);
          _item = new PaymentHistory(_tmpShopId,_tmpShopName,_tmpShopLogo,_tmpTransaction,_tmpTotal,_tmpCurrency,_tmpDate,_tmpPayType,_tmpState,_tmpScope);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<List<PaymentHistory>> getLatestPayments(final int count,
      final PaymentHistoryScope scope) {
    final String _sql = "\n"
            + "        SELECT * FROM payment_history\n"
            + "        WHERE state = 2\n"
            + "        AND scope = ?\n"
            + "        ORDER BY date DESC\n"
            + "        LIMIT ?\n"
            + "    ";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __paymentHistoryScopeConverter.fromPaymentHistoryScope(scope);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, count);
        final int _columnIndexOfShopId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shopId");
        final int _columnIndexOfShopName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shopName");
        final int _columnIndexOfShopLogo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "shopLogo");
        final int _columnIndexOfTransaction = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transaction");
        final int _columnIndexOfTotal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "total");
        final int _columnIndexOfCurrency = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "currency");
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfPayType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "payType");
        final int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
        final int _columnIndexOfScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scope");
        final List<PaymentHistory> _result = new ArrayList<PaymentHistory>();
        while (_stmt.step()) {
          final PaymentHistory _item;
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
          final String _tmpTransaction;
          if (_stmt.isNull(_columnIndexOfTransaction)) {
            _tmpTransaction = null;
          } else {
            _tmpTransaction = _stmt.getText(_columnIndexOfTransaction);
          }
          final Float _tmpTotal;
          if (_stmt.isNull(_columnIndexOfTotal)) {
            _tmpTotal = null;
          } else {
            _tmpTotal = (float) (_stmt.getDouble(_columnIndexOfTotal));
          }
          final String _tmpCurrency;
          if (_stmt.isNull(_columnIndexOfCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _stmt.getText(_columnIndexOfCurrency);
          }
          final Long _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getLong(_columnIndexOfDate);
          }
          final Integer _tmpPayType;
          if (_stmt.isNull(_columnIndexOfPayType)) {
            _tmpPayType = null;
          } else {
            _tmpPayType = (int) (_stmt.getLong(_columnIndexOfPayType));
          }
          final Integer _tmpState;
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null;
          } else {
            _tmpState = (int) (_stmt.getLong(_columnIndexOfState));
          }
          final PaymentHistoryScope _tmpScope;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfScope);
          }
          _tmpScope = __paymentHistoryScopeConverter.fromString(_tmp_1);
          _item = new PaymentHistory(_tmpShopId,_tmpShopName,_tmpShopLogo,_tmpTransaction,_tmpTotal,_tmpCurrency,_tmpDate,_tmpPayType,_tmpState,_tmpScope);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Completable deleteMainHistory(final PaymentHistoryScope scope) {
    final String _sql = "DELETE FROM payment_history WHERE scope = ?";
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __paymentHistoryScopeConverter.fromPaymentHistoryScope(scope);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Completable deleteAllHistory() {
    final String _sql = "DELETE FROM payment_history";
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
