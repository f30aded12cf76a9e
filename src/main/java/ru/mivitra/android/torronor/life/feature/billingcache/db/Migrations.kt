/*
 * Declares an empty Migrations class with no members or behaviour.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.db

class Migrations
