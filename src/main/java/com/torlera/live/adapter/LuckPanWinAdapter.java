/*
 * Shows a list of turntable gift results, one row per gift, with the gift's thumbnail and a "name
 * x count" label. The adapter keeps the list it is given, so changes to that list appear only
 * after the owner notifies the adapter.
 */
package com.torlera.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlera.common.glide.ImgLoader;
import com.torlera.live.R;
import com.torlera.live.bean.TurntableGiftBean;

import java.util.List;

public class LuckPanWinAdapter extends RecyclerView.Adapter<LuckPanWinAdapter.Vh> {

    private List<TurntableGiftBean> mList;
    private LayoutInflater mInflater;
    private final Context mContext;

    public LuckPanWinAdapter(Context context,List<TurntableGiftBean> list) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mList = list;
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Vh(mInflater.inflate(R.layout.item_luck_pan_win, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(Vh vh, int i) {

    }

    @Override
    public void onBindViewHolder(Vh vh, int position, List<Object> payloads) {
        Object payload = payloads.size() > 0 ? payloads.get(0) : null;
        vh.setData(mList.get(position), position, payload);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class Vh extends RecyclerView.ViewHolder {

        ImageView mImg;
        TextView mText;

        public Vh(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.img);
            mText = itemView.findViewById(R.id.text);
        }

        public void setData(TurntableGiftBean bean, int position, Object payload) {
            // Views are filled only on a full bind; a bind that carries any payload leaves the row
            // as it is. For a gift named Rose with nums 3, the label reads "Rosex3".
            if (payload == null) {
                ImgLoader.display(mContext, bean.getThumb(), mImg);
                mText.setText(bean.getName() + "x" + bean.getNums());
            }
        }
    }

}
