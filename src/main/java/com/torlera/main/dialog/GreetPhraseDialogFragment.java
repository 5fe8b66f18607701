/*
 * Bottom-sheet dialog that fetches approved greeting phrases, shows them as a single-selection
 * list, and passes the chosen one to a listener when the greet button is pressed. loadPhrases
 * fills mList and preselects the first item. The adapter reads mList and mSelectedIndex to draw
 * the highlight, and tap, long-press, delete and send all work on that same list and index. A long
 * press opens a small centered dialog: its edit button closes this dialog and opens the settings
 * screen, and its delete button calls the server and removes the row locally on success. Network
 * callbacks check mDismissed and isAdded before touching views, because onDestroy sets that flag.
 */
package com.torlera.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.dialog.AbsDialogFragment;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.DialogUtils;
import com.torlera.common.utils.DpUtil;
import com.torlera.common.utils.ToastUtil;
import com.torlera.main.R;
import com.torlera.main.activity.GreetSettingActivity;
import com.torlera.main.bean.GreetPhraseBean;
import com.torlera.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.List;

public class GreetPhraseDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private View mProgress;
    private TextView mEmpty;
    /**
     * Backing list for the adapter. It is refilled in place on load and shrunk by removePhrase,
     * and the reference itself never changes.
     */
    private final List<GreetPhraseBean> mList = new ArrayList<>();
    /**
     * Position of the highlighted phrase, or -1 when there is nothing to select. Loading,
     * selectPhrase and removePhrase keep it inside mList.
     */
    private int mSelectedIndex = -1;
    private ActionListener mActionListener;
    /**
     * True while a delete request is in flight, so further delete taps are ignored until onFinish
     * clears it.
     */
    private boolean mDeleting;
    /**
     * Set in onDestroy so that late HTTP callbacks return early instead of touching released
     * views.
     */
    private boolean mDismissed;

    /**
     * The host must set this for the greet button to do anything; sendSelected skips the call when
     * it is null.
     */
    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_greet_phrase;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    /**
     * Full-width, content-height window anchored to the bottom of the screen, with the bottom
     * dialog animation style.
     */
    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View root = findViewById(R.id.greet_root);
        if (root != null) {
            // Lets the root's rounded outline clip its children.
            root.setClipToOutline(true);
        }
        mRecyclerView = findViewById(R.id.recyclerView);
        mProgress = findViewById(R.id.progress);
        mEmpty = findViewById(R.id.tv_empty);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_greet).setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(new PhraseAdapter());
        // Only the two callbacks of this request hide the progress view.
        loadPhrases();
    }

    private void loadPhrases() {
        MainHttpUtil.getApprovedPhrases(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (mDismissed || !isAdded()) {
                    return;
                }
                mProgress.setVisibility(View.GONE);
                // A non-zero code counts as failure: the server message is toasted if there is
                // one, and the empty view is shown.
                if (code != 0) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.show(msg);
                    }
                    showEmpty();
                    return;
                }
                // Only the first element of info is parsed. A null or empty array falls back to an
                // empty string before parsing.
                String value = (info != null && info.length != 0) ? info[0] : "";
                List<GreetPhraseBean> list = GreetPhraseBean.parse(value);
                mList.clear();
                mList.addAll(list);
                // The first phrase is preselected so the greet button works without a tap. An
                // empty result leaves -1.
                mSelectedIndex = mList.isEmpty() ? -1 : 0;
                if (mList.isEmpty()) {
                    showEmpty();
                    return;
                }
                mEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // 360dp converted to pixels, e.g. 1080 px on a screen with density 3.
                int listMaxHeight = DpUtil.dp2px(360);
                // The list starts as WRAP_CONTENT so short lists fit their content. The check
                // posted after layout shrinks only lists taller than the cap, and those then
                // scroll.
                mRecyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Cap the list height once it has been measured
                mRecyclerView.post(() -> {
                    if (mRecyclerView.getHeight() > listMaxHeight) {
                        mRecyclerView.getLayoutParams().height = listMaxHeight;
                        mRecyclerView.requestLayout();
                    }
                });
                if (mRecyclerView.getAdapter() != null) {
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onError() {
                if (mDismissed || !isAdded()) {
                    return;
                }
                mProgress.setVisibility(View.GONE);
                showEmpty();
            }
        });
    }

    private void showEmpty() {
        mRecyclerView.setVisibility(View.GONE);
        mEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Ignores out-of-range positions, including the -1 that getAdapterPosition returns for a
     * detached row, and taps on the current item. Only the old and new rows are rebound so their
     * backgrounds swap; e.g. moving the selection from 0 to 2 redraws rows 0 and 2.
     */
    private void selectPhrase(int position) {
        if (position < 0 || position >= mList.size() || position == mSelectedIndex) {
            return;
        }
        int preSelectedIndex = mSelectedIndex;
        mSelectedIndex = position;
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        if (preSelectedIndex >= 0) {
            adapter.notifyItemChanged(preSelectedIndex);
        }
        adapter.notifyItemChanged(mSelectedIndex);
    }

    /**
     * Returns early unless the host activity exists and is not finishing. Each action button
     * captures this bean and dismisses the small dialog before acting on it.
     */
    private void showPhraseActions(GreetPhraseBean bean) {
        if (bean == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_greet_phrase_action, null);
        Dialog dialog = DialogUtils.showCenterDialog(getActivity(), contentView);
        if (dialog == null) {
            return;
        }
        contentView.findViewById(R.id.btn_edit).setOnClickListener(v -> {
            dialog.dismiss();
            editPhrase(bean);
        });
        contentView.findViewById(R.id.btn_delete).setOnClickListener(v -> {
            dialog.dismiss();
            deletePhrase(bean);
        });
    }

    /**
     * The context is copied to a local before dismiss(), then used to open the edit screen with
     * the phrase id and text.
     */
    private void editPhrase(GreetPhraseBean bean) {
        if (bean == null) {
            return;
        }
        Context context = mContext;
        dismiss();
        GreetSettingActivity.forwardEdit(context, bean.getPhraseId(), bean.getContent());
    }

    /**
     * A phrase without an id gets a fixed toast and sends no request. onFinish clears mDeleting
     * once the call ends.
     */
    private void deletePhrase(GreetPhraseBean bean) {
        if (mDeleting || bean == null) {
            return;
        }
        if (!bean.hasPhraseId()) {
            ToastUtil.show("\u53c2\u6570\u9519\u8bef");
            return;
        }
        int phraseId = bean.getPhraseId();
        mDeleting = true;
        MainHttpUtil.deleteGreetPhrase(phraseId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (mDismissed || !isAdded()) {
                    return;
                }
                if (code != 0) {
                    ToastUtil.show(deleteError(code, msg));
                    return;
                }
                // On success, the server message is toasted, or a fixed text if the message is
                // empty, and then the row is removed locally.
                ToastUtil.show(TextUtils.isEmpty(msg) ? "\u5df2\u5220\u9664" : msg);
                removePhrase(bean);
            }

            @Override
            public void onFinish() {
                mDeleting = false;
            }
        });
    }

    /**
     * Finds the bean with indexOf, so a bean no longer in the list is ignored. The selection stays
     * on a valid row. If the selected row is removed, the row that slides into its place becomes
     * selected, or the new last row. If a row above the selection is removed, the selection moves
     * up one. E.g. with 4 rows and selection 3, deleting row 3 gives min(3, 2) = 2, and deleting
     * row 1 also moves the selection from 3 to 2.
     */
    private void removePhrase(GreetPhraseBean bean) {
        int index = mList.indexOf(bean);
        if (index < 0) {
            return;
        }
        mList.remove(index);
        if (mList.isEmpty()) {
            mSelectedIndex = -1;
            showEmpty();
            return;
        }
        if (mSelectedIndex == index) {
            mSelectedIndex = Math.min(index, mList.size() - 1);
        } else if (mSelectedIndex > index) {
            mSelectedIndex--;
        }
        mEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * A server message always wins. Otherwise codes 1001, 1002 and 1003 each map to a fixed text,
     * and any other code maps to a generic fallback.
     */
    private String deleteError(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        }
        if (code == 1001) {
            return "\u975e\u5973\u7528\u6237";
        }
        if (code == 1002) {
            return "\u53c2\u6570\u9519\u8bef";
        }
        if (code == 1003) {
            return "\u5feb\u6377\u8bed\u4e0d\u5b58\u5728";
        }
        return "\u5220\u9664\u5931\u8d25";
    }

    /**
     * Empty or non-numeric input gives 0, and negative numbers are clamped to 0; e.g. "-5" gives 0
     * and "42" gives 42.
     */
    private int parsePhraseId(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Math.max(Integer.parseInt(value), 0);
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    /**
     * Needs a valid selection, otherwise it toasts a fixed prompt. After the bean is handed to the
     * listener, this dialog stays open.
     */
    private void sendSelected() {
        if (mSelectedIndex < 0 || mSelectedIndex >= mList.size()) {
            ToastUtil.show("\u8bf7\u9009\u62e9\u6253\u62db\u547c\u8bed");
            return;
        }
        GreetPhraseBean bean = mList.get(mSelectedIndex);
        if (mActionListener != null) {
            mActionListener.onPhraseClick(bean);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_close) {
            dismiss();
        } else if (id == R.id.btn_greet) {
            sendSelected();
        }
    }

    /**
     * The flag is set before the two tagged cancel calls, so any callback that still arrives
     * returns early.
     */
    @Override
    public void onDestroy() {
        mDismissed = true;
        MainHttpUtil.cancel("getApprovedPhrases");
        MainHttpUtil.cancel("deletePhrase");
        super.onDestroy();
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    /**
     * Binds rows directly from mList and mSelectedIndex. Listeners are set again on every bind and
     * read the holder's adapter position at click time, so rows that moved after binding still
     * resolve to the right item.
     */
    private class PhraseAdapter extends RecyclerView.Adapter<PhraseAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_greet_phrase, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            GreetPhraseBean bean = mList.get(position);
            holder.content.setText(bean.getContent());
            holder.content.setBackgroundResource(position == mSelectedIndex
                    ? R.drawable.bg_greet_phrase_selected
                    : R.drawable.bg_greet_phrase_normal);
            holder.itemView.setOnClickListener(v -> selectPhrase(holder.getAdapterPosition()));
            holder.itemView.setOnLongClickListener(v -> {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition >= 0 && adapterPosition < mList.size()) {
                    showPhraseActions(mList.get(adapterPosition));
                }
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView content;

            Holder(View itemView) {
                super(itemView);
                content = itemView.findViewById(R.id.content);
            }
        }
    }

    /**
     * The host implements this to receive the phrase chosen with the greet button.
     */
    public interface ActionListener {
        void onPhraseClick(GreetPhraseBean bean);
    }
}
