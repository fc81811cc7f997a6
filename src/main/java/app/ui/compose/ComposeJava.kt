@file:JvmName("ComposeJava")

package app.ui.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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

/*
 * Java-callable names for Compose functions whose JVM names carry a mangling suffix (they take or
 * return inline classes such as Color, Dp and TextUnit): the Java restart lambdas call these with
 * the same arguments they pass to the mangled originals.
 */

/** material3 Text with the parameter list of its `Text--4IGK_g` JVM form */
@JvmName("Text")
@Composable
fun javaText(
    text: String,
    modifier: Modifier = Modifier,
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
    style: TextStyle = LocalTextStyle.current
) {
    androidx.compose.material3.Text(
        text = text, modifier = modifier, color = color, fontSize = fontSize, fontStyle = fontStyle,
        fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = letterSpacing, textDecoration = textDecoration,
        textAlign = textAlign ?: TextAlign.Unspecified, lineHeight = lineHeight, overflow = overflow, softWrap = softWrap,
        maxLines = maxLines, minLines = minLines, onTextLayout = onTextLayout, style = style
    )
}

/** Modifier.size(Dp) (`size-3ABfNKs`) */
@JvmName("size")
fun javaSize(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

/** ColorScheme.onSurface (`getOnSurface-0d7_KjU`) */
@JvmName("onSurface")
fun javaOnSurface(colorScheme: ColorScheme): Color = colorScheme.onSurface

/** ColorScheme.onSurfaceVariant (`getOnSurfaceVariant-0d7_KjU`) */
@JvmName("onSurfaceVariant")
fun javaOnSurfaceVariant(colorScheme: ColorScheme): Color = colorScheme.onSurfaceVariant
