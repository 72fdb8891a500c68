/*
 * Layout names decoded from JSON and mapped one to one onto UsercentricsLayout. The when has no
 * else branch, so adding a constant here does not compile until it is mapped.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.UsercentricsLayout
import kotlinx.serialization.Serializable

@Serializable
enum class UnrealUsercentricsLayout {
    FULL,
    SHEET,
    POPUP_BOTTOM,
    POPUP_CENTER;

    fun toUsercentricsLayout() = when (this) {
        FULL -> UsercentricsLayout.FULL
        SHEET -> UsercentricsLayout.SHEET
        POPUP_BOTTOM -> UsercentricsLayout.POPUP_BOTTOM
        POPUP_CENTER -> UsercentricsLayout.POPUP_CENTER
    }
}
