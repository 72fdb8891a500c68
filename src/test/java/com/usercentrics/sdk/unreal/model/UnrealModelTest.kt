/*
 * Decodes engine-style JSON into the Unreal model classes with kotlinx.serialization's default
 * Json. It then compares the converted SDK settings through data-class equality. The cases cover a
 * fully set first layer, the url rules for header images, UNDEFINED constants becoming null, enums
 * decoded by name, the order of toggle colours, and BannerInitCustomization decoding.
 */
package com.usercentrics.sdk.unreal.model

import com.usercentrics.sdk.BannerInitCustomization
import com.usercentrics.sdk.ButtonLayout
import com.usercentrics.sdk.ButtonSettings
import com.usercentrics.sdk.ButtonType
import com.usercentrics.sdk.FirstLayerStyleSettings
import com.usercentrics.sdk.HeaderImageSettings
import com.usercentrics.sdk.LegalLinksSettings
import com.usercentrics.sdk.MessageSettings
import com.usercentrics.sdk.PurposeListStyle
import com.usercentrics.sdk.SectionAlignment
import com.usercentrics.sdk.TitleSettings
import com.usercentrics.sdk.ToggleStyleSettings
import com.usercentrics.sdk.UsercentricsImage
import com.usercentrics.sdk.UsercentricsLayout
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class UnrealModelTest {
    @Test
    fun firstLayerJsonWithEveryPartSetIsConverted() {
        // Several values are chosen to hit edge cases. The message size is 0.0, so it becomes
        // null. The message has no alignment, so it becomes UNDEFINED and then null. cornerRadius
        // has a fraction. The grid contains entries with no type.
        val json = """{"layout":"SHEET",
            "headerImage":{"imageType":"CUSTOM","imageUrl":"https://a.example/logo.png","alignment":"END","height":40.0},
            "title":{"alignment":"CENTER","textColor":"#112233","textSize":18.0},
            "message":{"textColor":"#80112233","linkTextColor":"#0000FF","textSize":0.0},
            "buttonLayout":{"type":"GRID","buttons":[{"type":"MORE"}],
                "gridButtons":[{"buttons":[{"type":"ACCEPT_ALL"},{}]},{"buttons":[{}]}]},
            "backgroundColor":"#FFFFFF","cornerRadius":8.7,"overlayColor":"#000000","overlayAlpha":0.5}"""

        val settings = Json.decodeFromString<UnrealFirstLayerStyleSettings>(json).toFirstLayerSettings()

        // The worked conversions are: "#112233" becomes 0xFF112233, and "#80112233" keeps its 0x80
        // alpha. cornerRadius 8.7 becomes 8, which shows truncation rather than rounding. The
        // overlay alpha byte 0x80 is 0.5 × 255 = 127.5 rounded up to 128.
        assertEquals(FirstLayerStyleSettings(
            layout = UsercentricsLayout.SHEET,
            headerImage = HeaderImageSettings.LogoSettings(
                UsercentricsImage.ImageUrl("https://a.example/logo.png"), SectionAlignment.END, 40f),
            title = TitleSettings(SectionAlignment.CENTER, 0xFF112233.toInt(), 18f),
            message = MessageSettings(null, 0x80112233.toInt(), 0xFF0000FF.toInt(), null),
            buttonLayout = ButtonLayout.Grid(listOf(listOf(ButtonSettings(ButtonType.ACCEPT_ALL)), listOf())),
            backgroundColor = 0xFFFFFFFF.toInt(),
            cornerRadius = 8,
            overlayColor = 0x80000000.toInt(),
        ), settings)
    }

    @Test
    fun headerImageWithoutUsableUrlGivesNullEvenWhenHidden() {
        // The url is checked before the type: without a non-blank url, even HIDDEN gives null.
        assertNull(UnrealHeaderImageSettings(UnrealHeaderImageType.HIDDEN, null).toHeaderImageSettings())
        // A blank string of spaces counts as no url, just as null does.
        assertNull(UnrealHeaderImageSettings(UnrealHeaderImageType.HIDDEN, " ").toHeaderImageSettings())
        assertEquals(HeaderImageSettings.Hidden,
            UnrealHeaderImageSettings(UnrealHeaderImageType.HIDDEN, "https://a.example/x.png").toHeaderImageSettings())
    }

    @Test
    fun undefinedGivesNull() {
        // UNDEFINED gives null even when buttons are supplied, so the type decides before the list
        // is looked at.
        assertNull(UnrealButtonLayout(UnrealButtonLayoutType.UNDEFINED, listOf(UnrealButtonSettings(UnrealButtonType.SAVE))).toButtonLayout())
        assertNull(UnrealHeaderImageSettings(UnrealHeaderImageType.UNDEFINED, "https://a.example/x.png").toHeaderImageSettings())
        assertNull(UnrealLegalLinksSettings.UNDEFINED.toLegalLinksSettings())
        assertNull(UnrealSectionAlignment.UNDEFINED.toSectionAlignment())
    }

    @Test
    fun legalLinksAlignmentAndButtonTypeDecodeByNameAndConvert() {
        assertEquals(LegalLinksSettings.SECOND_LAYER_ONLY,
            Json.decodeFromString<UnrealLegalLinksSettings>("\"SECOND_LAYER_ONLY\"").toLegalLinksSettings())
        assertEquals(SectionAlignment.START, Json.decodeFromString<UnrealSectionAlignment>("\"START\"").toSectionAlignment())
        assertEquals(ButtonType.DENY_ALL, Json.decodeFromString<UnrealButtonType>("\"DENY_ALL\"").toButtonType())
    }

    @Test
    fun toggleColoursKeepTheirOrderAndAnUnparsableOneGivesNull() {
        // Each colour differs only in its last digit, so any swap between fields in the conversion
        // would fail the comparison.
        val json = """{"activeBackgroundColor":"#000001","inactiveBackgroundColor":"#000002",
            "disabledBackgroundColor":"#000003","activeThumbColor":"#000004","inactiveThumbColor":"red"}"""

        // The unparsable "red" and the absent disabledThumbColor both end up as null.
        assertEquals(ToggleStyleSettings(0xFF000001.toInt(), 0xFF000002.toInt(), 0xFF000003.toInt(),
            0xFF000004.toInt(), null, null),
            Json.decodeFromString<UnrealToggleStyleSettings>(json).toToggleStyleSettings())
    }

    @Suppress("DEPRECATION")
    @Test
    fun bannerInitCustomizationIsDecoded() {
        val json = """{"paddingTop":8,"lineSpacingMultiplier":1.5,"titleFontBold":true,
            "purposeListStyle":"CARDS","linkColor":"#0000FF"}"""

        // linkColor stays the raw string "#0000FF" and is not parsed into an int, unlike the
        // colours in the Unreal model.
        assertEquals(BannerInitCustomization(paddingTop = 8, lineSpacingMultiplier = 1.5f, titleFontBold = true,
            purposeListStyle = PurposeListStyle.CARDS, linkColor = "#0000FF"),
            Json.decodeFromString<BannerInitCustomization>(json))
    }
}
