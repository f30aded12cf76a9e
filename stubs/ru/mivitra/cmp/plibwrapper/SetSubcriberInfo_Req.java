// Stand-in for the native plib client, written from the project's callers: wrapper class SetSubcriberInfo_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class SetSubcriberInfo_Req extends Function {
  protected SetSubcriberInfo_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public SetSubcriberInfo_Req() { this(H.create("SetSubcriberInfo_Req"), true); }
  public SetSubcriberInfo_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "SetSubcriberInfo_Req"), true); }
  public void setHost(String value) { H.set(ptr(), "host", value); }
  public String getHost() { return H.str(ptr(), "host"); }
  public void setDevID(String value) { H.set(ptr(), "DevID", value); }
  public String getDevID() { return H.str(ptr(), "DevID"); }
  public void setUID(String value) { H.set(ptr(), "UID", value); }
  public String getUID() { return H.str(ptr(), "UID"); }
  public void setNumber(String value) { H.set(ptr(), "number", value); }
  public String getNumber() { return H.str(ptr(), "number"); }
  public void setPort(String value) { H.set(ptr(), "port", value); }
  public String getPort() { return H.str(ptr(), "port"); }
  public void setReg_expires(long value) { H.set(ptr(), "reg_expires", value); }
  public long getReg_expires() { return H.i64(ptr(), "reg_expires"); }
  public void setDel_reg_auto_offline(boolean value) { H.set(ptr(), "del_reg_auto_offline", value); }
  public boolean getDel_reg_auto_offline() { return H.bool(ptr(), "del_reg_auto_offline"); }
  public void setLog_level(int value) { H.set(ptr(), "log_level", value); }
  public int getLog_level() { return H.i32(ptr(), "log_level"); }
  public void setNum_list_ex(boolean value) { H.set(ptr(), "num_list_ex", value); }
  public boolean getNum_list_ex() { return H.bool(ptr(), "num_list_ex"); }
  public void setCode(String value) { H.set(ptr(), "code", value); }
  public String getCode() { return H.str(ptr(), "code"); }
  public void setUser_agent(String value) { H.set(ptr(), "user_agent", value); }
  public String getUser_agent() { return H.str(ptr(), "user_agent"); }
  public void setUser_client(String value) { H.set(ptr(), "user_client", value); }
  public String getUser_client() { return H.str(ptr(), "user_client"); }
  public void setUser_type(String value) { H.set(ptr(), "user_type", value); }
  public String getUser_type() { return H.str(ptr(), "user_type"); }
  public void setUser_version(String value) { H.set(ptr(), "user_version", value); }
  public String getUser_version() { return H.str(ptr(), "user_version"); }
}
