/*
 * Shows ShangPin.DataBean product cards in a RecyclerView through the project's
 * BaseRecyclerViewAdapter, with ButterKnife-bound holders. onCreateHolder inflates item_index, and
 * onBindHolder passes the item and the current scrolling flag to the holder and attaches a click
 * listener. onViewRecycled cancels the holder's Glide load. While the externally set scrolling
 * flag is true, newly bound rows get the placeholder instead of the product picture.
 */
package com.braritra.online.adapter;

import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.braritra.online.BaseRecyclerViewAdapter;
import com.braritra.online.BaseViewHolder;
import com.braritra.online.R;
import com.braritra.online.bean.ShangPin;

public class IndexNormalAdapter extends BaseRecyclerViewAdapter<ShangPin.DataBean, IndexNormalAdapter.IndexNormalHolder> {
    /**
     * Read only at bind time; this class does not rebind visible rows when the flag turns false,
     * so the caller must refresh them to load the real pictures.
     */
    protected boolean isScrolling = false;

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(ShangPin.DataBean indexMiddle);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindHolder(IndexNormalHolder holder, int position) {
        final ShangPin.DataBean bean = list.get(position);
        holder.setData(isScrolling, bean);
        // A listener is attached only if one was set before this bind. The captured bean means a
        // click reports the item shown at bind time.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(bean);
                }
            });
        }
    }

    @Override
    public void onViewRecycled(IndexNormalHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the Glide request on recycle stops a pending load from landing in a view
        // already reused for another item.
        if (holder.imgTupian != null) {
            Glide.with(context).clear(holder.imgTupian);
        }

    }

    @Override
    public IndexNormalHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new IndexNormalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_index, parent, false));
    }

    static class IndexNormalHolder extends BaseViewHolder<ShangPin.DataBean> {
        @BindView(R.id.img_tupian)
        ImageView imgTupian;
        @BindView(R.id.text_zhi)
        TextView textZhi;
        @BindView(R.id.text_new)
        TextView textNew;
        @BindView(R.id.text_old)
        TextView textOld;
        @BindView(R.id.text_right)
        TextView textRight;
        @BindView(R.id.text_xiaoliang)
        TextView textXiaoliang;
        @BindView(R.id.text_quan)
        TextView textQuan;

        public IndexNormalHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(ShangPin.DataBean data) {

        }

        @Override
        public void setData(boolean isscroll, ShangPin.DataBean data) {
            textZhi.setText(data.getItemtitle());
            Log.i("img", data.getItempic());
            textNew.setText("¥" + data.getItemendprice());
            textOld.setText("¥" + data.getItemprice());
            //设置中划线
            textOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            textRight.setText("补 ¥" + data.getRate());
            textXiaoliang.setText("销量" + data.getItemsale());
            textQuan.setText("领券减" + data.getCouponmoney() + "元");

            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imgTupian.getLayoutParams();
            // Height copies the layout width so the picture is square; a special width such as
            // match_parent (-1) is copied too.
            linearParams.height = linearParams.width;
            imgTupian.setLayoutParams(linearParams);
            // override(280, 280) decodes at 280 by 280 pixels whatever the view size. With disk
            // caching off, a bind reloads unless Glide still holds the picture in memory.
            RequestOptions options = new RequestOptions().fitCenter()
                    .placeholder(R.mipmap.zhanwei)
                    .error(R.mipmap.zhanwei)
                    .override(280, 280)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).load(data.getItempic()).apply(options).into(imgTupian);
            if (!isscroll) {
                Glide.with(context).load(data.getItempic()).apply(options).into(imgTupian);
            } else {
                Glide.with(context).load(R.mipmap.zhanwei).apply(options).into(imgTupian);
            }
        }
    }
}
