/*
 * Header image mode decoded by name; with UNDEFINED, the conversion gives null.
 */
package com.usercentrics.sdk.unreal.model

import kotlinx.serialization.Serializable

@Serializable
enum class UnrealHeaderImageType {
    UNDEFINED,
    EXTENDED,
    CUSTOM,
    HIDDEN
}
