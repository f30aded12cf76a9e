package ru.mivitra.cmp.plibwrapper;

/**
 * ok is 0 and registration_limit is 15, with Max at 16 after it.
 */
public enum TorronorAPI_Result {
  /**
   * request successful
   */
  ok,
  /**
   * some error
   */
  unknown,
  /**
   * bad request or params
   */
  bad_request,
  /**
   * internal server error
   */
  internal_server_error,
  /**
   * service timeout
   */
  service_timeout,
  /**
   * service unavailable
   */
  service_unavailable,
  /**
   * authorization error
   */
  unauthorized,
  /**
   * requested data not found
   */
  not_found,
  /**
   * billing error
   */
  billing_error,
  /**
   * request not acceptable
   */
  not_acceptable,
  /**
   * socket buffer full
   */
  socket_buffer_full,
  /**
   * API not initialized
   */
  not_initialized,
  /**
   * file is loading
   */
  file_is_loading,
  /**
   * Counted like the rest even without a doc comment: this is 13, and service_busy follows at 14.
   */
  del_error_smsc,
  /**
   * service is busy
   */
  service_busy,
  /**
   * registration limit reached
   */
  registration_limit,
  Max;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * A value that matches no constant, including anything below 0 or above 16, throws
   * IllegalArgumentException.
   */
  public static TorronorAPI_Result swigToEnum(int swigValue) {
    TorronorAPI_Result[] swigValues = TorronorAPI_Result.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TorronorAPI_Result swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TorronorAPI_Result.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TorronorAPI_Result() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TorronorAPI_Result(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TorronorAPI_Result(TorronorAPI_Result swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
