// Stand-in for the native plib client, written from the project's callers: wrapper class Chat_GetList_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Chat_GetList_Req extends Function {
  protected Chat_GetList_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Chat_GetList_Req() { this(H.create("Chat_GetList_Req"), true); }
  public Chat_GetList_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "Chat_GetList_Req"), true); }
  public void setIndex(BigInteger value) { H.set(ptr(), "index", value); }
  public BigInteger getIndex() { return H.big(ptr(), "index"); }
}
