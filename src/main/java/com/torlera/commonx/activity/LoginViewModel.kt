/*
 * Declares LoginViewModel as a CommonModel subclass with no members.
 */
package com.torlera.commonx.activity

import com.torlera.commonx.common.CommonModel

class LoginViewModel : CommonModel()
