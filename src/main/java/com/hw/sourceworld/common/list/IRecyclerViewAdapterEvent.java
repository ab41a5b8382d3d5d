/*
 * Callback for a view event on an adapter item, passing the view and the item.
 */
package com.hw.sourceworld.common.list;

import android.view.View;

public interface IRecyclerViewAdapterEvent<E> {
    void onViewEvent(View view, E t);
}
