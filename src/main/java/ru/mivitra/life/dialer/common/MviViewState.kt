package ru.mivitra.life.dialer.common

/** A state of a screen, as its view renders it. */
interface MviViewState
