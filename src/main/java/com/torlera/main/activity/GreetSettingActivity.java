/*
 * Lets the user write a short greeting phrase, submit it for review, and manage the list of their
 * phrases held on the server. Both main() and onNewIntent() reset the editor, apply any edit
 * extras, then fetch the list. The fetch fills mRecords, mCount and mMax through bindPage, and
 * renderList builds the rows from them. Tapping a row copies that record into the editor through
 * bindRecord and highlights it by matching mPhraseId, and a long press offers deletion. submit()
 * and deletePhrase() each block repeat requests with a flag that their onFinish clears, and each
 * reloads the list on success.
 */
package com.torlera.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlera.common.activity.AbsActivity;
import com.torlera.common.http.HttpCallback;
import com.torlera.common.utils.DialogUtils;
import com.torlera.common.utils.ToastUtil;
import com.torlera.main.R;
import com.torlera.main.bean.GreetPhraseRecord;
import com.torlera.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.List;

public class GreetSettingActivity extends AbsActivity implements View.OnClickListener {

    /**
     * forwardEdit writes these extra keys and applyEditIntent reads them; the phrase id travels as
     * an int, not as a string.
     */
    private static final String EXTRA_FROM_EDIT = "from_edit";
    private static final String EXTRA_PHRASE_ID = "phrase_id";
    private static final String EXTRA_CONTENT = "content";
    /**
     * Caps the trimmed text in submit() and is the denominator of the counter; nothing in this
     * class stops typing past it.
     */
    private static final int MAX_LENGTH = 40;

    private EditText mEditText;
    private TextView mCountView;
    private TextView mStatusView;
    private TextView mReasonView;
    private LinearLayout mPhraseList;
    /**
     * Holds the rows of the last loaded page; bindPage replaces the whole list and renderList
     * rebuilds every row from it.
     */
    private final List<GreetPhraseRecord> mRecords = new ArrayList<>();

    /**
     * Id of the record now in the editor, or empty when none is; it is compared as a string with
     * record ids for highlighting and for resetting after a delete.
     */
    private String mPhraseId = "";
    /**
     * Trimmed text as it was bound, so submit() can tell whether the user changed it.
     */
    private String mOriginContent = "";
    /**
     * Only when true does submit() send the parsed id; otherwise it sends 0 as a new phrase.
     */
    private boolean mFromEdit;
    /**
     * -1 shows "not submitted"; 0, 1 and 2 map to review, passed and rejected in applyStatus.
     */
    private int mStatus = -1;
    private int mCount;
    /**
     * Server quota, 5 until the first page arrives; with mCount it blocks new phrases once the
     * limit is reached.
     */
    private int mMax = 5;
    /**
     * mSubmitting and mDeleting each stop a second request of their kind while one is running.
     */
    private boolean mSubmitting;
    private boolean mDeleting;

    /**
     * Opens the screen with no extras, so the editor starts empty.
     */
    public static void forward(Context context) {
        start(context, null);
    }

