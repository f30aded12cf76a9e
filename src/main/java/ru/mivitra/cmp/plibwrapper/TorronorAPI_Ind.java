/*
 * Numbers every indication and response kind in declaration order, from ConnectStatus at 0 to Max
 * at 89, and maps native ints back to constants. Every constant uses the no-argument constructor,
 * so each value equals its ordinal, and inserting or moving a constant renumbers every one after
 * it.
 */
package ru.mivitra.cmp.plibwrapper;

public enum TorronorAPI_Ind {
  ConnectStatus,
  SetSubcriberInfo_Rsp,
  Online_Rsp,
  Offline_Rsp,
  RegistrationRequired_Ind,
  Logout_Rsp,
  LogoutAll_Rsp,
  PushToken_Rsp,
  GetSubsribersStatus_Rsp,
  GetSubsriberStatus_Rsp,
  ContactStatus_Ind,
  ContactUserStatus_Ind,
  SetUserStatus_Rsp,
  GetStatus_Rsp,
  Ping_Rsp,
  Ping_Ind,
  TestMsg_Rsp,
  TestMsg_Ind,
  GetRouteDirection_Rsp,
  SetRouteDirection_Rsp,
  DelRegistration_Ind,
  Dial_Rsp,
  Dial_Ind,
  Conf_Rsp,
  Conf_Add_Rsp,
  Conf_Del_Rsp,
  Conf_Info_Rsp,
  Conf_Ind,
  Cancel_Rsp,
  ConfCancel_Ind,
  PushClearCalls_Rsp,
  CallsBadge_Rsp,
  CallHistory_Rsp,
  CallHistoryDel_Rsp,
  Msg_Rsp,
  Msg_Ind,
  Rep_Rsp,
  Rep_Ind,
  DelMsg_Rsp,
  Typing_Ind,
  ReplaceMsg_Rsp,
  CS_PutMe_Rsp,
  CS_GetMe_Rsp,
  CS_PutContacts_Rsp,
  CS_DelContacts_Rsp,
  CS_GetProfiles_Rsp,
  CS_GetContacts_Rsp,
  CS_GetContactsHistory_Rsp,
  CS_GetProfileByNumList_Rsp,
  Chat_Flush_Rsp,
  Chat_CheckList_Rsp,
  Chat_GetList_Rsp,
  Chat_GetInfo_Rsp,
  Chat_CreatePrivate_Rsp,
  Chat_CreateGroup_Rsp,
  Chat_Delete_Rsp,
  Chat_AddNum_Rsp,
  Chat_DelNum_Rsp,
  Chat_AddAdmin_Rsp,
  Chat_DelAdmin_Rsp,
  Chat_GetAdmin_Rsp,
  Chat_SetName_Rsp,
  Chat_SetAvatar_Rsp,
  Chat_SetDescription_Rsp,
  Chat_SetOwner_Rsp,
  Chat_SetMuteFlag_Rsp,
  Chat_GetMsgs_Rsp,
  Chat_GetMsgsDel_Rsp,
  Chat_GetMsgsDelEx_Rsp,
  Chat_GetMsgsRepFinal_Rsp,
  Chat_GetMsgsRepRead_Rsp,
  Chat_GetMsgsRepFinalEx_Rsp,
  Chat_GetMsgsRepReadEx_Rsp,
  Chat_GetMsgsReplace_Rsp,
  Chat_ChangeInfo_Ind,
  Chat_NotRead_Rsp,
  Chat_ReadAll_Rsp,
  Chat_MsgsMap_Rsp,
  BL_Add_Rsp,
  BL_Del_Rsp,
  BL_Get_Rsp,
  FS_PutAvatar_Rsp,
  FS_GetAvatar_Rsp,
  FS_PutChatAvatar_Rsp,
  FS_GetChatAvatar_Rsp,
  FS_PutMsgFile_Rsp,
  FS_GetMsgFile_Rsp,
  FS_GetFileInfo_Rsp,
  Billing_Balance_Rsp,
  Max;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the array slot first: swigToEnum(35) reads position 35, Msg_Ind, whose value is 35, and
   * returns at once. If the slot holds another value it falls back to a linear scan, and any int
   * outside 0 to 89 ends in IllegalArgumentException.
   */
  public static TorronorAPI_Ind swigToEnum(int swigValue) {
    TorronorAPI_Ind[] swigValues = TorronorAPI_Ind.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TorronorAPI_Ind swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TorronorAPI_Ind.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TorronorAPI_Ind() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TorronorAPI_Ind(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TorronorAPI_Ind(TorronorAPI_Ind swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not use its own enum's
   * static fields, and this class is initialized on first use while the constants are created.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
