/*
 * Maps this module's Android layout resource ids to data-binding classes, and maps layout tags
 * back to ids. A layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a small
 * local number from 1 to 30, which picks a switch case. The root view's tag must then equal the
 * expected "layout/<name>_0" string before the matching binding is built. InnerLayoutIdLookup
 * answers the reverse question, tag to layout id, and InnerBrLookup turns binding variable ids
 * into their names. The tables and the switch must list the same 30 layouts with the same strings,
 * or lookups end in null, 0 or an exception.
 */
package com.torlera.commonx;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlera.commonx.databinding.ActivityBaseProfileBindingImpl;
import com.torlera.commonx.databinding.ActivityBillDetailNewBindingImpl;
import com.torlera.commonx.databinding.ActivityCpBindingImpl;
import com.torlera.commonx.databinding.ActivityCreateTeamBindingImpl;
import com.torlera.commonx.databinding.ActivityDiamondBindingImpl;
import com.torlera.commonx.databinding.ActivityDiamondNewBindingImpl;
import com.torlera.commonx.databinding.ActivityFillProfileBindingImpl;
import com.torlera.commonx.databinding.ActivityGuardBindingImpl;
import com.torlera.commonx.databinding.ActivityInviteFriendBindingImpl;
import com.torlera.commonx.databinding.ActivityItemShopBindingImpl;
import com.torlera.commonx.databinding.ActivityLogPhoneBindingImpl;
import com.torlera.commonx.databinding.ActivityLoginMethodBindingImpl;
import com.torlera.commonx.databinding.ActivityMyTeamBindingImpl;
import com.torlera.commonx.databinding.ActivityMyWalletNewBindingImpl;
import com.torlera.commonx.databinding.ActivityPropertyDetailBindingImpl;
import com.torlera.commonx.databinding.ActivityRealnameBindingImpl;
import com.torlera.commonx.databinding.ActivityRegInputCodeBindingImpl;
import com.torlera.commonx.databinding.ActivityTeamCenterBindingImpl;
import com.torlera.commonx.databinding.ActivityTeamIncome2BindingImpl;
import com.torlera.commonx.databinding.ActivityTeamLiveDetailBindingImpl;
import com.torlera.commonx.databinding.ActivityTeamLiveIncomeDetailBindingImpl;
import com.torlera.commonx.databinding.ActivityTransferBindingImpl;
import com.torlera.commonx.databinding.ActivityUserCenterBindingImpl;
import com.torlera.commonx.databinding.ActivityUserRelationBindingImpl;
import com.torlera.commonx.databinding.ActivityVipCenterBindingImpl;
import com.torlera.commonx.databinding.ActivityWithdrawBankBindingImpl;
import com.torlera.commonx.databinding.ActivityWithdrawBindingImpl;
import com.torlera.commonx.databinding.ActivityWithdrawNewBindingImpl;
import com.torlera.commonx.databinding.FrgUserRelationBindingImpl;
import com.torlera.commonx.databinding.FrgUserRelationNewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every table is static and filled once when its class is loaded, so all
 * instances read the same data.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because the lookup table returns 0 for a missing key and
   * getDataBinder treats 0 as "not one of ours". Each value must also be unique so that every
   * layout reaches its own switch case.
   */
  private static final int LAYOUT_ACTIVITYBASEPROFILE = 1;

  private static final int LAYOUT_ACTIVITYBILLDETAILNEW = 2;

  private static final int LAYOUT_ACTIVITYCP = 3;

  private static final int LAYOUT_ACTIVITYCREATETEAM = 4;

  private static final int LAYOUT_ACTIVITYDIAMOND = 5;

  private static final int LAYOUT_ACTIVITYDIAMONDNEW = 6;

  private static final int LAYOUT_ACTIVITYFILLPROFILE = 7;

  private static final int LAYOUT_ACTIVITYGUARD = 8;

  private static final int LAYOUT_ACTIVITYINVITEFRIEND = 9;

  private static final int LAYOUT_ACTIVITYITEMSHOP = 10;

  private static final int LAYOUT_ACTIVITYLOGPHONE = 11;

  private static final int LAYOUT_ACTIVITYLOGINMETHOD = 12;

  private static final int LAYOUT_ACTIVITYMYTEAM = 13;

  private static final int LAYOUT_ACTIVITYMYWALLETNEW = 14;

  private static final int LAYOUT_ACTIVITYPROPERTYDETAIL = 15;

  private static final int LAYOUT_ACTIVITYREALNAME = 16;

  private static final int LAYOUT_ACTIVITYREGINPUTCODE = 17;

  private static final int LAYOUT_ACTIVITYTEAMCENTER = 18;

  private static final int LAYOUT_ACTIVITYTEAMINCOME2 = 19;

  private static final int LAYOUT_ACTIVITYTEAMLIVEDETAIL = 20;

  private static final int LAYOUT_ACTIVITYTEAMLIVEINCOMEDETAIL = 21;

  private static final int LAYOUT_ACTIVITYTRANSFER = 22;

  private static final int LAYOUT_ACTIVITYUSERCENTER = 23;

  private static final int LAYOUT_ACTIVITYUSERRELATION = 24;

  private static final int LAYOUT_ACTIVITYVIPCENTER = 25;

  private static final int LAYOUT_ACTIVITYWITHDRAW = 26;

  private static final int LAYOUT_ACTIVITYWITHDRAWBANK = 27;

  private static final int LAYOUT_ACTIVITYWITHDRAWNEW = 28;

  private static final int LAYOUT_FRGUSERRELATION = 29;

  private static final int LAYOUT_FRGUSERRELATIONNEW = 30;

  /**
   * Keyed by the R.layout id and valued by the local number above; sized for the 30 entries put in
   * the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Each put pairs one generated layout id with its local constant. Adding a layout needs a
    // constant, this entry, a switch case and an InnerLayoutIdLookup entry. With a table entry but
    // no case, the switch matches nothing and the method returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_profile, LAYOUT_ACTIVITYBASEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bill_detail_new, LAYOUT_ACTIVITYBILLDETAILNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cp, LAYOUT_ACTIVITYCP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_team, LAYOUT_ACTIVITYCREATETEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_diamond, LAYOUT_ACTIVITYDIAMOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_diamond_new, LAYOUT_ACTIVITYDIAMONDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fill_profile, LAYOUT_ACTIVITYFILLPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guard, LAYOUT_ACTIVITYGUARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_friend, LAYOUT_ACTIVITYINVITEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_item_shop, LAYOUT_ACTIVITYITEMSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_phone, LAYOUT_ACTIVITYLOGPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_method, LAYOUT_ACTIVITYLOGINMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_team, LAYOUT_ACTIVITYMYTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_wallet_new, LAYOUT_ACTIVITYMYWALLETNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_property_detail, LAYOUT_ACTIVITYPROPERTYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_realname, LAYOUT_ACTIVITYREALNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reg_input_code, LAYOUT_ACTIVITYREGINPUTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_team_center, LAYOUT_ACTIVITYTEAMCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_team_income_2, LAYOUT_ACTIVITYTEAMINCOME2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_team_live_detail, LAYOUT_ACTIVITYTEAMLIVEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_team_live_income_detail, LAYOUT_ACTIVITYTEAMLIVEINCOMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transfer, LAYOUT_ACTIVITYTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_center, LAYOUT_ACTIVITYUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_relation, LAYOUT_ACTIVITYUSERRELATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_center, LAYOUT_ACTIVITYVIPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_bank, LAYOUT_ACTIVITYWITHDRAWBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw_new, LAYOUT_ACTIVITYWITHDRAWNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_user_relation, LAYOUT_FRGUSERRELATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_user_relation_new, LAYOUT_FRGUSERRELATIONNEW);
  }

  /**
   * Builds the binding for a single-root layout. It returns null when layoutId is not in this
   * module's table. It throws when the root view has no tag, and throws IllegalArgumentException
   * when the tag differs from the string expected for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unknown key, so a layout id from another module gives 0
    // here and skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The view must not be null, since getTag is called on it without a check; the tag is what
      // ties the inflated view to the layout it came from.
      final Object tag = view.getTag();
      // A known layout id with an untagged view is treated as an error, not a miss, unlike an
      // unknown id, which returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, with layoutId R.layout.activity_cp the lookup gives 3 and case
      // LAYOUT_ACTIVITYCP runs. A tag equal to "layout/activity_cp_0" then produces an
      // ActivityCpBindingImpl; any other tag, such as one belonging to a different layout, throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASEPROFILE: {
          // The string literal is the receiver of equals, so a tag of any type is compared without
          // a cast; a non-String tag simply fails the match and reaches the throw.
          if ("layout/activity_base_profile_0".equals(tag)) {
            return new ActivityBaseProfileBindingImpl(component, view);
          }
          // Throwing here, rather than returning null, keeps a layout that is known by id but
          // carries a mismatched tag from silently yielding no binding; the message includes the
          // received tag.
          throw new IllegalArgumentException("The tag for activity_base_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBILLDETAILNEW: {
          if ("layout/activity_bill_detail_new_0".equals(tag)) {
            return new ActivityBillDetailNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bill_detail_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCP: {
          if ("layout/activity_cp_0".equals(tag)) {
            return new ActivityCpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATETEAM: {
          if ("layout/activity_create_team_0".equals(tag)) {
            return new ActivityCreateTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_team is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIAMOND: {
          if ("layout/activity_diamond_0".equals(tag)) {
            return new ActivityDiamondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diamond is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIAMONDNEW: {
          if ("layout/activity_diamond_new_0".equals(tag)) {
            return new ActivityDiamondNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diamond_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILLPROFILE: {
          if ("layout/activity_fill_profile_0".equals(tag)) {
            return new ActivityFillProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fill_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUARD: {
          if ("layout/activity_guard_0".equals(tag)) {
            return new ActivityGuardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITEFRIEND: {
          if ("layout/activity_invite_friend_0".equals(tag)) {
            return new ActivityInviteFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYITEMSHOP: {
          if ("layout/activity_item_shop_0".equals(tag)) {
            return new ActivityItemShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_item_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGPHONE: {
          if ("layout/activity_log_phone_0".equals(tag)) {
            return new ActivityLogPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINMETHOD: {
          if ("layout/activity_login_method_0".equals(tag)) {
            return new ActivityLoginMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_method is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYTEAM: {
          if ("layout/activity_my_team_0".equals(tag)) {
            return new ActivityMyTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_team is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYWALLETNEW: {
          if ("layout/activity_my_wallet_new_0".equals(tag)) {
            return new ActivityMyWalletNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_wallet_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROPERTYDETAIL: {
          if ("layout/activity_property_detail_0".equals(tag)) {
            return new ActivityPropertyDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_property_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALNAME: {
          if ("layout/activity_realname_0".equals(tag)) {
            return new ActivityRealnameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_realname is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGINPUTCODE: {
          if ("layout/activity_reg_input_code_0".equals(tag)) {
            return new ActivityRegInputCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reg_input_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEAMCENTER: {
          if ("layout/activity_team_center_0".equals(tag)) {
            return new ActivityTeamCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_center is invalid. Received: " + tag);
        }
        // The layout name itself ends in _2, so its tag carries that suffix followed by the
        // trailing _0.
        case  LAYOUT_ACTIVITYTEAMINCOME2: {
          if ("layout/activity_team_income_2_0".equals(tag)) {
            return new ActivityTeamIncome2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_income_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEAMLIVEDETAIL: {
          if ("layout/activity_team_live_detail_0".equals(tag)) {
            return new ActivityTeamLiveDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_live_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEAMLIVEINCOMEDETAIL: {
          if ("layout/activity_team_live_income_detail_0".equals(tag)) {
            return new ActivityTeamLiveIncomeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_team_live_income_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSFER: {
          if ("layout/activity_transfer_0".equals(tag)) {
            return new ActivityTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERCENTER: {
          if ("layout/activity_user_center_0".equals(tag)) {
            return new ActivityUserCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERRELATION: {
          if ("layout/activity_user_relation_0".equals(tag)) {
            return new ActivityUserRelationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_relation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPCENTER: {
          if ("layout/activity_vip_center_0".equals(tag)) {
            return new ActivityVipCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAW: {
          if ("layout/activity_withdraw_0".equals(tag)) {
            return new ActivityWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWBANK: {
          if ("layout/activity_withdraw_bank_0".equals(tag)) {
            return new ActivityWithdrawBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_bank is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWNEW: {
          if ("layout/activity_withdraw_new_0".equals(tag)) {
            return new ActivityWithdrawNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGUSERRELATION: {
          if ("layout/frg_user_relation_0".equals(tag)) {
            return new FrgUserRelationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_user_relation is invalid. Received: " + tag);
        }
        // Last case. No default branch is needed, because every local number from 1 to 30 has a
        // case and the lookup table can only return those numbers or 0.
        case  LAYOUT_FRGUSERRELATIONNEW: {
          if ("layout/frg_user_relation_new_0".equals(tag)) {
            return new FrgUserRelationNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_user_relation_new is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every matched
    // case either returns a binding or throws.
    return null;
  }

  /**
   * Overload taking several root views; only the first view's tag is inspected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // being read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view overload, 0 from the lookup means the layout id belongs elsewhere and
    // goes straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A known layout id still demands a tag on the first view, so an untagged first root throws
    // here.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path through this overload that does not throw ends here with null; none of this
    // module's binding classes is built from it.
    return null;
  }

  /**
   * Reverse of the switch above: turns a root tag into its R.layout id, with 0 as the "not found"
   * value for a null or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 up front for a null tag without consulting the map.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_cp_0" gives R.layout.activity_cp, while "layout/activity_cp_1" is
    // not a key and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, so a missing entry is mapped to
    // 0 before the conversion.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding variable name for a BR id, for example 1 to "vm". It returns null for any
   * id that InnerBrLookup does not hold, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call naming the mappers of modules this one relies on: the
   * data-binding library's base adapters, com.torlera.common and com.torlera.live.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.torlera.common.DataBinderMapperImpl());
    result.add(new com.torlera.live.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested class's static block runs when the class is first used, so this table is filled on
   * the first convertBrIdToString call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the two BR ids put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Ids and names must agree with the constants in BR, where _all is 0 and vm is 1; a mismatch
      // would report the wrong name for an id.
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  /**
   * Filled lazily on the first getLayoutId call. It is kept apart from INTERNAL_LAYOUT_ID_LOOKUP
   * because it is keyed by tag string, not by layout id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 30 is a sizing hint for the 30 entries below, not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Each key must be character-for-character the string that getDataBinder's switch compares
      // against for the same layout. Only then does a tag read from a view map back to the layout
      // id whose case accepts that tag.
      sKeys.put("layout/activity_base_profile_0", com.torlera.commonx.R.layout.activity_base_profile);
      sKeys.put("layout/activity_bill_detail_new_0", com.torlera.commonx.R.layout.activity_bill_detail_new);
      sKeys.put("layout/activity_cp_0", com.torlera.commonx.R.layout.activity_cp);
      sKeys.put("layout/activity_create_team_0", com.torlera.commonx.R.layout.activity_create_team);
      sKeys.put("layout/activity_diamond_0", com.torlera.commonx.R.layout.activity_diamond);
      sKeys.put("layout/activity_diamond_new_0", com.torlera.commonx.R.layout.activity_diamond_new);
      sKeys.put("layout/activity_fill_profile_0", com.torlera.commonx.R.layout.activity_fill_profile);
      sKeys.put("layout/activity_guard_0", com.torlera.commonx.R.layout.activity_guard);
      sKeys.put("layout/activity_invite_friend_0", com.torlera.commonx.R.layout.activity_invite_friend);
      sKeys.put("layout/activity_item_shop_0", com.torlera.commonx.R.layout.activity_item_shop);
      sKeys.put("layout/activity_log_phone_0", com.torlera.commonx.R.layout.activity_log_phone);
      sKeys.put("layout/activity_login_method_0", com.torlera.commonx.R.layout.activity_login_method);
      sKeys.put("layout/activity_my_team_0", com.torlera.commonx.R.layout.activity_my_team);
      sKeys.put("layout/activity_my_wallet_new_0", com.torlera.commonx.R.layout.activity_my_wallet_new);
      sKeys.put("layout/activity_property_detail_0", com.torlera.commonx.R.layout.activity_property_detail);
      sKeys.put("layout/activity_realname_0", com.torlera.commonx.R.layout.activity_realname);
      sKeys.put("layout/activity_reg_input_code_0", com.torlera.commonx.R.layout.activity_reg_input_code);
      sKeys.put("layout/activity_team_center_0", com.torlera.commonx.R.layout.activity_team_center);
      sKeys.put("layout/activity_team_income_2_0", com.torlera.commonx.R.layout.activity_team_income_2);
      sKeys.put("layout/activity_team_live_detail_0", com.torlera.commonx.R.layout.activity_team_live_detail);
      sKeys.put("layout/activity_team_live_income_detail_0", com.torlera.commonx.R.layout.activity_team_live_income_detail);
      sKeys.put("layout/activity_transfer_0", com.torlera.commonx.R.layout.activity_transfer);
      sKeys.put("layout/activity_user_center_0", com.torlera.commonx.R.layout.activity_user_center);
      sKeys.put("layout/activity_user_relation_0", com.torlera.commonx.R.layout.activity_user_relation);
      sKeys.put("layout/activity_vip_center_0", com.torlera.commonx.R.layout.activity_vip_center);
      sKeys.put("layout/activity_withdraw_0", com.torlera.commonx.R.layout.activity_withdraw);
      sKeys.put("layout/activity_withdraw_bank_0", com.torlera.commonx.R.layout.activity_withdraw_bank);
      sKeys.put("layout/activity_withdraw_new_0", com.torlera.commonx.R.layout.activity_withdraw_new);
      sKeys.put("layout/frg_user_relation_0", com.torlera.commonx.R.layout.frg_user_relation);
      // Last of the 30 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP; a layout listed there
      // but not here would make getLayoutId return 0 for its tag.
      sKeys.put("layout/frg_user_relation_new_0", com.torlera.commonx.R.layout.frg_user_relation_new);
    }
  }
}
