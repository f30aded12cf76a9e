package ru.mivitra.life.dialer.common

/** What an action gave, which the view model reduces into the next state. */
interface MviResult
