// Stand-in for the native plib client, written from the project's callers: wrapper class FS_PutChatAvatar_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class FS_PutChatAvatar_Rsp extends FS_PutFile_Rsp {
  protected FS_PutChatAvatar_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public FS_PutChatAvatar_Rsp() { this(H.create("FS_PutChatAvatar_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public FS_PutChatAvatar_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "FS_PutChatAvatar_Rsp"), true); }
  public void setChat_id(long value) { H.set(ptr(), "chat_id", value); }
  public long getChat_id() { return H.i64(ptr(), "chat_id"); }
}
