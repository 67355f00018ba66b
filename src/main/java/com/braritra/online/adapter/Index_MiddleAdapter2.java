/*
 * Shows IndexMiddle2.ContentBean entries as pictures in the item_index_middle layout, which it
 * shares with Index_MiddleAdapter. Each URL is Const.MODEL_URL2 followed by the item's pic path,
 * loaded with Glide.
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
import com.braritra.online.bean.IndexMiddle2;
import com.braritra.online.changliang.Const;

import java.util.List;

public class Index_MiddleAdapter2 extends BaseQuickAdapter<IndexMiddle2.ContentBean, BaseViewHolder> {

    List<String> data;
    TextView text_old;

    public Index_MiddleAdapter2(List<IndexMiddle2.ContentBean> data) {
        super(R.layout.item_index_middle, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, IndexMiddle2.ContentBean item) {
        // Same caching as Index_MiddleAdapter: no memory cache and full disk caching, so rebinding
        // reads from disk, with zhanwei shown while loading and on failure.
        RequestOptions options = new RequestOptions().fitCenter()
                .placeholder(R.mipmap.zhanwei)
                .error(R.mipmap.zhanwei)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(Const.MODEL_URL2+item.getPic()).apply(options).into((ImageView) helper.getView(R.id.img_tupian));
    }
}
