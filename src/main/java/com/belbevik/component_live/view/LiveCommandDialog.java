/*
 * Shows a fixed-width dialog where the user types a live command key, and reports the outcome
 * through one listener. Confirm stores the trimmed text and calls confirm without closing the
 * dialog, so the caller can check the key and then call showErrorNotice or dismiss. Back closes
 * it. Each dismiss() call then reports whether the last button pressed was confirm, along with the
 * last confirmed key. showInstance creates and shows the dialog, and the instance it returns is
 * where the listener is attached.
 */
package com.belbevik.component_live.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SizeUtils;
import com.belbevik.component_live.R;
import com.belbevik.core.util.NoDoubleClickListener;

import java.util.Objects;

public class LiveCommandDialog extends DialogFragment {
    private static final String LIVE_COMMAND_DIALOG = "live_command_dialog";
    private TextView mLiveCommandKeyNotice;
    /**
     * True only while the most recent button press was confirm. dismiss() reports it as
     * isRightKey.
     */
    private boolean isRightKeyDismiss = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_live_command, container, false);
        TextView back = view.findViewById(R.id.live_command_back);
        TextView confirm = view.findViewById(R.id.live_command_confirm);
        EditText liveCommandKeyInput = view.findViewById(R.id.live_command_key_input);
        mLiveCommandKeyNotice = view.findViewById(R.id.live_command_error_notice);

        confirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                isRightKeyDismiss = true;
                // trim() means blank input arrives as "".
                mLiveCommandKeyInputNum = liveCommandKeyInput.getText().toString().trim();
                // The dialog stays open here, so closing after a correct key is left to the
                // listener.
                if (mOnDialogDismissListener != null)
                    mOnDialogDismissListener.confirm(mLiveCommandKeyInputNum);
            }
        });

        back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                isRightKeyDismiss = false;
                dismiss();
            }
        });

        // The system back press and taps outside no longer close the dialog, so it closes only
        // through dismiss(), for example from the back view.
        setCancelable(false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Width is 300 dp converted to pixels for the device density, and height wraps the
        // content. requireNonNull throws if the fragment is shown without a dialog.
        Objects.requireNonNull(getDialog()).getWindow().setLayout(SizeUtils.dp2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static LiveCommandDialog showInstance(Context context) {
        // Throws ClassCastException unless context is an AppCompatActivity.
        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Removing any dialog already under this tag in the same transaction keeps at most one of
        // them on screen.
        Fragment oldDialog = fm.findFragmentByTag(LIVE_COMMAND_DIALOG);
        if (oldDialog != null) {
            ft.remove(oldDialog);
        }
        ft.addToBackStack(LIVE_COMMAND_DIALOG);
        LiveCommandDialog liveCommandDialog = new LiveCommandDialog();
        // show(ft, tag) adds the fragment and commits the transaction itself.
        liveCommandDialog.show(ft, LIVE_COMMAND_DIALOG);
        return liveCommandDialog;
    }

    @Override
    public void dismiss() {
        // The listener runs after the fragment is dismissed, and only on calls to this method.
        super.dismiss();
        if (mOnDialogDismissListener != null) {
            mOnDialogDismissListener.dismiss(isRightKeyDismiss, mLiveCommandKeyInputNum);
        }
    }

    /**
     * Starts empty, so a back press before any confirm reports an empty key. After a confirm it
     * keeps that value, even if back is pressed later.
     */
    private String mLiveCommandKeyInputNum = "";

    /**
     * Relies on onCreateView having set the notice view, since before that the field is null.
     */
    public void showErrorNotice() {
        mLiveCommandKeyNotice.setVisibility(View.VISIBLE);
    }

    public interface OnDialogDismissListener {
        void dismiss(boolean isRightKey, String liveCommandKey);

        void confirm(String liveCommandKey);
    }

    private OnDialogDismissListener mOnDialogDismissListener;

    /**
     * Replaces any earlier listener. With null, both callbacks are skipped.
     */
    public void setOnDismissListener(OnDialogDismissListener onDismissListener) {
        this.mOnDialogDismissListener = onDismissListener;
    }
}
