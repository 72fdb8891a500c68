// Stand-in for the consent SDK's colour extension, which no registry reached here serves.
package com.usercentrics.sdk.ui.extensions

import kotlin.math.roundToInt

/**
 * Gives "#AARRGGBB": [alpha] (0 to 1) in front of the colour's last six hex digits, so an
 * alpha already in "#AARRGGBB" is replaced.
 */
fun String.withAlpha(alpha: Float): String {
    val alphaByte = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
    return "#%02X%s".format(alphaByte, removePrefix("#").takeLast(6))
}
