/*
 * Builds a popup with two text actions that passes each tap to a caller-supplied callback and then
 * closes itself. The constructor inflates popupwindow_simple, routes both text views to this
 * class's onClick, and makes the popup full-width and focusable. The host Activity's window is
 * dimmed by animating its alpha from 1.0 to alpha over 240 ms, and the dismiss listener animates
 * it back over 300 ms; both animations go through setBackgroundAlpha. A touch released above or
 * below ly_content also dismisses the popup.
 */
package com.hw.sourceworld.reading.view.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hw.sourceworld.reading.R;

public class ReadPopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * The callback receives the tapped view, either tv_delete or tv_empty, so the caller tells the
     * two actions apart by view id.
     */
    public interface IReadPopupWindowOnClick{
        public void onClick(View view);
    }
    private Activity mContext;
    private View mView;
    private TextView mTvDelete,mTvEmpty;
    private IReadPopupWindowOnClick mIReadPopupWindowOnClick;
    /**
     * Dimmed alpha target; the dismiss listener starts its restore animation from this same value,
     * so both ends stay in step.
     */
    private float alpha = 0.5f;

    public ReadPopupWindow(Activity mContext, IReadPopupWindowOnClick itemsOnClick)
    {
        super(mContext);
        this.mContext=mContext;
        this.mIReadPopupWindowOnClick=itemsOnClick;

        LayoutInflater inflater = (LayoutInflater)mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.popupwindow_simple,null);
        mTvDelete=mView.findViewById(R.id.tv_delete);
        mTvEmpty=mView.findViewById(R.id.tv_empty);
        mTvDelete.setOnClickListener(this);
        mTvEmpty.setOnClickListener(this);
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable());
        // Dimming starts as soon as the popup is constructed, not when it is shown.
        setBackgroundAlpha(1.0F,alpha,240);
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss(){
                setBackgroundAlpha(alpha,1.0F,300);
            }
        });
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Bounds are read again on every event from ly_content's layout position inside
                // mView, which is the same frame as event.getY().
                int top=mView.findViewById(R.id.ly_content).getTop();
                int bottom=mView.findViewById(R.id.ly_content).getBottom();
                int y=(int) event.getY();
                // Only an up event dismisses, and only strictly outside the content band: with
                // top=200 and bottom=500, y=150 or y=520 closes the popup and y=300 does not.
                // Returning true consumes every touch.
                if(event.getAction()== MotionEvent.ACTION_UP)
                {
                    if(y<top)
                    {
                        dismiss();
                    }
                    if(y>bottom){
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The callback runs before dismiss, and dismiss in turn fires the alpha restore animation.
        mIReadPopupWindowOnClick.onClick(view);
        dismiss();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param from     起始透明度
     * @param to       目标透明度
     * @param duration 动画时长
     */
    private void setBackgroundAlpha(float from,float to,int duration) {
        // The same LayoutParams object is changed on every frame and pushed back with
        // setAttributes, because setting lp.alpha alone does not update the window.
        final WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();;
        ValueAnimator valueAnimator=ValueAnimator.ofFloat(from,to);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.alpha = (float) animation.getAnimatedValue();
                mContext.getWindow().setAttributes(lp);
            }
        });
        valueAnimator.start();

    }
}
