/*
 * Splits the gift list into a ViewPager of four-column grids, with one RecyclerView and one
 * GiftAdapter per page. The RadioGroup holds one dot per page, kept in step with the pager by a
 * page listener. The checked gift lives in mChecked, shared by every adapter: a tap calls
 * onItemChecked, which stores it and rebinds all pages so only that item shows checked. Views are
 * looked up by id and may be absent from a subclass layout, so each is null-checked before use.
 */
package com.torlera.common.views;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.R;
import com.torlera.common.adapter.ViewPagerAdapter;
import com.torlera.common.bean.LiveGiftBean;
import com.torlera.common.databinding.ItemChatGiftBinding;
import com.torlera.common.glide.ImgLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the gift panel: its gifts in pages of eight (a dot a page), one of them checked, the
 * count to send, the coin balance and the send and top-up buttons. Subclasses load the gifts and
 * call showGiftList; what is checked, counted and tapped goes to the ActionListener.
 */
public abstract class AbsLiveGiftViewHolder extends AbsViewHolder implements View.OnClickListener {
    /**
     * Items per page; with four columns, a page holds two rows. For example, 19 gifts give pages
     * of 8, 8 and 3.
     */
    private static final int PAGE_SIZE = 8;
    /**
     * The choices offered by the count dialog; mCount starts at the first one.
     */
    private static final String[] COUNTS = {"1", "10", "66", "99", "188", "520", "1314"};

    public interface ActionListener {
        void onCountChanged(String count);

        void onGiftChanged(LiveGiftBean bean);

        void onSendClick();

        void onCoinClick();
    }

    protected ActionListener mActionListener;
    protected String mCount = COUNTS[0];
    protected View mLoading;
    protected TextView mCoin;
    private androidx.viewpager.widget.ViewPager mViewPager;
    private RadioGroup mRadioGroup;
    private TextView mBtnChoose;
    private View mBtnSend;
    private View mBtnSendGroup;
    private boolean mFirstLoadData = true;
    /**
     * Each adapter holds a subList view into this list, so it must not change structurally unless
     * the adapters are rebuilt, as showGiftList does.
     */
    private final List<LiveGiftBean> mGifts = new ArrayList<>();
    /**
     * One adapter per page, so a change of check can refresh every page.
     */
    private final List<GiftAdapter> mAdapters = new ArrayList<>();
    private LiveGiftBean mChecked;

