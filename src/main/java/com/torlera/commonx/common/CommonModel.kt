/*
 * Base ViewModel that exposes a loading flag and the policy agreement state, both as LiveData. The
 * agreement is read from appConfig at creation and written back whenever the checkbox callback
 * fires.
 */
package com.torlera.commonx.common

import android.widget.CompoundButton
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlera.common.bean.appConfig
import com.torlera.commonx.common.net.apiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

open class CommonModel : ViewModel() {
    val isLoading = MutableLiveData<Boolean>()
    val policyAgreed = MutableLiveData<Boolean>()

    init {
        isLoading.value = false
        policyAgreed.value = appConfig.isPolicyAgreed
    }

    fun onCheckedChanged(v: CompoundButton, isChecked: Boolean) {
        appConfig.isPolicyAgreed = isChecked
        policyAgreed.value = isChecked
    }

    fun <T> collect(flow: Flow<T>, onResult: (T) -> Unit) {
        viewModelScope.launch {
            // Loading turns on before collection starts and turns off after each emitted value is
            // handled.
            isLoading.value = true
            // collectLatest cancels the handler for a previous value when a newer one arrives.
            flow.collectLatest {
                onResult(it)
                isLoading.value = false
            }
        }
    }

    fun <T> collectApi(flow: Flow<T>, onResult: (T) -> Unit) {
        viewModelScope.launch {
            // The mapped flow is only built here; nothing collects it.
            apiService
                .getConfigState()
                .map { }
                .flowOn(Dispatchers.IO)
        }
    }
}
