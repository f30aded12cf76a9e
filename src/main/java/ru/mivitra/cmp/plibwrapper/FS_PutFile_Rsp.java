/*
 * Exposes a native response object's file_ext, post_size and offset fields to Java, with each
 * getter and setter passing the stored native pointer and this wrapper to a PlibWrapperJNI call.
 * Instances come only from the protected pointer constructor, so they are built by code that
 * already holds a native address. Native memory is released only when delete() runs.
 */
package ru.mivitra.cmp.plibwrapper;

public class FS_PutFile_Rsp extends PL_Rsp {
  private transient long swigCPtr;

  protected FS_PutFile_Rsp(long cPtr, boolean cMemoryOwn) {
    // The base class gets the address converted by the upcast call. swigCPtr keeps the unconverted
    // address for this type's own native calls.
    super(PlibWrapperJNI.FS_PutFile_Rsp_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FS_PutFile_Rsp obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  // Native memory is released only through an explicit delete().
  @SuppressWarnings("deprecation")
  protected void finalize() {
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The inherited ownership flag is cleared before super.delete(), so it is already false
        // when the base-class cleanup runs.
        swigCMemOwn = false;
        PlibWrapperJNI.delete_FS_PutFile_Rsp(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void setFile_ext(String value) {
    PlibWrapperJNI.FS_PutFile_Rsp_file_ext_set(swigCPtr, this, value);
  }

  public String getFile_ext() {
    return PlibWrapperJNI.FS_PutFile_Rsp_file_ext_get(swigCPtr, this);
  }

  public void setPost_size(java.math.BigInteger value) {
    PlibWrapperJNI.FS_PutFile_Rsp_post_size_set(swigCPtr, this, value);
  }

  public java.math.BigInteger getPost_size() {
    return PlibWrapperJNI.FS_PutFile_Rsp_post_size_get(swigCPtr, this);
  }

  public void setOffset(java.math.BigInteger value) {
    PlibWrapperJNI.FS_PutFile_Rsp_offset_set(swigCPtr, this, value);
  }

  public java.math.BigInteger getOffset() {
    return PlibWrapperJNI.FS_PutFile_Rsp_offset_get(swigCPtr, this);
  }

}
