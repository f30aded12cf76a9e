/*
 * Numbers every request and confirm kind in declaration order and converts between those ints and
 * constants with swigToEnum and swigValue. Values come from a shared counter that each no-argument
 * constructor reads and increments, so declaration order alone fixes the numbers.
 */
package ru.mivitra.cmp.plibwrapper;

/**
 * Numbering starts at 0 in declaration order: SetSubcriberInfo_Req is 0, Online_Req is 1 and Max
 * is 83. These numbers do not line up with TorronorAPI_Ind, where Online_Rsp is 2.
 */
public enum TorronorAPI_Req {
  SetSubcriberInfo_Req,
  Online_Req,
  Offline_Req,
  RegistrationRequired_Cnf,
  Logout_Req,
  LogoutAll_Req,
  PushToken_Req,
  GetSubsribersStatus_Req,
  GetSubsriberStatus_Req,
  SetUserStatus_Req,
  GetStatus_Req,
  Ping_Req,
  Ping_Cnf,
  TestMsg_Req,
  TestMsg_Cnf,
  GetRouteDirection_Req,
  SetRouteDirection_Req,
  Dial_Req,
  Dial_Cnf,
  Conf_Req,
  Conf_Add_Req,
  Conf_Del_Req,
  Conf_Info_Req,
  Conf_Cnf,
  Cancel_Req,
  PushClearCalls_Req,
  CallsBadge_Req,
  CallHistory_Req,
  CallHistoryDel_Req,
  Msg_Req,
  Msg_Cnf,
  Rep_Req,
  Rep_Cnf,
  DelMsg_Req,
  Typing_Req,
  ReplaceMsg_Req,
  CS_PutMe_Req,
  CS_GetMe_Req,
  CS_PutContacts_Req,
  CS_DelContacts_Req,
  CS_GetProfiles_Req,
  CS_GetContacts_Req,
  CS_GetContactsHistory_Req,
  CS_GetProfileByNumList_Req,
  Chat_Flush_Req,
  Chat_CheckList_Req,
  Chat_GetList_Req,
  Chat_GetInfo_Req,
  Chat_CreatePrivate_Req,
  Chat_CreateGroup_Req,
  Chat_Delete_Req,
  Chat_AddNum_Req,
  Chat_DelNum_Req,
  Chat_AddAdmin_Req,
  Chat_DelAdmin_Req,
  Chat_GetAdmin_Req,
  Chat_SetName_Req,
  Chat_SetAvatar_Req,
  Chat_SetDescription_Req,
  Chat_SetOwner_Req,
  Chat_SetMuteFlag_Req,
  Chat_GetMsgs_Req,
  Chat_GetMsgsDel_Req,
  Chat_GetMsgsDelEx_Req,
  Chat_GetMsgsRepFinal_Req,
  Chat_GetMsgsRepRead_Req,
  Chat_GetMsgsRepFinalEx_Req,
  Chat_GetMsgsRepReadEx_Req,
  Chat_GetMsgsReplace_Req,
  Chat_NotRead_Req,
  Chat_ReadAll_Req,
  Chat_MsgsMap_Req,
  BL_Add_Req,
  BL_Del_Req,
  BL_Get_Req,
  FS_PutAvatar_Req,
  FS_GetAvatar_Req,
  FS_PutChatAvatar_Req,
  FS_GetChatAvatar_Req,
  FS_PutMsgFile_Req,
  FS_GetMsgFile_Req,
  FS_GetFileInfo_Req,
  Billing_Balance_Req,
  Max;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Example: swigToEnum(35) finds ReplaceMsg_Req at position 35 with value 35 and returns it
   * without scanning, and swigToEnum(3) gives RegistrationRequired_Cnf. Negative values and
   * anything above 83 find no slot and no scan match, so they throw.
   */
  public static TorronorAPI_Req swigToEnum(int swigValue) {
    TorronorAPI_Req[] swigValues = TorronorAPI_Req.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TorronorAPI_Req swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TorronorAPI_Req.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TorronorAPI_Req() {
    // Takes the counter's current value and then increments it: SetSubcriberInfo_Req gets 0 and
    // leaves 1 for Online_Req.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TorronorAPI_Req(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TorronorAPI_Req(TorronorAPI_Req swigEnum) {
    // Reuses another constant's value and resumes the counter just past it, so the next
    // no-argument constant follows the copied number.
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * Ends at 84 once all constants are built, one past Max.
     */
    private static int next = 0;
  }
}
