/*
 * Builds a full-screen pager of image pages in code, from the count, start position, delete flag
 * and listener that setImageInfo stores. setImageInfo therefore has to run before the dialog is
 * created; otherwise the count is 0 and the pager is empty. Each page is inflated from
 * item_preview_img and filled by the listener, and a centred counter follows the selected page. An
 * optional delete label reports the current page to the listener before closing.
 * getCurrentPosition reads the pager once it exists and the stored start position before that.
 */
package com.torlera.common.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.torlera.common.adapter.ViewPagerAdapter;
import com.torlera.common.databinding.ItemPreviewImgBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures to swipe through and pinch, starting at the given one, with "n/count" and,
 * where deleting is allowed, a delete button. The ActionListener loads each picture and hears of a
 * delete.
 */
public class ImagePreviewDialog extends DialogFragment {

    /**
     * Supplied by the caller, which owns the image data; the dialog only knows positions from 0 to
     * count-1.
     */
    public interface ActionListener {
        void loadImage(ImageView imageView, int position);

        String getImageUrl(int position);

        void onDeleteClick(int position);
    }

    private int mCount;
    private int mPosition;
    private boolean mCanDelete;
    private ActionListener mActionListener;
    private ViewPager mViewPager;

    public void setImageInfo(int count, int position, boolean canDelete, ActionListener actionListener) {
        mCount = count;
        mPosition = position;
        mCanDelete = canDelete;
        mActionListener = actionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(Color.BLACK);
        mViewPager = new ViewPager(requireContext());
        List<View> pages = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        // One page view per image is made up front, so every image is requested as soon as the
        // dialog is created.
        for (int i = 0; i < mCount; i++) {
            ItemPreviewImgBinding page = ItemPreviewImgBinding.inflate(inflater, mViewPager, false);
            page.getRoot().setOnClickListener(v -> dismissAllowingStateLoss());
            if (mActionListener != null) {
                // The page root is passed as the ImageView, so the listener loads position i
                // straight into it; with no listener the pages stay blank.
                mActionListener.loadImage(page.getRoot(), i);
            }
            pages.add(page.getRoot());
        }
        mViewPager.setAdapter(new ViewPagerAdapter(pages));
        root.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView index = new TextView(requireContext());
        index.setTextColor(Color.WHITE);
        root.addView(index, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based page to a one-based label; for example, page 2 of 5
                // reads "3/5".
                index.setText((position + 1) + "/" + mCount);
            }
        });
        // The counter text is also set directly on the next line, so it does not depend on the
        // listener running for this first jump.
        mViewPager.setCurrentItem(mPosition, false);
        index.setText((mPosition + 1) + "/" + mCount);
        if (mCanDelete) {
            TextView delete = new TextView(requireContext());
            delete.setText("删除");
            delete.setTextColor(Color.WHITE);
            delete.setOnClickListener(v -> {
                if (mActionListener != null) {
                    // Reports the pager's current item, not the start position, so a delete after
                    // swiping names the page on screen.
                    mActionListener.onDeleteClick(mViewPager.getCurrentItem());
                }
                dismissAllowingStateLoss();
            });
            root.addView(delete, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        dialog.setContentView(root);
        return dialog;
    }

    public int getCurrentPosition() {
        return mViewPager == null ? mPosition : mViewPager.getCurrentItem();
    }
}
