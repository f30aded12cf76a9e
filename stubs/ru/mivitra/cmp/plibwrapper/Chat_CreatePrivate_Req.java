// Stand-in for the native plib client, written from the project's callers: wrapper class Chat_CreatePrivate_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Chat_CreatePrivate_Req extends Function {
  protected Chat_CreatePrivate_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Chat_CreatePrivate_Req() { this(H.create("Chat_CreatePrivate_Req"), true); }
  public Chat_CreatePrivate_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "Chat_CreatePrivate_Req"), true); }
  public void setNumber(String value) { H.set(ptr(), "number", value); }
  public String getNumber() { return H.str(ptr(), "number"); }
}
