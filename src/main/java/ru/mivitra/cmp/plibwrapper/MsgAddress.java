/*
 * Holds a native address record made of a flag and three BigInteger values (chat_id, msg_index,
 * sm_id), read and written directly through PlibWrapperJNI. A wrapper either owns its native
 * memory, through the public constructor, or only views it, through the protected constructor with
 * cMemoryOwn false, as MsgForward and MsgQuote do for their link. Only an owning wrapper frees
 * anything, and only in delete().
 */
package ru.mivitra.cmp.plibwrapper;

public class MsgAddress {
  /**
   * True only when delete() must free the native object. It is cleared at the moment of freeing.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected MsgAddress(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MsgAddress obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  // Native memory is released only through an explicit delete().
  @SuppressWarnings("deprecation")
  protected void finalize() {
  }

  /**
   * The method is synchronized and zeroes swigCPtr, so repeated or concurrent calls free at most
   * once. Any accessor called afterwards passes 0 to the native side.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        PlibWrapperJNI.delete_MsgAddress(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setFlag(boolean value) {
    PlibWrapperJNI.MsgAddress_flag_set(swigCPtr, this, value);
  }

  public boolean getFlag() {
    return PlibWrapperJNI.MsgAddress_flag_get(swigCPtr, this);
  }

  public void setChat_id(java.math.BigInteger value) {
    PlibWrapperJNI.MsgAddress_chat_id_set(swigCPtr, this, value);
  }

  public java.math.BigInteger getChat_id() {
    return PlibWrapperJNI.MsgAddress_chat_id_get(swigCPtr, this);
  }

  public void setMsg_index(java.math.BigInteger value) {
    PlibWrapperJNI.MsgAddress_msg_index_set(swigCPtr, this, value);
  }

  public java.math.BigInteger getMsg_index() {
    return PlibWrapperJNI.MsgAddress_msg_index_get(swigCPtr, this);
  }

  public void setSm_id(java.math.BigInteger value) {
    PlibWrapperJNI.MsgAddress_sm_id_set(swigCPtr, this, value);
  }

  public java.math.BigInteger getSm_id() {
    return PlibWrapperJNI.MsgAddress_sm_id_get(swigCPtr, this);
  }

  public MsgAddress() {
    this(PlibWrapperJNI.new_MsgAddress(), true);
  }

}
