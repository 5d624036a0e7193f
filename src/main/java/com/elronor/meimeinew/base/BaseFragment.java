/*
 * Inflates its layout once per instance, reruns argument and view setup on each onViewCreated, and
 * decides when lazyLoad fires. With loadDeferred false the load happens in onActivityCreated. With
 * it true, the load waits until viewCreated and userVisible are both true, and whichever of
 * onViewCreated or setUserVisibleHint arrives second triggers it. dataLoaded keeps those two paths
 * from loading again once a load has run.
 */
package com.elronor.meimeinew.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    public Context context;
    public Activity activity;
    public boolean dataLoaded;
    /**
     * Must be set before onActivityCreated to take effect, since that is where the non-deferred
     * load is chosen.
     */
    public boolean loadDeferred = false;
    public boolean viewCreated;
    public boolean userVisible;
    public View rootView;

    /**
     * 返回Fragment的布局，一般为layout文件
     * @return 布局的Id(R.layout.***)
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 可以进行一些网络请求，数据加载等操作的方法
     */
    public abstract void lazyLoad();

    /**
     * 加载Arguments值，如果有的话
     * @param arguments Fragment的arguments
     */
    public abstract void initArguments(Bundle arguments);

    /**
     * 初始化控件
     */
    public abstract void initView(View view, Bundle savedInstanceState);

    /**
     * 根据Id查找控件
     */
    public <T extends View> T findView(@IdRes int id) {
        // Unchecked cast to the caller's type; rootView stays null until onCreateView, so calling
        // this earlier throws NullPointerException.
        return (T) rootView.findViewById(id);
    }

    /**
     * 检测是否满足懒加载的条件，如果满足则调用lazyLoad方法
     */
    public void checkLazyLoad() {
        if (viewCreated && userVisible) {
            dataLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //如果延迟加载数据参数为false，则到这里进行判断调用加载数据方法
        if (!loadDeferred) {
            dataLoaded = true;
            lazyLoad();
        }
    }

    /**
     * 刚attach到Activity时执行的方法
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Throws ClassCastException when attached to a context that is not an Activity.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Later onCreateView calls reuse the same rootView, so views and listeners set on it
        // earlier are kept.
        if (rootView == null) rootView = inflater.inflate(getLayoutId(), container, false);
        //设置成可点击，防止点击穿透
        rootView.setClickable(true);
        return rootView;
    }

    /**
     * 在onCreateView后执行，initView及加载Arguments值
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initArguments(getArguments());
        initView(view, savedInstanceState);
        // Set only after initView, so checkLazyLoad cannot call lazyLoad before the views are set
        // up.
        viewCreated = true;
        // checkLazyLoad still needs userVisible, so a fragment created while hidden waits for
        // setUserVisibleHint(true).
        if (loadDeferred && !dataLoaded) checkLazyLoad();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 设置Fragment是否用户可见，可见且尚未加载数据时检测懒加载条件
     * @param isVisibleToUser 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // With loadDeferred true, this fires only if viewCreated is already true when the hint
        // arrives; otherwise onViewCreated checks again once the view exists.
        if (isVisibleToUser && !dataLoaded) {
            checkLazyLoad();
        }
    }
}
