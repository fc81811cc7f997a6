/*
 * Draws a 1080-pixel-wide ARGB image that summarizes pending packages: a header with logo, title,
 * total count and today's date, then one white rounded card for each of at most the first ten
 * packages, and a centered note counting the rest. The height is computed before the bitmap
 * exists, so the local getPackageCardHeight must reproduce the vertical spacing the drawing loop
 * later uses. The loop then walks a running top coordinate down the canvas. Text is positioned by
 * baseline, derived from each paint's fontMetrics so that a chosen top coordinate lands on the
 * glyphs' top edge.
 */
package app.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.graphics.Typeface
import com.qualevio.pickuppartnerandroid.R
import com.qualevio.pickuppartnerandroid.data.local.PackageEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 长图片生成器
 * 生成最多10条待取快递的数据卡片
 */
object PickupListBitmap {
    /**
     * 生成并返回Bitmap
     * @return Bitmap对象，包裹列表为空时返回null
     */
    fun createPickupListBitmap(context: Context, packages: ArrayList<PackageEntity>): Bitmap? {
        // An empty list yields null rather than a header-only image, so callers must handle null.
        if (packages.isEmpty()) return null

        // 最多展示的包裹数量
        val maxCount = 10
        val displayPackages = packages.take(maxCount)
        // For example, 14 packages give ten displayed and remainingCount 4; with ten or fewer,
        // remainingCount is 0 and no bottom note is reserved or drawn.
        val remainingCount = packages.size - displayPackages.size

        // Computes the card layout without drawing it: a 48 top inset, the company line height, a
        // 36 gap, the pickup-code line height after the same width scaling the loop applies, a 24
        // gap, one address line and a 48 bottom inset, truncated to Int. Here headerPadding holds
        // the 36 gap and cardPaddingV both insets. Any spacing or text-size change in the loop
        // must be mirrored here, or the cards overlap or leave gaps.
        fun getPackageCardHeight(packageEntity: PackageEntity, paddingH: Int = 48): Int {
            val headerPadding = 36
            val cardPaddingV = 48
            val companyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = 45f
                typeface = Typeface.DEFAULT_BOLD
            }
            val codePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = 66f
                typeface = Typeface.DEFAULT_BOLD
            }
            val codeText = "取件码：" + packageEntity.pickupCode
            
