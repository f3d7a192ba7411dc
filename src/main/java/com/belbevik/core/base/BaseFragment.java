/*
 * Base of the fragments. onCreateView inflates the layout without attaching it, since the
 * container adds it, binds the views and then runs initView before initViewModel, so observers set
 * up in the second step can already use bound views. View models come either from the fragment
 * itself or from BaseApp, whose store the whole app shares.
 */
package com.belbevik.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment: inflates getContentViewId(), binds ButterKnife, then calls initView() and
 * initViewModel().
 */
public abstract class BaseFragment extends Fragment {
    /**
     * 0 while the page is in front, 1 once it has paused.
     */
    public final MutableLiveData<Integer> stateChangeData = new MutableLiveData<>();
    private Unbinder unbinder;

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected abstract void initViewModel();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initViewModel();
        return view;
    }

    protected <T extends ViewModel> T getFragmentScopeVM(Class<T> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    /**
     * Every fragment asking for the same class here gets the one instance held by BaseApp, which
     * lives as long as the process; BaseApp.onCreate must already have run.
     */
    protected <T extends ViewModel> T getAppScopeVM(Class<T> modelClass) {
        return new ViewModelProvider(BaseApp.getInstance()).get(modelClass);
    }

    @Override
    public void onDestroyView() {
        // Bound fields are cleared along with the view, because a fragment can outlive its view,
        // for example on the back stack.
        unbinder.unbind();
        super.onDestroyView();
    }
}
