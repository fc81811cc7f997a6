/*
 * Turns Chinese parcel-pickup SMS text into records of pickup code, courier or station name, and
 * pickup address. parseMultipleSmsContent splits the raw text at 【 markers and sends each block
 * through parseSmsContent. That method normalizes the text, strips times and URLs, and then finds
 * codes with locatePickupCodes, which filters candidates through isValidPickupCode and
 * isInterferenceCode. The courier, cabinet and address are then read from the same cleaned text.
 * parseStructuredContent instead pairs every code in one text with the text around it, carrying
 * the courier and address forward. The station list held by the object is shared by all callers;
 * it only takes part in address matching after setCommonStations has filled it.
 */
package com.qualevio.pickuppartnerandroid.data.parser

import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * 结构化短信解析器
 */
object SmsParser {

    // 公共驿站名称列表（由外部注入）
    private val commonStations = mutableListOf<String>()

    /**
     * 设置公共驿站列表
     */
    fun setCommonStations(stations: List<String>) {
        // Replaces the whole list rather than appending. Blank names are filtered out because an
        // empty name would be contained in any text and would win every contains check in
        // matchCommonStation.
        commonStations.clear()
        commonStations.addAll(stations.filter { it.isNotBlank() })
    }

    /**
     * 范围类（用于重叠检测）
     */
    data class MatchRange(val start: Int, val end: Int)

    /**
     * 快递公司规则
     */
    data class CourierRule(val name: String, val pattern: Regex)

    // ============================================================================
    // 常量定义
    // ============================================================================

    // 取件码正则（按优先级排序）
    private val pickupCodeRegexes = listOf(
        Regex("凭取件码\\s*([A-Za-z0-9][A-Za-z0-9-]{2,20})"),
        Regex("取件码[=:：为是]?\\s*([A-Za-z0-9][A-Za-z0-9-]{2,20})"),
        Regex("(?:验证码|提取码|取货码|开箱码|取件尾号|提货尾号)[=:：为是]?\\s*([A-Za-z0-9][A-Za-z0-9-]{2,20})"),
        Regex("(?:请凭|凭)\\s*([A-Za-z0-9][A-Za-z0-9-]{1,20})"),
        // 带连字符的取件码
        Regex("([A-Za-z][A-Za-z0-9]{0,5}\\s*[-]\\s*[0-9]{1,6}\\s*[-]\\s*[0-9]{1,6})"),
        Regex("([0-9]{1,6}\\s*[-]\\s*[0-9]{1,6}\\s*[-]\\s*[0-9]{1,6})"),
        Regex("([0-9]{1,6}\\s*[-]\\s*[0-9]{1,8})"),
        Regex("((?:[0-9]{1,6}\\s+){2}[0-9]{1,6})"),
        Regex("([A-Za-z][A-Za-z0-9]{0,3}\\s*[-]\\s*[0-9]{1,8})"),
        Regex("([A-Za-z0-9]{4,10})")
    )

    // 手机号码正则
    private val phoneRegexes = listOf(
        Regex("(?:\\+?86|0086)?\\s*1[3-9]\\d\\s*\\d{4}\\s*\\d{4}")
    )

    // URL正则
    private val urlRegexes = listOf(
        Regex("\\b(?:https?://|www\\.)[^\\s]+", RegexOption.IGNORE_CASE),
        Regex("\\b(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z0-9-]+\\.(?:com|cn|net|org|top|xyz|io|cc|me|tv|edu|gov)(?:/[a-zA-Z0-9-_?=&#.]*)?", RegexOption.IGNORE_CASE)
    )

    // 时间信息正则
    private val timeInfoRegexes = listOf(
        Regex("(?:昨天|今天|明天)\\s*\\d{1,2}:\\d{2}"),
        Regex("\\d{1,2}-\\d{1,2}\\s+\\d{1,2}:\\d{2}"),
        Regex("\\d{4}-\\d{1,2}-\\d{1,2}\\s+\\d{1,2}:\\d{2}"),
        Regex("(?:上午|下午|晚上)\\s*\\d{1,2}:\\d{2}"),
        Regex("(?<!码)\\s+\\d{1,2}:\\d{2}(?!\\d)")
    )

