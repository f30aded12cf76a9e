// Stand-in for the native plib client, written from the project's callers: wrapper class Chat_GetList_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Chat_GetList_Rsp extends PL_Rsp {
  protected Chat_GetList_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Chat_GetList_Rsp() { this(H.create("Chat_GetList_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public Chat_GetList_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "Chat_GetList_Rsp"), true); }
  public void setLast(boolean value) { H.set(ptr(), "last", value); }
  public boolean getLast() { return H.bool(ptr(), "last"); }
  public void setChats(ChatVector value) { H.setStruct(ptr(), "chats", ChatVector.getCPtr(value)); }
  public ChatVector getChats() { return new ChatVector(H.struct(ptr(), "chats", "ChatVector"), false); }
}
