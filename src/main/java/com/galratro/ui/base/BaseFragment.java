/*
 * Template for fragments whose subclasses set up fields, views and listeners in three hooks run
 * once the view exists.
 */
package com.galratro.ui.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

/**
 * 视图创建后依次调用 initVariable、initView、initListener
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields are ready before views and views before listeners, so a listener can rely on
        // both.
        initVariable();
        initView();
        initListener();
    }

    protected abstract void initVariable();

    protected abstract void initView();

    protected abstract void initListener();
}
