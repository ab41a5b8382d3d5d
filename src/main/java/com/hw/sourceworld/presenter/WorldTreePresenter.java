/*
 * Loads the world tree data and collects tree bubbles, each as one repository request run on the
 * io scheduler and delivered on the main thread. getWorldTreeInfo reports server failures through
 * errorResult in onFailure. Its error consumer also calls errorResult, but only for throwables
 * that are not ApiException. takeWorldTreeBubble ignores onFailure and leaves all failures to its
 * error consumer, which calls showError. On success it hands the requested money back to the view
 * rather than anything from the reply.
 */
package com.hw.sourceworld.presenter;

import com.hw.sourceworld.api.MainRepository;
import com.hw.sourceworld.common.base.entity.BaseMsg;
import com.hw.sourceworld.common.base.presenter.RxPresenter;
import com.hw.sourceworld.common.http.ApiException;
import com.hw.sourceworld.common.http.HttpFunction;
import com.hw.sourceworld.common.http.IApiResponse;
import com.hw.sourceworld.data.WorldTree;
import com.hw.sourceworld.presenter.contract.WorldTreeContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 世界树　presenter
 **/

public class WorldTreePresenter extends RxPresenter<WorldTreeContract.View> implements WorldTreeContract.Presenter {
    @Override
    public void getWorldTreeInfo() {
        Disposable disposable = MainRepository.getInstance()
                .getWorldTreeData()
                .map(new HttpFunction<>(new IApiResponse() {
                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // The server's code and message are dropped; the view only learns that the
                        // load failed.
                        mView.errorResult();
                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorldTree>() {
                    @Override
                    public void accept(WorldTree worldTree) throws Exception {
                        // With a null result, neither showWorldTree nor errorResult is called.
                        if (worldTree != null) {
                            mView.showWorldTree(worldTree);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Server failures were reported by onFailure above.
                        if (!(throwable instanceof ApiException)) {
                            mView.errorResult();
                        }
                    }
                });
        addDisposable(disposable);
    }

    @Override
    public void takeWorldTreeBubble(final String money, String type) {
        Disposable disposable = MainRepository.getInstance()
                .takeTreeBubble(money, type)
                .map(new HttpFunction<>(new IApiResponse() {
                    // Server failures are ignored here; the error consumer below tells the view.
                    @Override
                    public void onFailure(int code, String errorMsg) {

                    }
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseMsg>() {
                    @Override
                    public void accept(BaseMsg baseMsg) throws Exception {
                        // The BaseMsg is not read; the view gets back the money string it asked to
                        // take, captured as final by this consumer.
                        mView.takeBubbleResult(money);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every throwable, whatever its type, leads to the same showError call.
                        mView.showError();
                    }
                });
        addDisposable(disposable);
    }
}
