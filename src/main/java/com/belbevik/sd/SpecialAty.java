/*
 * Activity opened by the /main/special route that hosts a single fragment chosen by the param
 * extra. init injects the routed extras and maps param to a fragment route. It builds that
 * fragment through ARouter, passing CATEID, and puts it into layout_container. The back image
 * finishes the activity.
 */
package com.belbevik.sd;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.core.base.BaseAty;

@Route(path = "/main/special")
public class SpecialAty extends BaseAty {
    @BindView(R2.id.img_back)
    ImageView imgBack;

    /**
     * Stays "home" when the caller passes no param, which selects the news fragment.
     */
    @Autowired
    String param = "home";

    @Autowired
    String CATEID;

    /**
     * Also the result for any param that matches no case, because the switch leaves path
     * unchanged.
     */
    private String path = "/sd/component/main/news";

    @Override
    protected int getContentViewId() {
        return R.layout.aty_special;
    }

    @Override
    protected void init() {
        super.init();

        initStatusBar();

        // Must run before the switch, because param and CATEID are only filled in by this
        // injection.
        ARouter.getInstance().inject(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (param) {
            case "home":
                path = "/sd/component/main/news";
                break;
            case "osps":
                path = "/sd/component/main/gov";
                break;
            case "radiotv":
                path = "/sd/component/main/tv";
                break;
            case "mine":
                path = "/my/mine";
                break;
            case "live":
                path = "/live/LiveFragment";
                break;
            case "service":
                path = "/county/server/CountyServerFgt";
                break;
        }
        // For example, param "radiotv" builds /sd/component/main/tv. CATEID is attached under the
        // same key whatever the target is.
        Fragment fragment = (Fragment) ARouter.getInstance().build(path).withString("/politics/frag/PoliticsNetFragment/CATEID", CATEID).navigation();
        // If navigation yields no fragment, the container stays empty.
        if (fragment != null) {
            transaction.replace(R.id.layout_container, fragment);
            // Allows the commit even after the activity's state has been saved, at the risk of the
            // change being lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    @OnClick(R2.id.img_back)
    void imgBack() {
        finish();
    }
}
