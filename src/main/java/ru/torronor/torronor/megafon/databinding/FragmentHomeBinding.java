/*
 * Gives typed, non-null references to the views of the fragment_home layout, whose root must be a
 * SwipeRefreshLayout. A caller gets an instance in one of two ways. inflate inflates the layout,
 * optionally attaches it to a parent, and then hands the root to bind. bind works on a tree that
 * is already inflated. It looks up every required child by resource id in a fixed order and builds
 * the object only when all of them are present; the first absent id stops the lookups and is
 * reported by name in a NullPointerException. After construction the object only holds these
 * references and never reassigns them.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.torronor.torronor.megafon.R;

/**
 * Holds one final field per required view, so code that receives an instance can use each one
 * without a null check. Because the constructor is private, instances come only from bind,
 * directly or through inflate.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot. The refresh field points to this same object,
   * because bind fills both from casts of the one view it was given.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Typed as a plain View, so bind accepts a view of any class under this id; code that needs a
   * specific subclass has to cast it.
   */
  @NonNull
  public final View accountBadge;

  @NonNull
  public final TextView accountPhone;

  @NonNull
  public final LinearLayout accountPhoneContainer;

  @NonNull
  public final TextView allKeyword;

  @NonNull
  public final RelativeLayout backgroundContainer;

  /**
   * A ConstraintLayout Guideline, which positions other views through constraints and draws
   * nothing itself; bind still fails if it is absent, like any other required view.
   */
  @NonNull
  public final Guideline backgroundGuide;

  @NonNull
  public final TextView badgeMessenger;

  @NonNull
  public final TextView badgeNotification;

  /**
   * Handed over exactly as inflated, like every RecyclerView here; nothing in this class sets an
   * adapter, a layout manager or any other property.
   */
  @NonNull
  public final RecyclerView bannersList;

  @NonNull
  public final TextView benefitKeyword;

  @NonNull
  public final ImageView buttonNotification;

  @NonNull
  public final ImageView buttonSearch;

  @NonNull
  public final FrameLayout callVideoButton;

  @NonNull
  public final Guideline centerHorizontalGuideline;

  @NonNull
  public final FrameLayout consultantButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView countsList;

  @NonNull
  public final LinearLayout error;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final RelativeLayout linearNotification;

  @NonNull
  public final LinearLayout linearQrMessenger;

  @NonNull
  public final LinearLayout loanButton;

  @NonNull
  public final TextView loanCount;

  @NonNull
  public final FrameLayout mbCard;

  /**
   * The same progress indicator type appears under three ids (mb, min, sms), each next to its own
   * value container field; they are separate lookups, and any one missing fails the whole bind.
   */
  @NonNull
  public final LinearProgressIndicator mbProgressIndicator;

  @NonNull
  public final LinearLayout mbValueContainer;

  @NonNull
  public final CardView megaChallengeCard;

  @NonNull
  public final ImageView megaChallengeImage;

  @NonNull
  public final LinearLayout megaFamilyContainer;

  @NonNull
  public final TextView megabytes;

  @NonNull
  public final FrameLayout messengerButton;

  @NonNull
  public final LinearProgressIndicator minProgressIndicator;

  @NonNull
  public final LinearLayout minValueContainer;

  @NonNull
  public final TextView minutes;

  @NonNull
  public final FrameLayout minutesCard;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CardView playGameCard;

  @NonNull
  public final ImageView playGameImage;

  @NonNull
  public final FrameLayout qrButton;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so refresh and getRoot()
   * are the same object for every instance, and a listener set through either reference acts on
   * the one widget.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView remainKeyword;

  @NonNull
  public final LinearLayout remainsBottomLevel;

  @NonNull
  public final LinearLayout remainsContainer;

  /**
   * The field name mirrors the resource id remains_top_lever as it stands. Renaming the id in the
   * layout means renaming it here and in bind as well, or the lookup no longer compiles.
   */
  @NonNull
  public final LinearLayout remainsTopLever;

  @NonNull
  public final LinearLayout serviceButton;

  @NonNull
  public final TextView serviceCount;

  @NonNull
  public final TextView serviceKeyword;

  /**
   * Holds a nested binding object, not the View found under R.id.shimmer. bind builds it by
   * passing that view to ShimmerFragmentHomeBinding.bind, so an exception from that call also
   * stops this binding from being created.
   */
  @NonNull
  public final ShimmerFragmentHomeBinding shimmer;

  @NonNull
  public final TextView sms;

  @NonNull
  public final FrameLayout smsCard;

  @NonNull
  public final LinearProgressIndicator smsProgressIndicator;

  @NonNull
  public final LinearLayout smsValueContainer;

  @NonNull
  public final CardView specialOffersCard;

  @NonNull
  public final ImageView specialOffersImage;

  @NonNull
  public final FrameLayout speedTestButton;

  @NonNull
  public final RecyclerView storiesList;

  @NonNull
  public final LinearLayout tariffButton;

  @NonNull
  public final TextView tariffKeyword;

  @NonNull
  public final TextView tariffName;

  /**
   * Nothing in this class connects this pager to wormDotsIndicator; any link between the two has
   * to be made by the code that uses the binding.
   */
  @NonNull
  public final ViewPager2 textsMessageViewPager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Guideline toolbarGuideline;

  @NonNull
  public final MaterialButton tryAgainButton;

  /**
   * A third-party circular image view type. The view under user_photo must be this class or a
   * subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView userPhoto;

  /**
   * Also a plain View, like accountBadge, so any view class under view_loan satisfies the lookup.
   */
  @NonNull
  public final View viewLoan;

  @NonNull
  public final WormDotsIndicator wormDotsIndicator;

  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView, @NonNull View accountBadge,
      @NonNull TextView accountPhone, @NonNull LinearLayout accountPhoneContainer,
      @NonNull TextView allKeyword, @NonNull RelativeLayout backgroundContainer,
      @NonNull Guideline backgroundGuide, @NonNull TextView badgeMessenger,
      @NonNull TextView badgeNotification, @NonNull RecyclerView bannersList,
      @NonNull TextView benefitKeyword, @NonNull ImageView buttonNotification,
      @NonNull ImageView buttonSearch, @NonNull FrameLayout callVideoButton,
      @NonNull Guideline centerHorizontalGuideline, @NonNull FrameLayout consultantButton,
      @NonNull LinearLayout container, @NonNull RecyclerView countsList, @NonNull LinearLayout error,
      @NonNull TextView errorMessage, @NonNull TextView errorTitle,
      @NonNull RelativeLayout linearNotification, @NonNull LinearLayout linearQrMessenger,
      @NonNull LinearLayout loanButton, @NonNull TextView loanCount, @NonNull FrameLayout mbCard,
      @NonNull LinearProgressIndicator mbProgressIndicator, @NonNull LinearLayout mbValueContainer,
      @NonNull CardView megaChallengeCard, @NonNull ImageView megaChallengeImage,
      @NonNull LinearLayout megaFamilyContainer, @NonNull TextView megabytes,
      @NonNull FrameLayout messengerButton,
      @NonNull LinearProgressIndicator minProgressIndicator,
      @NonNull LinearLayout minValueContainer, @NonNull TextView minutes,
      @NonNull FrameLayout minutesCard, @NonNull MotionLayout motionLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull CardView playGameCard,
      @NonNull ImageView playGameImage, @NonNull FrameLayout qrButton,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView remainKeyword,
      @NonNull LinearLayout remainsBottomLevel, @NonNull LinearLayout remainsContainer,
      @NonNull LinearLayout remainsTopLever, @NonNull LinearLayout serviceButton,
      @NonNull TextView serviceCount, @NonNull TextView serviceKeyword,
      @NonNull ShimmerFragmentHomeBinding shimmer, @NonNull TextView sms,
      @NonNull FrameLayout smsCard, @NonNull LinearProgressIndicator smsProgressIndicator,
      @NonNull LinearLayout smsValueContainer, @NonNull CardView specialOffersCard,
      @NonNull ImageView specialOffersImage, @NonNull FrameLayout speedTestButton,
      @NonNull RecyclerView storiesList, @NonNull LinearLayout tariffButton,
      @NonNull TextView tariffKeyword, @NonNull TextView tariffName,
      @NonNull ViewPager2 textsMessageViewPager, @NonNull Toolbar toolbar,
      @NonNull Guideline toolbarGuideline, @NonNull MaterialButton tryAgainButton,
      @NonNull CircleImageView userPhoto, @NonNull View viewLoan,
      @NonNull WormDotsIndicator wormDotsIndicator) {
    // Arguments are positional, and many neighbours share a type, such as errorMessage and
    // errorTitle. If the argument order in bind's call ever differed from this parameter order,
    // the code would still compile and wire the wrong widget to a field.
    this.rootView = rootView;
    this.accountBadge = accountBadge;
    this.accountPhone = accountPhone;
    this.accountPhoneContainer = accountPhoneContainer;
    this.allKeyword = allKeyword;
    this.backgroundContainer = backgroundContainer;
    this.backgroundGuide = backgroundGuide;
    this.badgeMessenger = badgeMessenger;
    this.badgeNotification = badgeNotification;
    this.bannersList = bannersList;
    this.benefitKeyword = benefitKeyword;
    this.buttonNotification = buttonNotification;
    this.buttonSearch = buttonSearch;
    this.callVideoButton = callVideoButton;
    this.centerHorizontalGuideline = centerHorizontalGuideline;
    this.consultantButton = consultantButton;
    this.container = container;
    this.countsList = countsList;
    this.error = error;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
    this.linearNotification = linearNotification;
    this.linearQrMessenger = linearQrMessenger;
    this.loanButton = loanButton;
    this.loanCount = loanCount;
    this.mbCard = mbCard;
    this.mbProgressIndicator = mbProgressIndicator;
    this.mbValueContainer = mbValueContainer;
    this.megaChallengeCard = megaChallengeCard;
    this.megaChallengeImage = megaChallengeImage;
    this.megaFamilyContainer = megaFamilyContainer;
    this.megabytes = megabytes;
    this.messengerButton = messengerButton;
    this.minProgressIndicator = minProgressIndicator;
    this.minValueContainer = minValueContainer;
    this.minutes = minutes;
    this.minutesCard = minutesCard;
    this.motionLayout = motionLayout;
    this.nestedScrollView = nestedScrollView;
    this.playGameCard = playGameCard;
    this.playGameImage = playGameImage;
    this.qrButton = qrButton;
    this.refresh = refresh;
    this.remainKeyword = remainKeyword;
    this.remainsBottomLevel = remainsBottomLevel;
    this.remainsContainer = remainsContainer;
    this.remainsTopLever = remainsTopLever;
    this.serviceButton = serviceButton;
    this.serviceCount = serviceCount;
    this.serviceKeyword = serviceKeyword;
    this.shimmer = shimmer;
    this.sms = sms;
    this.smsCard = smsCard;
    this.smsProgressIndicator = smsProgressIndicator;
    this.smsValueContainer = smsValueContainer;
    this.specialOffersCard = specialOffersCard;
    this.specialOffersImage = specialOffersImage;
    this.speedTestButton = speedTestButton;
    this.storiesList = storiesList;
    this.tariffButton = tariffButton;
    this.tariffKeyword = tariffKeyword;
    this.tariffName = tariffName;
    this.textsMessageViewPager = textsMessageViewPager;
    this.toolbar = toolbar;
    this.toolbarGuideline = toolbarGuideline;
    this.tryAgainButton = tryAgainButton;
    this.userPhoto = userPhoto;
    this.viewLoan = viewLoan;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container from which to build layout params for the
   * root. The root's XML layout_ attributes are therefore not turned into params, and the view is
   * returned detached for the caller to add.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the attach step
   * calls parent.addView directly and would throw NullPointerException on null.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachment is wanted. Passing parent
    // still lets the inflater build layout params of parent's type from the root's XML attributes,
    // and the call returns the inflated root itself rather than parent, which is the view bind has
    // to receive.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attachment is done by hand after inflation, so the root joins parent as its last child and
    // keeps the layout params set during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups whether or not the root was attached, because bind only searches below
    // the view it receives.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Set before each search, so that when a search fails and control breaks out of the block it
    // still names the view that was missing.
    int id;
    // A labelled block serves as the single exit for failure. The block's normal path ends in
    // return, so the code after it can only be reached by one of the breaks on a missing view.
    missingId: {
      // Worked case: if the layout lacks account_badge, id holds R.id.account_badge, the null
      // check breaks at once and no further lookups run. Only the first missing id in this order
      // is ever reported, even when several are absent.
      id = R.id.account_badge;
      // Declared as View, so any view class under this id passes; only a null result, meaning no
      // match, takes the failure path.
      View accountBadge = ViewBindings.findChildViewById(rootView, id);
      if (accountBadge == null) {
        break missingId;
      }

      id = R.id.account_phone;
      // The generic result is cast to the declared variable type. A view of the wrong class under
      // this id therefore fails with ClassCastException instead of going through the missing-id
      // path.
      TextView accountPhone = ViewBindings.findChildViewById(rootView, id);
      if (accountPhone == null) {
        break missingId;
      }

      id = R.id.account_phone_container;
      LinearLayout accountPhoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountPhoneContainer == null) {
        break missingId;
      }

      id = R.id.all_keyword;
      TextView allKeyword = ViewBindings.findChildViewById(rootView, id);
      if (allKeyword == null) {
        break missingId;
      }

      id = R.id.background_container;
      RelativeLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundContainer == null) {
        break missingId;
      }

      id = R.id.background_guide;
      Guideline backgroundGuide = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGuide == null) {
        break missingId;
      }

      id = R.id.badge_messenger;
      TextView badgeMessenger = ViewBindings.findChildViewById(rootView, id);
      if (badgeMessenger == null) {
        break missingId;
      }

      id = R.id.badge_notification;
      TextView badgeNotification = ViewBindings.findChildViewById(rootView, id);
      if (badgeNotification == null) {
        break missingId;
      }

      id = R.id.banners_list;
      RecyclerView bannersList = ViewBindings.findChildViewById(rootView, id);
      if (bannersList == null) {
        break missingId;
      }

      id = R.id.benefit_keyword;
      TextView benefitKeyword = ViewBindings.findChildViewById(rootView, id);
      if (benefitKeyword == null) {
        break missingId;
      }

      id = R.id.button_notification;
      ImageView buttonNotification = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotification == null) {
        break missingId;
      }

      id = R.id.button_search;
      ImageView buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.call_video_button;
      FrameLayout callVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (callVideoButton == null) {
        break missingId;
      }

      id = R.id.center_horizontal_guideline;
      Guideline centerHorizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerHorizontalGuideline == null) {
        break missingId;
      }

      id = R.id.consultant_button;
      FrameLayout consultantButton = ViewBindings.findChildViewById(rootView, id);
      if (consultantButton == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.counts_list;
      RecyclerView countsList = ViewBindings.findChildViewById(rootView, id);
      if (countsList == null) {
        break missingId;
      }

      // Visibility plays no part in these checks: a view that is in the tree but set to GONE is
      // still found and meets the requirement.
      id = R.id.error;
      LinearLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.linear_notification;
      RelativeLayout linearNotification = ViewBindings.findChildViewById(rootView, id);
      if (linearNotification == null) {
        break missingId;
      }

      id = R.id.linear_qr_messenger;
      LinearLayout linearQrMessenger = ViewBindings.findChildViewById(rootView, id);
      if (linearQrMessenger == null) {
        break missingId;
      }

      id = R.id.loan_button;
      LinearLayout loanButton = ViewBindings.findChildViewById(rootView, id);
      if (loanButton == null) {
        break missingId;
      }

      id = R.id.loan_count;
      TextView loanCount = ViewBindings.findChildViewById(rootView, id);
      if (loanCount == null) {
        break missingId;
      }

      id = R.id.mb_card;
      FrameLayout mbCard = ViewBindings.findChildViewById(rootView, id);
      if (mbCard == null) {
        break missingId;
      }

      id = R.id.mb_progress_indicator;
      LinearProgressIndicator mbProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mbProgressIndicator == null) {
        break missingId;
      }

      id = R.id.mb_value_container;
      LinearLayout mbValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (mbValueContainer == null) {
        break missingId;
      }

      id = R.id.mega_challenge_card;
      CardView megaChallengeCard = ViewBindings.findChildViewById(rootView, id);
      if (megaChallengeCard == null) {
        break missingId;
      }

      id = R.id.mega_challenge_image;
      ImageView megaChallengeImage = ViewBindings.findChildViewById(rootView, id);
      if (megaChallengeImage == null) {
        break missingId;
      }

      id = R.id.mega_family_container;
      LinearLayout megaFamilyContainer = ViewBindings.findChildViewById(rootView, id);
      if (megaFamilyContainer == null) {
        break missingId;
      }

      id = R.id.megabytes;
      TextView megabytes = ViewBindings.findChildViewById(rootView, id);
      if (megabytes == null) {
        break missingId;
      }

      id = R.id.messenger_button;
      FrameLayout messengerButton = ViewBindings.findChildViewById(rootView, id);
      if (messengerButton == null) {
        break missingId;
      }

      id = R.id.min_progress_indicator;
      LinearProgressIndicator minProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (minProgressIndicator == null) {
        break missingId;
      }

      id = R.id.min_value_container;
      LinearLayout minValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (minValueContainer == null) {
        break missingId;
      }

      id = R.id.minutes;
      TextView minutes = ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.minutes_card;
      FrameLayout minutesCard = ViewBindings.findChildViewById(rootView, id);
      if (minutesCard == null) {
        break missingId;
      }

      // Searches reach the whole tree below rootView, so views nested inside this MotionLayout or
      // the scroll view are found the same way as direct children.
      id = R.id.motion_layout;
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.play_game_card;
      CardView playGameCard = ViewBindings.findChildViewById(rootView, id);
      if (playGameCard == null) {
        break missingId;
      }

      id = R.id.play_game_image;
      ImageView playGameImage = ViewBindings.findChildViewById(rootView, id);
      if (playGameImage == null) {
        break missingId;
      }

      id = R.id.qr_button;
      FrameLayout qrButton = ViewBindings.findChildViewById(rootView, id);
      if (qrButton == null) {
        break missingId;
      }

      // No search happens here; the root itself is the refresh view. This step can fail only with
      // ClassCastException, never through the missing-id path, and id keeps its previous value
      // until the next lookup reassigns it before any break.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.remain_keyword;
      TextView remainKeyword = ViewBindings.findChildViewById(rootView, id);
      if (remainKeyword == null) {
        break missingId;
      }

      id = R.id.remains_bottom_level;
      LinearLayout remainsBottomLevel = ViewBindings.findChildViewById(rootView, id);
      if (remainsBottomLevel == null) {
        break missingId;
      }

      id = R.id.remains_container;
      LinearLayout remainsContainer = ViewBindings.findChildViewById(rootView, id);
      if (remainsContainer == null) {
        break missingId;
      }

      id = R.id.remains_top_lever;
      LinearLayout remainsTopLever = ViewBindings.findChildViewById(rootView, id);
      if (remainsTopLever == null) {
        break missingId;
      }

      id = R.id.service_button;
      LinearLayout serviceButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceButton == null) {
        break missingId;
      }

      id = R.id.service_count;
      TextView serviceCount = ViewBindings.findChildViewById(rootView, id);
      if (serviceCount == null) {
        break missingId;
      }

      id = R.id.service_keyword;
      TextView serviceKeyword = ViewBindings.findChildViewById(rootView, id);
      if (serviceKeyword == null) {
        break missingId;
      }

      // Searched first as a plain View, so a missing shimmer block is reported through the same
      // missing-id path as the other views.
      id = R.id.shimmer;
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // The view is bound into its own binding type only after it has been found. An exception
      // from that nested bind leaves this method unchanged; id is already set to R.id.shimmer but
      // is never reported, because no break occurs.
      ShimmerFragmentHomeBinding binding_shimmer = ShimmerFragmentHomeBinding.bind(shimmer);

      id = R.id.sms;
      TextView sms = ViewBindings.findChildViewById(rootView, id);
      if (sms == null) {
        break missingId;
      }

      id = R.id.sms_card;
      FrameLayout smsCard = ViewBindings.findChildViewById(rootView, id);
      if (smsCard == null) {
        break missingId;
      }

      id = R.id.sms_progress_indicator;
      LinearProgressIndicator smsProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (smsProgressIndicator == null) {
        break missingId;
      }

      id = R.id.sms_value_container;
      LinearLayout smsValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (smsValueContainer == null) {
        break missingId;
      }

      id = R.id.special_offers_card;
      CardView specialOffersCard = ViewBindings.findChildViewById(rootView, id);
      if (specialOffersCard == null) {
        break missingId;
      }

      id = R.id.special_offers_image;
      ImageView specialOffersImage = ViewBindings.findChildViewById(rootView, id);
      if (specialOffersImage == null) {
        break missingId;
      }

      id = R.id.speed_test_button;
      FrameLayout speedTestButton = ViewBindings.findChildViewById(rootView, id);
      if (speedTestButton == null) {
        break missingId;
      }

      id = R.id.stories_list;
      RecyclerView storiesList = ViewBindings.findChildViewById(rootView, id);
      if (storiesList == null) {
        break missingId;
      }

      id = R.id.tariff_button;
      LinearLayout tariffButton = ViewBindings.findChildViewById(rootView, id);
      if (tariffButton == null) {
        break missingId;
      }

      id = R.id.tariff_keyword;
      TextView tariffKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tariffKeyword == null) {
        break missingId;
      }

      id = R.id.tariff_name;
      TextView tariffName = ViewBindings.findChildViewById(rootView, id);
      if (tariffName == null) {
        break missingId;
      }

      id = R.id.texts_message_view_pager;
      ViewPager2 textsMessageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (textsMessageViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_guideline;
      Guideline toolbarGuideline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGuideline == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      MaterialButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.user_photo;
      CircleImageView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      id = R.id.view_loan;
      View viewLoan = ViewBindings.findChildViewById(rootView, id);
      if (viewLoan == null) {
        break missingId;
      }

      // The last required lookup. Reaching the return below means every argument passed to the
      // constructor is non-null.
      id = R.id.worm_dots_indicator;
      WormDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // The root is cast again and stored twice, once as rootView and once through refresh, so
      // both fields reference one object. binding_shimmer takes the shimmer position instead of
      // the raw view.
      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, accountBadge, accountPhone,
          accountPhoneContainer, allKeyword, backgroundContainer, backgroundGuide, badgeMessenger,
          badgeNotification, bannersList, benefitKeyword, buttonNotification, buttonSearch,
          callVideoButton, centerHorizontalGuideline, consultantButton, container, countsList,
          error, errorMessage, errorTitle, linearNotification, linearQrMessenger, loanButton,
          loanCount, mbCard, mbProgressIndicator, mbValueContainer, megaChallengeCard,
          megaChallengeImage, megaFamilyContainer, megabytes, messengerButton, minProgressIndicator,
          minValueContainer, minutes, minutesCard, motionLayout, nestedScrollView, playGameCard,
          playGameImage, qrButton, refresh, remainKeyword, remainsBottomLevel, remainsContainer,
          remainsTopLever, serviceButton, serviceCount, serviceKeyword, binding_shimmer, sms,
          smsCard, smsProgressIndicator, smsValueContainer, specialOffersCard, specialOffersImage,
          speedTestButton, storiesList, tariffButton, tariffKeyword, tariffName,
          textsMessageViewPager, toolbar, toolbarGuideline, tryAgainButton, userPhoto, viewLoan,
          wormDotsIndicator);
    }
    // Reached only through a break, with id holding the first missing view. getResourceName turns
    // the integer into a readable name of the form package:type/entry; for example, a missing
    // error_title gives an entry of id/error_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is raised as a NullPointerException carrying that name, for example "Missing
    // required view with ID: <package>:id/error_title". Callers of inflate get the same exception,
    // because inflate delegates here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