    // 快递公司规则
    private val courierRules = listOf(
        CourierRule("菜鸟驿站", Regex("菜\\s*鸟\\s*驿\\s*站")),
        CourierRule("丰巢", Regex("丰\\s*巢")),
        CourierRule("蜜罐", Regex("蜜\\s*罐")),
        CourierRule("近邻宝", Regex("近\\s*邻\\s*宝")),
        CourierRule("兔喜", Regex("兔\\s*喜(?:\\s*生\\s*活)?")),
        CourierRule("极兔", Regex("极\\s*兔")),
        CourierRule("邮政", Regex("邮\\s*政")),
        CourierRule("EMS", Regex("E\\s*M\\s*S")),
        CourierRule("心甜智能柜", Regex("心\\s*甜\\s*智\\s*能\\s*柜")),
        CourierRule("喵柜", Regex("喵\\s*柜")),
        CourierRule("速递易", Regex("速\\s*递\\s*易")),
        CourierRule("格格货栈", Regex("格\\s*格\\s*货\\s*栈")),
        CourierRule("云柜", Regex("云\\s*柜")),
        CourierRule("e栈", Regex("e\\s*栈")),
        CourierRule("收件宝", Regex("收\\s*件\\s*宝")),
        CourierRule("快宝驿站", Regex("快\\s*宝\\s*驿\\s*站")),
        CourierRule("妈妈驿站", Regex("妈\\s*妈\\s*驿\\s*站")),
        CourierRule("熊猫快收", Regex("熊\\s*猫\\s*快\\s*收")),
        CourierRule("顺丰", Regex("顺\\s*丰")),
        CourierRule("圆通快递", Regex("圆\\s*通\\s*快\\s*递")),
        CourierRule("圆通", Regex("圆\\s*通")),
        CourierRule("申通", Regex("申\\s*通")),
        CourierRule("中通", Regex("中\\s*通")),
        CourierRule("韵达", Regex("韵\\s*达")),
        CourierRule("百世", Regex("百\\s*世")),
        CourierRule("德邦", Regex("德\\s*邦")),
        CourierRule("京东", Regex("京\\s*东")),
        CourierRule("多多代收点", Regex("多\\s*多\\s*代\\s*收\\s*点")),
        CourierRule("多多买菜", Regex("多\\s*多\\s*买\\s*菜")),
        CourierRule("递管家", Regex("递\\s*管\\s*家"))
    )

    // 解析过程中的常量
    private const val PICKUP_ADDRESS_MIN_LENGTH = 4
    /**
     * Steps 3 and 5 of parsePickupAddress accept an address of 4 to 40 characters inclusive. Step
     * 4 instead truncates its candidate to 40 characters, so only the minimum applies there.
     */
    private const val PICKUP_ADDRESS_MAX_LENGTH = 40

    // ============================================================================
    // 主要公共方法
    // ============================================================================

    /**
     * 解析短信内容，返回所有结构化的取件信息（多包裹自动拆分）
     * @param text 原始短信内容
     * @return MultiSmsParseResult
     */
    fun parseMultipleSmsContent(text: String): MultiSmsParseResult {
        // Blank input yields a default-constructed result without splitting anything.
        if (text.isBlank()) {
            return MultiSmsParseResult()
        }

        // 1. 按【】分割短信
        val contentParts = splitByBrackets(text)

        // 2. 解析每个内容块
        val packages = mutableListOf<SmsParseResult>()
        // Each block is parsed on its own with no shared context, so a block without a courier
        // name does not borrow one from a neighbouring block.
        for (part in contentParts) {
            val parseResult = parseSmsContent(part)
            // An empty pickup code is how parseSmsContent reports that it found no code, so such
            // blocks are dropped entirely.
            if (parseResult.pickupCode.isNotEmpty()) {
                packages.add(parseResult)
            }
        }

        // 3. 去重
        val uniquePackages = deduplicatePackages(packages)

        // totalCount is taken after deduplication, so two blocks with the same code count once.
        return MultiSmsParseResult(
            packages = uniquePackages,
            totalCount = uniquePackages.size
        )
    }

    /**
     * 解析短信内容（单包裹）
     * @param text 原始短信内容
     * @return SmsParseResult
     */
    fun parseSmsContent(text: String): SmsParseResult {
        if (text.isBlank()) {
            return SmsParseResult()
        }

        // 1. 清洗文本
        var textClean = normalizeText(text)
        // The order matters. Normalization first turns full-width digits and colons into ASCII so
        // the time regexes can see them. Times and URLs are then removed before code search, so
        // text such as "3-15 18:30" or a link path is not taken as a hyphenated or alphanumeric
        // code.
        textClean = cleanTimeInfo(textClean)
        textClean = removeUrls(textClean)

        // 2. 提取取件码
        val pickupCodes = locatePickupCodes(textClean)
        // Without a code nothing else is extracted, even if a courier or address is present.
        if (pickupCodes.isEmpty()) {
            return SmsParseResult()
        }

        // 3. 提取快递公司
        val courierCompany = parseAllCourierCompanies(textClean)

        // 4. 提取柜子编号
        val cabinetInfo = extractCabinetInfo(textClean)

        // 5. 提取取件地址
        val pickupAddress = parsePickupAddress(textClean, courierCompany)

        // 6. 构建快递公司名称
        val finalCourierCompany = buildCourierCompany(courierCompany, cabinetInfo)

        // Only the earliest code by text position is kept (locatePickupCodes sorts by start
        // index), not the one found by the highest-priority regex. Any other codes in the same
        // block are discarded here.
        return SmsParseResult(
            pickupCode = pickupCodes.first().first,
            courierCompany = finalCourierCompany,
            pickupAddress = pickupAddress
        )
    }

