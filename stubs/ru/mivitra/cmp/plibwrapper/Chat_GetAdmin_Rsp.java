// Stand-in for the native plib client, written from the project's callers: wrapper class Chat_GetAdmin_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Chat_GetAdmin_Rsp extends PL_Rsp {
  protected Chat_GetAdmin_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Chat_GetAdmin_Rsp() { this(H.create("Chat_GetAdmin_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public Chat_GetAdmin_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "Chat_GetAdmin_Rsp"), true); }
  public void setChat_id(BigInteger value) { H.set(ptr(), "chat_id", value); }
  public BigInteger getChat_id() { return H.big(ptr(), "chat_id"); }
  public void setNumbers(StringVector value) { H.setStruct(ptr(), "numbers", StringVector.getCPtr(value)); }
  public StringVector getNumbers() { return new StringVector(H.struct(ptr(), "numbers", "StringVector"), false); }
}
