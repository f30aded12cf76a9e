// Stand-in for the native plib client, written from the project's callers: wrapper class Chat_CreatePrivate_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Chat_CreatePrivate_Rsp extends PL_Rsp {
  protected Chat_CreatePrivate_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Chat_CreatePrivate_Rsp() { this(H.create("Chat_CreatePrivate_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public Chat_CreatePrivate_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "Chat_CreatePrivate_Rsp"), true); }
  public void setChat_id(BigInteger value) { H.set(ptr(), "chat_id", value); }
  public BigInteger getChat_id() { return H.big(ptr(), "chat_id"); }
  public void setHindex(BigInteger value) { H.set(ptr(), "hindex", value); }
  public BigInteger getHindex() { return H.big(ptr(), "hindex"); }
  public void setNumbers(StringVector value) { H.setStruct(ptr(), "numbers", StringVector.getCPtr(value)); }
  public StringVector getNumbers() { return new StringVector(H.struct(ptr(), "numbers", "StringVector"), false); }
  public void setStart_msg_index(BigInteger value) { H.set(ptr(), "start_msg_index", value); }
  public BigInteger getStart_msg_index() { return H.big(ptr(), "start_msg_index"); }
}
