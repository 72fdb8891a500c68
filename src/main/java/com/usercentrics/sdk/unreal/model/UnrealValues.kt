/*
 * Shared helpers for values the engine sends: hex colour strings become ARGB ints and zero floats
 * become null. The text settings conversions pass their fields through these.
 */
package com.usercentrics.sdk.unreal.model

private val COLOR_PATTERN = Regex("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")

/**
 * "#RRGGBB" (opaque) or "#AARRGGBB" as an ARGB colour int; null for null or any other string.
 */
fun parseColor(color: String?): Int? {
    if (color == null || !COLOR_PATTERN.matches(color)) {
        return null
    }
    val value = color.substring(1).toLong(16)
    // For "#112233", 0x112233 or 0xFF000000 gives 0xFF112233. Eight digits keep their own alpha,
    // for example 0x80112233. Eight-digit values above 0x7FFFFFFF become negative through toInt(),
    // as ARGB ints normally are.
    return if (color.length == 7) (value or 0xFF000000).toInt() else value.toInt()
}

/**
 * The engine sends 0 for a number that is not set, so both null and 0 give null.
 */
fun Float?.optionalValueOrNull(): Float? = this?.takeIf { it != 0f }
