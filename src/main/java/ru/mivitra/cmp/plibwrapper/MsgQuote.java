/*
 * Wraps a native quote record that pairs a MsgAddress link with a part_text string. The public
 * constructor creates and owns a fresh native object, which is freed only by delete().
 */
package ru.mivitra.cmp.plibwrapper;

public class MsgQuote {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected MsgQuote(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MsgQuote obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  // Native memory is released only through an explicit delete().
  @SuppressWarnings("deprecation")
  protected void finalize() {
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        PlibWrapperJNI.delete_MsgQuote(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setLink(MsgAddress value) {
    // A null link is sent as address 0 alongside the wrapper reference.
    PlibWrapperJNI.MsgQuote_link_set(swigCPtr, this, MsgAddress.getCPtr(value), value);
  }

  public MsgAddress getLink() {
    long cPtr = PlibWrapperJNI.MsgQuote_link_get(swigCPtr, this);
    // Returns null for a zero address. Otherwise it returns a non-owning MsgAddress, so calling
    // delete() on the result leaves the native memory untouched.
    return (cPtr == 0) ? null : new MsgAddress(cPtr, false);
  }

  public void setPart_text(String value) {
    PlibWrapperJNI.MsgQuote_part_text_set(swigCPtr, this, value);
  }

  public String getPart_text() {
    return PlibWrapperJNI.MsgQuote_part_text_get(swigCPtr, this);
  }

  public MsgQuote() {
    this(PlibWrapperJNI.new_MsgQuote(), true);
  }

}
