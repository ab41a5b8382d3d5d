/*
 * Lets a presenter load PersonalData for showPersonData and send profile edits, with results
 * reported through modificationResult or showErrorMsg.
 */
package com.hw.sourceworld.mine.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseContract;
import com.hw.sourceworld.mine.data.PersonalData;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface PersonalDataContract {

    interface View extends BaseContract.BaseView {
        void showPersonData(PersonalData data);

        void modificationResult(String str);

        void showErrorMsg(String errorMsg);
    }

    interface Presenter extends BaseContract.BasePresenter<PersonalDataContract.View> {
        void loadPersonalData();
        /**
         * Edits go as OkHttp multipart pieces, three RequestBody parts plus one
         * MultipartBody.Part, so callers must build every part before calling.
         */
        void modificationData(RequestBody nickname,RequestBody sex,RequestBody description,MultipartBody.Part part);
    }
}
