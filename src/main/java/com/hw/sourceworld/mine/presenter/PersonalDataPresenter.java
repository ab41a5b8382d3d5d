/*
 * Loads and saves the user's profile. loadPersonalData fetches a PersonalData and shows it, and
 * modificationData uploads nickname, sex, description and a file part as one multipart request and
 * reports the server's message. Both build the same Rx chain: a MineRepository call, HttpFunction
 * to unwrap the response, the io scheduler for the request, the main thread for the view, and the
 * Disposable passed to addDisposable. Errors from either call reach the view through showErrorMsg.
 */
package com.hw.sourceworld.mine.presenter;

import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.base.presenter.RxPresenter;
import com.hw.sourceworld.common.http.ApiException;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.mine.api.MineRepository;
import com.hw.sourceworld.mine.data.PersonalData;
import com.hw.sourceworld.mine.presenter.contract.PersonalDataContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalDataPresenter extends RxPresenter<PersonalDataContract.View> implements PersonalDataContract.Presenter {

    /**
     * Unlike modificationData, there is no isSuccess check; the PersonalData that comes out of the
     * unwrap step is shown as it is.
     */
    @Override
    public void loadPersonalData() {
        Disposable disposable = MineRepository.getsInstance().loadPersonalData()
                .map(new HttpFunction<PersonalData>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {

                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PersonalData>() {
                    @Override
                    public void accept(PersonalData personalData) throws Exception {
                        if(personalData != null){
                            mView.showPersonData(personalData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // onFailure shows nothing, so every error is shown here.
                        mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                    }
                });
        addDisposable(disposable);
    }

    /**
     * The parts arrive already built as RequestBody and MultipartBody.Part, so the caller sets
     * their media types and file name; this method only forwards them to the repository in the
     * same order.
     */
    @Override
    public void modificationData(RequestBody nickname, RequestBody sex, RequestBody description, MultipartBody.Part file) {
        Disposable disposable = MineRepository.getsInstance().modificationData(nickname, sex, description, file)
                .map(new HttpFunction<BaseMsg>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {

                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseMsg>() {
                    @Override
                    public void accept(BaseMsg baseMsg) throws Exception {
                        // Only a successful result calls modificationResult; otherwise the server's
                        // message is shown.
                        if(baseMsg.isSuccess()){
                            mView.modificationResult(baseMsg.getMsg());
                        } else {
                            mView.showErrorMsg(baseMsg.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // onFailure shows nothing, so every error is shown here.
                        mView.showErrorMsg(ApiException.getErrorMsg(throwable));
                    }
                });
        addDisposable(disposable);
    }
}
