/*
 * Numbers the chat result codes 0 to 13 in declaration order, so ok is 0, error_db is 3 and Max is
 * 13, and converts between those ints and the constants.
 */
package ru.mivitra.cmp.plibwrapper;

public enum TorronorAPI_Chats_Reslt {
  ok,
  last,
  not_last,
  error_db,
  error_int,
  error_param,
  no_chat,
  no_subscriber,
  no_msg,
  index_overlapped,
  index_old,
  chat_exists,
  tid,
  Max;

  public final int swigValue() {
    return swigValue;
  }

  public static TorronorAPI_Chats_Reslt swigToEnum(int swigValue) {
    TorronorAPI_Chats_Reslt[] swigValues = TorronorAPI_Chats_Reslt.class.getEnumConstants();
    // Fast path: swigToEnum(3) checks position 3, finds error_db with value 3 and returns it. The
    // scan below runs only when positions and values differ, and a value with no match, such as 14
    // or -1, throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TorronorAPI_Chats_Reslt swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TorronorAPI_Chats_Reslt.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TorronorAPI_Chats_Reslt() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TorronorAPI_Chats_Reslt(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TorronorAPI_Chats_Reslt(TorronorAPI_Chats_Reslt swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