    public AbsLiveGiftViewHolder(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    @Override
    public void init() {
        // init runs from the super constructor. These view fields have no initializers, so the
        // values set here survive, while mCount, mGifts and mAdapters are still null at this
        // point.
        mViewPager = findViewById(R.id.viewPager);
        mRadioGroup = findViewById(R.id.radio_group);
        mLoading = findViewById(R.id.loading);
        mCoin = findViewById(R.id.coin);
        mBtnChoose = findViewById(R.id.btn_choose);
        mBtnSend = findViewById(R.id.btn_send);
        mBtnSendGroup = findViewById(R.id.btn_send_group);
        // Any of the three buttons may be missing from a layout; only the ones present get this
        // listener.
        for (int id : new int[]{R.id.btn_send, R.id.btn_charge, R.id.btn_choose}) {
            View v = findViewById(id);
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
        if (mBtnChoose != null) {
            // Field initializers of this class run after the super constructor, so mCount is still
            // null here and COUNTS[0] supplies the label.
            mBtnChoose.setText(mCount != null ? mCount : COUNTS[0]);
        }
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Keeps the dot of the shown page checked; the bound check skips a page that
                    // has no dot.
                    if (mRadioGroup != null && position < mRadioGroup.getChildCount()) {
                        ((RadioButton) mRadioGroup.getChildAt(position)).setChecked(true);
                    }
                }
            });
        }
    }

    public abstract void loadData();

    /** True only on the first call, so a page loads its list once. */
    public boolean isFirstLoadData() {
        boolean first = mFirstLoadData;
        mFirstLoadData = false;
        return first;
    }

    /** Lets the page load its list again on its next loadData. */
    protected void resetFirstLoadData() {
        mFirstLoadData = true;
    }

    /** Shows the gifts in pages of eight and checks the first one (none when the list is empty). */
    public void showGiftList(List<? extends LiveGiftBean> list) {
        if (mLoading != null) {
            mLoading.setVisibility(View.GONE);
        }
        mGifts.clear();
        if (list != null) {
            mGifts.addAll(list);
        }
        mAdapters.clear();
        List<View> pages = new ArrayList<>();
        // start steps through 0, 8, 16 and so on, and Math.min cuts the last page short. For
        // example, 10 gifts give the ranges 0 to 8 and 8 to 10, and an empty list builds no pages.
        for (int start = 0; start < mGifts.size(); start += PAGE_SIZE) {
            RecyclerView page = new RecyclerView(mContext);
            page.setLayoutManager(new GridLayoutManager(mContext, 4));
            GiftAdapter adapter = new GiftAdapter(mGifts.subList(start, Math.min(start + PAGE_SIZE, mGifts.size())));
            mAdapters.add(adapter);
            page.setAdapter(adapter);
            pages.add(page);
        }
        if (mRadioGroup != null) {
            mRadioGroup.removeAllViews();
            for (int i = 0; i < pages.size(); i++) {
                RadioButton dot = new RadioButton(mContext);
                // The dots only show which page is current; the pager drives them, so they are not
                // clickable.
                dot.setClickable(false);
                mRadioGroup.addView(dot);
            }
            if (pages.size() > 0) {
                ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
            }
        }
        if (mViewPager != null) {
            // A new pager adapter replaces the old pages each time the list is shown.
            mViewPager.setAdapter(new ViewPagerAdapter(pages));
        }
        mChecked = null;
        // An empty list leaves nothing checked, and the listener is not told.
        onItemChecked(mGifts.isEmpty() ? null : mGifts.get(0));
    }

    /** The gift now checked; the listener hears of it. */
    public void onItemChecked(LiveGiftBean bean) {
        mChecked = bean;
        // Every page is rebound because the old and new checked gifts may sit on different pages.
        for (GiftAdapter adapter : mAdapters) {
            adapter.notifyDataSetChanged();
        }
        // A null bean clears the check without telling the listener.
        if (mActionListener != null && bean != null) {
            mActionListener.onGiftChanged(bean);
        }
    }

    /** The gift checked now (null before the list showed). */
    public LiveGiftBean getCurLiveGiftBean() {
        return mChecked;
    }

    /** 0 gifts, 3 and 4 props, 8 lucky gifts. */
    public abstract int getGiftType();

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    /** Shows or hides this page's send controls (hidden while the continuous-send button shows). */
    public void setVisibleSendGroup(boolean visible) {
        // INVISIBLE rather than GONE, so the hidden controls keep their space and the layout does
        // not shift.
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        if (mBtnSendGroup != null) {
            mBtnSendGroup.setVisibility(visibility);
        }
        if (mBtnSend != null) {
            mBtnSend.setVisibility(visibility);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_send) {
            if (mActionListener != null) {
                mActionListener.onSendClick();
            }
        } else if (id == R.id.btn_charge) {
            if (mActionListener != null) {
                mActionListener.onCoinClick();
            }
        } else if (id == R.id.btn_choose) {
            // which is the index of the tapped row, so picking the third row sets mCount to "66".
            new AlertDialog.Builder(mContext).setItems(COUNTS, (dialog, which) -> {
                mCount = COUNTS[which];
                // mBtnChoose is not null here, because the click came from the view with that id.
                mBtnChoose.setText(mCount);
                if (mActionListener != null) {
                    mActionListener.onCountChanged(mCount);
                }
            }).show();
        }
    }

    private class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<LiveGiftBean> mList;

        GiftAdapter(List<LiveGiftBean> list) {
            mList = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemChatGiftBinding binding = ItemChatGiftBinding.inflate(android.view.LayoutInflater.from(mContext), parent, false);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(binding.getRoot()) {
            };
            // The binding is stored in the item view's tag, so onBindViewHolder can reach it
            // without a custom holder class.
            binding.getRoot().setTag(binding);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemChatGiftBinding binding = (ItemChatGiftBinding) holder.itemView.getTag();
            LiveGiftBean bean = mList.get(position);
            binding.name.setText(bean.getName());
            binding.price.setText(bean.getPrice());
            // The count badge shows only for a positive count; for example, nums 3 shows x3.
            binding.tvCount.setVisibility(bean.getNums() > 0 ? View.VISIBLE : View.GONE);
            binding.tvCount.setText("x" + bean.getNums());
            binding.mark1.setVisibility(bean.getMark() > 0 ? View.VISIBLE : View.GONE);
            binding.mark2.setVisibility(View.GONE);
            // This compares identity: the item shows checked only if it is the same object as
            // mChecked, not merely an equal one.
            binding.radioButton.setChecked(bean == mChecked);
            ImgLoader.display(mContext, bean.getIcon(), binding.icon);
            View.OnClickListener check = v -> {
                // Tapping the gift that is already checked does nothing, so the listener hears
                // only real changes.
                if (bean != mChecked) {
                    onItemChecked(bean);
                }
            };
            holder.itemView.setOnClickListener(check);
            // A RadioButton is clickable and takes its own taps, so it needs the same listener as
            // the row.
            binding.radioButton.setOnClickListener(check);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }
}
