/*
 * Adapts DrawerLayout for the reader. Whenever the drawer closes it is locked closed, and it is
 * unlocked once opened. Move gestures are not intercepted unless the page is flagged as the first
 * or last one, so swipes on middle pages reach the page content. onTouchEvent catches
 * IllegalArgumentException from the parent and reports the event as unhandled.
 */
package com.hw.sourceworld.reading.view.ui;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class ReadDrawerLayout extends DrawerLayout {

		
	private int mTouchSlop;
	
	private float mLastMotionX;
	
	private float mLastMotionY;
	
	private boolean isClose=true;

	/**
	 * Defaults to true, so the layout intercepts like a plain DrawerLayout until setTheLast(false)
	 * is called.
	 */
	private boolean isTheLast = true;	// 是否是最后一页或第一页
    
	
	
	public ReadDrawerLayout(Context context) {
		this(context,null);
	}
    
	public ReadDrawerLayout(Context context, AttributeSet attrs) {
		this(context, attrs,0);
		setDrawerListener();
	}

	public ReadDrawerLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		ViewConfiguration configuration=ViewConfiguration.get(getContext());
		mTouchSlop=configuration.getScaledTouchSlop();
		setDrawerListener();
	}
	/**
     * 设置侧边栏
     */
	private void setDrawerListener(){
        this.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                ReadDrawerLayout.this.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                isClose=false;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Locking closed stops the user from swiping the drawer open again; onDrawerOpened
                // unlocks it.
                ReadDrawerLayout.this.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                isClose=true;

            }
        });
    }

    /**
     * 设置是否是第一页或是最后一页
     * @param isTheLast
     */
    public void setTheLast(boolean isTheLast){
		this.isTheLast = isTheLast;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!isTheLast) {
			// Only ACTION_MOVE bypasses interception; down and up events still reach the parent so
			// its gesture tracking stays consistent.
			switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					// 不是首页或末页时，滑动事件不由侧边栏拦截
					return false;
				default:
					break;
			}
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			return super.onTouchEvent(event);
		} catch (IllegalArgumentException e) {
			return false;
		}

	}
}