    // ============================================================================
    // 清洗函数
    // ============================================================================

    /**
     * 清洗文本（统一格式化）
     */
    fun normalizeText(text: String): String {
        // Full-width digits, space, comma, colon, dash and brackets become ASCII, and tilde,
        // underscore and several dash characters all become '-'. This lets the hyphenated code
        // patterns match "3～1～15". Full-width letters are not mapped. Note that 【】 turn into [ ],
        // so bracket splitting must happen on the raw text.
        var cleaned = text

        // 全角转半角
        cleaned = cleaned.map { c ->
            when (c) {
                '\u3000' -> ' '
                '\uFF10' -> '0'
                '\uFF11' -> '1'
                '\uFF12' -> '2'
                '\uFF13' -> '3'
                '\uFF14' -> '4'
                '\uFF15' -> '5'
                '\uFF16' -> '6'
                '\uFF17' -> '7'
                '\uFF18' -> '8'
                '\uFF19' -> '9'
                '\uFF0C' -> ','
                '\u3002' -> '.'
                '\uFF1A' -> ':'
                '\uFF0D' -> '-'
                '\uff5e' -> '-'
                '\u2013' -> '-'
                '\u2014' -> '-'
                '\u3010' -> '['
                '\u3011' -> ']'
                '\uFF08' -> '('
                '\uFF09' -> ')'
                '\t', '\n', '\r' -> ' '
                '~', '_' -> '-'
                else -> c
            }
        }.joinToString("")

        // 移除多余空格
        cleaned = cleaned.replace(Regex("\\s+"), " ")
        // All whitespace runs, including former tabs and newlines, are collapsed to one space
        // before trimming.
        return cleaned.trim()
    }

    /**
     * 清理时间信息
     */
    fun cleanTimeInfo(text: String): String {
        var cleaned = text
        // Patterns run in list order and each match is replaced by a space, so the words around a
        // removed time do not fuse. The last pattern removes a bare "h:mm" preceded by whitespace
        // unless that whitespace directly follows 码. This keeps "取件码 12:30" intact while "今天
        // 18:30" is removed by the first pattern.
        for (regex in timeInfoRegexes) {
            cleaned = cleaned.replace(regex, " ")
        }
        // Collapses the spaces left behind by the removed matches.
        cleaned = cleaned.replace(Regex("\\s+"), " ")
        return cleaned.trim()
    }

    /**
     * 清洗地址信息
     */
    fun cleanAddress(address: String): String {
        // Strips noise so the address keywords in parsePickupAddress land on place text. Since
        // input is already normalized, full-width commas have become ',' before these patterns
        // run.
        var cleaned = address

        // 移除常见的无关短语
        cleaned = cleaned.replace(Regex("^(?:您运单尾号\\w*已到达|您的包裹已到|凭取件码\\w*|已到达|已送达|在|位于)"), "")
        // A trailing 请 phrase that leads to no place (到/至) is dropped. For example, "幸福小区东门请尽快取件"
        // becomes "幸福小区东门", while "请凭1234到幸福小区东门取件" keeps its address.
        cleaned = cleaned.replace(Regex("(?:取件|取|请[^到至]*取件|请[^到至]*)$"), "")
        // Removes a "免费保管…" clause from its comma up to the next punctuation mark.
        cleaned = cleaned.replace(Regex("[，,]免费保管[^，,。.;；！!？?]*"), "")
        // Removes a "时间:" label together with everything up to the next punctuation mark.
        cleaned = cleaned.replace(Regex("时间[:：][^，,。.;；！!？?]*"), "")
        // Dates and clock times are deleted so their digits and 号/点 characters are not picked up
        // by the building keywords later.
        cleaned = cleaned.replace(Regex("\\d{4}-\\d{1,2}-\\d{1,2}"), "")
        cleaned = cleaned.replace(Regex("\\d{1,2}月\\d{1,2}日"), "")
        cleaned = cleaned.replace(Regex("\\d{1,2}:\\d{2}"), "")
        cleaned = cleaned.replace(Regex("\\d{1,2}点\\d{1,2}分"), "")
        // Removes consultation and "add contact" clauses up to the next punctuation, since they
        // often contain place-like words.
        cleaned = cleaned.replace(Regex("[，,]详询[^，,。.;；！!？?]*"), "")
        cleaned = cleaned.replace(Regex("添加[^，,。.;；！!？?]*"), "")

        return cleaned.trim()
    }

