// Stand-in for the native plib client, written from the project's callers: wrapper class Chat_AddAdmin_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Chat_AddAdmin_Rsp extends PL_Rsp {
  protected Chat_AddAdmin_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Chat_AddAdmin_Rsp() { this(H.create("Chat_AddAdmin_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public Chat_AddAdmin_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "Chat_AddAdmin_Rsp"), true); }
  public void setChat_id(BigInteger value) { H.set(ptr(), "chat_id", value); }
  public BigInteger getChat_id() { return H.big(ptr(), "chat_id"); }
  public void setHindex(BigInteger value) { H.set(ptr(), "hindex", value); }
  public BigInteger getHindex() { return H.big(ptr(), "hindex"); }
}
