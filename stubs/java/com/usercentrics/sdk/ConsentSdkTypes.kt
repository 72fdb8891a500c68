// Stand-in for the consent SDK's own banner style types, which no registry reached here serves:
// only the members that the com.usercentrics.sdk.unreal.model conversions use.
package com.usercentrics.sdk

data class FirstLayerStyleSettings(
    val layout: UsercentricsLayout? = null,
    val headerImage: HeaderImageSettings? = null,
    val title: TitleSettings? = null,
    val message: MessageSettings? = null,
    val buttonLayout: ButtonLayout? = null,
    val backgroundColor: Int? = null,
    val cornerRadius: Int? = null,
    val overlayColor: Int? = null,
)

enum class UsercentricsLayout { FULL, SHEET, POPUP_BOTTOM, POPUP_CENTER }

data class TitleSettings(val alignment: SectionAlignment?, val textColor: Int?, val textSizeInSp: Float?)

data class MessageSettings(
    val alignment: SectionAlignment?,
    val textColor: Int?,
    val linkTextColor: Int?,
    val textSizeInSp: Float?,
)

sealed class ButtonLayout {
    data class Column(val buttons: List<ButtonSettings>) : ButtonLayout()
    data class Row(val buttons: List<ButtonSettings>) : ButtonLayout()
    data class Grid(val buttons: List<List<ButtonSettings>>) : ButtonLayout()
}

data class ButtonSettings(val type: ButtonType)

enum class ButtonType { ACCEPT_ALL, DENY_ALL, MORE, SAVE }

sealed class HeaderImageSettings {
    data class ExtendedLogoSettings(val image: UsercentricsImage) : HeaderImageSettings()
    data class LogoSettings(
        val image: UsercentricsImage,
        val alignment: SectionAlignment?,
        val height: Float?,
    ) : HeaderImageSettings()
    data object Hidden : HeaderImageSettings()
}

sealed class UsercentricsImage {
    data class ImageUrl(val imageUrl: String) : UsercentricsImage()
}

enum class LegalLinksSettings { FIRST_LAYER_ONLY, SECOND_LAYER_ONLY, BOTH, HIDDEN }

enum class SectionAlignment { START, CENTER, END }

data class ToggleStyleSettings(
    val activeBackgroundColor: Int?,
    val inactiveBackgroundColor: Int?,
    val disabledBackgroundColor: Int?,
    val activeThumbColor: Int?,
    val inactiveThumbColor: Int?,
    val disabledThumbColor: Int?,
)