    /**
     * 移除URL
     */
    private fun removeUrls(text: String): String {
        var cleaned = text
        for (regex in urlRegexes) {
            cleaned = cleaned.replace(regex, " ")
        }
        cleaned = cleaned.replace(Regex("\\s+"), " ")
        return cleaned.trim()
    }

    // ============================================================================
    // 短信拆分函数
    // ============================================================================

    /**
     * 按【】识别多包裹短信
     * 去除冗余头尾，只保留核心取件信息块
     *
     * 拆分规则：
     * 1. 按【】分割，并保留【】符号作为分割点
     * 2. 每个【】内容为一个独立包裹
     */
    private fun splitByBrackets(text: String): List<String> {
        // 使用正则表达式分割【】内容
        // 正则：(?=【[^】]+】) 匹配【开头的位置（零宽断言）
        val regex = Regex("(?=【[^】]+】)")
        // The zero-width lookahead splits before each 【…】 without consuming it, so every part
        // keeps its own bracketed header. For example, "您好【圆通】A…【菜鸟】B…" gives "您好", "【圆通】A…" and
        // "【菜鸟】B…". Text before the first bracket becomes its own part and is dropped later if it
        // yields no code.
        val parts = text.split(regex)
            .map { it.trim() }
            .filter { it.isNotEmpty() }

        // Falls back to the whole text as a single block.
        if (parts.isEmpty()) {
            return listOf(text)
        }
        return parts
    }

    // ============================================================================
    // 判断函数
    // ============================================================================

    /**
     * 检测字符串是否包含中文
     */
    private fun containsChinese(text: String): Boolean {
        for (c in text) {
            // Only the basic CJK ideograph range U+4E00–U+9FA5 counts. Chinese punctuation and
            // full-width symbols do not.
            if (c in '\u4e00'..'\u9fa5') {
                return true
            }
        }
        return false
    }

    /**
     * 检测是否为干扰码
     */
    fun isInterferenceCode(code: String, text: String, start: Int, end: Int): Boolean {
        // Looks at windows of up to 20 characters on each side of the candidate. start and end
        // must be valid indices into text, as supplied by locatePickupCodes.
        val context = text.substring(maxOf(0, start - 20), start)
        val afterContext = text.substring(end, minOf(text.length, end + 20))
        val fullContext = context + code + afterContext

        // 前后文包含取件码关键词时不视为干扰码
        val safeKeywords = listOf("取件码", "验证码", "提取码", "取货码", "开箱码", "取件尾号", "提货尾号")
        // A code keyword in either window overrides every rejection rule below.
        for (keyword in safeKeywords) {
            if (context.contains(keyword) || afterContext.contains(keyword)) {
                return false
            }
        }

        // 检查前文中是否包含链接
        if (Regex("https?://").containsMatchIn(context)) {
            return true
        }
        // 检查是否在域名路径中
        val domainPattern = Regex("(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z0-9-]+\\.(?:com|cn|net|org|top|xyz|io|cc|me|tv|edu|gov)/", RegexOption.IGNORE_CASE)
        if (domainPattern.containsMatchIn(fullContext)) {
            return true
        }

        // Rejects the tail of a "11 digits-code" pattern, e.g. 1234 in "13800138000-1234". The
        // code is spliced into the pattern unescaped; the capture groups only allow letters,
        // digits, spaces and hyphens.
        if (Regex("\\d{11}-$code\$").containsMatchIn(context + code)) {
            return true
        }

        // Rejects a code that ends a waybill or tail-number phrase, e.g. "运单号YT5678" or "尾号5678"
        // with code 5678.
        if (Regex("(?:尾号|运单号|单号)[:：为是]?\\s*[A-Za-z0-9]*$code\$").containsMatchIn(context + code)) {
            return true
        }

        // Checks against every phone number in the whole text, not just the window.
        if (isPartOfPhoneNumber(code, text)) {
            return true
        }

        if (Regex("\\d{1,2}:\\d{2}").matches(code)) {
            return true
        }

        // 检查后面是否紧跟"车位|车库|号楼|栋|单元"
        val suffixPattern = Regex("^$code(?:车位|车库|号楼|栋|单元)")
        if (suffixPattern.containsMatchIn(code + afterContext)) {
            return true
        }

        // Rejects parcel counts such as "3 包裹", but not "3包裹位置".
        if (Regex("^$code\\s*包裹(?!位置)").containsMatchIn(code + afterContext)) {
            return true
        }

        return false
    }

