/*
 * Sends the user's feedback text through MineRepository.UserFeedBack, running the request on the
 * io scheduler and handing the result to the view on the main thread. HttpFunction unwraps the
 * response before the success Consumer sees it. Network and unwrapping errors and results that
 * fail isSuccess all end at showErrorMsg, so the view has a single error path. The subscription is
 * passed to addDisposable from the RxPresenter base.
 */
package com.hw.sourceworld.mine.presenter;

import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.base.presenter.RxPresenter;
import com.hw.sourceworld.common.http.ApiException;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.mine.api.MineRepository;
import com.hw.sourceworld.mine.presenter.contract.FeedBackContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends one feedback text. A successful result reaches feedBackSuccess, anything else showErrorMsg.
 */
public class FeedBackPresnter extends RxPresenter<FeedBackContract.View> implements FeedBackContract.Presenter{
    /**
     * The text is passed on unchanged; nothing here checks it, so an empty string is sent like any
     * other.
     */
    @Override
    public void addFeedBack(String feedback) {
       Disposable disposable = MineRepository.getsInstance().UserFeedBack(feedback)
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
                       // Success is decided by isSuccess() here. A result that is not successful
                       // shows the server's message.
                       if(baseMsg.isSuccess()){
                           mView.feedBackSuccess(baseMsg.getMsg());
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
