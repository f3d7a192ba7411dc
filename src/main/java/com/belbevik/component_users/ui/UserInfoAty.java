/*
 * Copies the stored user's nickname, sex, birthday, sign and avatar into fields once. Dialogs
 * change those fields and show() redraws them, but the server sees nothing until txtRight sends
 * all five together. A picked image is uploaded at once, yet only its address is kept until that
 * save. Logout and account cancellation both post a JSON body, clear the stored user and close the
 * screen.
 */
package com.belbevik.component_users.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.belbevik.component_login.LoginRepository;
import com.belbevik.component_users.ApiUsers;
import com.belbevik.component_users.R;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.base.BaseAty;
import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.entity.UserEntity;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.core.view.CommonDialog;
import com.belbevik.core.view.TitleBar;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 个人资料：昵称、性别、生日、签名改过后由"保存"存到服务器；头像从系统相册选取；退出登录与注销账号。
 */
public class UserInfoAty extends BaseAty {
    /**
     * The request code that ties onActivityResult to the gallery pick.
     */
    private static final int PICK_HEADER = 1;
    /**
     * The item dialog's index selects from this array.
     */
    private static final String[] SEXES = {"男", "女"};

    TitleBar titleBar;
    TextView txtNickname;
    TextView txtSex;
    TextView txtBirthday;
    TextView txtSign;
    ImageView imgHeader;

    private String nickname, sex, birthday, sign, avatar;

    @Override
    protected int getContentViewId() {
        return R.layout.aty_user_info;
    }

    @Override
    protected void init() {
        super.init();
        initStatusBar();
        UserEntity user = BaseApp.getInstance().getUserEntity();
        // With no user, the login route is opened, and the return keeps the rest of init away from
        // the null user.
        if (user == null) {
            AtyIntent.to("login");
            finish();
            return;
        }
        titleBar.setMiddleTitle("个人资料");
        ((TextView) titleBar.findViewById(R.id.txt_right)).setText("保存");
        Glide.with(this).load(user.getAvatar()).placeholder(R.drawable.ic_avatar).into(imgHeader);
        nickname = user.getNickname();
        sex = user.getSex();
        birthday = user.getBirthday();
        sign = user.getSign();
        avatar = user.getAvatar();
        show();
    }

    private void show() {
        txtNickname.setText("昵称　　" + nickname);
        // The full-width spaces line up the labels, and a null sex, birthday or sign shows as
        // blank.
        txtSex.setText("性别　　" + (sex == null ? "" : sex));
        txtBirthday.setText("生日　　" + (birthday == null ? "" : birthday));
        txtSign.setText("签名　　" + (sign == null ? "" : sign));
    }

    /** A small dialog to type one value in. */
    private void input(String title, String value, Consumer<String> done) {
        EditText edit = new EditText(this);
        edit.setText(value);
        // The trimmed text reaches done only on OK, and Cancel leaves the value as it was.
        new AlertDialog.Builder(this).setTitle(title).setView(edit).setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> done.accept(edit.getText().toString().trim())).show();
    }

    void txtNickname() {
        input("昵称", nickname, value -> {
            // An empty nickname is ignored, while the signature below may be cleared to empty.
            if (!TextUtils.isEmpty(value)) {
                nickname = value;
                show();
            }
        });
    }

    void txtSign() {
        input("个性签名", sign, value -> {
            sign = value;
            show();
        });
    }

    void txtSex() {
        new AlertDialog.Builder(this).setTitle("性别").setItems(SEXES, (d, which) -> {
            sex = SEXES[which];
            show();
        }).show();
    }

    void txtBirthday() {
        new DatePickerDialog(this, (view, year, month, day) -> {
            // The picker's month is zero-based, so month 4 becomes "05", and %02d pads day 7 to
            // "07". Locale.CHINA keeps the digits ASCII.
            birthday = String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day);
            show();
        }, 2000, 0, 1).show();
    }

    void layoutHeader() {
        // The result comes back in onActivityResult with PICK_HEADER.
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_HEADER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, an empty result or another request code is ignored.
        if (requestCode == PICK_HEADER && resultCode == Activity.RESULT_OK && data != null) {
            // The whole image is read into memory, and null means it could not be read.
            byte[] image = UriUtils.uri2Bytes(data.getData());
            if (image == null) {
                ToastUtils.showShort("图片读取失败");
                return;
            }
            // The server keeps the image and answers its address, which 保存 makes the avatar.
            new BaseRepository().requestData(ApiUsers.getInstance().uploadAvatar(RequestBody.create(image, MediaType.parse("image/*"))), answer -> {
                // Only the field and the picture change here; the profile keeps the old avatar
                // until 保存.
                avatar = answer.getData();
                Glide.with(this).load(avatar).placeholder(R.drawable.ic_avatar).into(imgHeader);
                ToastUtils.showShort(answer.getMsg());
            });
        }
    }

    void txtRight() {
        Map<String, String> info = new HashMap<>();
        info.put("nickname", nickname);
        // Every save sends all five fields, with nulls sent as empty strings.
        info.put("sex", sex == null ? "" : sex);
        info.put("birthday", birthday == null ? "" : birthday);
        info.put("sign", sign == null ? "" : sign);
        info.put("avatar", avatar == null ? "" : avatar);
        new BaseRepository().requestData(ApiUsers.getInstance().updateUserInfo(info), data -> {
            // The server's answer replaces the app's stored user.
            BaseApp.getInstance().setUserEntity(data.getData());
            ToastUtils.showShort(data.getMsg());
        });
    }

    void btLogout() {
        // A plain logout sends the empty object "{}".
        logout(new JsonObject());
    }

    /** Cancels the account once the user confirms and types the code the server sends. */
    void txtForeverLogout() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("注销后账号信息将被清除且无法恢复，确定注销吗？").setNegtive("取消").setPositive("确定注销")
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        // The code dialog opens only after the code request succeeds, and its
                        // answer is not used.
                        LoginRepository.getInstance().logoutPhoneCode(data -> input("请输入验证码", "", code -> {
                            JsonObject body = new JsonObject();
                            body.addProperty("code", code);
                            logout(body);
                        }));
                    }

                    @Override
                    public void onNegativeClick() {
                    }

                    @Override
                    public void onDialogDismiss() {
                    }
                }).show();
    }

    private void logout(JsonObject json) {
        // The JSON object is sent as its string form with the application/json type.
        RequestBody body = RequestBody.create(json.toString(), MediaType.parse("application/json"));
        LoginRepository.getInstance().logout(body, data -> {
            // The stored user is cleared before the screen closes, and only on success.
            BaseApp.getInstance().setUserEntity(null);
            ToastUtils.showShort(data.getMsg());
            finish();
        });
    }
}
