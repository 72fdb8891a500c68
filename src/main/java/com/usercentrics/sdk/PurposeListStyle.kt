/*
 * Purpose list styles that kotlinx.serialization decodes from "LIST" or "CARDS".
 */
package com.usercentrics.sdk

import kotlinx.serialization.Serializable

/**
 * How BannerInitCustomization shows the list of purposes; serialized by constant name.
 */
@Serializable
enum class PurposeListStyle {
    LIST,
    CARDS
}
