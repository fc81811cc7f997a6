// Stand-in for the app's server (not the real one): in memory, on 127.0.0.1, for tests and local runs.
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Base64

/**
 * Serves the paths of data/api/ApiService.kt. Replies are {"code", "msg", "data"} with code 1 for
 * success, the codes the app checks (10005/10006/10010, 30002-30008, 50001) and 0 with a message
 * for any other refusal; HTTP 401 for a missing or stale token. Start with [start]; tests read SMS
 * codes with [smsCode] and make an account a member with [setMember] (payments never do).
 */
class BackendStandIn private constructor(private val server: HttpServer) {
    val baseUrl = "http://127.0.0.1:${server.address.port}/"

    private class Fail(val code: Int, val msg: String, val data: Any? = null) : Exception(msg)
    private class Unauthorized : Exception()

    private class Account(val id: String, val phone: String) {
        var displayName = "用户" + phone.takeLast(4)
        var avatarUrl: String? = null
        var memberExpireAt: LocalDateTime? = null
        var identifyLeft = IDENTIFY_MAX
        var subscribeLeft = SUBSCRIBE_MAX
    }
    private class SmsCode(val code: String, val sentAt: LocalDateTime)
    private class Pkg(val id: Int, val owner: Account, var json: JsonObject) {
        var visibleUserIds: String? = null
        var pickupUser: Account? = null
    }
    private class Room(val id: Long, val code: String, val owner: Account) {
        val createdAt = now()
        var lastModifiedAt = createdAt
        val members = LinkedHashMap<String, Boolean>() // account id -> approved
    }
    private class Display(val id: Long, val account: Account, val room: Room) {
        var visibleUserIds = ""
        var includeNewMembers = true
        var isVisible = true
        var knownMembers = setOf<String>() // approved members when the setting was saved
        val createdAt = now()
        var lastModifiedAt = createdAt
    }
    private class Subscription(val id: Int, val owner: Account, val req: JsonObject, val createdAt: LocalDateTime) {
        var active = true
    }

    private val gson = Gson()
    private val random = SecureRandom()
    private var nextId = 1
    private val accounts = LinkedHashMap<String, Account>() // by phone
    private val sessions = HashMap<String, Account>() // token -> account
    private val sessionByDevice = HashMap<Pair<String, String>, String>() // (account, device) -> token
    private val smsCodes = HashMap<Pair<String, String>, SmsCode>() // (purpose, phone)
    private val wechatCodes = HashMap<String, String>() // one-time code -> WeChat user
    private val wechatUnionIds = HashMap<String, String>() // WeChat user -> unionId
    private val wechatBindings = HashMap<String, Account>() // unionId -> account
    private val packages = LinkedHashMap<Int, Pkg>()
    private val stations = LinkedHashMap<Long, Pair<Account, JsonObject>>()
    private val rooms = LinkedHashMap<Long, Room>()
    private val displays = HashMap<Pair<Long, String>, Display>()
    private val subscriptions = LinkedHashMap<Int, Subscription>()
    private val orders = ArrayList<Map<String, Any?>>()
    private val objects = HashMap<String, ByteArray>() // object key -> bytes

    /** The last SMS code sent to [phone] (login or WeChat binding), as a test reads it. */
    @Synchronized
    fun smsCode(phone: String): String? =
        smsCodes.filterKeys { it.second == phone }.values.maxByOrNull { it.sentAt }?.code

    /** A test's own call: the account of [phone] is a member for [days] from now (0 or less: expired). */
    @Synchronized
    fun setMember(phone: String, days: Long) {
        accounts.getValue(phone).memberExpireAt = now().plusDays(days)
    }

    /** A one-time WeChat login code for [wechatUser], as the WeChat side hands it to the app. */
    @Synchronized
    fun wechatCode(wechatUser: String): String =
        hex(8).also { wechatCodes[it] = wechatUser; wechatUnionIds.getOrPut(wechatUser) { "union-" + hex(8) } }

    fun stop() = server.stop(0)

    /** How many requests have reached the stand-in, so that a test can wait for the app's syncs to go quiet. */
    @Volatile var requests = 0
        private set

