/*
 * Declares an empty CommonModel subclass with no state or methods.
 */
package com.torlera.commonx.activity

import com.torlera.commonx.common.CommonModel

class PropertyDVM : CommonModel() {


}
