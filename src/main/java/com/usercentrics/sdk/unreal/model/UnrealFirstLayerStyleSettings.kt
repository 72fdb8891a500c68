/*
 * Holds first-layer banner styling read from serialized data and converts it into the SDK's
 * FirstLayerStyleSettings, passing each nested section to its own converter.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.FirstLayerStyleSettings
import com.usercentrics.sdk.ui.extensions.withAlpha
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the input decode as null, or as 1.0 for
 * overlayAlpha. Layout needs a contextual serializer registered.
 */
@Serializable
data class UnrealFirstLayerStyleSettings(
    @Contextual val layout: UnrealUsercentricsLayout? = null,
    val headerImage: UnrealHeaderImageSettings? = null,
    val title: UnrealTitleSettings? = null,
    val message: UnrealMessageSettings? = null,
    val buttonLayout: UnrealButtonLayout? = null,
    val backgroundColor: String? = null,
    val cornerRadius: Float? = null,
    val overlayColor: String? = null,
    val overlayAlpha: Float = 1.0f
) {
    /**
     * Null sections stay null. toInt truncates cornerRadius, so 8.7 becomes 8. overlayAlpha is
     * applied to overlayColor before parsing.
     */
    fun toFirstLayerSettings(): FirstLayerStyleSettings {
        return FirstLayerStyleSettings(
            layout = layout?.toUsercentricsLayout(),
            headerImage = headerImage?.toHeaderImageSettings(),
            title = title?.toTitleSettings(),
            message = message?.toMessageSettings(),
            buttonLayout = buttonLayout?.toButtonLayout(),
            backgroundColor = parseColor(backgroundColor),
            cornerRadius = cornerRadius.optionalValueOrNull()?.toInt(),
            overlayColor = parseColor(overlayColor?.withAlpha(overlayAlpha))
        )
    }
}
