// Stand-in for the native plib client, written from the project's callers: wrapper class BL_Add_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class BL_Add_Req extends Function {
  protected BL_Add_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public BL_Add_Req() { this(H.create("BL_Add_Req"), true); }
  public BL_Add_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "BL_Add_Req"), true); }
  public void setBlock_user(String value) { H.set(ptr(), "block_user", value); }
  public String getBlock_user() { return H.str(ptr(), "block_user"); }
}
