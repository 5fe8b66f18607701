/*
 * Holds search text and hint visibility as LiveData; focusing the search field hides the hint, and
 * losing focus shows it again.
 */
package com.torlera.commonx.activity

import androidx.lifecycle.MutableLiveData
import com.torlera.commonx.common.CommonModel

class UserRelationVM : CommonModel() {

    var searchText = MutableLiveData<String?>(null)

    val hintVisible = MutableLiveData(true)

    fun onSearchFocusChanged(isFocused: Boolean) {
        hintVisible.setValue(!isFocused)
    }

    fun search(string: String?) {
        searchText.setValue(string)
    }

}
