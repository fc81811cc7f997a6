/*
 * Lists one parsed result as label and value lines: the pickup code line is always drawn, even
 * when the code is blank, while the courier and address lines appear only when their text is not
 * blank.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.qualevio.pickuppartnerandroid.data.parser.SmsParseResult

/**
 * 识别到的一条取件信息：取件码，以及非空的快递公司与取件地址。
 */
@Composable
fun PackageInfoRow(pkg: SmsParseResult) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        detectionInfoLine("取件码", pkg.pickupCode)
        if (pkg.courierCompany.isNotBlank()) detectionInfoLine("快递公司", pkg.courierCompany)
        if (pkg.pickupAddress.isNotBlank()) detectionInfoLine("取件地址", pkg.pickupAddress)
    }
}
