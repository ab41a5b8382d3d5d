/*
 * World tree contract: the presenter loads the tree's info and takes a bubble; the view gets the
 * WorldTree, a money string after a bubble is taken, or a bare errorResult callback that carries
 * no details.
 */
package com.hw.sourceworld.presenter.contract;

import com.hw.sourceworld.common.base.presenter.contract.BaseContract;
import com.hw.sourceworld.data.WorldTree;

public interface WorldTreeContract {
    interface Presenter extends BaseContract.BasePresenter<WorldTreeContract.View> {

        void getWorldTreeInfo();

        /**
         * Needs both the bubble's money and its type.
         */
        void takeWorldTreeBubble(String money, String type);
    }

    interface View extends BaseContract.BaseView {


        void showWorldTree(WorldTree worldTree);

        void errorResult();

        void takeBubbleResult(String money);
    }
}
