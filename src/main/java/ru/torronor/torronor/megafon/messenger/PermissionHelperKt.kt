package ru.torronor.torronor.megafon.messenger
