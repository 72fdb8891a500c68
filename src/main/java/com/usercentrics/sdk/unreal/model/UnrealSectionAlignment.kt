/*
 * Serializable mirror of the SDK SectionAlignment; toSectionAlignment maps each constant to its
 * same-named SDK value.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.SectionAlignment
import kotlinx.serialization.Serializable

@Serializable
enum class UnrealSectionAlignment {
    UNDEFINED,
    START,
    CENTER,
    END;

    fun toSectionAlignment(): SectionAlignment? {
        return when (this) {
            // UNDEFINED has no SDK counterpart, so it yields null.
            UNDEFINED -> null
            START -> SectionAlignment.START
            CENTER -> SectionAlignment.CENTER
            END -> SectionAlignment.END
        }
    }
}
