package ru.torronor.torronor.megafon.service.delivery_address.custom_map.gms
