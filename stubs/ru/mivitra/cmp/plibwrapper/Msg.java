// Stand-in for the native plib client, written from the project's callers: wrapper class Msg
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Msg {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Msg(long cPtr, boolean cMemoryOwn) { swigCMemOwn = cMemoryOwn; swigCPtr = cPtr; }
  protected static long getCPtr(Msg obj) { return (obj == null) ? 0 : obj.swigCPtr; }
  /**
   * finalize has an empty body in this stub, unlike SWIG-generated proxy classes, whose finalize
   * calls delete(), so here H.delete runs only when delete() is called explicitly.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {}
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) { swigCMemOwn = false; H.delete(swigCPtr); }
      swigCPtr = 0;
    }
  }
  long ptr() { return swigCPtr; }
  public Msg() { this(H.create("Msg"), true); }
  public void setMsg_index(BigInteger value) { H.set(ptr(), "msg_index", value); }
  public BigInteger getMsg_index() { return H.big(ptr(), "msg_index"); }
  public void setSm_id(BigInteger value) { H.set(ptr(), "sm_id", value); }
  public BigInteger getSm_id() { return H.big(ptr(), "sm_id"); }
  public void setSour_num(String value) { H.set(ptr(), "sour_num", value); }
  public String getSour_num() { return H.str(ptr(), "sour_num"); }
  public void setDest_num(String value) { H.set(ptr(), "dest_num", value); }
  public String getDest_num() { return H.str(ptr(), "dest_num"); }
  public void setSubmit_date_time(String value) { H.set(ptr(), "submit_date_time", value); }
  public String getSubmit_date_time() { return H.str(ptr(), "submit_date_time"); }
  public void setView_date_time(String value) { H.set(ptr(), "view_date_time", value); }
  public String getView_date_time() { return H.str(ptr(), "view_date_time"); }
  public void setDone_date_time(String value) { H.set(ptr(), "done_date_time", value); }
  public String getDone_date_time() { return H.str(ptr(), "done_date_time"); }
  public void setReplace_date_time(String value) { H.set(ptr(), "replace_date_time", value); }
  public String getReplace_date_time() { return H.str(ptr(), "replace_date_time"); }
  public void setStatus(short value) { H.set(ptr(), "status", value); }
  public short getStatus() { return H.s16(ptr(), "status"); }
  public void setChannel(short value) { H.set(ptr(), "channel", value); }
  public short getChannel() { return H.s16(ptr(), "channel"); }
  public void setText(String value) { H.set(ptr(), "text", value); }
  public String getText() { return H.str(ptr(), "text"); }
  public void setState(short value) { H.set(ptr(), "state", value); }
  public short getState() { return H.s16(ptr(), "state"); }
  public void setType(short value) { H.set(ptr(), "type", value); }
  public short getType() { return H.s16(ptr(), "type"); }
  public void setFile_hash(long value) { H.set(ptr(), "file_hash", value); }
  public long getFile_hash() { return H.i64(ptr(), "file_hash"); }
  public void setFile_type(short value) { H.set(ptr(), "file_type", value); }
  public short getFile_type() { return H.s16(ptr(), "file_type"); }
  public void setService(short value) { H.set(ptr(), "service", value); }
  public short getService() { return H.s16(ptr(), "service"); }
  public void setQuote(MsgQuote value) { H.setStruct(ptr(), "quote", MsgQuote.getCPtr(value)); }
  public MsgQuote getQuote() { return new MsgQuote(H.struct(ptr(), "quote", "MsgQuote"), false); }
  public void setForward(MsgForward value) { H.setStruct(ptr(), "forward", MsgForward.getCPtr(value)); }
  public MsgForward getForward() { return new MsgForward(H.struct(ptr(), "forward", "MsgForward"), false); }
  public void setDel_index(BigInteger value) { H.set(ptr(), "del_index", value); }
  public BigInteger getDel_index() { return H.big(ptr(), "del_index"); }
  public void setRep_read_index(BigInteger value) { H.set(ptr(), "rep_read_index", value); }
  public BigInteger getRep_read_index() { return H.big(ptr(), "rep_read_index"); }
  public void setRep_final_index(BigInteger value) { H.set(ptr(), "rep_final_index", value); }
  public BigInteger getRep_final_index() { return H.big(ptr(), "rep_final_index"); }
  public void setMsg_replace_index(BigInteger value) { H.set(ptr(), "msg_replace_index", value); }
  public BigInteger getMsg_replace_index() { return H.big(ptr(), "msg_replace_index"); }
  public void setButtons(StringVector value) { H.setStruct(ptr(), "buttons", StringVector.getCPtr(value)); }
  public StringVector getButtons() { return new StringVector(H.struct(ptr(), "buttons", "StringVector"), false); }
}
