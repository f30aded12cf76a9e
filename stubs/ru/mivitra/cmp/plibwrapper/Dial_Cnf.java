// Stand-in for the native plib client, written from the project's callers: wrapper class Dial_Cnf
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Dial_Cnf extends Function {
  protected Dial_Cnf(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Dial_Cnf() { this(H.create("Dial_Cnf"), true); }
  public Dial_Cnf(Function f) { this(H.copyAs(Object.getCPtr(f), "Dial_Cnf"), true); }
  public void setRsp(int value) { H.set(ptr(), "rsp", value); }
  public int getRsp() { return H.i32(ptr(), "rsp"); }
  public void setCall_id(String value) { H.set(ptr(), "call_id", value); }
  public String getCall_id() { return H.str(ptr(), "call_id"); }
  public void setSnum(String value) { H.set(ptr(), "snum", value); }
  public String getSnum() { return H.str(ptr(), "snum"); }
  public void setDnum(String value) { H.set(ptr(), "dnum", value); }
  public String getDnum() { return H.str(ptr(), "dnum"); }
}
