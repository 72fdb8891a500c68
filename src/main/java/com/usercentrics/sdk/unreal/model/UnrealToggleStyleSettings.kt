/*
 * Holds six optional toggle color strings, each defaulting to null, and toToggleStyleSettings
 * passes every one through parseColor to build the SDK ToggleStyleSettings.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.ToggleStyleSettings
import kotlinx.serialization.Serializable

@Serializable
data class UnrealToggleStyleSettings(
    val activeBackgroundColor: String? = null,
    val inactiveBackgroundColor: String? = null,
    val disabledBackgroundColor: String? = null,
    val activeThumbColor: String? = null,
    val inactiveThumbColor: String? = null,
    val disabledThumbColor: String? = null,
) {
    fun toToggleStyleSettings(): ToggleStyleSettings {
        // Arguments are positional, so they must stay in the constructor's order: the three
        // background colors, then the three thumb colors, each as active, inactive, disabled.
        return ToggleStyleSettings(
            parseColor(activeBackgroundColor),
            parseColor(inactiveBackgroundColor),
            parseColor(disabledBackgroundColor),
            parseColor(activeThumbColor),
            parseColor(inactiveThumbColor),
            parseColor(disabledThumbColor)
        )
    }
}