            val addressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textSize = 36f
            }

            // 取件码过宽时按比例缩小
            val maxCodeWidth = 984 - 2 * paddingH.toFloat()
            // 984 minus both inner paddings equals the loop's 1080 - 2*48 - 2*48, so the limit is
            // 888 pixels in both places. If the code measures 1000 pixels at 66f, the scale is
            // 0.888 and the size becomes about 58.6f, which also shortens the line height.
            if (codePaint.measureText(codeText) > maxCodeWidth) {
                val scale = maxCodeWidth / codePaint.measureText(codeText)
                codePaint.textSize *= scale
            }
            
            // 公司名称高度（含卡片上边距）
            val companyBottom = companyPaint.fontMetrics.descent - companyPaint.fontMetrics.ascent + cardPaddingV + headerPadding
            
            // 取件码高度
            val codeBottom = codePaint.fontMetrics.descent - codePaint.fontMetrics.ascent + companyBottom + 24
            
            // 地址高度（只显示一行）
            return (addressPaint.fontMetrics.descent - addressPaint.fontMetrics.ascent + codeBottom + cardPaddingV).toInt()
        }

        // 1. 计算动态总高度
        val headerHeight = 228  // 标题区域
        val cardSpacing = 24
        val bottomMessageHeight = if (remainingCount > 0) 144 else 0
        val footerPadding = 48
        
        // Sums the header band, every card, the gaps between cards only (n - 1, floored at 0), the
        // optional note band and a bottom margin. With 12 packages this is 228 + ten card heights
        // + 9*24 + 144 + 48.
        val dynamicHeight = headerHeight +
            displayPackages.sumBy { getPackageCardHeight(it) } +
            (displayPackages.size - 1).coerceAtLeast(0) * cardSpacing +
            bottomMessageHeight +
            footerPadding

        // 2. 创建Bitmap
        val bitmap = Bitmap.createBitmap(1080, dynamicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 3. 绘制渐变背景
        val bgGradient = LinearGradient(
            0f, 0f, 0f, dynamicHeight.toFloat(),
            intArrayOf(Color.parseColor("#E6F2FF"), Color.parseColor("#F5F5F5")),
            floatArrayOf(0f, 1f), Shader.TileMode.CLAMP
        )
        val bgPaint = Paint().apply { shader = bgGradient }
        canvas.drawRect(0f, 0f, 1080f, dynamicHeight.toFloat(), bgPaint)

        // 4. 绘制标题区域
        val headerPadding = 48
        val headerTop = headerPadding

        // Logo
        val logoSize = 120f
        // Any exception while decoding or scaling the logo leaves logoBitmap null. The header is
        // then drawn without a logo, and the title keeps its position.
        val logoBitmap = try {
            BitmapFactory.decodeResource(context.resources, R.drawable.spring_logo).let {
                Bitmap.createScaledBitmap(it, logoSize.toInt(), logoSize.toInt(), true)
            }
        } catch (e: Exception) {
            null
        }
        logoBitmap?.let {
            // save and restore bracket the rounded clip. Without restore, every later draw,
            // including the title and the cards, would stay clipped to the 120-pixel logo square.
            canvas.save()
            val logoPath = Path().apply {
                addRoundRect(
                    headerPadding.toFloat(),
                    headerTop.toFloat(),
                    (headerPadding + logoSize),
                    (headerTop + logoSize),
                    36f,
                    36f,
                    Path.Direction.CW
                )
            }
            canvas.clipPath(logoPath)
            canvas.drawBitmap(it, headerPadding.toFloat(), headerTop.toFloat(), null)
            canvas.restore()
        }

        // 标题
        val titleX = headerPadding + logoSize + 36
        // The title starts at x = 48 + 120 + 36 = 204, right of the logo. fontMetrics.top is
        // negative, so subtracting it from the top coordinate 54 gives a baseline that puts the
        // tallest glyph extent at 54.
        val titleBaselineOffset = 6  // 标题顶部偏移量
        val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#1A1A1A")
            textSize = 60f
            typeface = Typeface.DEFAULT_BOLD
        }
        // 计算基线位置：顶部+偏移量-上升部
        val titleBaseline = headerTop + titleBaselineOffset - titlePaint.fontMetrics.top
        canvas.drawText("取件伙伴", titleX.toFloat(), titleBaseline, titlePaint)

        // 副标题
        val subtitleBaselineOffset = 6  // 副标题与标题的间距
        val subtitlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.GRAY
            textSize = 39f
        }
        // 副标题顶部：标题高度+标题顶部+间距
        val subtitleTop = (titlePaint.fontMetrics.descent - titlePaint.fontMetrics.ascent) + (headerTop + titleBaselineOffset) + subtitleBaselineOffset
        // 计算基线位置：副标题顶部-上升部
        val subtitleBaseline = subtitleTop - subtitlePaint.fontMetrics.top
        // The subtitle's top is the title top 54, plus the title's ascent-to-descent height, plus
        // 6. This places it just under the title at the same x.
        canvas.drawText("您的快递管理助手", titleX.toFloat(), subtitleBaseline, subtitlePaint)

        // 待取数量（右侧）
        val countBaselineOffset = 6  // 待取数量顶部偏移量
        val countPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#0A59F7")
            textSize = 54f
            typeface = Typeface.DEFAULT_BOLD
            textAlign = Paint.Align.RIGHT
        }
        // 计算右侧文本基线位置：顶部+偏移量-上升部
        val countBaseline = headerTop + countBaselineOffset - countPaint.fontMetrics.top
        // Right alignment ends the text at x = 1032, mirroring the left margin. The count uses
        // packages.size, so it includes packages beyond the ten that are drawn.
        canvas.drawText("待取: ${packages.size}个", (1080 - headerPadding).toFloat(), countBaseline, countPaint)

        // 日期（右侧）
        val datePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#AAAAAA")
            textSize = 36f
            textAlign = Paint.Align.RIGHT
        }
        val sdf = SimpleDateFormat("M/d/yyyy", Locale.getDefault())
        val dateStr = sdf.format(Date())
        // 计算右侧文本基线位置：与副标题同一行，顶部-上升部
        val dateBaseline = subtitleTop - datePaint.fontMetrics.top
        // The date reuses subtitleTop, so it sits on the subtitle's row at the right edge. It
        // shows the current day as M/d/yyyy in the device locale.
        canvas.drawText(dateStr, (1080 - headerPadding).toFloat(), dateBaseline, datePaint)

        // 5. 绘制快递卡片

        val cardPaddingH = 48
        val cardCornerRadius = 36f
        // Cards span x 48 to 1032 and their text spans 96 to 984. This value is also passed to
        // getPackageCardHeight, so both places use the same code-width limit.
        val paddingHInternal = 48 // 卡片内部水平内边距

        // 公司名称画笔
        val companyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#1A1A1A")
            textSize = 45f
            typeface = Typeface.DEFAULT_BOLD
        }

        // 时间画笔
        val timePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#999999")
            textSize = 36f
            textAlign = Paint.Align.RIGHT
        }

        // 地址画笔
        val addressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.GRAY
            textSize = 36f
        }

        val firstCardTop: Int = 228
        var currentCardTop: Int = firstCardTop

        // 预先计算每张卡片的高度
        val cardHeights = displayPackages.map { getPackageCardHeight(it, paddingHInternal) }

        // 绘制每个卡片
        displayPackages.forEachIndexed { index, pkg ->
            val cardHeight = cardHeights[index]
            val cardBottom = currentCardTop + cardHeight

            // 卡片阴影
            val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                // The shadow is a blurred, mostly transparent shape shifted 3 pixels down and
                // drawn before the white card. The card then hides all of it except the lower
                // fringe; drawing it after the card would lay the shadow over the card.
                color = Color.parseColor("#0D000000")
                maskFilter = BlurMaskFilter(12f, BlurMaskFilter.Blur.NORMAL)
            }
            canvas.drawRoundRect(
                cardPaddingH.toFloat(), (currentCardTop + 3).toFloat(),
                (1080 - cardPaddingH).toFloat(), (cardBottom + 3).toFloat(),
                cardCornerRadius, cardCornerRadius, shadowPaint
            )

            // 卡片背景
            val cardPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
            canvas.drawRoundRect(
                cardPaddingH.toFloat(), currentCardTop.toFloat(),
                (1080 - cardPaddingH).toFloat(), cardBottom.toFloat(),
                cardCornerRadius, cardCornerRadius, cardPaint
            )

            // ---- 核心文本绘制逻辑（基线对齐）----
            val cardLeft = cardPaddingH + paddingHInternal.toFloat()
            val cardRight = 1080 - cardPaddingH - paddingHInternal.toFloat()
            
            // 第一行：快递公司名称（左） + 时间（右）
            val baselineOffset = 48 // 第一行顶部偏移量
            val line1Top = currentCardTop + baselineOffset
            // The company name and arrival time share line1Top, and each is converted to its own
            // baseline, so both are top-aligned despite their different sizes. The time is
            // right-aligned at x = 984.
            val line1Baseline = line1Top - companyPaint.fontMetrics.top
            canvas.drawText(pkg.courierCompany, cardLeft, line1Baseline, companyPaint)

            // 时间显示优化
            val formattedTime = run {
                // 尝试解析并格式化时间
                try {
                    // 支持多种时间格式
                    val formats = listOf(
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault()),
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()),
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()),
                        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()),
                        SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                    )
                    
                    var date: java.util.Date? = null
                    // Patterns are tried in order, and the first parse that returns a date wins. A
                    // mismatch throws a ParseException, which is swallowed so the next pattern is
                    // tried.
                    for (format in formats) {
                        try {
                            date = format.parse(pkg.arrivalTime)
                            if (date != null) break
                        } catch (e: Exception) {
                            // 尝试下一个格式
                        }
                    }
                    
                    // A parsed value is reprinted with only month, day, hour and minute. Input
                    // that matches only the last pattern keeps a default year, which the output
                    // omits. If no pattern matches, the raw arrivalTime string is drawn.
                    if (date != null) {
                        // 格式化为简洁的显示格式
                        val outputFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                        outputFormat.format(date)
                    } else {
                        // 如果解析失败，使用原始时间字段
                        pkg.arrivalTime
                    }
                } catch (e: Exception) {
                    // 解析出错时使用原始时间字段
                    pkg.arrivalTime
                }
            }
            canvas.drawText(formattedTime, cardRight, line1Top - timePaint.fontMetrics.top, timePaint)

            // 第二行：取件码
            val line2BaselineOffset = 36 // 与第一行的间距

            // 取件码画笔（每张卡片单独缩放）
            val codePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.parseColor("#0A59F7")
                textSize = 66f
                typeface = Typeface.DEFAULT_BOLD
            }

            var pickupCodeText = "取件码：" + pkg.pickupCode

            // 动态缩放文字避免截断
            val maxWidth = 1080 - 2 * cardPaddingH - 2 * paddingHInternal
            // Each card gets a fresh paint and its own scaling, so a long code on one card does
            // not shrink the codes on other cards. getPackageCardHeight applies the same rule, so
            // the measured height stays consistent.
            if (codePaint.measureText(pickupCodeText) > maxWidth) {
                val scale = maxWidth / codePaint.measureText(pickupCodeText)
                codePaint.textSize *= scale
            }

            val line2Top = line1Top + (companyPaint.fontMetrics.descent - companyPaint.fontMetrics.ascent) + line2BaselineOffset
            val line2Baseline = line2Top - codePaint.fontMetrics.top
            canvas.drawText(pickupCodeText, cardLeft, line2Baseline, codePaint)

            // 第三行：地址（超长截断）
            val lineSpacing = 24 // 行间距
            val maxAddressWidth = 1080 - 2 * cardPaddingH - 2 * paddingHInternal
            var addressText = "地址：" + pkg.pickupAddress
            
            if (addressPaint.measureText(addressText) > maxAddressWidth) {
                // 需要截断
                // 查找合适的截断点
                var start = 0
                // Binary search over prefix lengths 0 to length for the longest prefix that still
                // fits with a trailing ellipsis. Width grows with prefix length, so each fitting
                // mid raises start and records the prefix, and each overflow lowers end. If 31
                // characters plus the ellipsis fit but 32 do not, result ends as the first 31
                // characters.
                var end = addressText.length
                var result = ""
                while (start <= end) {
                    val mid = (start + end) / 2
                    val substring = addressText.substring(0, mid)
                    if ((addressPaint.measureText(substring + "...") <= maxAddressWidth)) {
                        start = mid + 1
                        result = substring
                    } else {
                        end = mid - 1
                    }
                }
                if (result.isNotEmpty()) {
                    addressText = result + "..."
                } else {
                    addressText = "..."
                }
            }
            
            // 地址只显示第一行
            // 使用取件码的实际使用字体大小（应用缩放后）计算行间距
            val addressBaseline = line2Top + (codePaint.fontMetrics.descent - codePaint.fontMetrics.ascent) + lineSpacing - addressPaint.fontMetrics.top
            // The address sits 24 below the code line, measured with the scaled code paint, so a
            // shrunken code pulls the address up exactly as the height function assumed. Only this
            // single line is drawn.
            canvas.drawText(addressText, cardLeft, addressBaseline, addressPaint)

            // Advancing by the card height plus 24 leaves currentCardTop 24 past the last card.
            // This is where the bottom note adds its 48-pixel offset.
            currentCardTop += cardHeight + cardSpacing
        }

        // 6. 绘制底部提示（如有剩余）
        if (remainingCount > 0) {
            val bottomBaselineOffset = 48 // 底部提示顶部偏移量
            val messagePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.parseColor("#999999")
                textSize = 42f
                textAlign = Paint.Align.CENTER
            }
            canvas.drawText("... 还有 $remainingCount 个包裹 ...",
                1080f / 2f, currentCardTop + bottomBaselineOffset - messagePaint.fontMetrics.top, messagePaint)
        }
        
        return bitmap
    }
}
