// Stand-in for the native plib client, written from the project's callers: wrapper class Chat_GetMsgsRepReadEx_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Chat_GetMsgsRepReadEx_Req extends Function {
  protected Chat_GetMsgsRepReadEx_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Chat_GetMsgsRepReadEx_Req() { this(H.create("Chat_GetMsgsRepReadEx_Req"), true); }
  public Chat_GetMsgsRepReadEx_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "Chat_GetMsgsRepReadEx_Req"), true); }
  public void setChat_id(BigInteger value) { H.set(ptr(), "chat_id", value); }
  public BigInteger getChat_id() { return H.big(ptr(), "chat_id"); }
  public void setCount(int value) { H.set(ptr(), "count", value); }
  public int getCount() { return H.i32(ptr(), "count"); }
  public void setHindex(BigInteger value) { H.set(ptr(), "hindex", value); }
  public BigInteger getHindex() { return H.big(ptr(), "hindex"); }
  public void setFull_msg(short value) { H.set(ptr(), "full_msg", value); }
  public short getFull_msg() { return H.s16(ptr(), "full_msg"); }
}
