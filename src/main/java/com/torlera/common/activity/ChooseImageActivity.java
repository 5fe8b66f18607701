package com.torlera.common.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.R;
import com.torlera.common.bean.ChooseImageBean;
import com.torlera.common.databinding.ItemChooseImgFileBinding;
import com.torlera.common.glide.ImgLoader;
import com.torlera.common.interfaces.CommonCallback;
import com.torlera.common.utils.ChooseImageUtil;
import com.torlera.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to "maxCount" of the device's pictures (newest first); "完成" hands their paths back as
 * the string list "chooseImage".
 */
public class ChooseImageActivity extends AbsActivity {
    private final List<ChooseImageBean> mImages = new ArrayList<>();
    private final ArrayList<String> mChosen = new ArrayList<>();
    private final ChooseImageUtil mChooseImageUtil = new ChooseImageUtil();
    private int mMaxCount;
    private TextView mBtnConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_image;
    }

    @Override
    protected void main() {
        mMaxCount = getIntent().getIntExtra("maxCount", 9);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("chooseImage", mChosen));
            finish();
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ItemChooseImgFileBinding binding = ItemChooseImgFileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                binding.getRoot().setTag(binding);
                return new RecyclerView.ViewHolder(binding.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ItemChooseImgFileBinding binding = (ItemChooseImgFileBinding) holder.itemView.getTag();
                String path = mImages.get(position).getImageFile().getAbsolutePath();
                ImgLoader.display(mContext, mImages.get(position).getImageFile(), binding.img);
                binding.check.setSelected(mChosen.contains(path));
                holder.itemView.setOnClickListener(v -> {
                    if (mChosen.remove(path)) {
                        notifyItemChanged(holder.getAdapterPosition());
                    } else if (mChosen.size() >= mMaxCount) {
                        ToastUtil.show("最多选择" + mMaxCount + "张图片");
                    } else {
                        mChosen.add(path);
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                    mBtnConfirm.setText(mChosen.isEmpty() ? "完成" : "完成(" + mChosen.size() + ")");
                });
            }

            @Override
            public int getItemCount() {
                return mImages.size();
            }
        };
        recyclerView.setAdapter(adapter);
        mChooseImageUtil.getLocalImageList(new CommonCallback<List<ChooseImageBean>>() {
            @Override
            public void callback(List<ChooseImageBean> list) {
                mImages.clear();
                mImages.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        mChooseImageUtil.release();
        super.onDestroy();
    }
}
