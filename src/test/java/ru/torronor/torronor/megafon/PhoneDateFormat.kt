package ru.torronor.torronor.megafon

import android.text.format.DateFormat
import java.util.Locale
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import org.robolectric.util.reflector.Static

/**
 * A phone's SimpleDateFormat reads 'c', the stand-alone weekday that ICU's best patterns hold (Russian "EMMMd": "ccc, d MMM");
 * the JVM's has no such letter and throws. The best pattern comes with 'E' (the weekday, whose names agree with the stand-alone
 * ones in Russian) for 'c' outside quotes. Registered in robolectric.properties: the start command and the tests run so.
 */
@Implements(DateFormat::class)
class PhoneDateFormat {
    companion object {
        @JvmStatic @Implementation
        fun getBestDateTimePattern(locale: Locale, skeleton: String): String =
            reflector(Real::class.java).getBestDateTimePattern(locale, skeleton).split('\'')
                .mapIndexed { i, part -> if (i % 2 == 0) part.replace('c', 'E') else part }.joinToString("'")
    }

    @ForType(DateFormat::class)
    interface Real {
        @Static @Direct
        fun getBestDateTimePattern(locale: Locale, skeleton: String): String
    }
}
