package com.hw.sourceworld.mine.presenter;

import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.base.presenter.RxPresenter;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.mine.api.MineRepository;
import com.hw.sourceworld.mine.presenter.contract.FeedBackContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends one feedback text. Only a successful result reaches the view.
 */
public class FeedBackPresnter extends RxPresenter<FeedBackContract.View> implements FeedBackContract.Presenter{
    @Override
    public void addFeedBack(String feedback) {
       // The request runs on the io scheduler; the result is delivered on the main thread for the
       // view.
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
                       // makes no view call.
                       if(baseMsg.isSuccess()){
                           mView.feedBackSuccess(baseMsg.getMsg());
                       }
                   }
               }, new Consumer<Throwable>() {
                   @Override
                   public void accept(Throwable throwable) throws Exception {

                   }
               });
       addDisposable(disposable);
    }
}
