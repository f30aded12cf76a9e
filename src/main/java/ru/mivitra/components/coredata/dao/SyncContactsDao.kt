package ru.mivitra.components.coredata.dao
