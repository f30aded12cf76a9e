// Stand-in for the native plib client, written from the project's callers: wrapper class Typing_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Typing_Req extends Function {
  protected Typing_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Typing_Req() { this(H.create("Typing_Req"), true); }
  public Typing_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "Typing_Req"), true); }
  public void setChat_id(BigInteger value) { H.set(ptr(), "chat_id", value); }
  public BigInteger getChat_id() { return H.big(ptr(), "chat_id"); }
  public void setDnum(String value) { H.set(ptr(), "dnum", value); }
  public String getDnum() { return H.str(ptr(), "dnum"); }
  public void setChat_private(short value) { H.set(ptr(), "chat_private", value); }
  public short getChat_private() { return H.s16(ptr(), "chat_private"); }
  public void setType(short value) { H.set(ptr(), "type", value); }
  public short getType() { return H.s16(ptr(), "type"); }
}
