/*
 * Binds the gift panel's charge and send controls, coin text, progress bar, radio group and paging
 * view into final fields with its FrameLayout root. Callers use inflate to build the layout, or
 * bind on an existing root. bind checks six IDs in order, stops at the first one with no view by
 * throwing NullPointerException, and otherwise returns a binding with all six fields set.
 */
package com.torlera.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlera.live.R;
import com.torlera.common.custom.GiftPageViewPager;

public final class ViewLiveGiftDaoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout btnCharge;

    @NonNull
    public final TextView btnSend;

    @NonNull
    public final TextView coin;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final RadioGroup radioGroup;

    /**
     * Typed as GiftPageViewPager, so bind requires the view with this ID to be that class. Any
     * other class throws ClassCastException during the lookup.
     */
    @NonNull
    public final GiftPageViewPager viewPager;

    private ViewLiveGiftDaoBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout btnCharge, @NonNull TextView btnSend, @NonNull TextView coin,
            @NonNull ProgressBar loading, @NonNull RadioGroup radioGroup,
            @NonNull GiftPageViewPager viewPager) {
        this.rootView = rootView;
        this.btnCharge = btnCharge;
        this.btnSend = btnSend;
        this.coin = coin;
        this.loading = loading;
        this.radioGroup = radioGroup;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLiveGiftDaoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLiveGiftDaoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, because attach is false. A true attachToParent
        // requires a non-null parent, and the root is added before bind can fail.
        View root = inflater.inflate(R.layout.view_live_gift_dao, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLiveGiftDaoBinding bind(@NonNull View rootView) {
        // Always holds the ID currently being looked up, so the error after the block can name it.
        int id;
        missingId: {
            id = R.id.btn_charge;
            LinearLayout btnCharge = ViewBindings.findChildViewById(rootView, id);
            if (btnCharge == null) {
                // Breaking on the first null skips every later lookup. Reordering the lookups
                // would change which ID is reported when several are missing.
                break missingId;
            }

            id = R.id.btn_send;
            TextView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.coin;
            TextView coin = ViewBindings.findChildViewById(rootView, id);
            if (coin == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // Generic lookup: the result is cast to GiftPageViewPager when it is assigned, so a
            // wrongly typed view fails here with ClassCastException.
            GiftPageViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a FrameLayout throws
            // ClassCastException after all six lookups succeed.
            return new ViewLiveGiftDaoBinding((FrameLayout) rootView, btnCharge, btnSend, coin,
                    loading, radioGroup, viewPager);
        }
        // For example, if both loading and viewPager are missing, the break happens at loading, so
        // only R.id.loading appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
