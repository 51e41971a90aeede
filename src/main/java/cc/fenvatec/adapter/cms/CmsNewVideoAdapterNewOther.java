/*
 * A BaseQuickAdapter that shows one row per VodBean, with the vod's name on the platform's
 * one-line item layout.
 */
package cc.fenvatec.adapter.cms;

import cc.fenvatec.bean.cms.VodBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One line per vod: its name.
 */
public class CmsNewVideoAdapterNewOther extends BaseQuickAdapter<VodBean, BaseViewHolder> {
    public CmsNewVideoAdapterNewOther(List<VodBean> data) {
        // The platform simple_list_item_1 layout holds a single TextView with id text1, which
        // convert fills.
        super(android.R.layout.simple_list_item_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VodBean item) {
        helper.setText(android.R.id.text1, item.getVod_name());
    }
}
