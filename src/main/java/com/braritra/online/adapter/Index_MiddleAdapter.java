/*
 * Shows IndexMiddle.ContentBean entries as pictures in the item_index_middle layout. Each image
 * URL is the item's pic path prefixed with Const.MODEL_URL2, loaded with Glide; no text views are
 * set.
 */
package com.braritra.online.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braritra.online.R;
import com.braritra.online.bean.IndexMiddle;
import com.braritra.online.changliang.Const;

import java.util.List;

public class Index_MiddleAdapter extends BaseQuickAdapter<IndexMiddle.ContentBean, BaseViewHolder> {

    List<String> data;
    TextView text_old;

    public Index_MiddleAdapter(List<IndexMiddle.ContentBean> data) {
        super(R.layout.item_index_middle, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, IndexMiddle.ContentBean item) {
        // The memory cache is skipped and the disk cache keeps both source and resized data, so a
        // rebind reads from disk; zhanwei shows while loading and on error.
        RequestOptions options = new RequestOptions().fitCenter()
                .placeholder(R.mipmap.zhanwei)
                .error(R.mipmap.zhanwei)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(Const.MODEL_URL2+item.getPic()).apply(options).into((ImageView) helper.getView(R.id.img_tupian));
    }
}
