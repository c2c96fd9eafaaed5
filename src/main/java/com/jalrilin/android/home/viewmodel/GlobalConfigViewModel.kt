/*
 * Loads the global config with a GET request and reports progress as GlobalConfigViewState values
 * on stateFlow. Each call launches in viewModelScope and emits Loading first, then Success or
 * Error. On success the result is stored in GlobalConfigManager, cached as JSON in SPUtils, and
 * then emitted. Failures also post a warning toast, except when awaitOrNull returns null.
 */
package com.jalrilin.android.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.pictures.dolores.Dolores
import com.garsavan.basic.utils.blankj.SPUtils
import com.garsavan.network.DoloresRequestConfig
import com.garsavan.network.DoloresResponseFailException
import com.garsavan.network.awaitOrNull
import com.garsavan.uikit.architecture.mvi.AbstractMviViewModel
import com.garsavan.uikit.architecture.mvi.SingleEvent
import com.jalrilin.android.home.bean.VtGlobalConfigBean
import com.jalrilin.android.home.manager.GlobalConfigManager
import com.jalrilin.android.home.repo.GlobalConfigRepository
import com.jalrilin.android.home.request.GlobalConfigRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class GlobalConfigViewModel : AbstractMviViewModel() {
    /**
     * This uses a default MutableSharedFlow with no replay and no buffer. Values emitted while
     * nothing collects are lost, and emit suspends until every current collector has received the
     * value.
     */
    val stateFlow = MutableSharedFlow<GlobalConfigViewState>()

    fun fetchGlobalConfig() {
        viewModelScope.launch {
            try {
                stateFlow.emit(GlobalConfigViewState.Loading)
                val homeGlobalConfigRequest = GlobalConfigRequest()
                val requestWith = Dolores.with<VtGlobalConfigBean>(homeGlobalConfigRequest)
                val requestConfig = DoloresRequestConfig()
                requestConfig.isGet = true
                val requestBean = requestWith.setRequestConfig(requestConfig).awaitOrNull()
                if (requestBean != null) {
                    // The manager is updated before Success is emitted, so collectors that react
                    // to Success already see the new config.
                    GlobalConfigManager.config = requestBean
                    // The bean is stored as a JSON string under the key "globalConfig". Passing
                    // false makes the blankj SPUtils write with apply, asynchronously, instead of
                    // commit.
                    SPUtils.getInstance("").put("globalConfig", JSON.toJSON(requestBean).toString(), false)
                    stateFlow.emit(GlobalConfigViewState.Success(requestBean))
                } else {
                    stateFlow.emit(GlobalConfigViewState.Error)
                }
            } catch (e: DoloresResponseFailException) {
                stateFlow.emit(GlobalConfigViewState.Error)
                postEvent(SingleEvent.WarningToast(e.bizReturnMessage ?: "获取全局配置失败"))
            } catch (e: Exception) {
                stateFlow.emit(GlobalConfigViewState.Error)
                postEvent(SingleEvent.WarningToast("网络异常，请稍后重试"))
            }
        }
    }
}
