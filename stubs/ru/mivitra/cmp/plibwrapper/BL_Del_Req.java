// Stand-in for the native plib client, written from the project's callers: wrapper class BL_Del_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class BL_Del_Req extends Function {
  protected BL_Del_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public BL_Del_Req() { this(H.create("BL_Del_Req"), true); }
  public BL_Del_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "BL_Del_Req"), true); }
  public void setBlock_user(String value) { H.set(ptr(), "block_user", value); }
  public String getBlock_user() { return H.str(ptr(), "block_user"); }
}
