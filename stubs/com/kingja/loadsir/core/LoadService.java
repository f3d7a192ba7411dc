/*
 * Stand-in for LoadSir (com.kingja.loadsir), which no registry serves: the calls this app makes,
 * doing the real work. The registered view is moved into a frame that takes its place in its
 * parent; a state shows its own view in the frame instead of the registered one.
 */
package com.kingja.loadsir.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadService {
    private final View target;
    private final FrameLayout frame;
    private final Callback.OnReloadListener listener;
    private final Map<Class<? extends Callback>, View> states = new HashMap<>();

    LoadService(View target, Callback.OnReloadListener listener) {
        this.target = target;
        this.listener = listener;
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);
        frame = new FrameLayout(target.getContext());
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(frame, index, params);
    }

    public void showCallback(Class<? extends Callback> state) {
        View view = states.get(state);
        if (view == null) {
            try {
                // Any Callback class is built on first use here, while LoadSir shows only
                // callbacks added to its builder and throws for others.
                Callback callback = state.getDeclaredConstructor().newInstance();
                view = LayoutInflater.from(frame.getContext()).inflate(callback.onCreateView(), frame, false);
                if (callback.reloadOnTap() && listener != null) {
                    view.setOnClickListener(listener::onReload);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
            states.put(state, view);
            frame.addView(view);
        }
        show(view);
    }

    public void showSuccess() {
        show(target);
    }

    private void show(View view) {
        for (int i = 0; i < frame.getChildCount(); i++) {
            frame.getChildAt(i).setVisibility(frame.getChildAt(i) == view ? View.VISIBLE : View.GONE);
        }
    }
}
