// Stand-in for the native plib client, written from the project's callers: wrapper class Dial_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Dial_Req extends Function {
  protected Dial_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Dial_Req() { this(H.create("Dial_Req"), true); }
  public Dial_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "Dial_Req"), true); }
  public void setDnum(String value) { H.set(ptr(), "dnum", value); }
  public String getDnum() { return H.str(ptr(), "dnum"); }
  public void setChannel(short value) { H.set(ptr(), "channel", value); }
  public short getChannel() { return H.s16(ptr(), "channel"); }
  public void setCall_id(String value) { H.set(ptr(), "call_id", value); }
  public String getCall_id() { return H.str(ptr(), "call_id"); }
  public void setRepeat(boolean value) { H.set(ptr(), "repeat", value); }
  public boolean getRepeat() { return H.bool(ptr(), "repeat"); }
  public void setSnum(String value) { H.set(ptr(), "snum", value); }
  public String getSnum() { return H.str(ptr(), "snum"); }
}
