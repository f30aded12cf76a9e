// Stand-in for the native plib client, written from the project's callers: wrapper class Msg_Req
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class Msg_Req extends Function {
  protected Msg_Req(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public Msg_Req() { this(H.create("Msg_Req"), true); }
  public Msg_Req(Function f) { this(H.copyAs(Object.getCPtr(f), "Msg_Req"), true); }
  public void setChat_id(BigInteger value) { H.set(ptr(), "chat_id", value); }
  public BigInteger getChat_id() { return H.big(ptr(), "chat_id"); }
  public void setChat_private(short value) { H.set(ptr(), "chat_private", value); }
  public short getChat_private() { return H.s16(ptr(), "chat_private"); }
  public void setSnum(String value) { H.set(ptr(), "snum", value); }
  public String getSnum() { return H.str(ptr(), "snum"); }
  public void setDnum(String value) { H.set(ptr(), "dnum", value); }
  public String getDnum() { return H.str(ptr(), "dnum"); }
  public void setChannel(short value) { H.set(ptr(), "channel", value); }
  public short getChannel() { return H.s16(ptr(), "channel"); }
  public void setFile_type(short value) { H.set(ptr(), "file_type", value); }
  public short getFile_type() { return H.s16(ptr(), "file_type"); }
  public void setFile_hash(long value) { H.set(ptr(), "file_hash", value); }
  public long getFile_hash() { return H.i64(ptr(), "file_hash"); }
  public void setText(String value) { H.set(ptr(), "text", value); }
  public String getText() { return H.str(ptr(), "text"); }
  public void setQuote(MsgQuote value) { H.setStruct(ptr(), "quote", MsgQuote.getCPtr(value)); }
  public MsgQuote getQuote() { return new MsgQuote(H.struct(ptr(), "quote", "MsgQuote"), false); }
  public void setForward(MsgForward value) { H.setStruct(ptr(), "forward", MsgForward.getCPtr(value)); }
  public MsgForward getForward() { return new MsgForward(H.struct(ptr(), "forward", "MsgForward"), false); }
  public void setRepeat(boolean value) { H.set(ptr(), "repeat", value); }
  public boolean getRepeat() { return H.bool(ptr(), "repeat"); }
}
