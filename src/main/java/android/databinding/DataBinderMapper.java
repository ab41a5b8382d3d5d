/*
 * Maps data binding layouts to the binding classes that wrap them, for screens, list items,
 * dialogs, toolbars and view stubs from several feature packages. getLayoutId turns a root view's
 * tag string such as "layout/activity_main_0" into its R.layout id, getDataBinder turns a layout
 * id plus the inflated root view into a ViewDataBinding, and convertBrIdToString turns a numeric
 * binding variable id into its name. The two switches work as a pair: a layout recognised by only
 * one of them yields 0 from getLayoutId or null from getDataBinder. The class keeps no instance
 * state; the only shared data is the static key array in InnerBrLookup.
 */
package android.databinding;

import android.view.View;

import com.hw.sourceworld.R;
import com.hw.sourceworld.cartoon.databinding.ActivityCartoonDetailBinding;
import com.hw.sourceworld.cartoon.databinding.ActivityCartoonReadBinding;
import com.hw.sourceworld.cartoon.databinding.HeadviewCartoonDetailsBinding;
import com.hw.sourceworld.cartoon.databinding.ViewstubPayBinding;
import com.hw.sourceworld.common.databinding.CustomToobarBinding;
import com.hw.sourceworld.common.databinding.LayoutRecyclerviewBinding;
import com.hw.sourceworld.common.databinding.ToolbarBinding;
import com.hw.sourceworld.databinding.ActivityAddbookcommentBinding;
import com.hw.sourceworld.databinding.ActivityBookcommentDetailsBinding;
import com.hw.sourceworld.databinding.ActivityBookcommentsBinding;
import com.hw.sourceworld.databinding.ActivityBookdetailsBinding;
import com.hw.sourceworld.databinding.ActivityBookshelfBinding;
import com.hw.sourceworld.databinding.ActivityCategoryBinding;
import com.hw.sourceworld.databinding.ActivityCheatsBinding;
import com.hw.sourceworld.databinding.ActivityLoginBinding;
import com.hw.sourceworld.databinding.ActivityMainBinding;
import com.hw.sourceworld.databinding.ActivitySearchBinding;
import com.hw.sourceworld.databinding.ActivitySplashBinding;
import com.hw.sourceworld.databinding.ActivityWelcomeBinding;
import com.hw.sourceworld.databinding.ContentActivityBookdetailsBinding;
import com.hw.sourceworld.databinding.FragmentHomeBinding;
import com.hw.sourceworld.databinding.FragmentMineBinding;
import com.hw.sourceworld.databinding.FragmentMineContentBinding;
import com.hw.sourceworld.databinding.FragmentWorldtreeBinding;
import com.hw.sourceworld.databinding.ItemBookCommentBinding;
import com.hw.sourceworld.databinding.ItemBookCommentDetailBinding;
import com.hw.sourceworld.databinding.ItemBookcommentdetailHeadBinding;
import com.hw.sourceworld.databinding.ItemBookshelfBindingImpl;
import com.hw.sourceworld.databinding.ItemBookshelfBindingV21Impl;
import com.hw.sourceworld.databinding.ItemRecommendBinding;
import com.hw.sourceworld.databinding.ItemSearchBinding;
import com.hw.sourceworld.databinding.ViewstubSplashBinding;
import com.hw.sourceworld.mine.databinding.ActivityAboutBinding;
import com.hw.sourceworld.mine.databinding.ActivityBindmobileBinding;
import com.hw.sourceworld.mine.databinding.ActivityConsumeDetailBinding;
import com.hw.sourceworld.mine.databinding.ActivityConsumeRecordBinding;
import com.hw.sourceworld.mine.databinding.ActivityMessageBinding;
import com.hw.sourceworld.mine.databinding.ActivityModifyintroBinding;
import com.hw.sourceworld.mine.databinding.ActivityPersonalInfoBinding;
import com.hw.sourceworld.mine.databinding.ActivityRechargeRecordBinding;
import com.hw.sourceworld.mine.databinding.ActivityUserfeedbackBinding;
import com.hw.sourceworld.mine.databinding.ItemConsumeDetailBinding;
import com.hw.sourceworld.mine.databinding.ItemConsumeRecordBinding;
import com.hw.sourceworld.mine.databinding.ItemMessageBinding;
import com.hw.sourceworld.mine.databinding.ItemRechargerecordBinding;
import com.hw.sourceworld.reading.databinding.ActivityMoreSettingBinding;
import com.hw.sourceworld.reading.databinding.ActivityReadBinding;
import com.hw.sourceworld.reading.databinding.DialogReadSettingBinding;
import com.hw.sourceworld.reading.databinding.ItemChapterListInfoBinding;
import com.hw.sourceworld.reading.databinding.ItemReadBgBinding;
import com.hw.sourceworld.reading.databinding.LayoutChapterBuyBinding;
import com.hw.sourceworld.reading.databinding.LayoutChapterDownloadDialogBinding;
import com.hw.sourceworld.reading.databinding.LayoutRewardDialogBinding;
import com.hw.sourceworld.recharge.databinding.ActivityRechargeBinding;
import com.hw.sourceworld.recharge.databinding.ActivityRechargeWebviewBinding;
import com.hw.sourceworld.recharge.databinding.ItemRechargeBinding;
import com.hw.sourceworld.recommend.databinding.FragmentRecommendBinding;
import com.hw.sourceworld.share.databinding.ActivityRegisterBinding;
import com.hw.sourceworld.share.databinding.ActivityWebviewBinding;

