/*
 * Each public method builds a call through ApiUsers and passes it to request(), which adapts two
 * lambdas to a BaseCallBack. Success writes the message or the data into one LiveData per request
 * with setValue, so the callbacks are expected on the main thread. Observers see only the latest
 * value of each LiveData.
 */
package com.belbevik.component_users;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belbevik.component_users.entity.WriteOffRecordEntity;
import com.belbevik.component_users.redpacket.RedPacketCashOutEntity;
import com.belbevik.core.base.BaseRepository;
import com.belbevik.core.net.ApiResponse;
import com.belbevik.core.net.BaseCallBack;

import java.util.ArrayList;
import java.util.function.Consumer;

import retrofit2.Call;

/**
 * The user centre's data: red packet cash-out, its records and account, and the seller's
 * write-off records. A failed request is shown as a toast; only the write-off records tell their
 * observer of it, with null.
 */
public class UsersViewModel extends ViewModel {
    public final MutableLiveData<String> cashOutMoneyLiveData = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<RedPacketCashOutEntity>> cashOutLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> accountLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> unbindAccountLiveData = new MutableLiveData<>();
    public final MutableLiveData<WriteOffRecordEntity> sellerRecordData = new MutableLiveData<>();

    private final BaseRepository repository = new BaseRepository();

    /**
     * The default onFail (the toast) runs first, then the caller's extra step, which is empty for
     * most requests.
     */
    private <T> void request(Call<ApiResponse<T>> call, Consumer<ApiResponse<T>> onSuccess, Runnable onFail) {
        repository.requestData(call, new BaseCallBack<ApiResponse<T>>() {
            @Override
            public void onSuccess(ApiResponse<T> data) {
                onSuccess.accept(data);
            }

            @Override
            public void onFail(String msg) {
                BaseCallBack.super.onFail(msg);
                onFail.run();
            }
        });
    }

    /**
     * money in cents.
     */
    public void cashOutMoney(float money) {
        // Math.round turns the float into whole cents, so 1999.5f sends 2000. The observer gets
        // the server's message, not data.
        request(ApiUsers.getInstance().cashOut(Math.round(money)), r -> cashOutMoneyLiveData.setValue(r.getMsg()), () -> { });
    }

    public void getCashOutRecord(int page, int num) {
        request(ApiUsers.getInstance().cashOutRecord(page, num), r -> cashOutLiveData.setValue(r.getData()), () -> { });
    }

    public void bindAccount(String account, String name) {
        request(ApiUsers.getInstance().bindAccount(account, name), r -> accountLiveData.setValue(r.getMsg()), () -> { });
    }

    public void unbindAccount() {
        request(ApiUsers.getInstance().unbindAccount(), r -> unbindAccountLiveData.setValue(r.getMsg()), () -> { });
    }

    /**
     * timeType 1 this month, 2 all.
     */
    public void getSellerRecord(int timeType, int page, int pageSize) {
        request(ApiUsers.getInstance().sellerRecord(timeType, page, pageSize), r -> sellerRecordData.setValue(r.getData()),
                () -> sellerRecordData.setValue(null));
    }
}