    private fun handle(ex: HttpExchange) {
        synchronized(this) { requests++ }
        val path = ex.requestURI.rawPath.removePrefix("/")
        if (ex.requestMethod == "GET" && path.startsWith(OBJECT_PREFIX)) {
            val bytes = synchronized(this) { objects[URLDecoder.decode(path.removePrefix(OBJECT_PREFIX), "UTF-8")] }
            return send(ex, if (bytes == null) 404 else 200, bytes ?: ByteArray(0), "application/octet-stream")
        }
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val query = ex.requestURI.rawQuery?.split("&")?.associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }.orEmpty()
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val reply = try {
            val data = synchronized(this) { route(ex.requestMethod, path, if (text.isBlank()) null else JsonParser.parseString(text), token, query) }
            mapOf("code" to 1, "msg" to "success", "data" to data)
        } catch (e: Unauthorized) {
            return send(ex, 401, "{\"code\":401,\"msg\":\"unauthorized\"}".toByteArray(), JSON)
        } catch (e: Fail) {
            mapOf("code" to e.code, "msg" to e.msg, "data" to e.data)
        } catch (e: RuntimeException) { // a body that does not have the fields the path needs
            mapOf("code" to 0, "msg" to "参数错误: ${e.message}")
        }
        send(ex, 200, gson.toJson(reply).toByteArray(), JSON)
    }

    private fun send(ex: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(method: String, path: String, body: JsonElement?, token: String?, query: Map<String, String>): Any? {
        val o = body as? JsonObject ?: JsonObject()
        if (path.startsWith("auth/")) return auth(path, o)
        val me = token?.let { sessions[it] } ?: throw Unauthorized()
        val seg = path.split("/")
        return when {
            method == "GET" && path == "package/list" -> packages.values.filter { it.owner == me }.map { dto(it) }
            method == "POST" && path == "package/batch" -> body!!.asJsonArray.map { packageFields(it.asJsonObject) }.map { dto(Pkg(nextId++, me, it).also { p -> packages[p.id] = p }) }
            method == "PUT" && path == "package/status/batch" -> body!!.asJsonArray.count { setStatus(me, it.asJsonObject) }
            method == "PUT" && seg.size == 2 && seg[0] == "package" -> ownPackage(me, seg[1].toInt()).let { it.json = packageFields(o); dto(it) }
            method == "DELETE" && path == "package" -> o.getAsJsonArray("ids").count { id -> packages[id.asInt]?.owner == me && packages.remove(id.asInt) != null }
            method == "GET" && path == "commonpickupstation/list" -> stations.filterValues { it.first == me }.map { station(it.key, it.value.second) }
            method == "POST" && path == "commonpickupstation" -> (nextId++).toLong().let { stations[it] = me to stationFields(o); station(it, stations.getValue(it).second) }
            method == "PUT" && seg[0] == "commonpickupstation" -> ownStation(me, seg[1].toLong()).let { stations[it] = me to stationFields(o); station(it, stations.getValue(it).second) }
            method == "DELETE" && seg[0] == "commonpickupstation" -> stations.remove(ownStation(me, seg[1].toLong())) != null
            seg[0] == "user" -> user(method, seg, me, o)
            method == "POST" && path == "upload/image" -> upload(me, o)
            seg[0] == "room" -> room(method, path, me, o)
            seg[0] == "express" -> express(path, me, o)
            method == "GET" && path == "payment/businesses" -> BUSINESSES.filter { it["paymentBusinessTypeId"] == query["typeId"]?.toLong() }
            method == "POST" && path == "payment/order" -> order(me, o.get("paymentBusinessId").asLong, o.get("quantity")?.asInt ?: 1, null)
            method == "POST" && path == "payment/contractorder" -> order(me, o.get("PaymentBusinessId").asLong, o.get("Quantity")?.asInt ?: 1, o.get("PlanId").asLong)
            else -> throw Fail(0, "no such path: $method $path")
        }
    }

    // ----- accounts -----

    private fun auth(path: String, o: JsonObject): Any? = when (path) {
        "auth/sms/send" -> mapOf("sent" to sendSms("login", o.get("phoneNumber").asString))
        "auth/sms/login" -> login(checkSms("login", o), o)
        "auth/weixin/oneclick" -> {
            val wechatUser = wechatCodes.remove(o.get("code").asString) ?: throw Fail(10006, "微信授权码无效")
            val unionId = wechatUnionIds.getValue(wechatUser)
            val account = wechatBindings[unionId] ?: throw Fail(10010, "请先绑定手机号", mapOf("needBindPhone" to true, "unionId" to unionId))
            val session = login(account, o)
            mapOf("token" to session["token"], "appAccountId" to account.id, "phoneNumber" to account.phone, "hasDeviceType" to (session["hasDeviceType"] == "true"), "needBindPhone" to false, "unionId" to unionId)
        }
        "auth/weixin/bind/sms/send" -> {
            if (o.get("unionId").asString !in wechatUnionIds.values) throw Fail(0, "微信账号不存在")
            mapOf("sent" to sendSms("bind", o.get("phoneNumber").asString))
        }
        "auth/weixin/bind/phone" -> {
            val unionId = o.get("unionId").asString
            if (unionId !in wechatUnionIds.values) throw Fail(0, "微信账号不存在")
            val account = checkSms("bind", o)
            if (wechatBindings.any { it.value == account && it.key != unionId }) throw Fail(0, "该手机号已绑定第三方账号")
            wechatBindings[unionId] = account
            login(account, o)
        }
        else -> throw Fail(0, "no such path: $path")
    }

    private fun sendSms(purpose: String, phone: String): Boolean {
        if (!phone.matches(Regex("1\\d{10}"))) throw Fail(0, "手机号格式错误")
        val last = smsCodes[purpose to phone]
        if (last != null && last.sentAt.isAfter(now().minusSeconds(60))) throw Fail(10005, "短信发送过于频繁")
        val code = (100000 + random.nextInt(900000)).toString()
        smsCodes[purpose to phone] = SmsCode(code, now())
        println("[backend stand-in] SMS to $phone: $code")
        return true
    }

    // A valid code is used up; the account of the phone is made on its first login.
    private fun checkSms(purpose: String, o: JsonObject): Account {
        val phone = o.get("phoneNumber").asString
        val sms = smsCodes[purpose to phone]
        if (sms == null || sms.code != o.get("code").asString || sms.sentAt.isBefore(now().minusMinutes(5))) throw Fail(10006, "验证码无效")
        smsCodes.remove(purpose to phone)
        return accounts.getOrPut(phone) { Account("u" + hex(6), phone) }
    }

    // One session per account and device type: a new login makes the older token stale.
    private fun login(account: Account, o: JsonObject): Map<String, String> {
        val device = o.get("deviceType")?.asString
        val token = hex(16)
        sessionByDevice.put(account.id to (device ?: "phone"), token)?.let { sessions.remove(it) }
        sessions[token] = account
        return mapOf("token" to token, "appAccountId" to account.id, "phoneNumber" to account.phone, "hasDeviceType" to (device != null).toString())
    }

    private fun user(method: String, seg: List<String>, me: Account, o: JsonObject): Any {
        if (seg[1] != me.id) throw Fail(0, "用户不存在")
        when {
            method == "PUT" && seg.getOrNull(2) == "nickname" -> me.displayName = o.get("nickname").asString.trim().ifEmpty { throw Fail(0, "昵称不能为空") }
            method == "PUT" && seg.getOrNull(2) == "avatar" -> me.avatarUrl = o.get("AvatarUrl").asString
            method != "GET" || seg.size != 2 -> throw Fail(0, "no such path")
        }
        return userInfo(me)
    }

    private fun userInfo(a: Account) = mapOf(
        "appAccountId" to a.id, "phoneNumber" to a.phone, "displayName" to a.displayName, "avatarUrl" to a.avatarUrl,
        "gender" to 0, "isMember" to isMember(a), "memberExpireAt" to a.memberExpireAt?.format(TIME)
    )

    private fun isMember(a: Account) = a.memberExpireAt?.isAfter(now()) == true

    // The URL's path holds ".myhuaweicloud.com/<key>", the form ObsImageDownloader takes the key from.
    private fun upload(me: Account, o: JsonObject): Any {
        val bytes = try { Base64.getDecoder().decode(o.get("base64").asString.substringAfter("base64,")) } catch (e: IllegalArgumentException) { throw Fail(0, "图片数据无效") }
        val key = "images/${me.id}/${hex(8)}-" + o.get("fileName").asString.replace(Regex("[^A-Za-z0-9._-]"), "_")
        objects[key] = bytes
        return mapOf("url" to baseUrl + OBJECT_PREFIX + key)
    }

    // ----- packages -----

    private fun packageFields(o: JsonObject): JsonObject {
        need(o, "pickupCode", "courierCompany", "pickupAddress", "arrivalTime", "status", "createdTime")
        return JsonObject().also { f -> PACKAGE_FIELDS.forEach { k -> o.get(k)?.takeUnless { it.isJsonNull }?.let { f.add(k, it) } } }
    }

    private fun need(o: JsonObject, vararg keys: String) =
        keys.forEach { if (o.get(it) == null || o.get(it).isJsonNull) throw Fail(0, "缺少字段 $it") }

    private fun ownPackage(me: Account, id: Int) = packages[id]?.takeIf { it.owner == me } ?: throw Fail(0, "包裹不存在")

    // The owner, or a room mate who sees the package, may change its status; a pick-up records who.
    private fun setStatus(me: Account, o: JsonObject): Boolean {
        val p = packages[o.get("id").asInt]?.takeIf { it.owner == me || visibleTo(it, me) } ?: return false
        val status = o.get("status").asInt
        p.json.addProperty("status", status)
        p.json.addProperty("pickedUpTime", if (status == 0) null else o.get("pickedUpTime")?.takeUnless { it.isJsonNull }?.asString ?: now().format(TIME))
        p.pickupUser = if (status == 0) null else me
        return true
    }

    private fun dto(p: Pkg): JsonObject = p.json.deepCopy().apply {
        addProperty("id", p.id)
        addProperty("ownerId", p.owner.id)
        addProperty("noteImageUrl", get("noteImage")?.asString)
        addProperty("statusText", if (get("status").asInt == 0) "待取件" else "已取件")
        addProperty("pickupUserId", p.pickupUser?.id)
        addProperty("pickupUserDisplayName", p.pickupUser?.displayName)
        addProperty("visibleUserIds", p.visibleUserIds)
    }

    // ----- common pickup stations -----

    private fun stationFields(o: JsonObject): JsonObject {
        if (o.get("stationName")?.asString.isNullOrBlank()) throw Fail(0, "站点名称不能为空")
        return JsonObject().also { f -> STATION_DEFAULTS.forEach { (k, v) -> f.add(k, o.get(k)?.takeUnless { it.isJsonNull } ?: gson.toJsonTree(v)) } }
    }

    private fun ownStation(me: Account, id: Long) = id.takeIf { stations[it]?.first == me } ?: throw Fail(0, "站点不存在")

    private fun station(id: Long, fields: JsonObject) = fields.deepCopy().apply { addProperty("id", id) }

    // ----- rooms -----

    private fun approvedRoom(a: Account) = rooms.values.firstOrNull { it.members[a.id] == true }

    private fun myRoom(a: Account) = approvedRoom(a)
        ?: throw if (rooms.values.any { it.members[a.id] == false }) Fail(30008, "申请中等待房主确认") else Fail(0, "您不在房间中")

    private fun account(id: String) = accounts.values.first { it.id == id }

    private fun display(a: Account, room: Room) = displays.getOrPut(room.id to a.id) { Display((nextId++).toLong(), a, room) }

    // A package shows to a room mate by its own list if it has one (an empty list: to nobody, as the
    // app's visibility sheet says), else by its owner's default setting.
    private fun visibleTo(p: Pkg, viewer: Account): Boolean {
        val room = approvedRoom(p.owner)?.takeIf { it.members[viewer.id] == true } ?: return false
        p.visibleUserIds?.let { return viewer.id in ids(it) }
        val d = display(p.owner, room)
        return d.isVisible && (viewer.id in ids(d.visibleUserIds) || (d.includeNewMembers && viewer.id !in d.knownMembers))
    }

    private fun ids(list: String) = list.split(",").map { it.trim() }.filter { it.isNotEmpty() }.toSet()

    private fun room(method: String, path: String, me: Account, o: JsonObject): Any? = when (path) {
        "room/create" -> {
            if (approvedRoom(me) != null) throw Fail(30003, "您已在房间中")
            if (!isMember(me)) throw Fail(30002, "需要会员才能创建房间")
            rooms.values.forEach { it.members.remove(me.id) } // a pending request elsewhere is dropped
            var code: String
            do code = (100000 + random.nextInt(900000)).toString() while (rooms.values.any { it.code == code })
            val room = Room((nextId++).toLong(), code, me).also { it.members[me.id] = true; rooms[it.id] = it }
            mapOf("roomId" to room.id, "roomName" to roomName(room), "roomCode" to room.code,
                "users" to listOf(mapOf("appAccountId" to me.id, "displayName" to me.displayName, "isApproved" to true)))
        }
        "room/join" -> {
            val code = o.get("roomCode").asString.trim()
            if (!code.matches(Regex("\\d{6}"))) throw Fail(30005, "房间号错误")
            val room = rooms.values.firstOrNull { it.code == code } ?: throw Fail(30007, "房间不存在")
            if (approvedRoom(me) != null) throw Fail(30003, "您已在房间中")
            if (room.members[me.id] == false) throw Fail(30008, "申请中等待房主确认")
            if (!isMember(room.owner)) throw Fail(30004, "房主会员已过期，无法加入")
            rooms.values.forEach { it.members.remove(me.id) }
            room.members[me.id] = false
            mapOf("roomId" to room.id, "status" to 0)
        }
        "room/me/inroom" -> {
            val room = approvedRoom(me) ?: rooms.values.firstOrNull { me.id in it.members }
            mapOf("inRoom" to (room?.members?.get(me.id) == true), "roomId" to room?.id, "roomCode" to room?.code,
                "role" to room?.let { if (it.owner == me) 1 else 0 }, "status" to room?.let { if (it.members[me.id] == true) 1 else 0 })
        }
        "room/me/roominfo" -> myRoom(me).let { room ->
            mapOf("roomId" to room.id, "roomCode" to room.code, "roomName" to roomName(room), "createdAt" to room.createdAt.format(TIME),
                "lastModifiedAt" to room.lastModifiedAt.format(TIME),
                "members" to room.members.filter { it.value || room.owner == me }.map { (id, approved) ->
                    val a = account(id)
                    mapOf("appAccountId" to id, "displayName" to a.displayName, "avatarUrl" to a.avatarUrl, "isApproved" to approved, "isOwner" to (a == room.owner))
                })
        }
        "room/members/approve", "room/members/remove" -> {
            val room = myRoom(me)
            if (room.owner != me) throw Fail(0, "只有房主可以操作")
            val (done, absent) = o.getAsJsonArray("appAccountIds").map { it.asString }.partition {
                if (path.endsWith("approve")) room.members.replace(it, false, true) else it != me.id && room.members.remove(it) != null
            }
            room.lastModifiedAt = now()
            val verb = if (path.endsWith("approve")) "approved" else "removed"
            mapOf("roomId" to room.id, "${verb}Count" to done.size, "${verb}Ids" to done, "notInRoomIds" to absent)
        }
        "room/leave" -> {
            val room = rooms.values.firstOrNull { me.id in it.members } ?: throw Fail(0, "您不在房间中")
            if (room.owner == me) {
                rooms.remove(room.id)
                displays.keys.removeIf { it.first == room.id }
            } else {
                room.members.remove(me.id)
                room.lastModifiedAt = now()
            }
            mapOf("roomId" to room.id, "success" to true)
        }
        "room/me/packages" -> myRoom(me).let { room ->
            mapOf("members" to room.members.filterValues { it }.keys.map { account(it) }.map { a ->
                mapOf("appAccountId" to a.id, "displayName" to a.displayName, "avatarUrl" to a.avatarUrl,
                    "packages" to packages.values.filter { it.owner == a && (a == me || visibleTo(it, me)) }.map { dto(it) })
            })
        }
        "room/package-display/default/me" -> display(me, myRoom(me)).let { d ->
            mapOf("id" to d.id, "appAccountId" to me.id, "roomId" to d.room.id, "roomUserId" to me.id, "visibleUserIds" to d.visibleUserIds,
                "includeNewMembers" to d.includeNewMembers, "isVisible" to d.isVisible, "createdAt" to d.createdAt.format(TIME), "lastModifiedAt" to d.lastModifiedAt.format(TIME))
        }
        "room/package-display/default/update" -> {
            val room = myRoom(me)
            if (o.get("roomId").asLong != room.id) throw Fail(30007, "房间不存在")
            display(me, room).apply {
                visibleUserIds = o.get("visibleUserIds").asString
                includeNewMembers = o.get("includeNewMembers").asBoolean
                o.get("isVisible")?.let { isVisible = it.asBoolean }
                knownMembers = room.members.filterValues { it }.keys.toSet()
                lastModifiedAt = now()
            }
            true
        }
        "room/package-display/link/update" -> {
            ownPackage(me, o.get("packageId").asInt).visibleUserIds = o.get("visibleUserIds").asString
            true
        }
        else -> throw Fail(0, "no such path: $method $path")
    }

    private fun roomName(room: Room) = room.owner.displayName + "的房间"

    // ----- waybills -----

    private fun express(path: String, me: Account, o: JsonObject): Any = when (path) {
        "express/identify" -> {
            val number = o.get("logisticCode").asString.trim()
            if (me.identifyLeft <= 0) mapOf("success" to false, "shippers" to emptyList<Any>(), "logisticCode" to number, "reason" to "识别次数已用完")
            else {
                val shippers = WAYBILL_RULES.filter { number.matches(it.first) }.map { mapOf("shipperCode" to it.second, "shipperName" to it.third) }
                if (shippers.isEmpty()) throw Fail(50001, "未识别到快递公司")
                me.identifyLeft--
                mapOf("success" to true, "shippers" to shippers, "logisticCode" to number)
            }
        }
        "express/pickupcode/subscribe" -> {
            need(o, "logisticCode", "shipperCode", "shipperName")
            when {
                subscriptions.values.any { it.owner == me && it.active && it.req.get("logisticCode").asString == o.get("logisticCode").asString } ->
                    mapOf("success" to false, "reason" to "该运单已订阅")
                me.subscribeLeft <= 0 -> mapOf("success" to false, "reason" to "订阅次数已用完")
                else -> {
                    me.subscribeLeft--
                    Subscription(nextId++, me, o, now()).also { subscriptions[it.id] = it }
                    mapOf("success" to true)
                }
            }
        }
        "express/pickupcode/quota" -> mapOf("remaining" to me.subscribeLeft, "maxPerAccount" to SUBSCRIBE_MAX, "identifyRemaining" to me.identifyLeft, "identifyMaxPerAccount" to IDENTIFY_MAX)
        "express/pickupcode/subscriptions/query" -> {
            val from = time(o.get("startTime").asString)
            val to = time(o.get("endTime").asString)
            subscriptions.values.filter { it.owner == me && !it.createdAt.isBefore(from) && !it.createdAt.isAfter(to) }.map {
                mapOf("id" to it.id, "logisticCode" to it.req.get("logisticCode").asString, "shipperName" to it.req.get("shipperName").asString,
                    "status" to 0, "subscriptionStatus" to if (it.active) 1 else 0, "subscriptionRemark" to it.req.get("remark")?.takeUnless { r -> r.isJsonNull }?.asString,
                    "createdTime" to it.createdAt.format(TIME))
            }
        }
        "express/pickupcode/subscription/update" -> {
            val s = subscriptions[o.get("id").asInt]?.takeIf { it.owner == me } ?: throw Fail(0, "订阅不存在")
            s.active = false
            true
        }
        else -> throw Fail(0, "no such path: $path")
    }

    // Accepts the app's ISO form with an offset, a local date-time or a date; read in GMT+8.
    private fun time(s: String): LocalDateTime = runCatching { OffsetDateTime.parse(s).atZoneSameInstant(ZONE).toLocalDateTime() }
        .recoverCatching { LocalDateTime.parse(s.replace(' ', 'T')) }
        .recoverCatching { LocalDate.parse(s).atStartOfDay() }
        .getOrElse { throw Fail(0, "时间格式错误: $s") }

    // ----- payments (billing stand-in: orders stay unpaid, membership never changes here) -----

    private fun order(me: Account, businessId: Long, quantity: Int, planId: Long?): Any {
        val business = BUSINESSES.firstOrNull { it["paymentBusinessId"] == businessId && it["status"] == 1 } ?: throw Fail(0, "支付项目不存在")
        if (planId != null && business["planId"] != planId) throw Fail(0, "签约计划不存在")
        if (quantity < 1) throw Fail(0, "数量无效")
        val pay = sortedMapOf("appid" to WECHAT_APP_ID, "noncestr" to hex(16), "package" to "Sign=WXPay", "partnerid" to "1900000109",
            "prepayid" to "wx" + hex(14), "timestamp" to (System.currentTimeMillis() / 1000).toString())
        val sign = MessageDigest.getInstance("MD5").digest((pay.entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=$PAY_KEY").toByteArray())
            .joinToString("") { "%02X".format(it) }
        orders += mapOf("account" to me.id, "business" to businessId, "quantity" to quantity, "planId" to planId, "prepayId" to pay["prepayid"], "paid" to false)
        val payload = mapOf("appId" to pay["appid"], "partnerId" to pay["partnerid"], "prepayId" to pay["prepayid"], "nonceStr" to pay["noncestr"],
            "timeStamp" to pay["timestamp"], "packageValue" to pay["package"], "sign" to sign)
        return mapOf("method" to 0, "weChat" to mapOf("payload" to gson.toJson(payload)))
    }

    private fun hex(bytes: Int) = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    companion object {
        private const val JSON = "application/json; charset=utf-8"
        const val OBJECT_PREFIX = "hmos-app.myhuaweicloud.com/"
        private const val IDENTIFY_MAX = 20
        private const val SUBSCRIBE_MAX = 10
        private const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID" // the id the app registers with WeChat
        private const val PAY_KEY = "stand-in-pay-key"
        private val ZONE = ZoneId.of("GMT+8")
        private val TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        private val PACKAGE_FIELDS = listOf("pickupCode", "courierCompany", "courierLogo", "pickupAddress", "arrivalTime", "senderInfo",
            "estimatedWeight", "status", "createdTime", "pickedUpTime", "noteText", "noteImage")
        private val STATION_DEFAULTS = mapOf("stationName" to "", "openTime" to "08:00:00", "closeTime" to "21:00:00", "enableOpenReminder" to false,
            "enableCloseReminder" to false, "openReminderMinutes" to 15, "closeReminderMinutes" to 15)
        private val WAYBILL_RULES = listOf(
            Triple(Regex("SF\\d{12,13}"), "SF", "顺丰速运"),
            Triple(Regex("JD[A-Z0-9]{11,13}"), "JD", "京东快递"),
            Triple(Regex("YT\\d{13}"), "YTO", "圆通速递"),
            Triple(Regex("JT\\d{13}"), "JTSD", "极兔速递"),
            Triple(Regex("7[0-9]\\d{10}"), "ZTO", "中通快递"),
            Triple(Regex("77\\d{11}"), "STO", "申通快递"),
            Triple(Regex("(43|46)\\d{11}"), "YD", "韵达快递"),
            Triple(Regex("(1|9)\\d{12}"), "EMS", "EMS"),
        )
        private val BUSINESSES = listOf(
            business(1, "月度会员", 1, "会员", 1200, "30 天会员", null),
            business(2, "年度会员", 1, "会员", 9800, "365 天会员", null),
            business(3, "连续包月", 1, "会员", 900, "每月自动续费，可随时取消", 101),
            business(4, "请开发者喝杯咖啡", 2, "赞助", 600, "感谢支持", null),
        )

        private fun business(id: Long, name: String, typeId: Long, typeName: String, amount: Int, remark: String, planId: Long?) = mapOf(
            "paymentBusinessId" to id, "paymentBusinessName" to name, "paymentBusinessTypeId" to typeId, "paymentBusinessTypeName" to typeName,
            "amount" to amount, "remark" to remark, "status" to 1, "planId" to planId
        )

        private fun now() = LocalDateTime.now(ZONE).withNano(0)

        /** Starts a stand-in on a free port of 127.0.0.1 and points the app's "api.base.url" at it. */
        fun start(): BackendStandIn {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val backend = BackendStandIn(server)
            server.createContext("/") { ex -> try { backend.handle(ex) } finally { ex.close() } }
            server.start()
            System.setProperty("api.base.url", backend.baseUrl)
            return backend
        }
    }
}
