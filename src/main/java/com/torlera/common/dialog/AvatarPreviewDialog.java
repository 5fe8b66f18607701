/*
 * Shows one image full screen on a black theme with no title bar, loading it from the "url"
 * argument through ImgLoader into a view-binding layout. Every close path uses
 * dismissAllowingStateLoss, so a tap still dismisses after the host has saved its state.
 */
package com.torlera.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.torlera.common.databinding.DialogAvatarPreviewBinding;
import com.torlera.common.glide.ImgLoader;

/**
 * A user's avatar (argument "url") full screen; a tap on it, its background or close closes it.
 */
public class AvatarPreviewDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        DialogAvatarPreviewBinding binding = DialogAvatarPreviewBinding.inflate(LayoutInflater.from(requireContext()));
        Bundle args = getArguments();
        // Missing arguments give a null model here rather than an exception.
        ImgLoader.display(requireContext(), args == null ? null : args.getString("url"), binding.img);
        binding.btnClose.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.bg.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.img.setOnClickListener(v -> dismissAllowingStateLoss());
        dialog.setContentView(binding.getRoot());
        return dialog;
    }
}
