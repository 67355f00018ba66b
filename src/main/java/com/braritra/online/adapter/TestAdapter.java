/*
 * Writes each string of its list into the title view of the item_index layout and leaves the other
 * card views as the layout defines them.
 */
package com.braritra.online.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braritra.online.R;

import java.util.List;

public class TestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    List<String> data;

    public TestAdapter(List<String> data) {
        super(R.layout.item_index, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.text_zhi, item);
    }
}
