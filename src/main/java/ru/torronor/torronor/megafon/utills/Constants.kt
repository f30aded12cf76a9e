/*
 * Holds fixed server base addresses and static document links as compile-time constants. Most base
 * addresses end with a slash so that relative paths can be appended directly.
 * MESSENGER_VIDEO_BASE_URL has no trailing slash, so code that appends to it must supply the
 * separator. The document links come in groups of three, one for each of the RU, TJ and EN
 * suffixes.
 */
package ru.torronor.torronor.megafon.utills

object Constants {

    /**
     * IMAGES_BASE_URL holds the same string under its own name, so either one can change without
     * touching the other.
     */
    const val BASE_URL = "https://api.provider.example/"
    const val MESSENGER_BASE_URL = "https://messenger.provider.example/"
    const val IMAGES_BASE_URL = "https://api.provider.example/"
    const val MESSENGER_IMAGES_BASE_URL = "https://messenger.provider.example/"
    /**
     * Joining two literals still yields a compile-time constant, so const val is allowed here. The
     * result has no trailing slash.
     */
    const val MESSENGER_STICKERS_BASE_URL =
        "https://messenger.provider.example/" + "local-static/stikers"
    /**
     * This is the one base address here without a trailing slash.
     */
    const val MESSENGER_VIDEO_BASE_URL = "https://messenger.provider.example"

    const val GAME_BASE_URL = "https://games.partner.example/"
    const val USER_AGREEMENT_LINK_RU = "https://api.provider.example/static/user_agreement.html"
    const val DEEPLINK_HOST = "app.provider.example"

    const val OFFERING_LINK_RU = "https://api.provider.example/static/Oferta-001.ru.html"
    const val OFFERING_LINK_TJ = "https://api.provider.example/static/Oferta-001.tj.html"
    const val OFFERING_LINK_EN = "https://api.provider.example/static/Oferta-001.en.html"

    const val OFFERING_FLY_LINK_RU = "https://api.provider.example/static/oferta_flytj_ru.html"
    const val OFFERING_FLY_LINK_TJ = "https://api.provider.example/static/oferta_flytj_tj.html"
    const val OFFERING_FLY_LINK_EN = "https://api.provider.example/static/oferta_flytj_en.html"

    /**
     * The ECHIPTA and PAYKAR documents are PDF files, while the other offer links are HTML pages.
     */
    const val OFFERING_ECHIPTA_LINK_RU =
        "https://api.provider.example/static/Oferta-Echipta-ru.pdf"
    const val OFFERING_ECHIPTA_LINK_TJ =
        "https://api.provider.example/static/Oferta-Echipta-tj.pdf"
    const val OFFERING_ECHIPTA_LINK_EN =
        "https://api.provider.example/static/Oferta-Echipta-en.pdf"

    /**
     * This group is declared in TJ, RU, EN order but covers the same three languages as the
     * others.
     */
    const val OFFERING_PAYKAR_LINK_TJ =
        "https://api.provider.example/static/Oferta-Paykar-tj.pdf"
    const val OFFERING_PAYKAR_LINK_RU =
        "https://api.provider.example/static/Oferta-Paykar-ru.pdf"
    const val OFFERING_PAYKAR_LINK_EN =
        "https://api.provider.example/static/Oferta-Paykar-en.pdf"

    /**
     * This group has three language pages plus one banner image.
     */
    const val SANTA_LINK_RU = "https://api.provider.example/static/reglament-noviy-god.ru.html"
    const val SANTA_LINK_TJ = "https://api.provider.example/static/reglament-noviy-god.tj.html"
    const val SANTA_LINK_EN = "https://api.provider.example/static/reglament-noviy-god.en.html"
    const val SANTA_IMAGE_URL = "https://api.provider.example/static/banners/new_year.jpg"

    //API-HUMO
    const val HUMO_IMAGES_BASE_URL = "https://online.humo.tj/api/v1/get_image/"
}
