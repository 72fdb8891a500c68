/*
 * Turns a header-image description deserialized from the Unreal side into the SDK's
 * HeaderImageSettings. Defaults let absent fields decode as UNDEFINED or null, and
 * toHeaderImageSettings checks the URL first, then uses imageType to choose which SDK variant to
 * build, if any.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.HeaderImageSettings
import com.usercentrics.sdk.UsercentricsImage
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class UnrealHeaderImageSettings(
    @Contextual
    val imageType: UnrealHeaderImageType = UnrealHeaderImageType.UNDEFINED,
    val imageUrl: String? = null,
    @Contextual
    val alignment: UnrealSectionAlignment = UnrealSectionAlignment.UNDEFINED,
    val height: Float? = null,
) {
    /// Returns null when no usable image URL is set or the image type is undefined.
    fun toHeaderImageSettings(): HeaderImageSettings? {
        // This URL check runs before the type switch, so even HIDDEN yields null when imageUrl is
        // null, empty or only whitespace.
        when (imageUrl) {
            null -> return null
            else -> if (imageUrl.isBlank()) {
                return null
            }
        }

        return when (imageType) {
            UnrealHeaderImageType.UNDEFINED -> null
            // Only the URL is forwarded here; alignment and height are used by CUSTOM alone.
            UnrealHeaderImageType.EXTENDED -> HeaderImageSettings.ExtendedLogoSettings(
                image = UsercentricsImage.ImageUrl(imageUrl),
            )
            UnrealHeaderImageType.CUSTOM -> HeaderImageSettings.LogoSettings(
                image = UsercentricsImage.ImageUrl(imageUrl),
                alignment = alignment.toSectionAlignment(),
                height = height.optionalValueOrNull(),
            )
            UnrealHeaderImageType.HIDDEN -> HeaderImageSettings.Hidden
        }
    }
}
