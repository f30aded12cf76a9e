// Stand-in for the native plib client, written from the project's callers: wrapper class Chat_SetDescription_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Chat_SetDescription_Req extends Function {
  protected Chat_SetDescription_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Chat_SetDescription_Req() { this(H.create("Chat_SetDescription_Req"), true); }
  public Chat_SetDescription_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "Chat_SetDescription_Req"), true); }
  public void setChat_id(BigInteger value) { H.set(ptr(), "chat_id", value); }
  public BigInteger getChat_id() { return H.big(ptr(), "chat_id"); }
  public void setDescription(String value) { H.set(ptr(), "description", value); }
  public String getDescription() { return H.str(ptr(), "description"); }
}
