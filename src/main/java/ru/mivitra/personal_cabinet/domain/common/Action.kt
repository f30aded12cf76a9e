package ru.mivitra.personal_cabinet.domain.common

/**
 * Any unique action available for a screen.
 *
 * Actions should:
 * - let screen communicate its intentions;
 * - describe user interactions (either direct - such as taps or swipes or indirect
 * such as push/pull like of retrieving data after last view scroll action f.e.);
 *
 */
abstract class Action
