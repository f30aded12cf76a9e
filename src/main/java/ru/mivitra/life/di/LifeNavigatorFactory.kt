/*
 * Builds the app navigator for an activity passed in through the parameter list, pairing it with
 * MainActivity's class.
 */
package ru.mivitra.life.di

import androidx.appcompat.app.AppCompatActivity
import org.koin.core.parameter.ParameterList
import ru.mivitra.life.navigation.LifeNavigator
import ru.mivitra.life.ui.MainActivity
import ru.mivitra.torronor.appbase.navigation.AppNavigator

/**
 * The caller must pass the activity first; component1 reads index 0 and casts it to
 * AppCompatActivity.
 */
@Suppress("ktlint")
/**
 * Навигатор приложения для переданной активити
 */
internal val LifeNavigatorFactory = fun(
    list: ParameterList
): AppNavigator  = LifeNavigator(
    list.component1<AppCompatActivity>(),
    MainActivity::class.java
)