/**
 * Has no instance fields, so any instance answers every lookup the same way and one instance can
 * serve the whole process; all results depend only on the arguments and on static constants.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    /**
     * Picks the binding class from layoutId and builds it over the already inflated view, passing
     * the component through unchanged. Returns null for an id with no case, so a caller must treat
     * null as "this layout has no binding" rather than as a failure inside a binding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Every case returns, so no case falls through into the next one; R.layout values are
        // compile-time constants, which is what lets them serve as case labels.
        switch(layoutId) {
            // Most layouts have a single variant, so the case simply delegates to that binding
            // class's static bind(view, component), which reads the view tree and returns the
            // binding for it.
            case R.layout.activity_about:
                return ActivityAboutBinding.bind(view, component);
            case R.layout.activity_addbookcomment:
                return ActivityAddbookcommentBinding.bind(view, component);
            case R.layout.activity_bindmobile:
                return ActivityBindmobileBinding.bind(view, component);
            case R.layout.activity_bookcomment_details:
                return ActivityBookcommentDetailsBinding.bind(view, component);
            case R.layout.activity_bookcomments:
                return ActivityBookcommentsBinding.bind(view, component);
            case R.layout.activity_bookdetails:
                return ActivityBookdetailsBinding.bind(view, component);
            case R.layout.activity_bookshelf:
                return ActivityBookshelfBinding.bind(view, component);
            // Bindings from the cartoon, common, mine, reading, recharge, recommend and share
            // packages all go through this one switch; a new layout in any of them needs its own
            // case here and in getLayoutId.
            case R.layout.activity_cartoon_detail:
                return ActivityCartoonDetailBinding.bind(view, component);
            case R.layout.activity_cartoon_read:
                return ActivityCartoonReadBinding.bind(view, component);
            case R.layout.activity_category:
                return ActivityCategoryBinding.bind(view, component);
            case R.layout.activity_cheats:
                return ActivityCheatsBinding.bind(view, component);
            case R.layout.activity_consume_detail:
                return ActivityConsumeDetailBinding.bind(view, component);
            case R.layout.activity_consume_record:
                return ActivityConsumeRecordBinding.bind(view, component);
            case R.layout.activity_login:
                return ActivityLoginBinding.bind(view, component);
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, component);
            case R.layout.activity_message:
                return ActivityMessageBinding.bind(view, component);
            case R.layout.activity_modifyintro:
                return ActivityModifyintroBinding.bind(view, component);
            case R.layout.activity_more_setting:
                return ActivityMoreSettingBinding.bind(view, component);
            case R.layout.activity_personal_info:
                return ActivityPersonalInfoBinding.bind(view, component);
            case R.layout.activity_read:
                return ActivityReadBinding.bind(view, component);
            case R.layout.activity_recharge:
                return ActivityRechargeBinding.bind(view, component);
            case R.layout.activity_recharge_record:
                return ActivityRechargeRecordBinding.bind(view, component);
            case R.layout.activity_recharge_webview:
                return ActivityRechargeWebviewBinding.bind(view, component);
            case R.layout.activity_register:
                return ActivityRegisterBinding.bind(view, component);
            case R.layout.activity_search:
                return ActivitySearchBinding.bind(view, component);
            case R.layout.activity_splash:
                return ActivitySplashBinding.bind(view, component);
            case R.layout.activity_userfeedback:
                return ActivityUserfeedbackBinding.bind(view, component);
            case R.layout.activity_webview:
                return ActivityWebviewBinding.bind(view, component);
            case R.layout.activity_welcome:
                return ActivityWelcomeBinding.bind(view, component);
            case R.layout.content_activity_bookdetails:
                return ContentActivityBookdetailsBinding.bind(view, component);
            case R.layout.custom_toobar:
                return CustomToobarBinding.bind(view, component);
            case R.layout.dialog_read_setting:
                return DialogReadSettingBinding.bind(view, component);
            case R.layout.fragment_home:
                return FragmentHomeBinding.bind(view, component);
            case R.layout.fragment_mine:
                return FragmentMineBinding.bind(view, component);
            case R.layout.fragment_mine_content:
                return FragmentMineContentBinding.bind(view, component);
            case R.layout.fragment_recommend:
                return FragmentRecommendBinding.bind(view, component);
            case R.layout.fragment_worldtree:
                return FragmentWorldtreeBinding.bind(view, component);
            case R.layout.headview_cartoon_details:
                return HeadviewCartoonDetailsBinding.bind(view, component);
            case R.layout.item_book_comment:
                return ItemBookCommentBinding.bind(view, component);
            case R.layout.item_book_comment_detail:
                return ItemBookCommentDetailBinding.bind(view, component);
            case R.layout.item_bookcommentdetail_head:
                return ItemBookcommentdetailHeadBinding.bind(view, component);
            // item_bookshelf is the one layout with two implementations, a default one and one for
            // API 21 and above, so the layout id alone cannot choose the class. The root view's
            // tag, which records which resource folder the view was inflated from, makes the
            // choice instead.
            case R.layout.item_bookshelf: {
                // The tag is read again here rather than passed in, so the view must still carry
                // the tag it was inflated with; a view whose tag was replaced by other code
                // reaches the exception below.
                final Object tag = view.getTag();
                // A missing tag leaves no way to tell the two variants apart, so this case fails
                // loudly instead of returning null like an unknown layout id.
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                // Example: a view inflated from the layout-v21 folder carries
                // "layout-v21/item_bookshelf_0" and gets ItemBookshelfBindingV21Impl. The two
                // strings differ, so the order of these two checks does not change the result.
                if ("layout-v21/item_bookshelf_0".equals(tag)) {
                    return new ItemBookshelfBindingV21Impl(component, view);
                }
                // A view from the default layout folder carries "layout/item_bookshelf_0" and gets
                // ItemBookshelfBindingImpl; both classes take the component first and the view
                // second, the reverse of the bind calls above.
                if ("layout/item_bookshelf_0".equals(tag)) {
                    return new ItemBookshelfBindingImpl(component, view);
                }
                // Any other non-null tag, for example "layout/item_bookshelf_1", ends here; the
                // message includes the tag actually received so the bad variant can be found.
                throw new IllegalArgumentException("The tag for item_bookshelf is invalid. Received: " + tag);
            }
            case R.layout.item_chapter_list_info:
                return ItemChapterListInfoBinding.bind(view, component);
            case R.layout.item_consume_detail:
                return ItemConsumeDetailBinding.bind(view, component);
            case R.layout.item_consume_record:
                return ItemConsumeRecordBinding.bind(view, component);
            case R.layout.item_message:
                return ItemMessageBinding.bind(view, component);
            case R.layout.item_read_bg:
                return ItemReadBgBinding.bind(view, component);
            case R.layout.item_recharge:
                return ItemRechargeBinding.bind(view, component);
            case R.layout.item_rechargerecord:
                return ItemRechargerecordBinding.bind(view, component);
            case R.layout.item_recommend:
                return ItemRecommendBinding.bind(view, component);
            case R.layout.item_search:
                return ItemSearchBinding.bind(view, component);
            case R.layout.layout_chapter_buy:
                return LayoutChapterBuyBinding.bind(view, component);
            case R.layout.layout_chapter_download_dialog:
                return LayoutChapterDownloadDialogBinding.bind(view, component);
            case R.layout.layout_recyclerview:
                return LayoutRecyclerviewBinding.bind(view, component);
            case R.layout.layout_reward_dialog:
                return LayoutRewardDialogBinding.bind(view, component);
            case R.layout.toolbar:
                return ToolbarBinding.bind(view, component);
            case R.layout.viewstub_pay:
                return ViewstubPayBinding.bind(view, component);
            case R.layout.viewstub_splash:
                return ViewstubSplashBinding.bind(view, component);
        }
        // Reached only when layoutId matched no case, for example a layout with no binding or an
        // id of 0 from a failed getLayoutId lookup.
        return null;
    }

    /**
     * Returns null for every input, so no layout here can be bound from an array of several root
     * views through this mapper.
     */
    ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        return null;
    }

    /**
     * Resolves a root view's tag string to its R.layout id. The result feeds getDataBinder; both
     * failure paths return 0, so a caller can test one value for "unknown tag".
     */
    int getLayoutId(String tag) {
        // Guards the hashCode call below, which would throw NullPointerException on a null tag; a
        // view without a tag therefore maps to 0 instead of crashing.
        if (tag == null) {
            return 0;
        }
        // Computed once so the switch can jump on an int instead of comparing the tag with each
        // known string in turn.
        final int code = tag.hashCode();
        // Each case label is the int paired with the one literal checked inside that case. The
        // labels run in ascending order; order has no effect on which branch runs, but it makes a
        // repeated label easy to spot, and Java rejects duplicate case labels at compile time. If
        // two tags ever shared a value, both equals checks would have to sit inside the same case.
        switch(code) {
            // A matching hash alone proves nothing, because distinct strings can share a hashCode;
            // the equals call confirms the exact tag before its id is returned.
            case -2067739293: {
                if(tag.equals("layout/activity_recharge_0")) {
                    return R.layout.activity_recharge;
                }
                // break instead of return: a tag whose hash matched but whose text did not leaves
                // the switch and reaches the final return 0.
                break;
            }
            case -2032859489: {
                if(tag.equals("layout/viewstub_splash_0")) {
                    return R.layout.viewstub_splash;
                }
                break;
            }
            case -1969581001: {
                if(tag.equals("layout/fragment_worldtree_0")) {
                    return R.layout.fragment_worldtree;
                }
                break;
            }
            case -1881166511: {
                if(tag.equals("layout/item_message_0")) {
                    return R.layout.item_message;
                }
                break;
            }
            case -1790982779: {
                if(tag.equals("layout/content_activity_bookdetails_0")) {
                    return R.layout.content_activity_bookdetails;
                }
                break;
            }
            case -1780228837: {
                if(tag.equals("layout/activity_bindmobile_0")) {
                    return R.layout.activity_bindmobile;
                }
                break;
            }
            case -1774265581: {
                if(tag.equals("layout/activity_about_0")) {
                    return R.layout.activity_about;
                }
                break;
            }
            case -1769643662: {
                if(tag.equals("layout/viewstub_pay_0")) {
                    return R.layout.viewstub_pay;
                }
                break;
            }
            case -1635978934: {
                if(tag.equals("layout/dialog_read_setting_0")) {
                    return R.layout.dialog_read_setting;
                }
                break;
            }
            case -1603997050: {
                if(tag.equals("layout/item_recommend_0")) {
                    return R.layout.item_recommend;
                }
                break;
            }
            case -1599356461: {
                if(tag.equals("layout/activity_personal_info_0")) {
                    return R.layout.activity_personal_info;
                }
                break;
            }
            case -1555132648: {
                if(tag.equals("layout/item_read_bg_0")) {
                    return R.layout.item_read_bg;
                }
                break;
            }
            case -1371122823: {
                if(tag.equals("layout/layout_reward_dialog_0")) {
                    return R.layout.layout_reward_dialog;
                }
                break;
            }
            case -1370954448: {
                if(tag.equals("layout/activity_consume_record_0")) {
                    return R.layout.activity_consume_record;
                }
                break;
            }
            case -1226450401: {
                if(tag.equals("layout/activity_bookcomment_details_0")) {
                    return R.layout.activity_bookcomment_details;
                }
                break;
            }
            case -1115993926: {
                if(tag.equals("layout/fragment_home_0")) {
                    return R.layout.fragment_home;
                }
                break;
            }
            case -978359506: {
                if(tag.equals("layout/fragment_mine_0")) {
                    return R.layout.fragment_mine;
                }
                break;
            }
            case -770074963: {
                if(tag.equals("layout/headview_cartoon_details_0")) {
                    return R.layout.headview_cartoon_details;
                }
                break;
            }
            case -710445268: {
                if(tag.equals("layout/item_consume_detail_0")) {
                    return R.layout.item_consume_detail;
                }
                break;
            }
            case -648822288: {
                if(tag.equals("layout/item_rechargerecord_0")) {
                    return R.layout.item_rechargerecord;
                }
                break;
            }
            case -338396399: {
                if(tag.equals("layout/activity_addbookcomment_0")) {
                    return R.layout.activity_addbookcomment;
                }
                break;
            }
            // Both item_bookshelf tags map to the same id, this one and the default-folder one
            // further down; getDataBinder later reads the tag again to choose between the two
            // implementations.
            case -260352637: {
                if(tag.equals("layout-v21/item_bookshelf_0")) {
                    return R.layout.item_bookshelf;
                }
                break;
            }
            case -237232145: {
                if(tag.equals("layout/activity_login_0")) {
                    return R.layout.activity_login;
                }
                break;
            }
            case -194389415: {
                if(tag.equals("layout/custom_toobar_0")) {
                    return R.layout.custom_toobar;
                }
                break;
            }
            case -67825715: {
                if(tag.equals("layout/activity_message_0")) {
                    return R.layout.activity_message;
                }
                break;
            }
            case -52992001: {
                if(tag.equals("layout/activity_bookdetails_0")) {
                    return R.layout.activity_bookdetails;
                }
                break;
            }
            case -900171: {
                if(tag.equals("layout/layout_chapter_buy_0")) {
                    return R.layout.layout_chapter_buy;
                }
                break;
            }
            // Negative and positive labels are mixed in one switch because hashCode can be any
            // int; the sign has no meaning of its own here.
            case 4690664: {
                if(tag.equals("layout/fragment_mine_content_0")) {
                    return R.layout.fragment_mine_content;
                }
                break;
            }
            case 85631096: {
                if(tag.equals("layout/activity_modifyintro_0")) {
                    return R.layout.activity_modifyintro;
                }
                break;
            }
            case 87098672: {
                if(tag.equals("layout/item_bookcommentdetail_head_0")) {
                    return R.layout.item_bookcommentdetail_head;
                }
                break;
            }
            case 101625572: {
                if(tag.equals("layout/activity_search_0")) {
                    return R.layout.activity_search;
                }
                break;
            }
            case 291806105: {
                if(tag.equals("layout/activity_bookcomments_0")) {
                    return R.layout.activity_bookcomments;
                }
                break;
            }
            case 308418461: {
                if(tag.equals("layout/activity_recharge_webview_0")) {
                    return R.layout.activity_recharge_webview;
                }
                break;
            }
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return R.layout.activity_main;
                }
                break;
            }
            case 458772704: {
                if(tag.equals("layout/item_search_0")) {
                    return R.layout.item_search;
                }
                break;
            }
            case 473010480: {
                if(tag.equals("layout/activity_consume_detail_0")) {
                    return R.layout.activity_consume_detail;
                }
                break;
            }
            // The tag compared is "layout/toolbar_0", with the folder prefix and the "_0" suffix;
            // a bare layout name such as "toolbar" matches nothing and returns 0.
            case 519370695: {
                if(tag.equals("layout/toolbar_0")) {
                    return R.layout.toolbar;
                }
                break;
            }
            case 566996199: {
                if(tag.equals("layout/activity_bookshelf_0")) {
                    return R.layout.activity_bookshelf;
                }
                break;
            }
            case 570344978: {
                if(tag.equals("layout/activity_read_0")) {
                    return R.layout.activity_read;
                }
                break;
            }
            case 740460770: {
                if(tag.equals("layout/activity_more_setting_0")) {
                    return R.layout.activity_more_setting;
                }
                break;
            }
            case 748308796: {
                if(tag.equals("layout/activity_cheats_0")) {
                    return R.layout.activity_cheats;
                }
                break;
            }
            case 884658682: {
                if(tag.equals("layout/activity_category_0")) {
                    return R.layout.activity_category;
                }
                break;
            }
            case 969949288: {
                if(tag.equals("layout/activity_welcome_0")) {
                    return R.layout.activity_welcome;
                }
                break;
            }
            case 979398142: {
                if(tag.equals("layout/activity_cartoon_detail_0")) {
                    return R.layout.activity_cartoon_detail;
                }
                break;
            }
            case 1113615553: {
                if(tag.equals("layout/item_book_comment_0")) {
                    return R.layout.item_book_comment;
                }
                break;
            }
            case 1164445516: {
                if(tag.equals("layout/activity_userfeedback_0")) {
                    return R.layout.activity_userfeedback;
                }
                break;
            }
            case 1178449607: {
                if(tag.equals("layout/item_chapter_list_info_0")) {
                    return R.layout.item_chapter_list_info;
                }
                break;
            }
            case 1201262851: {
                if(tag.equals("layout/activity_cartoon_read_0")) {
                    return R.layout.activity_cartoon_read;
                }
                break;
            }
            case 1223038783: {
                if(tag.equals("layout/activity_webview_0")) {
                    return R.layout.activity_webview;
                }
                break;
            }
            case 1464746661: {
                if(tag.equals("layout/layout_recyclerview_0")) {
                    return R.layout.layout_recyclerview;
                }
                break;
            }
            case 1573928931: {
                if(tag.equals("layout/activity_splash_0")) {
                    return R.layout.activity_splash;
                }
                break;
            }
            case 1700647441: {
                if(tag.equals("layout/item_book_comment_detail_0")) {
                    return R.layout.item_book_comment_detail;
                }
                break;
            }
            // The default-folder variant of item_bookshelf; it shares its id with the layout-v21
            // tag above.
            case 1703213419: {
                if(tag.equals("layout/item_bookshelf_0")) {
                    return R.layout.item_bookshelf;
                }
                break;
            }
            case 1740557100: {
                if(tag.equals("layout/item_consume_record_0")) {
                    return R.layout.item_consume_record;
                }
                break;
            }
            case 1848238175: {
                if(tag.equals("layout/item_recharge_0")) {
                    return R.layout.item_recharge;
                }
                break;
            }
            case 1851308995: {
                if(tag.equals("layout/fragment_recommend_0")) {
                    return R.layout.fragment_recommend;
                }
                break;
            }
            case 1986472751: {
                if(tag.equals("layout/activity_recharge_record_0")) {
                    return R.layout.activity_recharge_record;
                }
                break;
            }
            case 2013163103: {
                if(tag.equals("layout/activity_register_0")) {
                    return R.layout.activity_register;
                }
                break;
            }
            // The largest label, which closes the ascending order; a new case belongs at the
            // position its own value dictates, each with its own equals check and break.
            case 2114129614: {
                if(tag.equals("layout/layout_chapter_download_dialog_0")) {
                    return R.layout.layout_chapter_download_dialog;
                }
                break;
            }
        }
        // Reached for any unknown tag and for a known hash whose text did not match; 0 is not a
        // valid resource id on Android, so it cannot be mistaken for a real layout.
        return 0;
    }

    /**
     * Turns a numeric binding variable id into its name by indexing InnerBrLookup.sKeys. Example:
     * 1 gives "bookcomment", 11 gives "second_comment", and 12 or -1 gives null.
     */
    String convertBrIdToString(int localId) {
        String tmpStr = null;
        // Both bounds are checked so that a negative id or one past the end returns null instead
        // of throwing ArrayIndexOutOfBoundsException.
        if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
            tmpStr = InnerBrLookup.sKeys[localId];
        }
        // Stays null whenever the range check failed, so callers must allow for a missing name.
        return tmpStr;
    }

    /**
     * Nested and static, so the array is created the first time convertBrIdToString touches this
     * class, not when DataBinderMapper itself is loaded.
     */
    private static class InnerBrLookup {
        /**
         * An id is an index into this array, so an entry's position is its meaning: inserting or
         * reordering an entry shifts every name after it. Index 0 holds "_all", the rest hold one
         * variable name each, and the valid range is 0 to 11.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"bookcomment"
            ,"bookcommentinfo"
            ,"bookshelfdata"
            ,"chapterinfo"
            ,"consume"
            ,"consume_detail"
            ,"message"
            ,"recharge"
            ,"recommendInfo"
            ,"record"
            ,"second_comment"};
    }
}
