package app.theme

import androidx.compose.material3.Typography

val Typography = Typography()
