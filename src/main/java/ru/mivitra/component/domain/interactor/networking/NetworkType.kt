package ru.mivitra.component.domain.interactor.networking

/** The kind of network the device is on, as the media transfer settings tell them apart. */
enum class NetworkType {
    WIFI,
    MOBILE,
    ROAMING
}
