/*
 * Shows a fixed block of text for a phone number that is already bound to another WeChat account.
 * It tells the user that rebinding needs customer service and then gives the contact line.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun RebindContactContent() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "该手机号已与其他微信账号绑定，无法重复绑定。",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp
        )
        // Spacers of 12 and 8 dp separate the explanation from the prompt and keep the prompt
        // close to the contact line it introduces.
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = "如需进行微信账号与手机号换绑，请联系客服：",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The contact line uses the primary colour, a larger size and medium weight so it stands
        // out from the two grey lines above.
        Text(
            text = "service@contact.example",
            color = MaterialTheme.colorScheme.primary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
