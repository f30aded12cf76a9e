// Stand-in for the native plib client, written from the project's callers: wrapper class Chat_CheckList_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Chat_CheckList_Req extends Function {
  protected Chat_CheckList_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Chat_CheckList_Req() { this(H.create("Chat_CheckList_Req"), true); }
  public Chat_CheckList_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "Chat_CheckList_Req"), true); }
  public void setIndex(BigInteger value) { H.set(ptr(), "index", value); }
  public BigInteger getIndex() { return H.big(ptr(), "index"); }
}
