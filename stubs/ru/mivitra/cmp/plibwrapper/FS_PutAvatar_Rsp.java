// Stand-in for the native plib client, written from the project's callers: wrapper class FS_PutAvatar_Rsp
// (generated from a field list gathered from the callers; state lives in H, see PlibBackend).

package ru.mivitra.cmp.plibwrapper;

import java.math.BigInteger;

public class FS_PutAvatar_Rsp extends FS_PutFile_Rsp {
  protected FS_PutAvatar_Rsp(long cPtr, boolean cMemoryOwn) { super(cPtr, cMemoryOwn); }
  public FS_PutAvatar_Rsp() { this(H.create("FS_PutAvatar_Rsp"), true); }
  /** Copy of a received object (SWIG: constructor from the base Object). */
  public FS_PutAvatar_Rsp(Object o) { this(H.copyAs(Object.getCPtr(o), "FS_PutAvatar_Rsp"), true); }
}
