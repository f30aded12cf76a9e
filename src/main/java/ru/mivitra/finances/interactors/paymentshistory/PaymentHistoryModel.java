/*
 * Builds a read-only view of one payment for display, from either a network item or a cached
 * history entry. Both static from factories feed the same constructor. The constructor turns the
 * float total into a formatted string and the integer type and state codes into enums. The nested
 * enums fall back to a default for any code they do not know, so construction never fails on an
 * unexpected code.
 */
package ru.mivitra.finances.interactors.paymentshistory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.mivitra.android.torronor.life.feature.billingcache.entity.PaymentHistory;
import ru.mivitra.finances.common.FinanceNumberFormatter;
import ru.mivitra.finances.retrofit.api.ApiPaymentItem;

public class PaymentHistoryModel {

	public static SimpleDateFormat dateFormatter = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.ENGLISH);

	private String shopId;
	private String shopTitle;
	private String shopLogo;
	private String transactionId;
	/**
	 * Held already formatted by FinanceNumberFormatter.FULL, so callers get display text rather
	 * than a number to compute with.
	 */
	private String amount;
	private String currency;
	private Date date;

	private PaymentType payType;
	private PaymentState state;

	public String getShopId() {
		return shopId;
	}

	public String getShopTitle() {
		return shopTitle;
	}

	public String getShopLogo() {
		return shopLogo;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getAmount() {
		return amount;
	}

	public String getCurrency() {
		return currency;
	}

	public Date getDate() {
		return date;
	}

	public PaymentType getPayType() {
		return payType;
	}

	public PaymentState getState() {
		return state;
	}

	/**
	 * Raw codes are converted here; for example, payType 1 gives QR and state 7 gives PROCESSING.
	 */
	public PaymentHistoryModel(String shopId, String shopTitle, String shopLogo, String transactionId, float amount, String currency, Date date, int payType, int state) {
		this.shopId = shopId;
		this.shopTitle = shopTitle;
		this.shopLogo = shopLogo;
		this.transactionId = transactionId;
		this.amount = FinanceNumberFormatter.FULL.format(amount);
		this.currency = currency;
		this.date = date;

		this.payType = PaymentType.from(payType);
		this.state = PaymentState.from(state);
	}

	public static PaymentHistoryModel from(ApiPaymentItem item) {
		return new PaymentHistoryModel(
				item.getShopId(),
				item.getShopName(),
				item.getShopLogo(),
				item.getTransaction(),
				item.getTotal(),
				item.getCurrency(),
				item.getDate(),
				item.getPayType(),
				item.getState()
		);
	}

	/**
	 * The cached entry's date value is handed to the Date constructor, whereas the ApiPaymentItem
	 * factory passes its date through as is.
	 */
	public static PaymentHistoryModel from(PaymentHistory history) {
		return new PaymentHistoryModel(
				history.getShopId(),
				history.getShopName(),
				history.getShopLogo(),
				history.getTransaction(),
				history.getTotal(),
				history.getCurrency(),
				new Date(history.getDate()),
				history.getPayType(),
				history.getState()
		);
	}


	public enum PaymentType {

		QR(1),
		SERVICES(2);

		int code;

		PaymentType(int code) {
			this.code = code;
		}

		/**
		 * Only code 1 maps to QR; every other value, including 0 or negatives, maps to SERVICES.
		 */
		public static PaymentType from(int code) {
			if (code == 1) {
				return QR;
			} else {
				return SERVICES;
			}
		}

		/**
		 * Compares the text exactly, so " 1" or "01" becomes SERVICES; a null code throws
		 * NullPointerException.
		 */
		public static PaymentType from(String code) {
			if (code.equals("1")) {
				return QR;
			} else {
				return SERVICES;
			}
		}

	}

	public enum PaymentState {

		PROCESSING(1), //платёж в обработке
		COMPLETED(2), //платёж завершён успешно
		ERROR(3), //ошибка оплаты
		SECURE_3D(6);

		int code;

		PaymentState(int code) {
			this.code = code;
		}

		/**
		 * Checks each constant's code in turn; unmatched values such as 4 or 5 fall back to
		 * PROCESSING.
		 */
		public static PaymentState from(int code) {
			if (code == PROCESSING.code) {
				return PROCESSING;
			} else if (code == COMPLETED.code) {
				return COMPLETED;
			} else if (code == ERROR.code) {
				return ERROR;
			} else if (code == SECURE_3D.code) {
				return SECURE_3D;
			} else {
				return PROCESSING;
			}
		}

		/**
		 * Works like the int lookup: "" + code builds "1", "2", "3" or "6" for the comparison,
		 * with the same PROCESSING fallback and a NullPointerException on null.
		 */
		public static PaymentState from(String code) {
			if (code.equals("" + PROCESSING.code)) {
				return PROCESSING;
			} else if (code.equals("" + COMPLETED.code)) {
				return COMPLETED;
			} else if (code.equals("" + ERROR.code)) {
				return ERROR;
			} else if (code.equals("" + SECURE_3D.code)) {
				return SECURE_3D;
			} else {
				return PROCESSING;
			}
		}

		public int getCode() {
			return code;
		}

	}

}
