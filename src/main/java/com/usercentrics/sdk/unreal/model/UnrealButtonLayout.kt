/*
 * Holds a serializable button layout and converts it into the SDK's ButtonLayout, picking column,
 * row or grid from type.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.ButtonLayout
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class UnrealButtonLayout(
    @Contextual
    val type: UnrealButtonLayoutType = UnrealButtonLayoutType.UNDEFINED,
    val buttons: List<UnrealButtonSettings> = listOf(),
    val gridButtons: List<UnrealButtonSettingsRow> = listOf()
){
    fun toButtonLayout(): ButtonLayout? {
        return when(type) {
            // UNDEFINED is the default type, so a layout with no type given yields null.
            UnrealButtonLayoutType.UNDEFINED -> null
            // Buttons whose conversion returns null are dropped rather than failing the layout.
            UnrealButtonLayoutType.COLUMN -> ButtonLayout.Column(buttons.mapNotNull { it.toButtonSettings() })
            UnrealButtonLayoutType.ROW -> ButtonLayout.Row(buttons.mapNotNull { it.toButtonSettings() })
            // Grid reads only gridButtons and ignores buttons; an all-null row stays as an empty
            // list.
            UnrealButtonLayoutType.GRID -> ButtonLayout.Grid(gridButtons.map { it.buttons.mapNotNull { b -> b.toButtonSettings() } })
        }
    }
}
