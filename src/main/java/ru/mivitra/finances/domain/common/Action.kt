/*
 * Empty abstract base that every action type in the domain layer extends.
 */
package ru.mivitra.finances.domain.common

abstract class Action
