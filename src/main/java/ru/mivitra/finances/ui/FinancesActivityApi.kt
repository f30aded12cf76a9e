/*
 * Marker interface with no members, implemented by FinancesActivity.
 */
package ru.mivitra.finances.ui

interface FinancesActivityApi