    /**
     * 检测是否为电话号码的一部分
     */
    fun isPartOfPhoneNumber(code: String, text: String): Boolean {
        for (regex in phoneRegexes) {
            for (match in regex.findAll(text)) {
                // Spaces are removed so "138 0013 8000" is compared as one run. Any code that is a
                // substring of a phone number is rejected, e.g. "0013". A code containing '-'
                // never matches, because phone matches contain no hyphens.
                val phoneNumber = match.value.replace(Regex("\\s+"), "")
                if (phoneNumber.contains(code)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 检测是否为有效取件码
     */
    fun isValidPickupCode(code: String): Boolean {
        // Hyphens and spaces are ignored for every check. For example, "3-1-15" is checked as
        // "3115", which has length 4 and passes.
        val codeClean = code.replace("-", "").replace(" ", "")
        val length = codeClean.length

        if (length < 3 || length > 20) {
            return false
        }

        // 拒绝特定格式
        val regexChecks = listOf(
            Regex("86\\d{6,11}"),
            Regex("0+|1+"),
            Regex("0123|1234|2345|3456|4567|5678|6789|7890"),
            Regex("(?i)abcd|bcde|cdef|defg|efgh|fghi|ghij|hijk|ijkl|jklm|klmn|lmno|mnop|nopq|opqr|pqrs|qrst|rstu|stuv|tuvw|uvwx|vwxy|wxyz")
        )

        // matches() requires the whole cleaned code to fit. So "1234" is rejected as a sequence
        // while "12345" is not, and "86" followed by 6–11 digits is rejected as a phone prefix.
        for (regex in regexChecks) {
            if (regex.matches(codeClean)) {
                return false
            }
        }

        // 拒绝常见词汇
        val forbiddenWords = setOf("手机", "电话", "时间", "shouji", "dianhua", "shijian")
        // Compared in lower case, so "SHOUJI" is also rejected.
        if (forbiddenWords.contains(codeClean.lowercase())) {
            return false
        }

        // 拒绝重复模式
        if (Regex("(.)\\1{3,}").matches(codeClean) || Regex("[xX]{3,}").matches(codeClean)) {
            // Rejects codes made of one character repeated 4 or more times, e.g. "7777", and all-x
            // strings of 3 or more characters.
            return false
        }

        return true
    }

    /**
     * 检测快递公司匹配
     */
    fun parseAllCourierCompanies(text: String): String {
        // Picks the rule whose first match starts earliest in the text. Because the comparison is
        // strict, a tie goes to the rule listed first. For example, "圆通快递" matches both the 圆通快递
        // and 圆通 rules at the same index, and 圆通快递 wins. Returns "" when no rule matches.
        var earliestCompany = ""
        var earliestIndex = Int.MAX_VALUE

        for (rule in courierRules) {
            val match = rule.pattern.find(text)
            if (match != null && match.range.first < earliestIndex) {
                earliestIndex = match.range.first
                earliestCompany = rule.name
            }
        }

        return earliestCompany
    }

    /**
     * 构建快递公司名称（包含柜号）
     */
    private fun buildCourierCompany(courierCompany: String, cabinetInfo: String): String {
        // 没有柜号时直接返回快递公司名称
        if (cabinetInfo.isEmpty()) {
            // With no cabinet number found, the courier name is returned as is.
            return courierCompany
        }

        // 没有快递公司时不单独返回柜号
        if (courierCompany.isEmpty()) {
            // Returns the empty courier, so a cabinet number never appears alone.
            return courierCompany
        }

        // 如果已经包含了柜号信息，就不再重复添加
        val knownCabinetNames = listOf(
            "丰巢", "菜鸟驿站", "蜜罐", "近邻宝", "兔喜", "喵柜",
            "云柜", "e栈", "格格货栈", "速递易", "心甜智能柜",
            "收件宝", "快宝驿站", "妈妈驿站", "熊猫快收",
            "多多代收点", "多多买菜", "递管家"
        )

        // Substring check. "顺丰" plus "3号柜" gives "顺丰3号柜", but "丰巢" plus "3号柜" stays "丰巢" because
        // the brand is itself a cabinet or station.
        val isKnownCabinet = knownCabinetNames.any { courierCompany.contains(it) }
        if (isKnownCabinet) {
            return courierCompany
        }

        // 只有当确实提取到快递公司信息时，才添加柜号
        return "$courierCompany$cabinetInfo"
    }

    // ============================================================================
    // 提取函数
    // ============================================================================

    /**
     * 定位所有可能的取件码
     */
    fun locatePickupCodes(text: String): List<Pair<String, Int>> {
        // Regexes run in priority order. Spans claimed by keyword-anchored patterns block later,
        // generic patterns from matching inside them.
        val excludeRanges = mutableListOf<MatchRange>()
        val uniqueCodes = mutableListOf<Pair<String, Int>>()

        for (regex in pickupCodeRegexes) {
            for (match in regex.findAll(text)) {
                // Every pattern wraps the code in group 1, so the captured text excludes keyword
                // prefixes such as 凭取件码.
                val code = match.groupValues[1]

                // The code's start is found by the first occurrence of the group text within the
                // match. For "凭取件码 A12", that is the match start plus 5.
                val startIndex = match.range.first + match.value.indexOf(code)
                val endIndex = startIndex + code.length

                // Overlap is tested first. Rejected candidates are never added to excludeRanges,
                // so a failed match does not block later patterns from that span.
                if (isOverlapping(startIndex, endIndex, excludeRanges)) {
                    continue
                }
                if (!isValidPickupCode(code)) {
                    continue
                }
                if (isInterferenceCode(code, text, startIndex, endIndex)) {
                    continue
                }

                excludeRanges.add(MatchRange(startIndex, endIndex))
                // The same code value found at two separate positions is kept twice; deduplication
                // happens later.
                uniqueCodes.add(code to startIndex)
            }
        }

        // Sorting by position makes the result follow reading order, which parseSmsContent and
        // parseStructuredContent rely on.
        uniqueCodes.sortBy { it.second }
        return uniqueCodes
    }

    /**
     * 检测范围重叠
     */
    private fun isOverlapping(start: Int, end: Int, ranges: List<MatchRange>): Boolean {
        // Ranges are half-open [start, end). A new range overlaps if it starts inside an old one,
        // ends inside it, or covers it. With an existing range [5,9), the range [8,12) overlaps
        // but [9,12) does not.
        for (r in ranges) {
            if ((start in r.start until r.end) ||
                (end in (r.start + 1)..r.end) ||
                (start <= r.start && end >= r.end)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * 提取取件地址（核心函数）
     *
     * 优先级说明：
     * 1. 驿站名称白名单匹配（最高优先级）
     * 2. "到/在"关键词匹配（次高优先级）
     * 3. 快递公司关键词（中等优先级）
     * 4. 建筑关键词（较低优先级）
     */
    fun parsePickupAddress(text: String, courierCompany: String): String {
        // 步骤1：清洗干扰词汇
        val cleanedText = cleanAddress(text)

        // 步骤2：优先检测是否包含已知驿站名称（白名单匹配）
        val stationMatch = matchCommonStation(cleanedText)
        // A configured station name beats every keyword rule.
        if (stationMatch.isNotEmpty()) {
            return stationMatch
        }

        // 步骤3：检测"到/在已送至地址"关键词
        val keywords = listOf(
            "已到达", "到达", "到", "在", "至", "位于", "地址", "已送达", "送达"
        )
        // Keywords are tried in list order, not text order, using each one's first occurrence.
        // Longer forms such as 已到达 come before 到 so the whole phrase is skipped.
        for (keyword in keywords) {
            val keywordIndex = cleanedText.indexOf(keyword)
            if (keywordIndex != -1) {
                // Example: "请凭1234到幸福小区东门取件" becomes "请凭1234到幸福小区东门" after cleanAddress. After 到
                // this leaves "幸福小区东门", which has 6 Chinese characters and is returned.
                var addressPart = cleanedText.substring(keywordIndex + keyword.length).trim()

                // 查找提取长度
                val endMarkers = listOf(
                    "取件", "取", "请", "，", ",", "。", ";", "；", "!", "！", "?", "？"
                )
                // The cut is made at the earliest of all end markers, wherever it appears.
                var endIndex = addressPart.length
                for (marker in endMarkers) {
                    val idx = addressPart.indexOf(marker)
                    if (idx != -1 && idx < endIndex) {
                        endIndex = idx
                    }
                }
                addressPart = addressPart.substring(0, endIndex).trim()

                // 验证长度（4-40字符）且包含中文
                if (addressPart.length in PICKUP_ADDRESS_MIN_LENGTH until PICKUP_ADDRESS_MAX_LENGTH + 1 &&
                    containsChinese(addressPart)
                ) {
                    return addressPart
                }
            }
        }

        // 步骤4：检测快递公司关键词
        if (courierCompany.isNotEmpty()) {
            // Takes the text following the first occurrence of the courier name and caps it at 40
            // characters before cutting at punctuation or 取.
            val courierIndex = cleanedText.indexOf(courierCompany)
            if (courierIndex != -1) {
                var addressPart = cleanedText.substring(courierIndex + courierCompany.length).trim()

                val endMarkers = listOf(
                    "，", ",", "。", ";", "；", "!", "！", "?", "？", "取件", "取"
                )
                var endIndex = minOf(addressPart.length, PICKUP_ADDRESS_MAX_LENGTH)
                for (marker in endMarkers) {
                    val idx = addressPart.indexOf(marker)
                    if (idx != -1 && idx < endIndex) {
                        endIndex = idx
                    }
                }
                addressPart = addressPart.substring(0, endIndex).trim()

                if (addressPart.length >= PICKUP_ADDRESS_MIN_LENGTH && containsChinese(addressPart)) {
                    return addressPart
                }
            }
        }

        // 步骤5：使用建筑关键词作为兜底
        val buildingKeywords = listOf(
            "店", "铺", "站", "柜", "点", "超市", "门市", "网点", "驿站",
            "小区", "社区", "花园", "家园", "公寓", "大厦", "大楼", "广场", "中心",
            "商城", "商厦", "写字楼", "工业园", "科技园", "产业园", "物流园", "园区",
            "路", "街", "巷", "弄", "号", "栋", "单元", "层", "楼", "室", "户",
            "门", "区", "园", "院", "厦", "居", "宅", "房", "寓", "庭", "苑",
            "墅", "阁", "舍"
        )

        // Single-character keywords come first, so the first hit is often 店, 站 or 号. The candidate
        // is up to 30 characters before the keyword through the keyword itself. For "幸福小区东门", 小区
        // is the first keyword found, giving "幸福小区".
        for (keyword in buildingKeywords) {
            val keywordIndex = cleanedText.indexOf(keyword)
            if (keywordIndex != -1) {
                val startIndex = maxOf(0, keywordIndex - 30)
                val endIndex = keywordIndex + keyword.length
                val addressPart = cleanedText.substring(startIndex, endIndex)

                if (addressPart.length in PICKUP_ADDRESS_MIN_LENGTH until PICKUP_ADDRESS_MAX_LENGTH + 1 &&
                    containsChinese(addressPart)
                ) {
                    return addressPart
                }
            }
        }

        // No rule produced an address.
        return ""
    }

    /**
     * 匹配公共驿站名称
     */
    private fun matchCommonStation(text: String): String {
        if (commonStations.isEmpty()) {
            return ""
        }

        // 按长度降序排列，优先匹配更长的驿站名称
        val sortedStations = commonStations.sortedByDescending { it.length }

        // 第一轮：精确包含匹配
        for (station in sortedStations) {
            if (text.contains(station)) {
                return station
            }
        }

        // 第二轮：归一化后匹配（移除编号前导零）
        val normalizedText = text.replace(Regex("0+(\\d+(?:号[柜站点]|号楼|单元|层|楼|室|户))"), "$1")
        for (station in sortedStations) {
            val normalizedStation = station.replace(Regex("0+(\\d+(?:号[柜站点]|号楼|单元|层|楼|室|户))"), "$1")
            if (normalizedText.contains(normalizedStation)) {
                return station
            }
        }

        // 第三轮：模糊匹配核心名称
        // 处理后缀变体："菜鸟驿站" vs "菜鸟驿点"
        val suffixVariants = listOf("取件", "取", "点", "站", "柜")
        // Removes at most one suffix, checked in list order so 取件 is tried before 取. For example,
        // "菜鸟驿站" becomes "菜鸟驿", which matches text saying "菜鸟驿点". The configured name is returned,
        // not the text's variant.
        for (station in sortedStations) {
            var coreName = station
            for (suffix in suffixVariants) {
                if (coreName.endsWith(suffix)) {
                    coreName = coreName.removeSuffix(suffix)
                    break
                }
            }
            if (coreName.isNotBlank() && text.contains(coreName)) {
                return station
            }
        }

        return ""
    }

    /**
     * 提取柜子编号
     */
    fun extractCabinetInfo(text: String): String {
        val patterns = listOf(
            Regex("(\\d+号(?:副|主)?柜)"),
            Regex("([A-Za-z0-9]+(?:副|主)?柜)"),
            Regex("(?:丰巢|快递)(?:柜)?(\\d+号柜)"),
            Regex("(?:丰巢|快递|蜜罐|驿站|代收点)柜?(\\d+号柜)")
        )

        // Only the first match of each pattern is examined. If that match exceeds 6 characters,
        // the next pattern is tried rather than a later match of the same one. For example, "12号柜"
        // (4 characters) is accepted from the first pattern.
        for (pattern in patterns) {
            val match = pattern.find(text)
            if (match != null) {
                val cabinetInfo = match.groupValues[1]
                if (cabinetInfo.length <= 6) {
                    return cabinetInfo
                }
            }
        }
        return ""
    }

    /**
     * 去重逻辑
     */
    fun deduplicatePackages(packages: List<SmsParseResult>): List<SmsParseResult> {
        // Packages are keyed by the exact code string. mutableMapOf keeps insertion order, so
        // output follows each code's first appearance.
        val uniqueMap = mutableMapOf<String, SmsParseResult>()

        for (pkg in packages) {
            val pickupCode = pkg.pickupCode
            val existing = uniqueMap[pickupCode]

            if (existing == null) {
                uniqueMap[pickupCode] = pkg
            } else {
                // 补全/修复逻辑（取更新后的有效值）
                val bestCourier = if (pkg.courierCompany.isNotEmpty()) {
                    pkg.courierCompany
                } else {
                    existing.courierCompany
                }
                val bestAddress = if (pkg.pickupAddress.isNotEmpty()) {
                    pkg.pickupAddress
                } else {
                    existing.pickupAddress
                }
                uniqueMap[pickupCode] = SmsParseResult(pickupCode, bestCourier, bestAddress)
            }
        }

        return uniqueMap.values.toList()
    }

    // ============================================================================
    // 结构化解析函数（用于对账场景）
    // ============================================================================

    /**
     * 结构化多取件码解析
     *
     * 业务场景：一条短信包含多个取件码和多个地址，需要智能配对
     * 示例：【圆通】张三，请凭取件码3-1-15到门口超市菜鸟驿站取件；
     *       【菜鸟】李四，请凭取件码4-5-6到幸福小区东门取件。
     *
     * @param text 原始短信内容
     * @return MultiSmsParseResult
     */
    fun parseStructuredContent(text: String): MultiSmsParseResult {
        // Blank input returns a default result, as in parseMultipleSmsContent.
        if (text.isBlank()) {
            return MultiSmsParseResult()
        }

        // 1. 清洗文本
        val cleanedText = cleanTimeInfo(normalizeText(text))

        // 2. 提取所有取件码及其位置
        val pickupCodes = locatePickupCodes(cleanedText)
        if (pickupCodes.isEmpty()) {
            return MultiSmsParseResult()
        }

        // 3. 如果只有一个取件码，直接走单包裹解析
        if (pickupCodes.size == 1) {
            // Parses the original text, so parseSmsContent runs its own full cleaning, including
            // URL removal.
            val single = parseSmsContent(text)
            return MultiSmsParseResult(
                packages = listOf(single),
                totalCount = 1
            )
        }

        // 4. 多取件码场景：按分句进行结构化配对
        val packages = mutableListOf<SmsParseResult>()
        var lastCourier = ""
        var lastAddress = ""

        // Codes arrive sorted by position. Each one owns the text from the end of the previous
        // code to the start of the next.
        for (i in pickupCodes.indices) {
            val (code, codeStart) = pickupCodes[i]

            // 确定当前取件码的"控制范围"（到下一个取件码之前）
            val nextCodeStart = if (i < pickupCodes.size - 1) {
                pickupCodes[i + 1].second
            } else {
                cleanedText.length
            }

            // 提取该范围内的文本（取件码前面的部分用于找快递公司）
            val prevEnd = if (i > 0) {
                val (prevCode, prevStart) = pickupCodes[i - 1]
                prevStart + prevCode.length
            } else {
                0
            }
            val codePrefix = if (i > 0) cleanedText.substring(prevEnd, codeStart) else cleanedText.substring(0, codeStart)

            // 取件码后到下一个取件码之间的文本（用于找地址）
            val afterCode = cleanedText.substring(codeStart + code.length, nextCodeStart)

            // 提取快递公司（优先从前面文本找，找不到则继承上一个）
            var courier = parseAllCourierCompanies(codePrefix)
            if (courier.isEmpty() && lastCourier.isNotEmpty()) {
                courier = lastCourier
            }

            // 提取柜子编号
            val cabinetInfo = extractCabinetInfo(codePrefix + afterCode).ifEmpty { extractCabinetInfo(cleanedText) }
            val finalCourier = buildCourierCompany(courier, cabinetInfo)

            // 提取地址（优先从取件码后面找，找不到则继承上一个）
            var address = parsePickupAddress(afterCode, courier)
            if (address.isEmpty() && lastAddress.isNotEmpty()) {
                address = lastAddress
            }

            // 更新上下文（用于下一组继承）
            if (courier.isNotEmpty()) lastCourier = courier
            if (address.isNotEmpty()) lastAddress = address

            packages.add(SmsParseResult(code, finalCourier, address))
        }

        // 5. 去重（相同取件码保留信息更完整的）
        val uniquePackages = deduplicatePackages(packages)

        // Codes repeated in the text are merged, and the count is taken after merging.
        return MultiSmsParseResult(
            packages = uniquePackages,
            totalCount = uniquePackages.size
        )
    }
}
