/*
 * Holds the subscription page's state in one MutableStateFlow and sends one-off toast messages
 * through a buffered channel. Most work goes to app.subscribe helpers that are built with this
 * view model and then invoked, either launched in viewModelScope or run inside a suspend caller.
 * search and checkSubscribed read the waybill and the time range from the current state.
 */
package com.qualevio.pickuppartnerandroid.ui.subscribe

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.ExpressRepository
import app.data.repository.PackageRepository
import app.subscribe.DateFormatUtils
import app.subscribe.EntryPointComponent
import app.subscribe.ExpressSyncTask
import app.subscribe.IdentifyShipperLambda
import app.subscribe.PackageSelection
import app.subscribe.StartupLambda
import app.subscribe.SubscribeUiState
import com.qualevio.pickuppartnerandroid.data.model.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * 订阅运单：识别快递公司、订阅、按时间范围查看已订阅列表、配额、结束订阅。
 */
@HiltViewModel
class SubscribeWaybillViewModel @Inject constructor(
    val expressRepository: ExpressRepository,
    val packageRepository: PackageRepository,
) : ViewModel() {

    val _uiState = MutableStateFlow(SubscribeUiState())
    /**
     * The same instance as _uiState, still exposed with the mutable type.
     */
    val uiState: MutableStateFlow<SubscribeUiState> = _uiState

    /** Toast 消息 */
    val toastChannel = Channel<String>(Channel.BUFFERED)

    fun showToast(message: String) {
        // trySend never suspends; if the buffer is full, the message is dropped.
        toastChannel.trySend(message)
    }

    /** 加载指定时间范围内的订阅记录 */
    fun loadRecords(range: PackageSelection) {
        viewModelScope.launch { EntryPointComponent(this@SubscribeWaybillViewModel, range)() }
    }

    /** 加载订阅配额 */
    suspend fun loadSubscriptions() {
        ExpressSyncTask(this)()
    }

    /** 刷新包裹列表 */
    suspend fun triggerShopListRefresh() {
        StartupLambda(this)()
    }

    /** 识别运单号所属快递公司 */
    fun search() {
        // Trimming first makes an all-space number count as blank and keeps edge spaces from
        // reaching identification.
        val waybillNumber = _uiState.value.waybillNumber.trim()
        if (waybillNumber.isBlank()) {
            showToast("请输入运单号")
            return
        }
        viewModelScope.launch { IdentifyShipperLambda(this@SubscribeWaybillViewModel, waybillNumber)() }
    }

    /** 运单号是否已在当前时间范围的订阅记录中 */
    suspend fun checkSubscribed(waybill: String): Boolean {
        // Queries the whole current range and compares logisticCode exactly; the waybill argument
        // is not trimmed here.
        val (startTime, endTime) = buildDateRange(_uiState.value.timeRange)
        val result = expressRepository.querySubscriptions(startTime, endTime)
        // Any non-Success result returns false, the same as not subscribed.
        return result is Resource.Success && result.data.any { it.logisticCode == waybill }
    }

    companion object {
        /** 时间范围转为查询的起止时间（ISO8601，GMT+8） */
        @JvmStatic
        fun buildDateRange(range: PackageSelection): Pair<String, String> {
            val end = Calendar.getInstance()
            // The clone keeps end unchanged, because add changes the Calendar it is called on;
            // with days 7, end on the 10th at 09:00 gives a start on the 3rd at 09:00.
            val start = (end.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -range.days) }
            return DateFormatUtils.toIso8601(start) to DateFormatUtils.toIso8601(end)
        }
    }
}
