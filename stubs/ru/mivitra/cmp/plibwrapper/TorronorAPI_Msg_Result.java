// Stand-in for the native plib client, written from the project's callers: result codes of the
// message service (the callers' exhaustive `when` lists exactly these ten).
package ru.mivitra.cmp.plibwrapper;

public enum TorronorAPI_Msg_Result {
  ok, unknown, bad_request, internal_server_error, service_timeout, service_unavailable,
  unauthorized, not_found, billing_error, not_acceptable;

  public final int swigValue() {
    return ordinal();
  }

  public static TorronorAPI_Msg_Result swigToEnum(int swigValue) {
    TorronorAPI_Msg_Result[] v = values();
    if (swigValue >= 0 && swigValue < v.length) return v[swigValue];
    throw new IllegalArgumentException("No enum " + TorronorAPI_Msg_Result.class + " with value " + swigValue);
  }
}
