package app.serial

import com.qualevio.pickuppartnerandroid.ui.tab.StatsViewModel
import kotlin.reflect.KClass

public fun N0.f_2.serialClassOf(): KClass<*>? {
    return if (this is N0.b_2) {
        this.b
    } else if (this is P0.o0) {
        this.a.serialClassOf()
    } else null
}

public fun displayName(name: String): String {
    if (name.isBlank()) return "未知快递"
    // The first key that is a prefix of name wins, so map order decides overlapping keys.
    // Unmatched names are cut to four characters.
    for ((key, value) in StatsViewModel.courierNames) {
        if (name.startsWith(key)) return value
    }
    return if (name.length > 4) name.take(4) else name
}
