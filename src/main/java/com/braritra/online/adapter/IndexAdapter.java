/*
 * Binds the same item_index product card as a plain list row, writing each ShangPin.DataBean field
 * through the holder's setText helpers and loading the picture with Glide. Unlike HomeAdapter, it
 * leaves the image size to the layout and turns off Glide's disk cache, so a bind fetches the
 * picture again unless it is still in memory.
 */
package com.braritra.online.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braritra.online.R;
import com.braritra.online.bean.ShangPin;

import java.util.List;

public class IndexAdapter extends BaseQuickAdapter<ShangPin.DataBean, BaseViewHolder> {

    List<String> data;
    /**
     * Holds the most recently bound old-price view; every convert call reassigns it.
     */
    TextView text_old;

    public IndexAdapter(List<ShangPin.DataBean> data) {
        super(R.layout.item_index, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ShangPin.DataBean item) {
        helper.setText(R.id.text_zhi, item.getItemtitle());
        RequestOptions options = new RequestOptions().fitCenter()
                .placeholder(R.mipmap.zhanwei)
                .error(R.mipmap.zhanwei)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load(item.getItempic()).apply(options).into((ImageView) helper.getView(R.id.img_tupian));
        helper.setText(R.id.text_new, "¥" + item.getItemendprice());

        text_old = helper.getView(R.id.text_old);
        //设置中划线
        text_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.text_old, "¥" + item.getItemprice());

        // Here the rate sits between the 返 prefix and the 元 suffix, not after the 补 ¥ prefix that
        // HomeAdapter uses.
        helper.setText(R.id.text_right, "返" + item.getRate() + "元");
        helper.setText(R.id.text_xiaoliang, "销量" + item.getItemsale());
        helper.setText(R.id.text_quan, "领券减" + item.getCouponmoney() + "元");
    }
}
