package ru.torronor.torronor.megafon.common.custom_map.gms
