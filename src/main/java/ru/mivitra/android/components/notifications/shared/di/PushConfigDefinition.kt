package ru.mivitra.android.components.notifications.shared.di

import android.app.NotificationManager

import org.koin.core.parameter.ParameterList
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.android.components.notifications.shared.models.PushConfig
import ru.mivitra.android.components.notifications.shared.models.PushConfig.CategoryKey
import ru.mivitra.android.components.notifications.shared.models.PushConfig.IntentInfo
import ru.mivitra.android.components.notifications.shared.models.PushConfig.NotificationChannelInfo
import ru.mivitra.android.components.notifications.shared.models.PushConfig.NotificationGroupInfo
import ru.mivitra.android.components.notifications.shared.models.PushConfig.RawKey

/**
 * Push config definition
 *
 */
internal val PushConfigDefinition: ModuleDefinition.(ParameterList) -> PushConfig = {
    PushConfig(
        categoryKey = CategoryKey(
            "MESSAGE_NOTIFICATION",
            "MESSAGE_NOTIFICATION",
            "CALL_NOTIFICATION",
            "MISSED_CALL_NOTIFICATION"
        ),
        rawKey = RawKey(
            "category",
            "category_ext",
            "type",
            "message",
            "message_id",
            "sm_id",
            "g",
            "a",
            "sip_call_id",
            "ew_is_video_call",
            "a",
            "badge",
            "badge_call",
            "badge_message",
            "time",
            "ew_time",
            "clean",
            "sound"
        ),
        intentInfo = IntentInfo(
            actionOpenChat = get<String>("INTENT_ACTION_OPEN_CHAT"),
            actionMissedCall = get<String>("INTENT_ACTION_MISSED_CALL"),
            actionIncomingCall = get<String>("INTENT_ACTION_INCOMING_CALL"),
            actionContact = get<String>("INTENT_ACTION_CONTACT"),
            callbackMissedCall = get<String>("INTENT_CALLBACK_MISSED_CALL"),
            categoryIntent = get<String>("INTENT_CATEGORY_PUSHNOTIFIER"),
            extraCallerMsisdnKey = "ru.mivitra.ew.EXTRA.CALLER_MSISDN",
            extraIsVideoCallKey = "ru.mivitra.ew.EXTRA.IS_VIDEO_CALL",
            extraSipCallIdKey = "ru.mivitra.ew.EXTRA.SIP_CALL_ID",
            extraChatIdKey = "ru.mivitra.ew.EXTRA.CHAT_ID",
            extraSmscIdKey = "ru.mivitra.ew.EXTRA.SMSC_ID",
            extraMessageIdKey = "ru.mivitra.ew.EXTRA.MESSAGE_ID",
            extraContactMsisdnKey = "ru.mivitra.ew.EXTRA.CONTACT_MSISDN",
        ),
        notificationChannelInfo = NotificationChannelInfo(
            "torronor_channel.DEFAULT",
            NotificationManager.IMPORTANCE_HIGH,
            "incall_default",
            "Входящие звонки",
            "Параметры уведомлений о входящих звонках",
            NotificationManager.IMPORTANCE_HIGH,
            "chat_msg_default",
            "Сообщения в чатах",
            "Параметры уведомлений о новых сообщениях для всех чатов",
            NotificationManager.IMPORTANCE_HIGH,
            "incall_",
            "",
            "Индивидуальные настройки уведомлений о входящих звонках от этого абонента",
            NotificationManager.IMPORTANCE_HIGH,
            "chat_msg_",
            "",
            "Индивидуальные настройки уведомлений для чата с этим собеседником",
            longArrayOf(500, 500)
        ),
        notificationGroupInfo = NotificationGroupInfo(
            generalGroupId = "group_default",
            generalGroupName = "Общие настройки",
            chatMsgGroupId = "group_messages",
            chatMsgGroupName = "Сообщения в чатах",
            incallGroupId = "group_calls",
            incallGroupName = "Входящие звонки"
        )
    )
}
