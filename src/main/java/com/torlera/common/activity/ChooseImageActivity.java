/*
 * Lists the data paths from the external image store, newest first, in a multiple-choice list and
 * limits how many can be checked. On confirm it returns the checked paths, in list order, as the
 * OK result. mPaths is filled once in main, so its indices match the list positions the click and
 * confirm handlers read.
 */
package com.torlera.common.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.torlera.common.R;
import com.torlera.common.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Picks up to "maxCount" images from the device's pictures; the chosen paths come back as the
 * result's string list "chooseImage".
 */
public class ChooseImageActivity extends AbsActivity {
    private final ArrayList<String> mPaths = new ArrayList<>();
    private ListView mListView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_image;
    }

    @Override
    protected void main() {
        // Defaults to 9 when the caller passes no maxCount.
        int maxCount = getIntent().getIntExtra("maxCount", 9);
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor leaves the list empty.
            while (cursor != null && cursor.moveToNext()) {
                mPaths.add(cursor.getString(0));
            }
        }
        mListView = findViewById(R.id.list);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, mPaths));
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // The tapped item is already checked when this runs, so with maxCount 9 the tenth
            // check gives a count of 10 and only that item is unchecked.
            if (mListView.getCheckedItemCount() > maxCount) {
                mListView.setItemChecked(position, false);
                ToastUtil.show(getString(R.string.choose_image_max, maxCount));
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            ArrayList<String> chosen = new ArrayList<>();
            for (int i = 0; i < mPaths.size(); i++) {
                if (mListView.isItemChecked(i)) {
                    chosen.add(mPaths.get(i));
                }
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("chooseImage", chosen));
            finish();
        });
    }
}