    public static void forwardEdit(Context context, int phraseId, String content) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_FROM_EDIT, true);
        intent.putExtra(EXTRA_PHRASE_ID, phraseId);
        intent.putExtra(EXTRA_CONTENT, content == null ? "" : content);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        // Copies the caller's intent so setting the class and flags does not change it.
        Intent newIntent = intent == null ? new Intent() : new Intent(intent);
        newIntent.setClass(context, GreetSettingActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an instance already on top receives onNewIntent instead
        // of being recreated, which is why onNewIntent repeats the setup.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A context that is not an Activity has no task of its own, so starting an activity from
        // it needs NEW_TASK.
        if (!(context instanceof Activity)) {
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(newIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_greet_setting;
    }

    @Override
    protected void main() {
        setTitle("设置打招呼");
        mEditText = findViewById(R.id.et_content);
        mCountView = findViewById(R.id.tv_count);
        mStatusView = findViewById(R.id.tv_status);
        mReasonView = findViewById(R.id.tv_reason);
        mPhraseList = findViewById(R.id.phrase_list);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Fires on programmatic setText as well, so clearEditor and bindRecord also
                // refresh the counter this way.
                bindCount(charSequence == null ? 0 : charSequence.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Clearing first means an edit request starts from a blank state, and the list load comes
        // last so it renders with the final mPhraseId.
        clearEditor();
        applyEditIntent();
        loadPhrase();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() in applyEditIntent would still return the old extras.
        setIntent(intent);
        clearEditor();
        applyEditIntent();
        loadPhrase();
    }

    private void applyEditIntent() {
        Intent intent = getIntent();
        if (intent == null || !intent.getBooleanExtra(EXTRA_FROM_EDIT, false)) {
            return;
        }
        // A missing id reads as 0, which parsePhraseId treats as invalid, so a later submit goes
        // out as a new phrase.
        int phraseId = intent.getIntExtra(EXTRA_PHRASE_ID, 0);
        mFromEdit = true;
        bindRecord(GreetPhraseRecord.editing(String.valueOf(phraseId), intent.getStringExtra(EXTRA_CONTENT)));
        // Rows are redrawn only if some exist, to move the highlight; an empty list is drawn later
        // by loadPhrase.
        if (mPhraseList != null && mPhraseList.getChildCount() > 0) {
            renderList();
        }
    }

    private void clearEditor() {
        mPhraseId = "";
        mOriginContent = "";
        mFromEdit = false;
        mStatus = -1;
        if (mEditText != null) {
            mEditText.setText("");
        }
        bindCount(0);
        bindStatus(mStatus);
        if (mReasonView != null) {
            mReasonView.setText("");
            mReasonView.setVisibility(View.GONE);
        }
        if (mPhraseList != null && mPhraseList.getChildCount() > 0) {
            renderList();
        }
    }

    private void loadPhrase() {
        MainHttpUtil.getMyPhrases(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The reply can arrive after the screen closes, so it is ignored rather than
                // touching views that are gone.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // A non-zero code leaves the current list and quota unchanged, with no message.
                if (code != 0) {
                    return;
                }
                // The page payload is the first info element; a missing one is parsed as an empty
                // string.
                String data = info == null || info.length == 0 ? "" : info[0];
                bindPage(GreetPhraseRecord.parsePage(data));
            }
        });
    }

    private void bindPage(GreetPhraseRecord.Page page) {
        if (page == null) {
            // A null page is replaced by one parsed from empty data, so the getters below have
            // something to read.
            page = GreetPhraseRecord.parsePage("");
        }
        mMax = page.getMax();
        mCount = page.getCount();
        mRecords.clear();
        mRecords.addAll(page.getList());
        renderList();
    }

    private void renderList() {
        // Every call rebuilds all rows from scratch, so the highlight and listeners match the
        // current mPhraseId.
        mPhraseList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < mRecords.size(); i++) {
            final GreetPhraseRecord record = mRecords.get(i);
            View view = inflater.inflate(R.layout.item_greet_setting_phrase, mPhraseList, false);
            TextView contentView = view.findViewById(R.id.content);
            TextView statusView = view.findViewById(R.id.tv_item_status);
            contentView.setText(record.getContent());
            applyStatus(statusView, record.getStatus());
            // Only rejected rows make the status label tappable to show the reject reason.
            if (record.getStatus() == 2) {
                statusView.setOnClickListener(v -> showRejectDialog(record.getReason()));
            }
            // An empty mPhraseId highlights no row.
            boolean selected = !TextUtils.isEmpty(mPhraseId) && mPhraseId.equals(record.getId());
            view.setBackgroundResource(selected ? R.drawable.bg_greet_phrase_selected : R.drawable.bg_greet_phrase_normal);
            view.setOnClickListener(v -> {
                if (!canClick()) {
                    return;
                }
                // Marks edit mode so submit() sends this record's id and updates it instead of
                // adding a new one.
                mFromEdit = true;
                bindRecord(record);
                renderList();
            });
            // One listener is shared by the row and its status label, so a long press on either
            // opens the delete dialog.
            View.OnLongClickListener deleteListener = v -> {
                showDeleteDialog(record);
                return true;
            };
            view.setOnLongClickListener(deleteListener);
            statusView.setOnLongClickListener(deleteListener);
            mPhraseList.addView(view);
        }
    }

    /**
     * Returns a positive id or 0: "12" gives 12, "-3" is clamped to 0, and "abc" or empty gives 0,
     * so callers treat 0 or less as invalid.
     */
    private int parsePhraseId(String id) {
        if (TextUtils.isEmpty(id)) {
            return 0;
        }
        try {
            return Math.max(Integer.parseInt(id), 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showDeleteDialog(final GreetPhraseRecord record) {
        if (record == null || isFinishing() || isDestroyed()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_greet_delete, null);
        Dialog dialog = DialogUtils.showCenterDialog(this, view);
        // If no dialog was shown, no buttons are wired.
        if (dialog == null) {
            return;
        }
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The dialog is closed before the request starts, so the confirm button cannot fire
            // twice.
            dialog.dismiss();
            deletePhrase(record);
        });
    }

    private void deletePhrase(final GreetPhraseRecord record) {
        if (mDeleting || record == null) {
            return;
        }
        int phraseId = parsePhraseId(record.getId());
        // An id that does not parse to a positive number is rejected before any request is made.
        if (phraseId <= 0) {
            ToastUtil.show("参数错误");
            return;
        }
        mDeleting = true;
        MainHttpUtil.deleteGreetPhrase(phraseId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (code == 0) {
                    ToastUtil.show(TextUtils.isEmpty(msg) ? "已删除" : msg);
                    // If the deleted record is the one being edited, the editor is cleared so a
                    // later submit does not target its id.
                    if (!TextUtils.isEmpty(mPhraseId) && mPhraseId.equals(record.getId())) {
                        clearEditor();
                    }
                    // Reloading refreshes both the rows and mCount, which the quota check in
                    // submit() reads.
                    loadPhrase();
                } else {
                    ToastUtil.show(deleteError(code, msg));
                }
            }

            @Override
            public void onFinish() {
                mDeleting = false;
            }
        });
    }

    /**
     * A server message wins; otherwise codes 1001 to 1003 get fixed texts, and any other code gets
     * a generic failure text.
     */
    private String deleteError(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        }
        if (code == 1001) {
            return "非女用户";
        }
        if (code == 1002) {
            return "参数错误";
        }
        if (code == 1003) {
            return "快捷语不存在";
        }
        return "删除失败";
    }

    private void showRejectDialog(String reason) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_greet_reject, null);
        ((TextView) view.findViewById(R.id.tv_reason)).setText(TextUtils.isEmpty(reason) ? "暂无原因" : reason);
        Dialog dialog = DialogUtils.showCenterDialog(this, view);
        if (dialog == null) {
            return;
        }
        view.findViewById(R.id.btn_know).setOnClickListener(v -> dialog.dismiss());
    }

    private void bindRecord(GreetPhraseRecord record) {
        if (record == null) {
            record = GreetPhraseRecord.empty();
        }
        // Null id and content become empty strings, so the string compares and length checks below
        // need no null handling.
        mPhraseId = record.getId() == null ? "" : record.getId();
        mOriginContent = record.getContent() == null ? "" : record.getContent().trim();
        mStatus = record.getStatus();
        mEditText.setText(mOriginContent);
        if (!TextUtils.isEmpty(mOriginContent)) {
            // The cursor moves to the end only when there is text to move past.
            mEditText.setSelection(mEditText.getText().length());
        }
        bindCount(mOriginContent.length());
        bindStatus(mStatus);
        // The reason line is shown only for a rejected record that carries a non-empty reason, and
        // hidden otherwise.
        if (mStatus == 2 && !TextUtils.isEmpty(record.getReason())) {
            mReasonView.setText(record.getReason());
            mReasonView.setVisibility(View.VISIBLE);
        } else {
            mReasonView.setText("");
            mReasonView.setVisibility(View.GONE);
        }
    }

    private void bindCount(int length) {
        // For example, 12 typed characters show "12/40"; this counts untrimmed text, unlike the
        // check in submit().
        mCountView.setText(length + "/" + MAX_LENGTH);
    }

    private void bindStatus(int status) {
        applyStatus(mStatusView, status);
    }

    /**
     * Any status other than 0, 1 or 2, including the editor's -1, falls through to the "not
     * submitted" style.
     */
    private void applyStatus(TextView view, int status) {
        if (view == null) {
            return;
        }
        int background;
        int color;
        String text;
        if (status == 1) {
            background = R.drawable.bg_greet_status_pass;
            color = Color.parseColor("#22B85C");
            text = "已通过";
        } else if (status == 2) {
            background = R.drawable.bg_greet_status_reject;
            color = Color.WHITE;
            text = "未通过";
        } else if (status == 0) {
            background = R.drawable.bg_greet_status_review;
            color = Color.parseColor("#8A8A8A");
            text = "审核中";
        } else {
            background = R.drawable.bg_greet_status_review;
            color = Color.parseColor("#8A8A8A");
            text = "未提交";
        }
        view.setBackgroundResource(background);
        view.setTextColor(color);
        view.setText(text);
    }

    private void submit() {
        if (mSubmitting) {
            return;
        }
        // The checks run in order: empty text, then length, then quota, then unchanged text; the
        // first one that fails shows a toast and stops.
        String content = mEditText.getText() == null ? "" : mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请填写打招呼文案");
            return;
        }
        if (content.length() > MAX_LENGTH) {
            ToastUtil.show("打招呼文案最多" + MAX_LENGTH + "字");
            return;
        }
        // A new phrase is sent with id 0, either because no row is being edited or because the
        // stored id is invalid.
        int phraseId = mFromEdit ? parsePhraseId(mPhraseId) : 0;
        // Only new phrases count against the quota; for example, with mCount 5 and mMax 5, a new
        // phrase is refused, but editing an existing id still goes through.
        if (phraseId <= 0 && mCount >= mMax) {
            ToastUtil.show("最多可设置" + mMax + "条");
            return;
        }
        // Unchanged text is refused while it is in review, already passed or rejected; with status
        // -1 it is sent as is.
        if (content.equals(mOriginContent)) {
            if (mStatus == 0) {
                ToastUtil.show("文案审核中");
                return;
            }
            if (mStatus == 1) {
                ToastUtil.show("修改文案后再提交审核");
                return;
            }
            if (mStatus == 2) {
                ToastUtil.show("请修改文案后再提交");
                return;
            }
        }
        mSubmitting = true;
        MainHttpUtil.submitGreetPhrase(content, phraseId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (code == 0) {
                    ToastUtil.show(TextUtils.isEmpty(msg) ? "已提交审核" : msg);
                    // After success the editor is reset to an empty record and the list redrawn
                    // without highlight, and the reload then brings the new entry and count.
                    bindRecord(GreetPhraseRecord.empty());
                    renderList();
                    loadPhrase();
                } else {
                    ToastUtil.show(TextUtils.isEmpty(msg) ? "提交失败" : msg);
                }
            }

            @Override
            public void onFinish() {
                // The flag is cleared here, not in onSuccess, so a later submit can run once this
                // request has ended.
                mSubmitting = false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (!canClick()) {
            return;
        }
        if (view.getId() == R.id.btn_submit) {
            submit();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled by their tags before the base teardown, so their
        // callbacks do not reach this destroyed screen.
        MainHttpUtil.cancel("getMyPhrases");
        MainHttpUtil.cancel("submitPhrase");
        MainHttpUtil.cancel("deletePhrase");
        super.onDestroy();
    }
}
