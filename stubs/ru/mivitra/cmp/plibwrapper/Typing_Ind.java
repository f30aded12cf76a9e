// Stand-in for the native plib client, written from the project's callers: wrapper class Typing_Ind
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Typing_Ind extends PL_Rsp {
  protected Typing_Ind(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Typing_Ind() { this(H.create("Typing_Ind"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public Typing_Ind(Object o) { this(H.copyAs(Object.getCPtr(o), "Typing_Ind"), true); }
  public void setType(short value) { H.set(ptr(), "type", value); }
  public short getType() { return H.s16(ptr(), "type"); }
  public void setChat_id(BigInteger value) { H.set(ptr(), "chat_id", value); }
  public BigInteger getChat_id() { return H.big(ptr(), "chat_id"); }
  public void setSnum(String value) { H.set(ptr(), "snum", value); }
  public String getSnum() { return H.str(ptr(), "snum"); }
}
