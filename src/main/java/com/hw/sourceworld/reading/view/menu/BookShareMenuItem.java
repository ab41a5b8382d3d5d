/*
 * Reading-menu share button that, on tap, drops a popup of four actions under its own icon: open
 * the book's detail screen, ask a listener to add the book to the shelf, ask the listener to show
 * a reward dialog, or open a share dialog built from the book's cover, name and id. The popup and
 * the share dialog are created on the first tap and then reused, and only the night-mode
 * background is refreshed on each tap. menuItemView must run before the first tap, because its
 * icon is the popup's anchor.
 */
package com.hw.sourceworld.reading.view.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hw.sourceworld.lib.entity.BasePopupEntity;
import com.hw.sourceworld.lib.ui.TopRightMenu;
import com.hw.sourceworld.lib.utils.DensityUtils;
import com.hw.sourceworld.reading.R;
import com.hw.sourceworld.reading.data.BookData;
import com.hw.sourceworld.reading.listener.IReadMenu;
import com.hw.sourceworld.reading.manager.ReadSettingManager;
import com.hw.sourceworld.share.data.ShareInfo;
import com.hw.sourceworld.share.widget.ShareDialog;

import java.util.ArrayList;

public class BookShareMenuItem implements IReadMenu {

    /**
     * Popup entry ids that the click switch dispatches on; each must stay unique, or two entries
     * would run the same case.
     */
    private static final int MENU_ID_BOOK_SHELF = -3;
    private static final int MENU_ID_REWARD = -2;
    private static final int MENU_ID_DETAIL = -1;
    private static final int MENU_ID_SHARE = 0;

    /**
     * Replaced with the Context of every tap; the detail case starts its activity through this
     * field, not through the Context captured on the first tap.
     */
    private   Context mActivity;

    private static final long serialVersionUID = 2L;
    private ImageView mImageview;
    private boolean isNightMode;
    /**
     * Created on the first share tap from that tap's book and Context, then shown again unchanged
     * on later taps.
     */
    private ShareDialog taskShareDialog = null;

    private TopRightMenu mTopRightMenu;

    /**
     * Optional; while it is null, the shelf and reward entries do nothing.
     */
    private IBookShareListener mIBookShareListener;

    public interface IBookShareListener{
        public void addBookshelf();
        public void showRewardDialog();
    }

    public BookShareMenuItem() {
    }


    @Override
    public void onMenuItemClick(final Context ctx, final BookData data) {
        mActivity = ctx;
        isNightMode = ReadSettingManager.getInstance().isNightMode();
        // The menu and its listener are built once, so the listener keeps the BookData from the
        // first tap; later taps for another book still use the first book's id, cover and name.
        if (mTopRightMenu == null) {
            ArrayList<BasePopupEntity> menuList = new ArrayList<>();
            menuList.add(new BasePopupEntity(MENU_ID_DETAIL, R.mipmap.read_menu_bookdetail, "作品详情"));
            menuList.add(new BasePopupEntity(MENU_ID_REWARD, R.mipmap.read_menu_bookreward, "打赏"));
            menuList.add(new BasePopupEntity(MENU_ID_BOOK_SHELF, R.mipmap.read_menu_addbookshelf, "加入书架"));
            menuList.add(new BasePopupEntity(MENU_ID_SHARE, R.mipmap.ic_post_share, "分享"));
            // The cast requires the Context to be an Activity; any other Context throws
            // ClassCastException here.
            mTopRightMenu = new TopRightMenu((Activity) ctx);
            mTopRightMenu
                    .setWidth(320)
                    .addMenuList(menuList)
                    .dimBackground(false)
                    .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                        @Override
                        public void onMenuItemClick(int menuId, int position) {
                            switch (menuId) {
                                case MENU_ID_DETAIL:
                                    Intent intent = new Intent("android.intent.action.sw_bookdetails");
                                    intent.putExtra("bookid",String.valueOf(data.getBook_id()));
                                    mActivity.startActivity(intent);
                                    break;

                                case MENU_ID_BOOK_SHELF:
                                    if (mIBookShareListener != null) {
                                        mIBookShareListener.addBookshelf();
                                    }

                                    break;

                                case MENU_ID_REWARD: //打赏
                                    if (mIBookShareListener != null) {
                                        mIBookShareListener.showRewardDialog();
                                    }
                                    break;

                                case  MENU_ID_SHARE://分享

                                    if (taskShareDialog == null) {
                                        ShareInfo shareInfo = new ShareInfo();

                                        shareInfo.setImageUrl(data.getCover_url());
                                        shareInfo.setTitle(data.getBook_name());
                                        shareInfo.setTitleUrl("https://api.example/share/index?book_id=" + String.valueOf(data.getBook_id()));
                                        shareInfo.setShareType(4);
                                        taskShareDialog = new ShareDialog(ctx, shareInfo);
                                    }

                                    taskShareDialog.show();

                                    break;
                            }


                        }
                    });
        }
        // Night mode is read again on every tap before showing, so a theme change between taps is
        // picked up even though the menu is reused.
        mTopRightMenu.setBackgroundNight(isNightMode);
        mTopRightMenu.showAsDropDown(mImageview, -225, 0);
    }

    @Override
    public View menuItemView(Context ctx) {

        if(mImageview == null) {
            mImageview = new ImageView(ctx);
            int dp_48 = DensityUtils.dp2px(ctx,48f);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(dp_48,dp_48);
            mImageview.setLayoutParams(lp);
            mImageview.setScaleType(ImageView.ScaleType.CENTER);
            mImageview.setImageResource(R.mipmap.reading_menu_share_day);
        }

        return mImageview;
    }

    /**
     * Can be set or replaced at any time, because the popup reads this field when an entry is
     * clicked, not when the popup is built.
     */
    public void setIBookShareListener(IBookShareListener iBookShareListener) {
        this.mIBookShareListener = iBookShareListener;
    }
}
