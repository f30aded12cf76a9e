// Stand-in for the native plib client, written from the project's callers: wrapper class Chat_DelAdmin_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Chat_DelAdmin_Req extends Function {
  protected Chat_DelAdmin_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Chat_DelAdmin_Req() { this(H.create("Chat_DelAdmin_Req"), true); }
  public Chat_DelAdmin_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "Chat_DelAdmin_Req"), true); }
  public void setChat_id(BigInteger value) { H.set(ptr(), "chat_id", value); }
  public BigInteger getChat_id() { return H.big(ptr(), "chat_id"); }
  public void setNumbers(StringVector value) { H.setStruct(ptr(), "numbers", StringVector.getCPtr(value)); }
  public StringVector getNumbers() { return new StringVector(H.struct(ptr(), "numbers", "StringVector"), false); }
}
