/*
 * Groups string and number constants by feature in non-instantiable nested classes. Each nested
 * class builds its keys from its own simple name as a prefix. Shared suffixes such as EXTRA_ID
 * therefore produce different strings, e.g. "Package.EXTRA_ID" and "Service.EXTRA_ID". The date
 * patterns in BalanceReplenishmentEntry have no prefix.
 */
package ru.mivitra.personal_cabinet.utils;

public final class Constants {

	private Constants() {
		// Blank
	}

	public static final class Package {

		/**
		 * Resolves to "Package". The action suffixes below read "ACTION_SERVICE_...", so the full
		 * strings differ from Service's only by this prefix.
		 */
		private static final String TAG = Package.class.getSimpleName();

		public static final String ACTION_PACKAGE_ACTIVATE = TAG + ".ACTION_SERVICE_ACTIVATE";
		public static final String ACTION_PACKAGE_DEACTIVATE = TAG + ".ACTION_SERVICE_DEACTIVATE";
		public static final String ACTION_PACKAGE_ACTIVATED = TAG + ".ACTION_SERVICE_ACTIVATED";
		public static final String ACTION_PACKAGE_DEACTIVATED = TAG + ".ACTION_SERVICE_DEACTIVATED";

		public static final String EXTRA_ID = TAG + ".EXTRA_ID";

		private Package() {
			// Blank
		}
	}

	public static final class Service {

		private static final String TAG = Service.class.getSimpleName();

		public static final String ACTION_SERVICE_ACTIVATE = TAG + ".ACTION_SERVICE_ACTIVATE";
		public static final String ACTION_SERVICE_DEACTIVATE = TAG + ".ACTION_SERVICE_DEACTIVATE";
		public static final String ACTION_SERVICE_ACTIVATED = TAG + ".ACTION_SERVICE_ACTIVATED";
		public static final String ACTION_SERVICE_DEACTIVATED = TAG + ".ACTION_SERVICE_DEACTIVATED";

		public static final String EXTRA_ID = TAG + ".EXTRA_ID";

		/**
		 * The four values are distinct powers of two. Any combination joined with bitwise OR can
		 * be split back into its parts, e.g. 1 | 4 = 5.
		 */
		public static final int TYPE_MY_FEE_TRUE = 1;
		public static final int TYPE_MY_FEE_FALSE = 2;
		public static final int TYPE_AVAILABLE_FEE_TRUE = 4;
		public static final int TYPE_AVAILABLE_FEE_FALSE = 8;

		private Service() {
			// Blank
		}
	}

	public static final class Bonuses {

		private static final String TAG = Bonuses.class.getSimpleName();

		public static final String TYPE_HOW_TO_ACCUMULATE =
				TAG + ".TYPE_HOW_TO_ACCUMULATE";

		private Bonuses() {
			// Blank
		}
	}

	public static final class Support {

		private static final String TAG = Support.class.getSimpleName();

		public static final String TYPE_CATEGORY_SUBSCRIPTION_SERVICE =
				TAG + ".TYPE_CATEGORY_SUBSCRIPTION_SERVICE";
		public static final String TYPE_CATEGORY_USSD_QUERIES =
				TAG + ".TYPE_CATEGORY_USSD_QUERIES";
		public static final String TYPE_CATEGORY_INTERNET_SETTINGS_AND_MMS =
				TAG + ".TYPE_CATEGORY_INTERNET_SETTINGS_AND_MMS";
		public static final String TYPE_CATEGORY_MEGAFON_THANK_YOU =
				TAG + ".TYPE_CATEGORY_MEGAFON_THANK_YOU";

		private Support() {
			// Blank
		}
	}

	public static final class TariffPlan {

		/**
		 * Resolves to "TariffPlan", the name of this nested class, not of any other class with
		 * that simple name.
		 */
		private static final String TAG = TariffPlan.class.getSimpleName();

		public static final String ACTION_TARIFF_PLAN_CHANGE =
				TAG + ".ACTION_TARIFF_PLAN_CHANGE";
		public static final String ACTION_TARIFF_PLAN_CHANGED =
				TAG + ".ACTION_TARIFF_PLAN_CHANGED";

		public static final String EXTRA_ID = TAG + ".EXTRA_ID";

		private TariffPlan() {
			// Blank
		}
	}

	public static final class BalanceReplenishmentEntry {

		/**
		 * Fourteen digits with no separators: day, month, four-digit year, hours, minutes and
		 * seconds.
		 */
		public static final String DATE_FORMAT_PATTERN_FROM_SERVER = "ddMMyyyyHHmmss";
		/**
		 * Day, month and two-digit year separated by dots, with no time part.
		 */
		public static final String DATE_FORMAT_PATTERN_HEADER = "dd.MM.yy";
		/**
		 * The header pattern followed by a 24-hour time with seconds; the replenishments adapter
		 * formats each row with it.
		 */
		public static final String DATE_FORMAT_PATTERN_ROW = "dd.MM.yy HH:mm:ss";

		private BalanceReplenishmentEntry() {
			// Blank
		}
	}
}
