/*
 * Supplies items to VerticalBannerView and keeps a link back to it, so new data can rebuild the
 * view.
 */
package com.galratro.ui.vb;

import android.view.View;

import java.util.List;

/**
 * VerticalBannerView 的数据与条目视图
 */
public abstract class BaseBannerAdapter<T> {
    private List<T> mDatas;
    private VerticalBannerView mView;

    public BaseBannerAdapter(List<T> datas) {
        mDatas = datas;
    }

    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View view, T data);

    /** 替换数据并刷新已绑定的 VerticalBannerView */
    public void setData(List<T> datas) {
        // The rebuild is done by calling setAdapter again, which clears the old children and
        // restarts rotation.
        mDatas = datas;
        if (mView != null) {
            mView.setAdapter(this);
        }
    }

    int getCount() {
        // A null list counts as empty, and the banner then shows nothing.
        return mDatas == null ? 0 : mDatas.size();
    }

    T getItem(int position) {
        // VerticalBannerView only asks for indexes 0 to getCount() - 1.
        return mDatas.get(position);
    }

    void setView(VerticalBannerView view) {
        // Package-private, and set by VerticalBannerView.setAdapter.
        mView = view;
    }
}
