/*
 * Title and message text settings as the engine sends them, each converted into the SDK's settings
 * type. Colours go through parseColor, so an unreadable string gives null. Sizes go through
 * optionalValueOrNull, so 0 means unset. An UNDEFINED alignment converts to null.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.MessageSettings
import com.usercentrics.sdk.TitleSettings
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class UnrealTitleSettings(
    @Contextual
    val alignment: UnrealSectionAlignment = UnrealSectionAlignment.UNDEFINED,
    val textColor: String? = null,
    val textSize: Float? = null,
) {
    fun toTitleSettings() = TitleSettings(
        alignment = alignment.toSectionAlignment(),
        textColor = parseColor(textColor),
        textSizeInSp = textSize.optionalValueOrNull(),
    )
}

@Serializable
data class UnrealMessageSettings(
    @Contextual
    val alignment: UnrealSectionAlignment = UnrealSectionAlignment.UNDEFINED,
    val textColor: String? = null,
    val linkTextColor: String? = null,
    val textSize: Float? = null,
) {
    /**
     * Each colour is parsed on its own, so a bad textColor does not affect linkTextColor. For
     * example, "#0000FF" gives 0xFF0000FF.
     */
    fun toMessageSettings() = MessageSettings(
        alignment = alignment.toSectionAlignment(),
        textColor = parseColor(textColor),
        linkTextColor = parseColor(linkTextColor),
        textSizeInSp = textSize.optionalValueOrNull(),
    )
}
