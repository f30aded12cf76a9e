// Stand-in for the native plib client, written from the project's callers: build information.
package ru.mivitra.cmp.plibwrapper;

public final class PlibWrapperConfig {
  private PlibWrapperConfig() {}

  public static final String MOD_REPORT =
      "plib stand-in: in-process Java backend (PlibBackend), no network";
}
