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
        notificationIdKeys = CategoryKey(
            "MESSAGE_NOTIFICATION",
            "MESSAGE_NOTIFICATION",
            "CALL_NOTIFICATION",
            "MISSED_CALL_NOTIFICATION"
        ),
        dataPushParametersKeys = RawKey(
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
            openChat = get<String>("INTENT_ACTION_OPEN_CHAT"),
            callActionYes = get<String>("INTENT_ACTION_MISSED_CALL"),
            callActionNo = get<String>("INTENT_ACTION_INCOMING_CALL"),
            contact = get<String>("INTENT_ACTION_CONTACT"),
            callBack = get<String>("INTENT_CALLBACK_MISSED_CALL"),
            launch = get<String>("INTENT_CATEGORY_PUSHNOTIFIER"),
            msisdn = "ru.mivitra.ew.EXTRA.CALLER_MSISDN",
            isVideoCall = "ru.mivitra.ew.EXTRA.IS_VIDEO_CALL",
            sipCallId = "ru.mivitra.ew.EXTRA.SIP_CALL_ID",
            chatId = "ru.mivitra.ew.EXTRA.CHAT_ID",
            smscId = "ru.mivitra.ew.EXTRA.SMSC_ID",
            messageId = "ru.mivitra.ew.EXTRA.MESSAGE_ID",
            chatMsisdn = "ru.mivitra.ew.EXTRA.CONTACT_MSISDN",
        ),
        callChannelInfo = NotificationChannelInfo(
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
        notificationsGroupInfo = NotificationGroupInfo(
            baseGroup = "group_default",
            localizedBaseGroup = "Общие настройки",
            messageGroup = "group_messages",
            localizedMessageGroup = "Сообщения в чатах",
            callsGroup = "group_calls",
            localizedCallsGroup = "Входящие звонки"
        )
    )
}
