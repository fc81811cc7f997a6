/*
 * Runs a looping typewriter animation. It reveals one string from the list a code point at a time,
 * waits, then moves to the next string and wraps back to the first after the last. A coroutine
 * keyed on the current text index advances `charIndex`, and each recomposition renders that many
 * code points. A small round dot after the text pulses its alpha on its own infinite animation,
 * unrelated to typing progress. An empty list draws nothing.
 */
package app.login

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

@Composable
@JvmName("TypewriterText")
fun TypewriterText(
    texts: List<String>,
    delayMillis: Long,
    textColor: Color,
    cursorColor: Color,
    modifier: Modifier
) {
    if (texts.isEmpty()) return
    var textIndex by remember { mutableIntStateOf(0) }
    var charIndex by remember { mutableIntStateOf(0) }
    var cursorVisible by remember { mutableStateOf(false) }
    // Reads the string for the current index, so `textIndex` must stay below `texts.size`.
    val currentText = texts[textIndex]
    val chars = remember(textIndex) {
        if (currentText.isEmpty()) {
            emptyList()
        } else {
            // Splitting by code point keeps a surrogate pair such as an emoji in one step. For
            // example, "a😀" gives 2 entries, not 3 UTF-16 chars.
            currentText.codePoints().toArray().map { String(Character.toChars(it)) }
        }
    }
    
    val infiniteTransition = rememberInfiniteTransition(label = "cursor_blink")
    // Alpha goes from 1 to 0.2 over 600 ms and back, repeating for as long as the composable is
    // shown.
    val cursorAlpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.2f,
        animationSpec = infiniteRepeatable(
            animation = tween(600),
            repeatMode = RepeatMode.Reverse
        ),
        label = "cursor_alpha"
    )
    
    // Keyed on `textIndex`, so changing the index at the end cancels this run and starts a fresh
    // one for the next string. Typing a string of n code points takes n × `delayMillis` plus the 2
    // s pause.
    LaunchedEffect(textIndex) {
        charIndex = 0
        cursorVisible = false
        // 打字效果
        for (i in chars.indices) {
            delay(delayMillis)
            charIndex = i + 1
        }
        // 打字完成，显示光标停留
        cursorVisible = true
        delay(2000) // 停留2秒
        cursorVisible = false
        // 切换到下一段文字
        textIndex = (textIndex + 1) % texts.size
    }
    
    // Text and dot are centred together, so the dot follows the growing text. With `charIndex` 0
    // the text is empty.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 文字区域
        Text(
            text = chars.take(charIndex).joinToString(""),
            style = TextStyle(color = textColor, fontSize = 18.sp, fontWeight = FontWeight.Bold),
            modifier = Modifier.widthIn(max = 280.dp) // 文字最宽280dp
        )
        // 动态光标（文字区域外）
        Box(
            modifier = Modifier
                .padding(start = 4.dp)
                .size(8.dp)
                .clip(CircleShape)
                .background(cursorColor.copy(alpha = cursorAlpha))
        )
    }
}
