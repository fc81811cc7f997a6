package app.ui.compose
