/*
 * Lets the user pick one local image, or one image or video when the caller passes canSendVideo=1,
 * and returns the chosen file's path to the caller as an activity result. main() starts one or two
 * asynchronous loads, and each callback counts down mPending. onMediaLoaded only builds the grid
 * once that count reaches zero, merging both lists. Send reads the adapter's single selection, and
 * deliverFile checks the file before finishing with RESULT_OK. The burn-after-reading toggle
 * appears only when the caller allows it, is disabled while nothing or a video is selected, and is
 * reported only for images.
 */
package com.torlera.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.activity.AbsActivity;
import com.torlera.common.bean.ChooseImageBean;
import com.torlera.common.bean.ChooseVideoBean;
import com.torlera.common.custom.ItemDecoration;
import com.torlera.common.interfaces.CommonCallback;
import com.torlera.common.utils.ChooseImageUtil;
import com.torlera.common.utils.ChooseVideoUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.common.utils.WordUtil;
import com.torlera.im.R;
import com.torlera.im.adapter.ImChatChooseImageAdapter;
import com.torlera.im.bean.ChatChooseMediaBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChatChooseImageActivity extends AbsActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private List<ChooseImageBean> mImageList;
    private List<ChooseVideoBean> mVideoList;
    private ImChatChooseImageAdapter mAdapter;
    private ChooseImageUtil mChooseImageUtil;
    private ChooseVideoUtil mChooseVideoUtil;
    private int mPending;   //待办并发事务计数。
    private boolean mCanSendVideo;
    private boolean mCanBurnAfterRead;
    private RadioButton mBurnButton;
    /**
     * The toggle state is kept here rather than read from the button, and it is the value sent
     * back as burnImage.
     */
    private boolean mBurnSelected;
    /**
     * Set while a video's file is fetched off the UI thread, so repeated send taps are ignored
     * until it returns.
     */
    private boolean mSending;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_choose_img;
    }

    @Override
    protected void main() {
        // The extra is an int flag: only the value 1 enables video, and a missing extra counts as
        // 0.
        mCanSendVideo = getIntent().getIntExtra("canSendVideo", 0) == 1;
        if (mCanSendVideo) {
            ((TextView) findViewById(R.id.titleView)).setText(R.string.im_choose_image_video);
            ((TextView) findViewById(R.id.no_data)).setText(R.string.im_no_image_video);
        }
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        mCanBurnAfterRead = getIntent().getIntExtra("canSendBurnAfterReadImage", 0) == 1;
        mBurnButton = findViewById(R.id.btn_burn);
        if (mCanBurnAfterRead) {
            mBurnButton.setVisibility(View.VISIBLE);
            mBurnButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped by hand because tapping a checked RadioButton does not
                    // uncheck it; this lets a second tap turn burn off again.
                    mBurnSelected = !mBurnSelected;
                    mBurnButton.setChecked(mBurnSelected);
                }
            });
        }

        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        ItemDecoration itemDecoration = new ItemDecoration(mContext, 0, 1, 1);
        itemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        mRecyclerView.addItemDecoration(itemDecoration);

        // This must be set before the loads start. With video enabled it starts at 2: the first
        // callback brings it to 1 and returns early, and the second brings it to 0 and builds the
        // grid.
        mPending = mCanSendVideo ? 2 : 1;
        mChooseImageUtil = new ChooseImageUtil();
        mChooseImageUtil.getLocalImageList(new CommonCallback<List<ChooseImageBean>>() {
            @Override
            public void callback(List<ChooseImageBean> bean) {
                mImageList = bean;
                onMediaLoaded();
            }
        });
        if (mCanSendVideo) {
            mChooseVideoUtil = new ChooseVideoUtil();
            mChooseVideoUtil.getLocalVideoList(new CommonCallback<List<ChooseVideoBean>>() {
                @Override
                public void callback(List<ChooseVideoBean> bean) {
                    mVideoList = bean;
                    onMediaLoaded();
                }
            });
        }
    }

    private void onMediaLoaded() {
        // The pre-decrement means only the callback that reaches zero continues past this point.
        if (--mPending > 0) {
            return;
        }
        List<ChatChooseMediaBean> chatChooseMediaBeanList
                = new ArrayList<>();
        // A null list from the loader is treated as empty rather than failing.
        List<ChooseImageBean> imageList = mImageList;
        if (imageList != null) {
            for (ChooseImageBean bean : imageList) {
                chatChooseMediaBeanList.add(ChatChooseMediaBean.image(bean));
            }
        }
        if (mCanSendVideo) {
            List<ChooseVideoBean> videoList = mVideoList;
            if (videoList != null) {
                for (ChooseVideoBean bean : videoList) {
                    chatChooseMediaBeanList.add(ChatChooseMediaBean.video(bean));
                }
                // The sort runs only when a video list arrived. Comparing second against first
                // orders by dateModified descending, so the newest items come first; an image-only
                // list keeps the loader's order.
                Collections.sort(chatChooseMediaBeanList, new Comparator<ChatChooseMediaBean>() {
                    @Override
                    public int compare(ChatChooseMediaBean first, ChatChooseMediaBean second) {
                        return Long.compare(second.getDateModified(), first.getDateModified());
                    }
                });
            }
        }
        // When there is nothing to show no adapter is created, so mAdapter stays null and
        // sendImage shows the "no media" toast.
        if (chatChooseMediaBeanList.size() == 0) {
            View view = findViewById(R.id.no_data);
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            mAdapter = new ImChatChooseImageAdapter(mContext, chatChooseMediaBeanList);
            mAdapter.setOnSelectionChangedListener(new ImChatChooseImageAdapter.OnSelectionChangedListener() {
                @Override
                public void onSelectionChanged(ChatChooseMediaBean media) {
                    if (!mCanBurnAfterRead) {
                        return;
                    }
                    // A null selection is treated like a video. Burn is disabled and any ticked
                    // burn state is cleared, so burnImage can never go out with a video or with
                    // nothing selected.
                    boolean allowBurn = media != null && !media.isVideo();
                    mBurnButton.setEnabled(allowBurn);
                    if (!allowBurn && mBurnSelected) {
                        mBurnSelected = false;
                        mBurnButton.setChecked(false);
                    }
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            onBackPressed();
        } else if (id == R.id.btn_send) {
            sendImage();
        }
    }

    private void sendImage() {
        if (mSending) {
            return;
        }
        // A null adapter means the media list was empty or has not finished loading.
        if (mAdapter == null) {
            ToastUtil.show(WordUtil.getString(mCanSendVideo
                    ? R.string.im_no_image_video
                    : R.string.im_no_image));
            return;
        }
        ChatChooseMediaBean bean = mAdapter.getSelectedMedia();
        if (bean == null) {
            ToastUtil.show(WordUtil.getString(mCanSendVideo
                    ? R.string.im_please_choose_image_video
                    : R.string.im_please_choose_image));
            return;
        }
        // An image is delivered straight away on the UI thread; only a video goes through the
        // background thread below.
        if (!bean.isVideo()) {
            deliverFile(bean, bean.getFile());
            return;
        }
        mSending = true;
        // getFile runs on a worker thread, and the result is posted back to the UI thread before
        // delivery, because setResult and finish must run there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File targetFile = bean.getFile();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is cleared before the finishing check, so it never stays stuck
                        // on.
                        mSending = false;
                        // If the screen is already finishing by the time the file is ready,
                        // nothing is delivered.
                        if (isFinishing()) {
                            return;
                        }
                        deliverFile(bean, targetFile);
                    }
                });
            }
        }).start();
    }

    private void deliverFile(ChatChooseMediaBean bean, File file) {
        // A null, missing or zero-length file shows the "please choose" toast instead of returning
        // a result, and the screen stays open.
        if (file != null && file.exists() && file.length() > 0) {
            Intent intent = new Intent();
            if (bean.isVideo()) {
                intent.putExtra("selectedVideoPath", file.getAbsolutePath());
                intent.putExtra("videoDuration", bean.getDurationSeconds());
            } else {
                intent.putExtra("selectedImagePath", file.getAbsolutePath());
                // Burn is sent as true only when the caller allowed it and the user ticked it.
                intent.putExtra("burnImage", mCanBurnAfterRead && mBurnSelected);
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            ToastUtil.show(WordUtil.getString(mCanSendVideo
                    ? R.string.im_please_choose_image_video
                    : R.string.im_please_choose_image));
        }
    }

    @Override
    protected void onDestroy() {
        // Only the loaders that were created are released; the video loader exists only when video
        // is enabled.
        if (mChooseImageUtil != null) {
            mChooseImageUtil.release();
        }
        if (mChooseVideoUtil != null) {
            mChooseVideoUtil.release();
        }
        super.onDestroy();
    }
}
