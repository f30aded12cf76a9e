// Stand-in for the native plib client, written from the project's callers: wrapper class Dial_Ind
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Dial_Ind extends PL_Rsp {
  protected Dial_Ind(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Dial_Ind() { this(H.create("Dial_Ind"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public Dial_Ind(Object o) { this(H.copyAs(Object.getCPtr(o), "Dial_Ind"), true); }
  public void setCall_id(String value) { H.set(ptr(), "call_id", value); }
  public String getCall_id() { return H.str(ptr(), "call_id"); }
  public void setSnum(String value) { H.set(ptr(), "snum", value); }
  public String getSnum() { return H.str(ptr(), "snum"); }
  public void setDnum(String value) { H.set(ptr(), "dnum", value); }
  public String getDnum() { return H.str(ptr(), "dnum"); }
  public void setVoice_server(String value) { H.set(ptr(), "voice_server", value); }
  public String getVoice_server() { return H.str(ptr(), "voice_server"); }
  public void setChannel(short value) { H.set(ptr(), "channel", value); }
  public short getChannel() { return H.s16(ptr(), "channel"); }
}
