/*
 * Lets a list screen expose its adapter and start loads by request type, with ten items per page.
 */
package com.hw.sourceworld.common.list;

import com.hw.sourceworld.common.base.adapter.BaseAdapter;

public interface IRecyclerView {

    int PAGE_SIZE = 10;
    int HTTP_REQUEST_NOT = 0;
    int HTTP_REQUEST_DEFAULT = 1;
    int HTTP_REQUEST_REFRESH = 2;
    int HTTP_REQUEST_LOAD_MORE = 3;

    BaseAdapter getAdapter();

    void onLoad(int type);
}
