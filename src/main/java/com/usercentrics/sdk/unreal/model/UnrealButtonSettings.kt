/*
 * One optional button type, and a row of such buttons that defaults to an empty list when the JSON
 * omits "buttons". In a grid, an entry without a type converts to null and is dropped, so a row
 * can end up empty.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.ButtonSettings
import kotlinx.serialization.Serializable

@Serializable
data class UnrealButtonSettings(
    val type: UnrealButtonType? = null,
) {
    /// Returns null when no button type is set.
    fun toButtonSettings(): ButtonSettings? = type?.let { ButtonSettings(it.toButtonType()) }
}

@Serializable
data class UnrealButtonSettingsRow(
    val buttons: List<UnrealButtonSettings> = listOf()
)
