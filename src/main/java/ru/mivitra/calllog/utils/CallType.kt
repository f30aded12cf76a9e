package ru.mivitra.calllog.utils

/**
 * How a logged call was placed: cellular, over the internet, or video.
 */
enum class CallType {
    GSM,    // обычный звонок
    IP,       // звонок через интернет
    VIDEO
}
