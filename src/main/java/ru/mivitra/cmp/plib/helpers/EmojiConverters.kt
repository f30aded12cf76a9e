/*
 * Below API 23 emojisToAliases turns emoji into text aliases; from API 23 aliasesToEmojis turns
 * aliases into Unicode. In all other cases the string passes through unchanged.
 */
package ru.mivitra.cmp.plib.helpers

import android.os.Build
import com.vdurmont.emoji.EmojiParser

val String.emojisToAliases: String
    get() = if (Build.VERSION.SDK_INT < 23) EmojiParser.parseToAliases(this) else this

val String.aliasesToEmojis: String
    get() = if (Build.VERSION.SDK_INT >= 23) EmojiParser.parseToUnicode(this) else this
