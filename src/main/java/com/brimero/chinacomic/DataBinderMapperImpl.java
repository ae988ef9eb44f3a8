/*
 * Translates an inflated layout's resource id and root view into the matching ViewDataBinding for
 * the Android data binding framework. A static SparseIntArray turns each layout id into a dense
 * number from 1 to 93. The single-view getDataBinder splits that number into two ranges and hands
 * it to one of two private factory methods, each of which checks the root view's tag string before
 * calling a binding constructor. The array overload serves only numbers 85 to 90, whose bindings
 * take a View array. getLayoutId works the other way, from a tag back to a layout id, and
 * collectDependencies lists two further mappers from other modules.
 */
package com.brimero.chinacomic;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brimero.chinacomic.databinding.CoinPurchaseBindingImpl;
import com.brimero.chinacomic.databinding.ActivityMyCommentsBindingImpl;
import com.brimero.chinacomic.databinding.ActivityPurchaseBindingImpl;
import com.brimero.chinacomic.databinding.SearchTagsBindingImpl;
import com.brimero.chinacomic.databinding.SearchResultBindingImpl;
import com.brimero.chinacomic.databinding.ActivitySelectDownloadEpisodesBindingImpl;
import com.brimero.chinacomic.databinding.CacheSettingBindingImpl;
import com.brimero.chinacomic.databinding.ActivitySpendRecordBindingImpl;
import com.brimero.chinacomic.databinding.ActivitySplashBindingImpl;
import com.brimero.chinacomic.databinding.TitleBarContentBinding;
import com.brimero.chinacomic.databinding.ActivityVideoComicDetailBindingImpl;
import com.brimero.chinacomic.databinding.ActivityVideoComicHomeBindingImpl;
import com.brimero.chinacomic.databinding.BrowseCountBinding;
import com.brimero.chinacomic.databinding.AboutBinding;
import com.brimero.chinacomic.databinding.ActivityComicDetailBindingImpl;
import com.brimero.chinacomic.databinding.CommentInputBinding;
import com.brimero.chinacomic.databinding.CommentSendBinding;
import com.brimero.chinacomic.databinding.ComicReadFootViewBindingImpl;
import com.brimero.chinacomic.databinding.ComicReadHeadViewBindingImpl;
import com.brimero.chinacomic.databinding.CommentPopBindingImpl;
import com.brimero.chinacomic.databinding.StatusRecyclerBinding;
import com.brimero.chinacomic.databinding.DialogCollectVideoComicHintBindingImpl;
import com.brimero.chinacomic.databinding.DialogScoreLayoutBindingImpl;
import com.brimero.chinacomic.databinding.FragmentComicDetailCommentBindingImpl;
import com.brimero.chinacomic.databinding.FragmentCommentDetailBindingImpl;
import com.brimero.chinacomic.databinding.ReplyInputBinding;
import com.brimero.chinacomic.databinding.FragmentDailyBindingImpl;
import com.brimero.chinacomic.databinding.FragmentDescriptionBindingImpl;
import com.brimero.chinacomic.databinding.FragmentDownloadedBindingImpl;
import com.brimero.chinacomic.databinding.FragmentEpisodesBindingImpl;
import com.brimero.chinacomic.databinding.FragmentGenreBindingImpl;
import com.brimero.chinacomic.databinding.FragmentHomeBindingImpl;
import com.brimero.chinacomic.databinding.FragmentHottestBindingImpl;
import com.brimero.chinacomic.databinding.FragmentLibraryBindingImpl;
import com.brimero.chinacomic.databinding.MineFragmentBinding;
import com.brimero.chinacomic.databinding.FragmentPaidReadBindingImpl;
import com.brimero.chinacomic.databinding.ImageRecyclerBinding;
import com.brimero.chinacomic.databinding.ManageListBinding;
import com.brimero.chinacomic.databinding.FragmentSelectVideoEpisodeBindingImpl;
import com.brimero.chinacomic.databinding.ShareDialogBinding;
import com.brimero.chinacomic.databinding.ManageListAltBinding;
import com.brimero.chinacomic.databinding.FragmentVideoComicScoreBindingImpl;
import com.brimero.chinacomic.databinding.SpeedBinding;
import com.brimero.chinacomic.databinding.HomeModuleViewBindingImpl;
import com.brimero.chinacomic.databinding.ComicImageBinding;
import com.brimero.chinacomic.databinding.ItemComicDetailTagBindingImpl;
import com.brimero.chinacomic.databinding.CommentItemBinding;
import com.brimero.chinacomic.databinding.ItemCommentDetailBindingImpl;
import com.brimero.chinacomic.databinding.ItemCommentsTabBindingImpl;
import com.brimero.chinacomic.databinding.ItemDailySubBindingImpl;
import com.brimero.chinacomic.databinding.ItemDailyTabBindingImpl;
import com.brimero.chinacomic.databinding.DownloadProgressBinding;
import com.brimero.chinacomic.databinding.ItemEpisodesFragmentBindingImpl;
import com.brimero.chinacomic.databinding.EpisodeItemBinding;
import com.brimero.chinacomic.databinding.ComicCoverItemBinding;
import com.brimero.chinacomic.databinding.ItemHomeGrid3BindingImpl;
import com.brimero.chinacomic.databinding.ItemLibraryDownloadBindingImpl;
import com.brimero.chinacomic.databinding.ItemLibrarySubscribeBindingImpl;
import com.brimero.chinacomic.databinding.ItemMainHomeGrid2BindingImpl;
import com.brimero.chinacomic.databinding.ItemMainHomeGrid3BindingImpl;
import com.brimero.chinacomic.databinding.ItemMessageBindingImpl;
import com.brimero.chinacomic.databinding.ItemPurchaseActivityBindingImpl;
import com.brimero.chinacomic.databinding.ItemPurchaseFragmentBinding;
import com.brimero.chinacomic.databinding.ItemPurchaseRecordBindingImpl;
import com.brimero.chinacomic.databinding.ItemRecentReadComicBinding;
import com.brimero.chinacomic.databinding.ItemSearchMatchBookBinding;
import com.brimero.chinacomic.databinding.ItemSelectEpisodeBindingImpl;
import com.brimero.chinacomic.databinding.ActivityComicReadBindingImpl;
import com.brimero.chinacomic.databinding.ItemSelectVideoDetailEpisodeBindingImpl;
import com.brimero.chinacomic.databinding.ItemSelectVideoEpisodeBinding;
import com.brimero.chinacomic.databinding.ConsumeRecordItemBinding;
import com.brimero.chinacomic.databinding.TitleItemBinding;
import com.brimero.chinacomic.databinding.ItemVideoComicDetailTagBindingImpl;
import com.brimero.chinacomic.databinding.ComicInfoItemBinding;
import com.brimero.chinacomic.databinding.ChapterListBinding;
import com.brimero.chinacomic.databinding.PageListBinding;
import com.brimero.chinacomic.databinding.ShelfListBinding;
import com.brimero.chinacomic.databinding.SearchListBinding;
import com.brimero.chinacomic.databinding.RankListBinding;
import com.brimero.chinacomic.databinding.HistoryListBinding;
import com.brimero.chinacomic.databinding.PlayBarBinding;
import com.brimero.chinacomic.databinding.EmptyStateBinding;
import com.brimero.chinacomic.databinding.PaidLayoutBinding;
import com.brimero.chinacomic.databinding.ActivityCommentDetailBindingImpl;
import com.brimero.chinacomic.databinding.ActivityDailyBindingImpl;
import com.brimero.chinacomic.databinding.ActivityDownloadedEpisodesBindingImpl;
import com.brimero.chinacomic.databinding.ActivityEpisodeCommentBindingImpl;
import com.brimero.chinacomic.databinding.EditBinding;
import com.brimero.chinacomic.databinding.TabLayoutBinding;
import com.brimero.chinacomic.databinding.ActivityHottestBindingImpl;
import com.brimero.chinacomic.databinding.SocialLoginBinding;
import com.brimero.chinacomic.databinding.MainTabsBinding;
import com.brimero.chinacomic.databinding.MessageListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance fields; every method reads only the static lookup table and its arguments, so
 * two instances behave alike. Each number must agree in up to three places: its put in the static
 * block, its case in one of the group methods, and, for 85 to 90, its case in the array overload.
 * The number alone picks the group, so moving a layout across 50 also moves it to the other
 * factory method.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to internal binding ids (1..93)
  private static final SparseIntArray layoutIdLookup;
  
  static {
    // The capacity of 93 matches the count of put calls below. SparseIntArray.get returns 0 for a
    // key it lacks, which is why the numbering starts at 1: a 0 result in the lookups below reads
    // as not a layout of this mapper. Keys are resource ids, which the class keeps sorted and
    // finds by binary search.
    layoutIdLookup = new SparseIntArray(93);
    // Numbers run without gaps in the alphabetical order of layout names. The dispatch in
    // getDataBinder computes (number - 1) / 50, so 1 through 50 go to createGroupOneBinding and 51
    // through 93 go to createGroupTwoBinding. A renumbering must be carried into every switch,
    // because a number that reaches the wrong case fails that case's tag check with
    // IllegalArgumentException.
    layoutIdLookup.put(R.layout.activity_about_us, 1);
    layoutIdLookup.put(R.layout.activity_comic_detail, 2);
    layoutIdLookup.put(R.layout.activity_comic_read, 3);
    layoutIdLookup.put(R.layout.activity_comment_detail, 4);
    layoutIdLookup.put(R.layout.activity_daily, 5);
    layoutIdLookup.put(R.layout.activity_downloaded_episodes, 6);
    layoutIdLookup.put(R.layout.activity_episode_comment, 7);
    layoutIdLookup.put(R.layout.activity_feedback, 8);
    layoutIdLookup.put(R.layout.activity_genre, 9);
    layoutIdLookup.put(R.layout.activity_hottest, 10);
    layoutIdLookup.put(R.layout.activity_login, 11);
    layoutIdLookup.put(R.layout.activity_main, 12);
    layoutIdLookup.put(R.layout.activity_message, 13);
    layoutIdLookup.put(R.layout.activity_my_coins, 14);
    layoutIdLookup.put(R.layout.activity_my_comments, 15);
    layoutIdLookup.put(R.layout.activity_purchase, 16);
    layoutIdLookup.put(R.layout.activity_search, 17);
    layoutIdLookup.put(R.layout.activity_search_result, 18);
    layoutIdLookup.put(R.layout.activity_select_download_episodes, 19);
    layoutIdLookup.put(R.layout.activity_setting, 20);
    layoutIdLookup.put(R.layout.activity_spend_record, 21);
    layoutIdLookup.put(R.layout.activity_splash, 22);
    layoutIdLookup.put(R.layout.activity_user_service, 23);
    layoutIdLookup.put(R.layout.activity_video_comic_detail, 24);
    layoutIdLookup.put(R.layout.activity_video_comic_home, 25);
    layoutIdLookup.put(R.layout.bottom_black_penetration_layout, 26);
    layoutIdLookup.put(R.layout.bottom_comment_layout, 27);
    layoutIdLookup.put(R.layout.bottom_comment_text_layout, 28);
    layoutIdLookup.put(R.layout.comic_read_foot_view, 29);
    layoutIdLookup.put(R.layout.comic_read_head_view, 30);
    layoutIdLookup.put(R.layout.comment_pop, 31);
    layoutIdLookup.put(R.layout.common_list_layout, 32);
    layoutIdLookup.put(R.layout.dialog_collect_video_comic_hint, 33);
    layoutIdLookup.put(R.layout.dialog_score_layout, 34);
    layoutIdLookup.put(R.layout.fragment_comic_detail_comment, 35);
    layoutIdLookup.put(R.layout.fragment_comment_detail, 36);
    layoutIdLookup.put(R.layout.fragment_comment_dialog, 37);
    layoutIdLookup.put(R.layout.fragment_daily, 38);
    layoutIdLookup.put(R.layout.fragment_description, 39);
    layoutIdLookup.put(R.layout.fragment_downloaded, 40);
    layoutIdLookup.put(R.layout.fragment_episodes, 41);
    layoutIdLookup.put(R.layout.fragment_genre, 42);
    layoutIdLookup.put(R.layout.fragment_home, 43);
    layoutIdLookup.put(R.layout.fragment_hottest, 44);
    layoutIdLookup.put(R.layout.fragment_library, 45);
    layoutIdLookup.put(R.layout.fragment_mine, 46);
    layoutIdLookup.put(R.layout.fragment_paid_read, 47);
    layoutIdLookup.put(R.layout.fragment_purchase, 48);
    layoutIdLookup.put(R.layout.fragment_recent, 49);
    // Id 50 is the last number createGroupOneBinding receives, since (50 - 1) / 50 = 0. Its
    // handling sits after that method's switch, reached through the break, and it accepts only a
    // tag under layout-land.
    layoutIdLookup.put(R.layout.fragment_select_video_episode, 50);
    // Id 51 is the first number of the second range, since (51 - 1) / 50 = 1, so fragment_share
    // and every entry below it is built by createGroupTwoBinding.
    layoutIdLookup.put(R.layout.fragment_share, 51);
    layoutIdLookup.put(R.layout.fragment_subscribed, 52);
    layoutIdLookup.put(R.layout.fragment_video_comic_score, 53);
    // Like id 50, id 54 is checked against a layout-land tag in createGroupTwoBinding, so a view
    // tagged from the plain layout folder is rejected with IllegalArgumentException.
    layoutIdLookup.put(R.layout.fragment_video_player_setting, 54);
    layoutIdLookup.put(R.layout.home_module_view, 55);
    layoutIdLookup.put(R.layout.item_comic_content, 56);
    layoutIdLookup.put(R.layout.item_comic_detail_tag, 57);
    layoutIdLookup.put(R.layout.item_comment, 58);
    layoutIdLookup.put(R.layout.item_comment_detail, 59);
    layoutIdLookup.put(R.layout.item_comments_tab, 60);
    layoutIdLookup.put(R.layout.item_daily_sub, 61);
    layoutIdLookup.put(R.layout.item_daily_tab, 62);
    layoutIdLookup.put(R.layout.item_downloaded_episode, 63);
    layoutIdLookup.put(R.layout.item_episodes_fragment, 64);
    layoutIdLookup.put(R.layout.item_fragment_select_video_episode, 65);
    layoutIdLookup.put(R.layout.item_genre_comic, 66);
    layoutIdLookup.put(R.layout.item_home_grid3, 67);
    layoutIdLookup.put(R.layout.item_library_download, 68);
    layoutIdLookup.put(R.layout.item_library_subscribe, 69);
    layoutIdLookup.put(R.layout.item_main_home_grid2, 70);
    layoutIdLookup.put(R.layout.item_main_home_grid3, 71);
    layoutIdLookup.put(R.layout.item_message, 72);
    layoutIdLookup.put(R.layout.item_purchase_activity, 73);
    layoutIdLookup.put(R.layout.item_purchase_fragment, 74);
    layoutIdLookup.put(R.layout.item_purchase_record, 75);
    layoutIdLookup.put(R.layout.item_recent_read_comic, 76);
    layoutIdLookup.put(R.layout.item_search_match_book, 77);
    layoutIdLookup.put(R.layout.item_select_episode, 78);
    layoutIdLookup.put(R.layout.item_select_video_detail_episode, 79);
    layoutIdLookup.put(R.layout.item_select_video_episode, 80);
    layoutIdLookup.put(R.layout.item_spend_record, 81);
    layoutIdLookup.put(R.layout.item_tab, 82);
    layoutIdLookup.put(R.layout.item_video_comic_detail_tag, 83);
    layoutIdLookup.put(R.layout.item_video_comic_recommend, 84);
    // Ids 85 through 90 are the six layouts whose bindings take a View array. They are handled
    // both in createGroupTwoBinding, which wraps one root view into an array, and in the array
    // overload of getDataBinder, so a renumbering here must reach both switches.
    layoutIdLookup.put(R.layout.main_boy_pick, 85);
    layoutIdLookup.put(R.layout.main_girl_pick, 86);
    layoutIdLookup.put(R.layout.main_new_comics, 87);
    layoutIdLookup.put(R.layout.main_popular, 88);
    layoutIdLookup.put(R.layout.main_recommend, 89);
    layoutIdLookup.put(R.layout.main_update_daily, 90);
    layoutIdLookup.put(R.layout.recent_play_layout, 91);
    layoutIdLookup.put(R.layout.status_layout, 92);
    // Id 93 is the highest number in use. A new entry from 94 to 100 would still land in group two
    // under the (number - 1) / 50 rule. A number of 101 or more yields group index 2, which the
    // dispatch switch sends to its default, so it returns null.
    layoutIdLookup.put(R.layout.video_comic_paid_layout, 93);
  }
  
  /**
   * Builds the binding for numbers 1 through 50. Each case compares the root tag with a fixed
   * string and throws IllegalArgumentException on a mismatch, so a number paired with the wrong
   * view fails loudly instead of yielding a binding for another layout. A number outside the cases
   * returns null through default; default is listed first, but Java matches cases by value, not by
   * position. Case 50 breaks out of the switch and is completed by the code after it.
   */
  private final ViewDataBinding createGroupOneBinding(DataBindingComponent component, View view, int bindingId, Object tag) {
    switch (bindingId) {
      default:
        return null;
      case 1:
        // The expected tag is the layout path plus the "_0" suffix. Calling equals on the literal
        // means a null-safe comparison, and a non-String tag never matches and throws. Binding
        // class names do not all follow the layout names. This check and the case number are the only
        // link between a layout and its class, so changing either one means checking the other.
        if (!"layout/activity_about_us_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag); 
        // Every case in this method uses the same two-argument constructor, passing the caller's
        // component and root view straight through.
        return new AboutBinding(component, view);
      case 2:
        if (!"layout/activity_comic_detail_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_comic_detail is invalid. Received: " + tag); 
        return new ActivityComicDetailBindingImpl(component, view);
      case 3:
        if (!"layout/activity_comic_read_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_comic_read is invalid. Received: " + tag); 
        return new ActivityComicReadBindingImpl(component, view);
      case 4:
        if (!"layout/activity_comment_detail_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_comment_detail is invalid. Received: " + tag); 
        return new ActivityCommentDetailBindingImpl(component, view);
      case 5:
        if (!"layout/activity_daily_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_daily is invalid. Received: " + tag); 
        return new ActivityDailyBindingImpl(component, view);
      case 6:
        if (!"layout/activity_downloaded_episodes_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_downloaded_episodes is invalid. Received: " + tag); 
        return new ActivityDownloadedEpisodesBindingImpl(component, view);
      case 7:
        if (!"layout/activity_episode_comment_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_episode_comment is invalid. Received: " + tag); 
        return new ActivityEpisodeCommentBindingImpl(component, view);
      case 8:
        if (!"layout/activity_feedback_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag); 
        // Id 8 pairs activity_feedback with EditBinding, and id 9 pairs activity_genre with
        // TabLayoutBinding. A search for a binding class by its layout name misses such pairs, so
        // the tag string in each case is the dependable key.
        return new EditBinding(component, view);
      case 9:
        if (!"layout/activity_genre_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_genre is invalid. Received: " + tag); 
        return new TabLayoutBinding(component, view);
      case 10:
        if (!"layout/activity_hottest_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_hottest is invalid. Received: " + tag); 
        return new ActivityHottestBindingImpl(component, view);
      case 11:
        if (!"layout/activity_login_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag); 
        return new SocialLoginBinding(component, view);
      case 12:
        if (!"layout/activity_main_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag); 
        return new MainTabsBinding(component, view);
      case 13:
        if (!"layout/activity_message_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag); 
        return new MessageListBinding(component, view);
      case 14:
        if (!"layout/activity_my_coins_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_my_coins is invalid. Received: " + tag); 
        return new CoinPurchaseBindingImpl(component, view);
      case 15:
        if (!"layout/activity_my_comments_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_my_comments is invalid. Received: " + tag); 
        return new ActivityMyCommentsBindingImpl(component, view);
      case 16:
        if (!"layout/activity_purchase_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_purchase is invalid. Received: " + tag); 
        return new ActivityPurchaseBindingImpl(component, view);
      case 17:
        if (!"layout/activity_search_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag); 
        return new SearchTagsBindingImpl(component, view);
      case 18:
        if (!"layout/activity_search_result_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag); 
        return new SearchResultBindingImpl(component, view);
      case 19:
        if (!"layout/activity_select_download_episodes_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_select_download_episodes is invalid. Received: " + tag); 
        return new ActivitySelectDownloadEpisodesBindingImpl(component, view);
      case 20:
        if (!"layout/activity_setting_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag); 
        return new CacheSettingBindingImpl(component, view);
      case 21:
        if (!"layout/activity_spend_record_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_spend_record is invalid. Received: " + tag); 
        return new ActivitySpendRecordBindingImpl(component, view);
      case 22:
        if (!"layout/activity_splash_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag); 
        return new ActivitySplashBindingImpl(component, view);
      case 23:
        if (!"layout/activity_user_service_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_user_service is invalid. Received: " + tag); 
        return new TitleBarContentBinding(component, view);
      case 24:
        if (!"layout/activity_video_comic_detail_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_video_comic_detail is invalid. Received: " + tag); 
        return new ActivityVideoComicDetailBindingImpl(component, view);
      case 25:
        if (!"layout/activity_video_comic_home_0".equals(tag))
          throw new IllegalArgumentException("The tag for activity_video_comic_home is invalid. Received: " + tag); 
        return new ActivityVideoComicHomeBindingImpl(component, view);
      case 26:
        if (!"layout/bottom_black_penetration_layout_0".equals(tag))
          throw new IllegalArgumentException("The tag for bottom_black_penetration_layout is invalid. Received: " + tag); 
        return new BrowseCountBinding(component, view);
      case 27:
        if (!"layout/bottom_comment_layout_0".equals(tag))
          throw new IllegalArgumentException("The tag for bottom_comment_layout is invalid. Received: " + tag); 
        return new CommentInputBinding(component, view);
      case 28:
        if (!"layout/bottom_comment_text_layout_0".equals(tag))
          throw new IllegalArgumentException("The tag for bottom_comment_text_layout is invalid. Received: " + tag); 
        return new CommentSendBinding(component, view);
      case 29:
        if (!"layout/comic_read_foot_view_0".equals(tag))
          throw new IllegalArgumentException("The tag for comic_read_foot_view is invalid. Received: " + tag); 
        return new ComicReadFootViewBindingImpl(component, view);
      case 30:
        if (!"layout/comic_read_head_view_0".equals(tag))
          throw new IllegalArgumentException("The tag for comic_read_head_view is invalid. Received: " + tag); 
        return new ComicReadHeadViewBindingImpl(component, view);
      case 31:
        if (!"layout/comment_pop_0".equals(tag))
          throw new IllegalArgumentException("The tag for comment_pop is invalid. Received: " + tag); 
        return new CommentPopBindingImpl(component, view);
      case 32:
        if (!"layout/common_list_layout_0".equals(tag))
          throw new IllegalArgumentException("The tag for common_list_layout is invalid. Received: " + tag); 
        // Id 32 pairs common_list_layout with StatusRecyclerBinding. Whatever screen inflates that
        // layout, its root must carry exactly 'layout/common_list_layout_0' or this case throws.
        return new StatusRecyclerBinding(component, view);
      case 33:
        if (!"layout/dialog_collect_video_comic_hint_0".equals(tag))
          throw new IllegalArgumentException("The tag for dialog_collect_video_comic_hint is invalid. Received: " + tag); 
        return new DialogCollectVideoComicHintBindingImpl(component, view);
      case 34:
        if (!"layout/dialog_score_layout_0".equals(tag))
          throw new IllegalArgumentException("The tag for dialog_score_layout is invalid. Received: " + tag); 
        return new DialogScoreLayoutBindingImpl(component, view);
      case 35:
        if (!"layout/fragment_comic_detail_comment_0".equals(tag))
          throw new IllegalArgumentException("The tag for fragment_comic_detail_comment is invalid. Received: " + tag); 
        return new FragmentComicDetailCommentBindingImpl(component, view);
      case 36:
        if (!"layout/fragment_comment_detail_0".equals(tag))
          throw new IllegalArgumentException("The tag for fragment_comment_detail is invalid. Received: " + tag); 
        return new FragmentCommentDetailBindingImpl(component, view);
      case 37:
        if (!"layout/fragment_comment_dialog_0".equals(tag))
          throw new IllegalArgumentException("The tag for fragment_comment_dialog is invalid. Received: " + tag); 
        return new ReplyInputBinding(component, view);
      case 38:
        if (!"layout/fragment_daily_0".equals(tag))
          throw new IllegalArgumentException("The tag for fragment_daily is invalid. Received: " + tag); 
        return new FragmentDailyBindingImpl(component, view);
      case 39:
        if (!"layout/fragment_description_0".equals(tag))
          throw new IllegalArgumentException("The tag for fragment_description is invalid. Received: " + tag); 
        return new FragmentDescriptionBindingImpl(component, view);
      case 40:
        if (!"layout/fragment_downloaded_0".equals(tag))
          throw new IllegalArgumentException("The tag for fragment_downloaded is invalid. Received: " + tag); 
        return new FragmentDownloadedBindingImpl(component, view);
      case 41:
        if (!"layout/fragment_episodes_0".equals(tag))
          throw new IllegalArgumentException("The tag for fragment_episodes is invalid. Received: " + tag); 
        return new FragmentEpisodesBindingImpl(component, view);
      case 42:
        if (!"layout/fragment_genre_0".equals(tag))
          throw new IllegalArgumentException("The tag for fragment_genre is invalid. Received: " + tag); 
        return new FragmentGenreBindingImpl(component, view);
      case 43:
        if (!"layout/fragment_home_0".equals(tag))
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag); 
        return new FragmentHomeBindingImpl(component, view);
      case 44:
        if (!"layout/fragment_hottest_0".equals(tag))
          throw new IllegalArgumentException("The tag for fragment_hottest is invalid. Received: " + tag); 
        return new FragmentHottestBindingImpl(component, view);
      case 45:
        if (!"layout/fragment_library_0".equals(tag))
          throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag); 
        return new FragmentLibraryBindingImpl(component, view);
      case 46:
        if (!"layout/fragment_mine_0".equals(tag))
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag); 
        return new MineFragmentBinding(component, view);
      case 47:
        if (!"layout/fragment_paid_read_0".equals(tag))
          throw new IllegalArgumentException("The tag for fragment_paid_read is invalid. Received: " + tag); 
        return new FragmentPaidReadBindingImpl(component, view);
      case 48:
        if (!"layout/fragment_purchase_0".equals(tag))
          throw new IllegalArgumentException("The tag for fragment_purchase is invalid. Received: " + tag); 
        return new ImageRecyclerBinding(component, view);
      case 49:
        if (!"layout/fragment_recent_0".equals(tag))
          throw new IllegalArgumentException("The tag for fragment_recent is invalid. Received: " + tag); 
        return new ManageListBinding(component, view);
      // The break leaves the switch and falls to the check after it. Id 50 is therefore handled
      // outside the case list, while the default above still returns null for numbers this method
      // does not own.
      case 50:
        break;
    } 
    // Only the exact string with the layout-land prefix passes here, so a root tagged
    // 'layout/fragment_select_video_episode_0' throws. On a match,
    // FragmentSelectVideoEpisodeBindingImpl is built with the same two-argument form as the other
    // cases.
    if (!"layout-land/fragment_select_video_episode_0".equals(tag))
      throw new IllegalArgumentException("The tag for fragment_select_video_episode is invalid. Received: " + tag); 
    return new FragmentSelectVideoEpisodeBindingImpl(component, view);
  }
  
  /**
   * Builds the binding for numbers 51 through 93, with the same tag check and exception as the
   * first group. Most cases pass the root view directly, but cases 85 to 90 wrap it in a
   * one-element array because those bindings take a View array. Numbers below 51 or above 93 hit
   * default and return null, and case 93 is completed after the switch through its break.
   */
  private final ViewDataBinding createGroupTwoBinding(DataBindingComponent component, View view, int bindingId, Object tag) {
    switch (bindingId) {
      default:
        return null;
      case 51:
        if (!"layout/fragment_share_0".equals(tag))
          throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag); 
        // Id 51 is the smallest number this method accepts. A lower number reaching it would hit
        // default and return null instead of throwing.
        return new ShareDialogBinding(component, view);
      case 52:
        if (!"layout/fragment_subscribed_0".equals(tag))
          throw new IllegalArgumentException("The tag for fragment_subscribed is invalid. Received: " + tag); 
        return new ManageListAltBinding(component, view);
      case 53:
        if (!"layout/fragment_video_comic_score_0".equals(tag))
          throw new IllegalArgumentException("The tag for fragment_video_comic_score is invalid. Received: " + tag); 
        return new FragmentVideoComicScoreBindingImpl(component, view);
      case 54:
        // Here too the accepted tag begins with layout-land, so fragment_video_player_setting must
        // be inflated from the landscape resource folder for SpeedBinding to be built.
        if (!"layout-land/fragment_video_player_setting_0".equals(tag))
          throw new IllegalArgumentException("The tag for fragment_video_player_setting is invalid. Received: " + tag); 
        return new SpeedBinding(component, view);
      case 55:
        if (!"layout/home_module_view_0".equals(tag))
          throw new IllegalArgumentException("The tag for home_module_view is invalid. Received: " + tag); 
        return new HomeModuleViewBindingImpl(component, view);
      case 56:
        if (!"layout/item_comic_content_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_comic_content is invalid. Received: " + tag); 
        return new ComicImageBinding(component, view);
      case 57:
        if (!"layout/item_comic_detail_tag_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_comic_detail_tag is invalid. Received: " + tag); 
        return new ItemComicDetailTagBindingImpl(component, view);
      case 58:
        if (!"layout/item_comment_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag); 
        return new CommentItemBinding(component, view);
      case 59:
        if (!"layout/item_comment_detail_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_comment_detail is invalid. Received: " + tag); 
        return new ItemCommentDetailBindingImpl(component, view);
      case 60:
        if (!"layout/item_comments_tab_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_comments_tab is invalid. Received: " + tag); 
        return new ItemCommentsTabBindingImpl(component, view);
      case 61:
        if (!"layout/item_daily_sub_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_daily_sub is invalid. Received: " + tag); 
        return new ItemDailySubBindingImpl(component, view);
      case 62:
        if (!"layout/item_daily_tab_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_daily_tab is invalid. Received: " + tag); 
        return new ItemDailyTabBindingImpl(component, view);
      case 63:
        if (!"layout/item_downloaded_episode_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_downloaded_episode is invalid. Received: " + tag); 
        return new DownloadProgressBinding(component, view);
      case 64:
        if (!"layout/item_episodes_fragment_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_episodes_fragment is invalid. Received: " + tag); 
        return new ItemEpisodesFragmentBindingImpl(component, view);
      case 65:
        if (!"layout/item_fragment_select_video_episode_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_fragment_select_video_episode is invalid. Received: " + tag); 
        return new EpisodeItemBinding(component, view);
      case 66:
        if (!"layout/item_genre_comic_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_genre_comic is invalid. Received: " + tag); 
        return new ComicCoverItemBinding(component, view);
      case 67:
        if (!"layout/item_home_grid3_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_home_grid3 is invalid. Received: " + tag); 
        return new ItemHomeGrid3BindingImpl(component, view);
      case 68:
        if (!"layout/item_library_download_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_library_download is invalid. Received: " + tag); 
        return new ItemLibraryDownloadBindingImpl(component, view);
      case 69:
        if (!"layout/item_library_subscribe_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_library_subscribe is invalid. Received: " + tag); 
        return new ItemLibrarySubscribeBindingImpl(component, view);
      case 70:
        if (!"layout/item_main_home_grid2_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_main_home_grid2 is invalid. Received: " + tag); 
        return new ItemMainHomeGrid2BindingImpl(component, view);
      case 71:
        if (!"layout/item_main_home_grid3_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_main_home_grid3 is invalid. Received: " + tag); 
        return new ItemMainHomeGrid3BindingImpl(component, view);
      case 72:
        if (!"layout/item_message_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag); 
        return new ItemMessageBindingImpl(component, view);
      case 73:
        if (!"layout/item_purchase_activity_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_purchase_activity is invalid. Received: " + tag); 
        return new ItemPurchaseActivityBindingImpl(component, view);
      case 74:
        if (!"layout/item_purchase_fragment_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_purchase_fragment is invalid. Received: " + tag); 
        return new ItemPurchaseFragmentBinding(component, view);
      case 75:
        if (!"layout/item_purchase_record_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_purchase_record is invalid. Received: " + tag); 
        return new ItemPurchaseRecordBindingImpl(component, view);
      case 76:
        if (!"layout/item_recent_read_comic_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_recent_read_comic is invalid. Received: " + tag); 
        return new ItemRecentReadComicBinding(component, view);
      case 77:
        if (!"layout/item_search_match_book_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_search_match_book is invalid. Received: " + tag); 
        return new ItemSearchMatchBookBinding(component, view);
      case 78:
        if (!"layout/item_select_episode_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_select_episode is invalid. Received: " + tag); 
        return new ItemSelectEpisodeBindingImpl(component, view);
      case 79:
        if (!"layout/item_select_video_detail_episode_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_select_video_detail_episode is invalid. Received: " + tag); 
        return new ItemSelectVideoDetailEpisodeBindingImpl(component, view);
      case 80:
        if (!"layout/item_select_video_episode_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_select_video_episode is invalid. Received: " + tag); 
        return new ItemSelectVideoEpisodeBinding(component, view);
      case 81:
        if (!"layout/item_spend_record_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_spend_record is invalid. Received: " + tag); 
        return new ConsumeRecordItemBinding(component, view);
      case 82:
        if (!"layout/item_tab_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_tab is invalid. Received: " + tag); 
        return new TitleItemBinding(component, view);
      case 83:
        if (!"layout/item_video_comic_detail_tag_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_video_comic_detail_tag is invalid. Received: " + tag); 
        return new ItemVideoComicDetailTagBindingImpl(component, view);
      case 84:
        if (!"layout/item_video_comic_recommend_0".equals(tag))
          throw new IllegalArgumentException("The tag for item_video_comic_recommend is invalid. Received: " + tag); 
        return new ComicInfoItemBinding(component, view);
      case 85:
        if (!"layout/main_boy_pick_0".equals(tag))
          throw new IllegalArgumentException("The tag for main_boy_pick is invalid. Received: " + tag); 
        // The single root view is wrapped in a new one-element array. The result is the same as
        // what the array overload builds for number 85 with views set to { view }.
        return new ChapterListBinding(component, new View[] { view });
      case 86:
        if (!"layout/main_girl_pick_0".equals(tag))
          throw new IllegalArgumentException("The tag for main_girl_pick is invalid. Received: " + tag); 
        return new PageListBinding(component, new View[] { view });
      case 87:
        if (!"layout/main_new_comics_0".equals(tag))
          throw new IllegalArgumentException("The tag for main_new_comics is invalid. Received: " + tag); 
        return new ShelfListBinding(component, new View[] { view });
      case 88:
        if (!"layout/main_popular_0".equals(tag))
          throw new IllegalArgumentException("The tag for main_popular is invalid. Received: " + tag); 
        return new SearchListBinding(component, new View[] { view });
      case 89:
        if (!"layout/main_recommend_0".equals(tag))
          throw new IllegalArgumentException("The tag for main_recommend is invalid. Received: " + tag); 
        return new RankListBinding(component, new View[] { view });
      case 90:
        if (!"layout/main_update_daily_0".equals(tag))
          throw new IllegalArgumentException("The tag for main_update_daily is invalid. Received: " + tag); 
        return new HistoryListBinding(component, new View[] { view });
      case 91:
        if (!"layout/recent_play_layout_0".equals(tag))
          throw new IllegalArgumentException("The tag for recent_play_layout is invalid. Received: " + tag); 
        // From id 91 onward the two-argument constructor is used again; only 85 through 90 in this
        // method use the array form.
        return new PlayBarBinding(component, view);
      case 92:
        if (!"layout/status_layout_0".equals(tag))
          throw new IllegalArgumentException("The tag for status_layout is invalid. Received: " + tag); 
        // Id 92 returns EmptyStateBinding through the single-view constructor. Because it is not
        // among the array-capable ids, the array overload returns null for status_layout.
        return new EmptyStateBinding(component, view);
      case 93:
        // As in the first group, the last id breaks out and is checked after the switch, which
        // keeps default returning null for anything outside 51 to 93.
        break;
    } 
    // Reached only by case 93. A video_comic_paid_layout root with any other tag, including a
    // layout-land one, throws IllegalArgumentException, because the comparison is an exact string
    // match.
    if (!"layout/video_comic_paid_layout_0".equals(tag))
      throw new IllegalArgumentException("The tag for video_comic_paid_layout is invalid. Received: " + tag); 
    return new PaidLayoutBinding(component, view);
  }
  
  /**
   * Resolves a binding for one inflated root view. The layout id is first mapped to its number. An
   * unknown layout returns null before the view is touched, a known layout with no tag throws
   * RuntimeException, and a known layout with a wrong tag throws IllegalArgumentException from the
   * group method. Example: for activity_main the lookup gives 12, (12 - 1) / 50 = 0, and
   * createGroupOneBinding checks 'layout/activity_main_0' and returns MainTabsBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout never put in the table comes back as 0, SparseIntArray's default for a missing key.
    int i = layoutIdLookup.get(layoutId);
    // Returning null here, before getTag is read, means a layout from another module is reported
    // as unknown instead of raising the tag errors below.
    if (i <= 0)
      return null; 
    // The tag is read once and passed down, so the group methods never read the view's tag
    // themselves; they hand the view only to the binding constructor.
    Object tag = view.getTag();
    // A missing tag raises a plain RuntimeException, not the IllegalArgumentException used for a
    // wrong tag, so code catching only the latter will not catch this case.
    if (tag == null)
      throw new RuntimeException("view must have a tag"); 
    // Bindings are split into groups of 50 ids each
    switch ((i - 1) / 50) {
      // With numbers 1 to 93 the group index is only 0 or 1. This default is reached only if the
      // table gains a number above 100, and such a number returns null until a new group case and
      // method exist.
      default:
        return null;
      case 0:
        // Group index 0 covers 1 to 50. Example: fragment_recent has number 49, (49 - 1) / 50 = 0,
        // so createGroupOneBinding checks 'layout/fragment_recent_0' and returns
        // ManageListBinding.
        return createGroupOneBinding(component, view, i, tag);
      case 1:
        // Group index 1 covers 51 to 100. It breaks out of the switch and is handled by the call
        // after it. Example: item_tab has number 82, (82 - 1) / 50 = 1, so createGroupTwoBinding
        // builds TitleItemBinding.
        break;
    } 
    return createGroupTwoBinding(component, view, i, tag);
  }
  
  /**
   * Resolves a binding for a layout inflated as several root views. Only numbers 85 through 90 are
   * served. Unlike the single-view path, every other layout of this mapper returns null here even
   * when its tag is correct, and so does any layout the table does not know.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, which also keeps views[0] below from
    // failing on an empty array.
    if (views == null || views.length == 0)
      return null; 
    int i = layoutIdLookup.get(layoutId);
    if (i <= 0)
      return null; 
    // Only the first view's tag is read and compared. The tags of the other views are not checked
    // here, and the whole array is passed on to the binding constructor.
    Object tag = views[0].getTag();
    if (tag == null)
      throw new RuntimeException("view must have a tag"); 
    // This switch uses the number itself, not a group index, because it covers only six values.
    // Example: activity_main maps to 12, which has no case here, so default returns null without
    // the tag ever being compared.
    switch (i) {
      default:
        return null;
      case 85:
        if (!"layout/main_boy_pick_0".equals(tag))
          throw new IllegalArgumentException("The tag for main_boy_pick is invalid. Received: " + tag); 
        return new ChapterListBinding(component, views);
      case 86:
        if (!"layout/main_girl_pick_0".equals(tag))
          throw new IllegalArgumentException("The tag for main_girl_pick is invalid. Received: " + tag); 
        return new PageListBinding(component, views);
      case 87:
        if (!"layout/main_new_comics_0".equals(tag))
          throw new IllegalArgumentException("The tag for main_new_comics is invalid. Received: " + tag); 
        return new ShelfListBinding(component, views);
      case 88:
        if (!"layout/main_popular_0".equals(tag))
          throw new IllegalArgumentException("The tag for main_popular is invalid. Received: " + tag); 
        return new SearchListBinding(component, views);
      case 89:
        if (!"layout/main_recommend_0".equals(tag))
          throw new IllegalArgumentException("The tag for main_recommend is invalid. Received: " + tag); 
        return new RankListBinding(component, views);
      case 90:
        // Id 90 leaves the switch and is handled after it, the same break pattern the group
        // methods use for their last id.
        break;
    } 
    // Reached only for number 90. The tag must be exactly 'layout/main_update_daily_0', and
    // HistoryListBinding receives the full array.
    if (!"layout/main_update_daily_0".equals(tag))
      throw new IllegalArgumentException("The tag for main_update_daily is invalid. Received: " + tag); 
    return new HistoryListBinding(component, views);
  }
  
  /**
   * Returns the layout whose root carries the given tag ("layout/NAME_0" or "layout-land/NAME_0"),
   * or 0 when the tag names no layout of this mapper.
   */
  @Override
  public int getLayoutId(String tag) {
    // These guards reject null, a missing 'layout' prefix, a missing '_0' suffix, or a missing
    // slash before any reflection runs, and each of these cases returns 0. The prefix test is
    // startsWith, so both 'layout/' and 'layout-land/' tags pass.
    if (tag == null || !tag.startsWith("layout") || !tag.endsWith("_0") || tag.indexOf('/') < 0)
      return 0; 
    try {
      // The field name is the text between the first slash and the trailing '_0'. Example:
      // 'layout-land/fragment_video_player_setting_0' has its slash at index 11, so substring(12,
      // length - 2) yields 'fragment_video_player_setting'. getInt(null) then reads that static
      // int field of R.layout by reflection.
      int layoutId = R.layout.class.getField(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)).getInt(null);
      // An R.layout field can exist for a layout this mapper does not bind. The id is therefore
      // returned only when the lookup table holds a number for it; otherwise the result is 0, the
      // same as for a malformed tag.
      return layoutIdLookup.get(layoutId) > 0 ? layoutId : 0;
    } catch (NoSuchFieldException | IllegalAccessException e) {
      // A name with no matching field, or a field that reflection may not read, yields 0 instead
      // of an exception, so for these two failures callers see the same not-found value as for a
      // rejected tag.
      return 0;
    } 
  }
  
  /**
   * The variable ids are plain numbers (there is no BR class), so there is no name to return.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The localId argument is ignored; null comes back for every value.
    return null;
  }
  
  /**
   * Lists two mappers from other modules so the data binding framework can also consult them for
   * layouts this one does not know; the unknown-layout paths above return null for that case. Each
   * call builds a new list with new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two add calls below.
    ArrayList<DataBinderMapper> arrayList = new ArrayList<>(2);
    // The fully qualified name is needed because this class is also named DataBinderMapperImpl,
    // and an import of another class with that simple name would clash with it.
    arrayList.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The same name clash applies to the base library's mapper, so it is also written out in full.
    arrayList.add(new brimero.baselibrary.DataBinderMapperImpl());
    return arrayList;
  }
}
