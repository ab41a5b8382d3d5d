/*
 * Runs the phone-binding requests: sending verification codes, a first binding of a number,
 * checking the old number, and binding a new one. Every method builds the same chain: a
 * MineRepository call, HttpFunction to unwrap the response, the request on the io scheduler,
 * results on the main thread, and the Disposable passed to addDisposable. Error text from every
 * call, the binding calls included, goes to the view's getCodeResult. The methods share no state
 * of their own; how each one branches on the response differs and is noted at each method.
 */
package com.hw.sourceworld.mine.presenter;

import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.base.presenter.RxPresenter;
import com.hw.sourceworld.common.http.ApiException;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.mine.api.MineRepository;
import com.hw.sourceworld.mine.presenter.contract.BindMobContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BindMobPresenter extends RxPresenter<BindMobContract.View> implements BindMobContract.Presenter {
    /**
     * Asks for a code for phone; the view hears of a response only when its status is 1, and a
     * response with any other status is dropped without calling the view.
     */
    @Override
    public void getCode(String phone) {
        Disposable disposable = MineRepository.getsInstance().getCode(phone)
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
                        if(baseMsg.getStatus() == 1){
                            mView.getCodeResult(baseMsg.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // onFailure shows nothing, so every error is shown here.
                        mView.getCodeResult(ApiException.getErrorMsg(throwable));
                    }
                });
        addDisposable(disposable);
    }

    /**
     * phone is final because the success Consumer captures it and passes it, together with the
     * whole BaseMsg, to firstBind, which leaves any status check to the view.
     */
    @Override
    public void bindmobile(final String phone, String code) {
        Disposable disposable = MineRepository.getsInstance().bindMobile(phone, code)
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
                        // Only a null message is skipped; unlike getCode, the status is not
                        // checked here.
                        if(baseMsg != null){
                            mView.firstBind(phone, baseMsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // onFailure shows nothing, so every error is shown here.
                        mView.getCodeResult(ApiException.getErrorMsg(throwable));
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Sends the new number with its code; each response that arrives, whatever its status, goes to
     * bindMobResult with the server's message, while errors go to getCodeResult instead.
     */
    @Override
    public void bindNewNumber(String phone, String code) {
        Disposable disposable = MineRepository.getsInstance().bindNewNumber(phone, code)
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
                        mView.bindMobResult(baseMsg.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // onFailure shows nothing, so every error is shown here.
                        mView.getCodeResult(ApiException.getErrorMsg(throwable));
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Each response's message goes to getCodeResult, so the view cannot tell a failed status from
     * a successful one through this call.
     */
    @Override
    public void getNewNumberCode(String phone){
        Disposable disposable = MineRepository.getsInstance().getNewNumberCode(phone)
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
                        mView.getCodeResult(baseMsg.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // onFailure shows nothing, so every error is shown here.
                        mView.getCodeResult(ApiException.getErrorMsg(throwable));
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Takes only the code; the number being checked is not passed from here.
     */
    @Override
    public void checkOldNumber(String code) {
        Disposable disposable = MineRepository.getsInstance().checkOldNumber(code)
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
                        // Only status 1 calls checkOldMob; any other status shows the server's message.
                        if(baseMsg.getStatus() == 1){
                            mView.checkOldMob(baseMsg.getMsg());
                        } else {
                            mView.getCodeResult(baseMsg.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // onFailure shows nothing, so every error is shown here.
                        mView.getCodeResult(ApiException.getErrorMsg(throwable));
                    }
                });
        addDisposable(disposable);
    }

    /**
     * Takes no arguments and, like getNewNumberCode, reports each response's message through
     * getCodeResult whatever its status.
     */
    @Override
    public void getOldNumberCode() {
        Disposable disposable = MineRepository.getsInstance().getOldNumberCode()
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
                        mView.getCodeResult(baseMsg.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // onFailure shows nothing, so every error is shown here.
                        mView.getCodeResult(ApiException.getErrorMsg(throwable));
                    }
                });
        addDisposable(disposable);
    }
}
