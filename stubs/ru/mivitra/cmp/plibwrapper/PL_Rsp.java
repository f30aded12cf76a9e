// Stand-in for the native plib client, written from the project's callers: base of responses and
// indications; rsp is a TorronorAPI_Result / TorronorAPI_Chats_Reslt / TorronorAPI_Msg_Result value.
package ru.mivitra.cmp.plibwrapper;

public class PL_Rsp extends Object {
  protected PL_Rsp(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public PL_Rsp() {
    this(H.create("PL_Rsp"), true);
  }

  public PL_Rsp(Object o) {
    this(H.copyAs(Object.getCPtr(o), "PL_Rsp"), true);
  }

  public void setRsp(int value) {
    H.set(ptr(), "rsp", value);
  }

  public int getRsp() {
    return H.i32(ptr(), "rsp");
  }
}
