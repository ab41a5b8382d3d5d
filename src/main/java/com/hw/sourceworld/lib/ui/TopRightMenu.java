/*
 * Builds a drop-down menu in a PopupWindow from BasePopupEntity rows, each an inflated icon and
 * text item, and reports clicks by menu id and position. The chained setters must run before the
 * first showAsDropDown, because the popup and its rows are built only once, on that first show.
 * Each show applies the day or night colours and can dim the host window. The dismiss listener
 * brightens the window again.
 */
package com.hw.sourceworld.lib.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hw.sourceworld.lib.R;
import com.hw.sourceworld.lib.entity.BasePopupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 右上角弹出菜单：图标 + 文字的列表，点击回调菜单 id 与位置
 */
public class TopRightMenu {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int menuId, int position);
    }

    private Activity mContext;
    private PopupWindow mPopupWindow;
    private LinearLayout mContentView;
    /**
     * Only createPopup reads this list, so rows added after the first show never appear.
     */
    private List<BasePopupEntity> mMenuList = new ArrayList<>();
    /**
     * Text views of the built rows, kept so applyNight can recolour them without walking the
     * layout.
     */
    private List<TextView> mTextViews = new ArrayList<>();
    private OnMenuItemClickListener mListener;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean isDimBackground = true;
    private boolean isNight;

    public TopRightMenu(Activity context) {
        mContext = context;
    }

    /**
     * Read only when the popup is first built; the value is a pixel size or a LayoutParams
     * constant such as WRAP_CONTENT.
     */
    public TopRightMenu setWidth(int width) {
        mWidth = width;
        return this;
    }

    public TopRightMenu addMenuList(List<BasePopupEntity> menuList) {
        mMenuList.addAll(menuList);
        return this;
    }

    public TopRightMenu dimBackground(boolean dim) {
        isDimBackground = dim;
        return this;
    }

    public TopRightMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
        return this;
    }

    public void setBackgroundNight(boolean night) {
        isNight = night;
        // Before the first show there is no content view yet, so the flag is only stored;
        // showAsDropDown applies it later.
        if (mContentView != null) {
            applyNight();
        }
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (mPopupWindow == null) {
            createPopup();
        }
        // Needed on the first show, because createPopup builds the rows without setting any
        // colours.
        applyNight();
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        if (isDimBackground) {
            setBackgroundAlpha(0.7f);
        }
    }

    private void createPopup() {
        mContentView = new LinearLayout(mContext);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < mMenuList.size(); i++) {
            final BasePopupEntity entity = mMenuList.get(i);
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            View item = inflater.inflate(R.layout.item_top_right_menu, mContentView, false);
            ((ImageView) item.findViewById(R.id.iv_menu_icon)).setImageResource(entity.getIcon());
            TextView textView = item.findViewById(R.id.tv_menu_text);
            textView.setText(entity.getText());
            mTextViews.add(textView);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first runs the dismiss listener, so the window brightness is
                    // restored before the callback runs.
                    mPopupWindow.dismiss();
                    if (mListener != null) {
                        mListener.onMenuItemClick(entity.getId(), position);
                    }
                }
            });
            mContentView.addView(item);
        }
        // A focusable popup receives key events, so the back key dismisses it.
        mPopupWindow = new PopupWindow(mContentView, mWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the menu dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (isDimBackground) {
                    // Undoes the 0.7 alpha set in showAsDropDown.
                    setBackgroundAlpha(1f);
                }
            }
        });
    }

    private void applyNight() {
        mContentView.setBackgroundColor(ContextCompat.getColor(mContext,
                isNight ? R.color.top_right_menu_bg_night : R.color.top_right_menu_bg));
        int textColor = ContextCompat.getColor(mContext,
                isNight ? R.color.top_right_menu_text_night : R.color.top_right_menu_text);
        for (TextView textView : mTextViews) {
            textView.setTextColor(textColor);
        }
    }

    private void setBackgroundAlpha(float alpha) {
        // Changes the alpha of the whole host window, so everything behind the popup fades; a
        // value of 1 restores it.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().setAttributes(lp);
    }
}
