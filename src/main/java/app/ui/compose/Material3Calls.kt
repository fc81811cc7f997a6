@file:JvmName("Material3Calls")

package app.ui.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

// Java cannot name Compose functions whose JVM names carry a value-class suffix (Text--4IGK_g,
// Icon-ww6aTOc, size-3ABfNKs, getOnSurface-0d7_KjU); the decompiled Java calls these instead, with
// the same parameters and flags.

@JvmName("Text__4IGK_g")
@Composable
fun javaText(
    text: String,
    modifier: Modifier? = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle? = LocalTextStyle.current
) {
    Text(
        text = text, modifier = modifier ?: Modifier, color = color, fontSize = fontSize, fontStyle = fontStyle,
        fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = letterSpacing, textDecoration = textDecoration,
        textAlign = textAlign, lineHeight = lineHeight, overflow = overflow, softWrap = softWrap, maxLines = maxLines,
        minLines = minLines, onTextLayout = onTextLayout, style = style ?: LocalTextStyle.current
    )
}

@JvmName("Icon_ww6aTOc")
@Composable
fun javaIcon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier? = Modifier, tint: Color = LocalContentColor.current) {
    Icon(imageVector, contentDescription, modifier ?: Modifier, tint)
}

@JvmName("Icon_ww6aTOc")
@Composable
fun javaIcon(painter: Painter, contentDescription: String?, modifier: Modifier? = Modifier, tint: Color = LocalContentColor.current) {
    Icon(painter, contentDescription, modifier ?: Modifier, tint)
}

@JvmName("size_3ABfNKs")
fun javaSize(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

@JvmName("getPrimary_0d7_KjU")
fun primaryOf(scheme: ColorScheme): Color = scheme.primary

@JvmName("getOnSurface_0d7_KjU")
fun onSurfaceOf(scheme: ColorScheme): Color = scheme.onSurface

@JvmName("getOnSurfaceVariant_0d7_KjU")
fun onSurfaceVariantOf(scheme: ColorScheme): Color = scheme.onSurfaceVariant

@JvmName("getError_0d7_KjU")
fun errorOf(scheme: ColorScheme): Color = scheme.error
