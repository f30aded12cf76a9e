// Stand-in for the native plib client, written from the project's callers: wrapper class Ping_Cnf
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Ping_Cnf extends Function {
  protected Ping_Cnf(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Ping_Cnf() { this(H.create("Ping_Cnf"), true); }
  public Ping_Cnf(Function f) { this(H.copyAs(Object.getCPtr(f), "Ping_Cnf"), true); }
  public void setRsp(int value) { H.set(ptr(), "rsp", value); }
  public int getRsp() { return H.i32(ptr(), "rsp"); }
}
