/*
 * Lets one Function1 class act as many small callbacks: the id fixed at construction picks a
 * branch in invoke, which casts the argument to the type that branch expects and returns its
 * result. Branches read an SMS body, set navigation options, return no-op transitions, answer true
 * for a SheetValue, draw a check mark or read a package id. An argument of the wrong type for the
 * id throws ClassCastException.
 */
package com.qualevio.pickuppartnerandroid.data.parser

import android.telephony.SmsMessage
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.material3.SheetValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity

/**
 * Shared single-argument function object; [id] selects which of the bundled callbacks runs.
 * (Ids 0 to 13 were library lambdas under shrinker names, which their own libraries serve.)
 */
class ActionDispatcher(@JvmField val id: Int) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? = when (id) {
        // A null message body becomes an empty string, so this branch never returns null.
        14 -> (o as SmsMessage).messageBody ?: ""
        15 -> {
            (o as NavOptionsBuilder).popUpTo("login", ActionDispatcher(16) as PopUpToBuilder.() -> Unit)
            Unit
        }
        16 -> {
            (o as PopUpToBuilder).inclusive = true
            Unit
        }
        17 -> {
            (o as NavOptionsBuilder).popUpTo(0, ActionDispatcher(18) as PopUpToBuilder.() -> Unit)
            Unit
        }
        18 -> {
            (o as PopUpToBuilder).inclusive = true
            Unit
        }
        19 -> {
            o as AnimatedContentTransitionScope<*>
            EnterTransition.None
        }
        20 -> {
            o as AnimatedContentTransitionScope<*>
            ExitTransition.None
        }
        21 -> {
            val builder = o as NavOptionsBuilder
            builder.launchSingleTop = true
            Unit
        }
        22 -> {
            val builder = o as NavOptionsBuilder
            builder.launchSingleTop = true
            Unit
        }
        23 -> {
            o as SheetValue
            true
        }
        24 -> {
            o as SheetValue
            true
        }
        25 -> {
            // Draws a white check mark scaled to the canvas size
            val scope = o as DrawScope
            // The stroke is 2.5 dp, converted to pixels with the scope's density.
            val strokeWidth = with(scope) { Dp(2.5f).toPx() }
            val path = Path()
            // Points are fractions of the canvas size, so on a 100 by 100 pixel canvas the path
            // runs (20,55), (42,75), (80,28).
            path.moveTo(scope.size.width * 0.2f, scope.size.height * 0.55f)
            path.lineTo(scope.size.width * 0.42f, scope.size.height * 0.75f)
            path.lineTo(scope.size.width * 0.8f, scope.size.height * 0.28f)
            scope.drawPath(
                path,
                Color.White,
                style = Stroke(width = strokeWidth, cap = StrokeCap.Round, join = StrokeJoin.Round)
            )
            Unit
        }
        26 -> {
            o as SheetValue
            true
        }
        27 -> {
            val entity = o as PackageEntity
            entity.id
        }
        28 -> {
            o as SheetValue
            true
        }
        else -> {
            // Ids 0 to 13 and any other unlisted id land here, so they throw ClassCastException
            // unless the argument is a SheetValue.
            o as SheetValue
            true
        }
    }
}
