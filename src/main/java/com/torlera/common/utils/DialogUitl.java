/*
 * Builds the app's dialogs from platform classes: AlertDialog for the confirm, tip and list
 * dialogs, DatePickerDialog for dates, and a plain Dialog holding a spinner and a label for
 * loading. The show methods display their dialog themselves. loadingDialog and loginAuthDialog
 * return an unshown dialog that the caller must show and dismiss. Callbacks may be null, and a
 * click then only closes the dialog.
 */
package com.torlera.common.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * The app's plain dialogs: confirm, tip, a list of choices, a date picker and a loading dialog.
 */
public class DialogUitl {

    public interface SimpleCallback {
        void onConfirmClick(Dialog dialog, String content);
    }

    /**
     * Pass a SimpleCallback2 to also hear the cancel button; a plain SimpleCallback gets nothing
     * on cancel.
     */
    public interface SimpleCallback2 extends SimpleCallback {
        void onCancelClick();
    }

    public interface StringArrayDialogCallback {
        /**
         * @param tag the string resource id of the chosen row
         */
        void onItemClick(String text, int tag);
    }

    public interface DataPickerCallback {
        /**
         * @param date "yyyy-MM-dd"
         */
        void onConfirmClick(String date);
    }

    /**
     * This overload has no title and can be cancelled.
     */
    public static void showSimpleDialog(Context context, String content, SimpleCallback callback) {
        showSimpleDialog(context, null, content, true, callback);
    }

    public static void showSimpleDialog(Context context, String content, boolean cancelable, SimpleCallback callback) {
        showSimpleDialog(context, null, content, cancelable, callback);
    }

    /**
     * Confirm and cancel buttons; confirm calls callback.onConfirmClick, cancel calls
     * onCancelClick when the callback is a SimpleCallback2.
     */
    public static Dialog showSimpleDialog(Context context, String title, String content, boolean cancelable, SimpleCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(cancelable)
                .setPositiveButton("确定", (d, which) -> {
                    if (callback != null) {
                        // The callback receives the shown dialog and the same content string that
                        // was passed in, not anything the user typed.
                        callback.onConfirmClick((Dialog) d, content);
                    }
                })
                .setNegativeButton("取消", (d, which) -> {
                    // Only the cancel button reaches onCancelClick; closing the dialog with back
                    // or an outside touch calls no callback.
                    if (callback instanceof SimpleCallback2) {
                        ((SimpleCallback2) callback).onCancelClick();
                    }
                });
        AlertDialog dialog = builder.create();
        // Ties touch-outside closing to the same flag as back, so a dialog that cannot be
        // cancelled closes only through its buttons.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }

    public static void showSimpleTipDialog(Context context, String content) {
        showSimpleTipDialog(context, null, content, true);
    }

    /**
     * A message with a single confirm button.
     */
    public static void showSimpleTipDialog(Context context, String title, String content, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(cancelable)
                .setPositiveButton("确定", null)
                .create();
        dialog.show();
    }

    /**
     * One row per string resource id; the row's id is handed back as the tag.
     */
    public static void showStringArrayDialog(Context context, Integer[] array, StringArrayDialogCallback callback) {
        // Wraps each id in a one-element row with no colour, then lets the two-dimensional
        // overload do the work.
        Integer[][] rows = new Integer[array.length][];
        for (int i = 0; i < array.length; i++) {
            rows[i] = new Integer[]{array[i]};
        }
        showStringArrayDialog(context, rows, callback);
    }

    /**
     * Rows of {string resource id, text colour}; the colour is optional.
     */
    public static void showStringArrayDialog(Context context, Integer[][] array, StringArrayDialogCallback callback) {
        CharSequence[] items = new CharSequence[array.length];
        for (int i = 0; i < array.length; i++) {
            String text = context.getString(array[i][0]);
            // A row shorter than two entries, or one with a null colour, stays plain text.
            if (array[i].length > 1 && array[i][1] != null) {
                SpannableString s = new SpannableString(text);
                // The colour span covers the whole text, from 0 to its length.
                s.setSpan(new ForegroundColorSpan(array[i][1]), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                items[i] = s;
            } else {
                items[i] = text;
            }
        }
        new AlertDialog.Builder(context)
                .setItems(items, (d, which) -> {
                    if (callback != null) {
                        // which is the row index. toString drops the colour span, and the tag is
                        // the row's resource id, so a row {R.string.x, colour} hands back
                        // R.string.x.
                        callback.onItemClick(items[which].toString(), array[which][0]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static void showDatePickerDialog(Context context, DataPickerCallback callback) {
        // The picker opens on today's date.
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(context, (view, year, month, day) -> {
            if (callback != null) {
                // Calendar months count from 0, so the picker's month 2 becomes "03". %02d pads
                // the day, so day 5 becomes "05".
                callback.onConfirmClick(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static Dialog loadingDialog(Context context) {
        return loadingDialog(context, "加载中...");
    }

    /**
     * A spinner with a line of text; the caller shows and dismisses it.
     */
    public static Dialog loadingDialog(Context context, String text) {
        Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DpUtil.dp2px(16);
        layout.setPadding(pad, pad, pad, pad);
        // The default ProgressBar is an endless spinner.
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(text);
        // Padding on the left only, to space the text from the spinner.
        textView.setPadding(pad, 0, 0, 0);
        layout.addView(textView);
        dialog.setContentView(layout);
        // Neither back nor an outside touch closes it; only a dismiss() call from the caller does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static Dialog loginAuthDialog(Context context) {
        // The same loading dialog with a different label, also returned unshown.
        return loadingDialog(context, "登录中...");
    }
}
