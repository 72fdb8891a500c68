/*
 * Maps the serializable legal-links enum onto the SDK's LegalLinksSettings value of the same name,
 * except UNDEFINED, which becomes null so callers can leave that setting unset.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.LegalLinksSettings
import kotlinx.serialization.Serializable

@Serializable
internal enum class UnrealLegalLinksSettings {
    UNDEFINED,
    FIRST_LAYER_ONLY,
    SECOND_LAYER_ONLY,
    BOTH,
    HIDDEN;

    fun toLegalLinksSettings(): LegalLinksSettings? =
        when (this) {
            UNDEFINED -> null
            FIRST_LAYER_ONLY -> LegalLinksSettings.FIRST_LAYER_ONLY
            SECOND_LAYER_ONLY -> LegalLinksSettings.SECOND_LAYER_ONLY
            BOTH -> LegalLinksSettings.BOTH
            HIDDEN -> LegalLinksSettings.HIDDEN
        }
}
