// Stand-in for the qqtheme AndroidPicker OptionPicker (cn.qqtheme.framework.picker, not served by any
// registry). The app only declares a field of this type (AddBankCardDialog.mBankPicker) and never makes or
// calls one, so the type is all there is.
package cn.qqtheme.framework.picker;

public class OptionPicker {
}
