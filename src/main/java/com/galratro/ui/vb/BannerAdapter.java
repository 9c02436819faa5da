/*
 * Adapter for a vertical banner view that inflates one item layout per banner and loads each
 * banner's icon with Glide. Images are fit-centred with 8dp rounded corners and capped to a
 * maximum height derived from the screen width. Tapping an image opens the banner's URL in the
 * browser. The Context is taken from the Fragment at construction, and image loads are tied to
 * that Fragment's lifecycle.
 */
package com.galratro.ui.vb;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.galratro.core.common.bean.BannerBean;
import com.galratro.core.res.UIManager;
import com.galratro.core.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BannerAdapter extends BaseBannerAdapter<BannerBean> {
    private Context mContext;
    private Fragment mFragment;
    private List<BannerBean> mDatas;
    private int mMaxHeight;

    public BannerAdapter(List<BannerBean> datas, Fragment fragment) {
        super(datas);
        this.mFragment = fragment;
        mContext = fragment.getContext();
        mDatas = new ArrayList<>();
        initData();
    }

    private void initData() {
        int screenWidth = getScreenWidth(mContext);
        // Example: on a 1080-pixel-wide screen, 1080 × 0.2247 = 242.676, which truncates to 242.
        // If dp2px(15) returns 45, the height cap is 242 − 90 = 152 pixels.
        mMaxHeight = (int) (screenWidth * 0.2247f) - 2 * UiUtil.dp2px(mContext, 15);
    }

    @Override
    public View getView(VerticalBannerView view) {
        return LayoutInflater.from(mContext).inflate(UIManager.getLayout(mContext, "zk_item_banner"), view, false);
    }

    @Override
    public void setItem(View view, final BannerBean data) {
        // Binding is skipped when the Fragment is no longer attached, so Glide is never started
        // with a detached Fragment.
        if (mContext == null || mFragment == null || !mFragment.isAdded()) return;
        if (data == null) return;
        ImageView ivBanner = (ImageView) view.findViewById(UIManager.getID(mContext, "zk_res_banner_img"));
        // The width is forced to MATCH_PARENT and the height to WRAP_CONTENT so that setMaxHeight
        // is what limits the image's height.
        ViewGroup.LayoutParams lp = ivBanner.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ivBanner.setLayoutParams(lp);
        ivBanner.setMaxHeight(mMaxHeight);
        //设置圆角矩形
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(false)
                .transform(new MultiTransformation(new FitCenter(), new RoundedCornersTransformation(UiUtil.dp2px(mContext, 8), 0)));
        //加载图片
        Glide.with(mFragment)
                .load(data.getIcon())
                .apply(options)
                .into(ivBanner);
        // The listener captures this item's data, so each rebound view opens the URL of the banner
        // it currently shows.
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiUtil.jumpToBrowser(mContext, data.getUrl());
            }
        });
    }
    /**
     * Returns the full display width in pixels from the default display's metrics, not the width
     * of the parent view.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
    @Override
    public void setData(List<BannerBean> mDatas) {
        super.setData(mDatas);
    }
}
