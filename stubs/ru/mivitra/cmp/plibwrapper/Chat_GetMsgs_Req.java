// Stand-in for the native plib client, written from the project's callers: wrapper class Chat_GetMsgs_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Chat_GetMsgs_Req extends Function {
  protected Chat_GetMsgs_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Chat_GetMsgs_Req() { this(H.create("Chat_GetMsgs_Req"), true); }
  public Chat_GetMsgs_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "Chat_GetMsgs_Req"), true); }
  public void setChat_id(BigInteger value) { H.set(ptr(), "chat_id", value); }
  public BigInteger getChat_id() { return H.big(ptr(), "chat_id"); }
  public void setCount(long value) { H.set(ptr(), "count", value); }
  public long getCount() { return H.i64(ptr(), "count"); }
  public void setDir(int value) { H.set(ptr(), "dir", value); }
  public int getDir() { return H.i32(ptr(), "dir"); }
  public void setMsg_index(BigInteger value) { H.set(ptr(), "msg_index", value); }
  public BigInteger getMsg_index() { return H.big(ptr(), "msg_index"); }
}
