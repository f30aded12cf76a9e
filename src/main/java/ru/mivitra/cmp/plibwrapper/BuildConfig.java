package ru.mivitra.cmp.plibwrapper;

public final class BuildConfig {
	public static final boolean DEBUG = Boolean.parseBoolean("true");
	@Deprecated
	public static final String APPLICATION_ID = "ru.mivitra.cmp.plibwrapper";
	public static final String LIBRARY_PACKAGE_NAME = "ru.mivitra.cmp.plibwrapper";
	public static final String BUILD_TYPE = "debug";
	public static final String FLAVOR = "";
	public static final int VERSION_CODE = -1;
	public static final String VERSION_NAME = "21.1.3";
}
