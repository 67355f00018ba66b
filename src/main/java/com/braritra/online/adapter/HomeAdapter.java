/*
 * Fills each product card in the item_index layout from a ShangPin.DataBean through
 * BaseQuickAdapter's convert callback, and makes the picture square using a width given at
 * construction. convert sets the title, the prices with a currency prefix, the struck-through
 * original price, the rate, the sales count and the coupon amount. It then resizes the image view
 * and loads the picture URL with Glide.
 */
package com.braritra.online.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braritra.online.R;
import com.braritra.online.bean.ShangPin;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<ShangPin.DataBean, BaseViewHolder> {
    /**
     * Available width in pixels, used only to size the image as half of it minus 24.
     */
    private int width;
    private Context mContext;

    /**
     * The raw List goes straight to BaseQuickAdapter as its data.
     */
    public HomeAdapter(Context mContext, List data, int width) {
        super(R.layout.item_index, data);
        this.mContext = mContext;
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShangPin.DataBean item) {
        TextView textZhi = helper.getView(R.id.text_zhi);
        TextView textNew = helper.getView(R.id.text_new);
        TextView textOld = helper.getView(R.id.text_old);
        TextView textRight = helper.getView(R.id.text_right);
        TextView textXiaoliang = helper.getView(R.id.text_xiaoliang);
        TextView textQuan = helper.getView(R.id.text_quan);
        ImageView imgTupian = helper.getView(R.id.img_tupian);

        textZhi.setText(item.getItemtitle());
        Log.i("img", String.valueOf(item.getItempic()));
        textNew.setText("¥" + item.getItemendprice());
        textOld.setText("¥" + item.getItemprice());
        //设置中划线
        textOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textRight.setText("补 ¥" + item.getRate());
        textXiaoliang.setText("销量" + item.getItemsale());
        textQuan.setText("领券减" + item.getCouponmoney() + "元");

        // The cast assumes the image's parent is a LinearLayout; any other parent type throws
        // ClassCastException. Example: a width of 1080 gives 1080 / 2 - 24 = 516 pixels on both
        // sides, a square sized for a two-column grid.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imgTupian.getLayoutParams();
        linearParams.width = width / 2 - 24;
        linearParams.height = width / 2 - 24;
        imgTupian.setLayoutParams(linearParams);
        // Pictures are kept on disk but not in the memory cache, so each bind reloads from disk or
        // the network while zhanwei shows; zhanwei also stands in if the load fails.
        RequestOptions options = new RequestOptions().fitCenter()
                .placeholder(R.mipmap.zhanwei)
                .error(R.mipmap.zhanwei)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext).load(item.getItempic()).apply(options).into(imgTupian);
    }
}
