/*
 * Event object that passes each onViewEvent call, with its view and item, on to the listener set
 * through setOnclick, so setOnclick has to be called before the first event arrives.
 */
package com.hw.sourceworld.common.base.entity;

import android.content.Context;
import android.view.View;

import com.hw.sourceworld.common.list.IRecyclerViewAdapterEvent;

public class Instances<T> implements IRecyclerViewAdapterEvent<T> {
    private Context mCtx;
    private T data;
    private IRecyclerViewAdapterEvent listener;

    public Instances(Context context){
        this.mCtx = context;
    }

    public void onViewEvent(View bindView, T item) {
        listener.onViewEvent(bindView, item);
    }
    public T getData(){
        return data;
    }
    public void setOnclick(IRecyclerViewAdapterEvent l) {
        this.listener = l;
    }
}
