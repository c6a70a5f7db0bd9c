/*
 * Maps the app's data-bound layout resources to their generated binding classes, and maps layout
 * tag strings and small binding-variable ids back to names or resource ids. Each layout resource
 * id is first translated into a dense internal number from 1 to 34 by a static SparseIntArray, and
 * that number drives a switch that checks the root view's tag before building the matching
 * binding. Tag strings go the other way through a lazily built HashMap, and variable ids through a
 * three-entry SparseArray. Adding a layout means keeping four things in step: a constant, an entry
 * in each lookup table, and a switch case.
 */
package com.vallanex.vm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vallanex.vm.databinding.ActivityMainBindingImpl;
import com.vallanex.vm.databinding.ActivityQsyBindingImpl;
import com.vallanex.vm.databinding.ActivityStarBindingImpl;
import com.vallanex.vm.databinding.ActivityTaskListBindingImpl;
import com.vallanex.vm.databinding.ActivityWelcomeBindingImpl;
import com.vallanex.vm.databinding.FgCoursesBindingImpl;
import com.vallanex.vm.databinding.FragmentAssetListBindingImpl;
import com.vallanex.vm.databinding.FragmentAudioSelectBindingImpl;
import com.vallanex.vm.databinding.FragmentDetailLinesBindingImpl;
import com.vallanex.vm.databinding.FragmentDetailMatterBindingImpl;
import com.vallanex.vm.databinding.FragmentDownloadBindingImpl;
import com.vallanex.vm.databinding.FragmentGeneralTaskBindingImpl;
import com.vallanex.vm.databinding.FragmentHomeBindingImpl;
import com.vallanex.vm.databinding.FragmentHomeItemBindingImpl;
import com.vallanex.vm.databinding.FragmentMdChangeBindingImpl;
import com.vallanex.vm.databinding.FragmentMyBindingImpl;
import com.vallanex.vm.databinding.FragmentPlayBindingImpl;
import com.vallanex.vm.databinding.FragmentSelectVideoBindingImpl;
import com.vallanex.vm.databinding.FragmentSonPhotoBindingImpl;
import com.vallanex.vm.databinding.FragmentSonStarBindingImpl;
import com.vallanex.vm.databinding.FragmentSonTextBindingImpl;
import com.vallanex.vm.databinding.FragmentSonVideoBindingImpl;
import com.vallanex.vm.databinding.FragmentUserInfoBindingImpl;
import com.vallanex.vm.databinding.FragmentWaterMarkBindingImpl;
import com.vallanex.vm.databinding.FragmentWaterRemoveBindingImpl;
import com.vallanex.vm.databinding.FragmentWaterRemovesBindingImpl;
import com.vallanex.vm.databinding.FragmentWebsiteBindingImpl;
import com.vallanex.vm.databinding.FragmentWebwiewBindingImpl;
import com.vallanex.vm.databinding.SearchActivityBindingImpl;
import com.vallanex.vm.databinding.SearchCoursesActivityBindingImpl;
import com.vallanex.vm.databinding.SearchMatterActivityBindingImpl;
import com.vallanex.vm.databinding.StudySonBindingImpl;
import com.vallanex.vm.databinding.TitlesFragmentBindingImpl;
import com.vallanex.vm.databinding.VqcFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the app module's mapper for the data binding runtime, turning a layout id and an
 * inflated view into a concrete ViewDataBinding. It answers only for the 34 layouts listed below,
 * returns null for any other layout, and lists two further mappers in collectDependencies.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so
   * 0 has to stay free to mean that the layout is not handled here. Each number must be unique and
   * must have its own case in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYQSY = 2;

  private static final int LAYOUT_ACTIVITYSTAR = 3;

  private static final int LAYOUT_ACTIVITYTASKLIST = 4;

  private static final int LAYOUT_ACTIVITYWELCOME = 5;

  private static final int LAYOUT_FGCOURSES = 6;

  private static final int LAYOUT_FRAGMENTASSETLIST = 7;

  private static final int LAYOUT_FRAGMENTAUDIOSELECT = 8;

  private static final int LAYOUT_FRAGMENTDETAILLINES = 9;

  private static final int LAYOUT_FRAGMENTDETAILMATTER = 10;

  private static final int LAYOUT_FRAGMENTDOWNLOAD = 11;

  private static final int LAYOUT_FRAGMENTGENERALTASK = 12;

  private static final int LAYOUT_FRAGMENTHOME = 13;

  private static final int LAYOUT_FRAGMENTHOMEITEM = 14;

  private static final int LAYOUT_FRAGMENTMDCHANGE = 15;

  private static final int LAYOUT_FRAGMENTMY = 16;

  private static final int LAYOUT_FRAGMENTPLAY = 17;

  private static final int LAYOUT_FRAGMENTSELECTVIDEO = 18;

  private static final int LAYOUT_FRAGMENTSONPHOTO = 19;

  private static final int LAYOUT_FRAGMENTSONSTAR = 20;

  private static final int LAYOUT_FRAGMENTSONTEXT = 21;

  private static final int LAYOUT_FRAGMENTSONVIDEO = 22;

  private static final int LAYOUT_FRAGMENTUSERINFO = 23;

  private static final int LAYOUT_FRAGMENTWATERMARK = 24;

  private static final int LAYOUT_FRAGMENTWATERREMOVE = 25;

  private static final int LAYOUT_FRAGMENTWATERREMOVES = 26;

  private static final int LAYOUT_FRAGMENTWEBSITE = 27;

  private static final int LAYOUT_FRAGMENTWEBWIEW = 28;

  private static final int LAYOUT_SEARCHACTIVITY = 29;

  private static final int LAYOUT_SEARCHCOURSESACTIVITY = 30;

  private static final int LAYOUT_SEARCHMATTERACTIVITY = 31;

  private static final int LAYOUT_STUDYSON = 32;

  private static final int LAYOUT_TITLESFRAGMENT = 33;

  private static final int LAYOUT_VQCFRAGMENT = 34;

  /**
   * Translates an R.layout resource id into one of the LAYOUT_ constants above. The initial
   * capacity of 34 matches the number of put calls, so filling it should not need to grow the
   * arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Filled once when the class is initialised, before getDataBinder can be called. The keys are
    // the generated resource ids and the values are the internal numbers from 1 to 34.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qsy, LAYOUT_ACTIVITYQSY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_star, LAYOUT_ACTIVITYSTAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_list, LAYOUT_ACTIVITYTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_courses, LAYOUT_FGCOURSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asset_list, LAYOUT_FRAGMENTASSETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_select, LAYOUT_FRAGMENTAUDIOSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_lines, LAYOUT_FRAGMENTDETAILLINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_matter, LAYOUT_FRAGMENTDETAILMATTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download, LAYOUT_FRAGMENTDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_general_task, LAYOUT_FRAGMENTGENERALTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_item, LAYOUT_FRAGMENTHOMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_md_change, LAYOUT_FRAGMENTMDCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play, LAYOUT_FRAGMENTPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_video, LAYOUT_FRAGMENTSELECTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_son_photo, LAYOUT_FRAGMENTSONPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_son_star, LAYOUT_FRAGMENTSONSTAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_son_text, LAYOUT_FRAGMENTSONTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_son_video, LAYOUT_FRAGMENTSONVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_info, LAYOUT_FRAGMENTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_water_mark, LAYOUT_FRAGMENTWATERMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_water_remove, LAYOUT_FRAGMENTWATERREMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_water_removes, LAYOUT_FRAGMENTWATERREMOVES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_website, LAYOUT_FRAGMENTWEBSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webwiew, LAYOUT_FRAGMENTWEBWIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_activity, LAYOUT_SEARCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_courses_activity, LAYOUT_SEARCHCOURSESACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_matter_activity, LAYOUT_SEARCHMATTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_son, LAYOUT_STUDYSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.titles_fragment, LAYOUT_TITLESFRAGMENT);
    // This is the last of the 34 entries. A layout added here without a matching case in the
    // switch would pass the greater-than-zero check and then fall through to return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vqc_fragment, LAYOUT_VQCFRAGMENT);
  }

  /**
   * Builds the binding for a single root view in three steps: translate the layout id through
   * INTERNAL_LAYOUT_ID_LOOKUP, require the view to carry a tag, then compare that tag with the one
   * string its layout expects. A layout not in the table gives null. A known layout with a missing
   * or wrong tag throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here rather than an exception, because SparseIntArray.get falls
    // back to 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The only way past this test is a layout registered in the static block. Every other id skips
    // straight to the final return null.
    if(localizedLayoutId > 0) {
      // The tag check happens only after the layout is known to be handled here, so untagged views
      // of unrelated layouts never cause an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag is treated as a hard error, not as a reason to
        // return null.
        throw new RuntimeException("view must have a tag");
      }
      // Every LAYOUT_ constant from 1 to 34 has a case below. Each case either returns a new
      // binding or throws, so no case falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The comparison is exact. For example, a view inflated from activity_main whose tag is
          // "layout/activity_main_0" yields an ActivityMainBindingImpl, while any other tag value,
          // even a close one, goes to the throw. The string is the same one used as a key in
          // InnerLayoutIdLookup.
          if ("layout/activity_main_0".equals(tag)) {
            // A new binding object is created on every call and is built from the given component
            // and view.
            return new ActivityMainBindingImpl(component, view);
          }
          // The exception message includes the tag that was actually received, which shows which
          // view reached the wrong layout's case.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQSY: {
          if ("layout/activity_qsy_0".equals(tag)) {
            return new ActivityQsyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qsy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTAR: {
          if ("layout/activity_star_0".equals(tag)) {
            return new ActivityStarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_star is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKLIST: {
          if ("layout/activity_task_list_0".equals(tag)) {
            return new ActivityTaskListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_FGCOURSES: {
          if ("layout/fg_courses_0".equals(tag)) {
            return new FgCoursesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fg_courses is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTASSETLIST: {
          if ("layout/fragment_asset_list_0".equals(tag)) {
            return new FragmentAssetListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_asset_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIOSELECT: {
          if ("layout/fragment_audio_select_0".equals(tag)) {
            return new FragmentAudioSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILLINES: {
          if ("layout/fragment_detail_lines_0".equals(tag)) {
            return new FragmentDetailLinesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_lines is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILMATTER: {
          if ("layout/fragment_detail_matter_0".equals(tag)) {
            return new FragmentDetailMatterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_matter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOAD: {
          if ("layout/fragment_download_0".equals(tag)) {
            return new FragmentDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENERALTASK: {
          if ("layout/fragment_general_task_0".equals(tag)) {
            return new FragmentGeneralTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_general_task is invalid. Received: " + tag);
        }
        // Like every other case, this one accepts a single tag string, so fragment_home and
        // fragment_home_item never share a binding even though their names overlap.
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEITEM: {
          if ("layout/fragment_home_item_0".equals(tag)) {
            return new FragmentHomeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMDCHANGE: {
          if ("layout/fragment_md_change_0".equals(tag)) {
            return new FragmentMdChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_md_change is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAY: {
          if ("layout/fragment_play_0".equals(tag)) {
            return new FragmentPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTVIDEO: {
          if ("layout/fragment_select_video_0".equals(tag)) {
            return new FragmentSelectVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSONPHOTO: {
          if ("layout/fragment_son_photo_0".equals(tag)) {
            return new FragmentSonPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_son_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSONSTAR: {
          if ("layout/fragment_son_star_0".equals(tag)) {
            return new FragmentSonStarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_son_star is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSONTEXT: {
          if ("layout/fragment_son_text_0".equals(tag)) {
            return new FragmentSonTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_son_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSONVIDEO: {
          if ("layout/fragment_son_video_0".equals(tag)) {
            return new FragmentSonVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_son_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERINFO: {
          if ("layout/fragment_user_info_0".equals(tag)) {
            return new FragmentUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWATERMARK: {
          if ("layout/fragment_water_mark_0".equals(tag)) {
            return new FragmentWaterMarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_water_mark is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWATERREMOVE: {
          if ("layout/fragment_water_remove_0".equals(tag)) {
            return new FragmentWaterRemoveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_water_remove is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWATERREMOVES: {
          if ("layout/fragment_water_removes_0".equals(tag)) {
            return new FragmentWaterRemovesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_water_removes is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBSITE: {
          if ("layout/fragment_website_0".equals(tag)) {
            return new FragmentWebsiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_website is invalid. Received: " + tag);
        }
        // The layout name fragment_webwiew is used exactly as spelled in the resource, the tag
        // string and the binding class. Renaming one of them alone would break the match.
        case  LAYOUT_FRAGMENTWEBWIEW: {
          if ("layout/fragment_webwiew_0".equals(tag)) {
            return new FragmentWebwiewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webwiew is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHACTIVITY: {
          if ("layout/search_activity_0".equals(tag)) {
            return new SearchActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHCOURSESACTIVITY: {
          if ("layout/search_courses_activity_0".equals(tag)) {
            return new SearchCoursesActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_courses_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHMATTERACTIVITY: {
          if ("layout/search_matter_activity_0".equals(tag)) {
            return new SearchMatterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_matter_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_STUDYSON: {
          if ("layout/study_son_0".equals(tag)) {
            return new StudySonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for study_son is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLESFRAGMENT: {
          if ("layout/titles_fragment_0".equals(tag)) {
            return new TitlesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for titles_fragment is invalid. Received: " + tag);
        }
        // This is the final case and the highest internal number, 34, which matches the capacity
        // given to both lookup tables.
        case  LAYOUT_VQCFRAGMENT: {
          if ("layout/vqc_fragment_0".equals(tag)) {
            return new VqcFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vqc_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, that is, when the layout was never registered in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * The multi-view overload returns null on every path that does not throw. That covers a null or
   * empty array, a layout that is not registered, and a registered layout whose first view is
   * tagged. It throws only when a registered layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This test runs before views[0] is read, so an empty array cannot cause an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same 0-means-unknown rule as the single-view overload, with an unregistered layout
    // giving 0 here.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    // Only the first element's tag is checked. The tags of the other views in the array are never
    // read.
    if (views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Even a registered layout with a tagged first view ends here, so this overload never builds a
    // binding.
    return null;
  }

  /**
   * Works the other way from the tag check in getDataBinder, turning a tag string back into its
   * resource id. For example, "layout/fragment_home_0" gives R.layout.fragment_home, while null or
   * any unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is what first triggers the InnerLayoutIdLookup static initializer, so the
    // map is built only when a tag lookup is first needed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing, because unboxing the null that HashMap.get returns for
    // a missing key would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a binding-variable id. Ids 0, 1 and 2 give "_all", "fragment" and
   * "mFragment". Any other id gives null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of two new mapper instances on every call. The first comes from the androidx
   * base adapters library and the second from the lfilepickerlibrary package, and the list keeps
   * that order.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two add calls that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.leon.lfilepickerlibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding-variable names in a nested class, so the SparseArray is filled on first use
   * of sKeys rather than when DataBinderMapperImpl itself is initialised.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 3 matches the three put calls in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Ids 0 to 2 are consecutive, so any id outside that range has no name in this table.
      sKeys.put(0, "_all");
      sKeys.put(1, "fragment");
      sKeys.put(2, "mFragment");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId. Its keys must stay identical to the
   * strings compared in getDataBinder's switch, or a tag that getDataBinder accepts would map to 0
   * here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 34 matches the 34 put calls and the 34 entries in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // The fully qualified com.vallanex.vm.R refers to the same R class used in the outer static
      // block, so both tables hold the same layout ids.
      sKeys.put("layout/activity_main_0", com.vallanex.vm.R.layout.activity_main);
      sKeys.put("layout/activity_qsy_0", com.vallanex.vm.R.layout.activity_qsy);
      sKeys.put("layout/activity_star_0", com.vallanex.vm.R.layout.activity_star);
      sKeys.put("layout/activity_task_list_0", com.vallanex.vm.R.layout.activity_task_list);
      sKeys.put("layout/activity_welcome_0", com.vallanex.vm.R.layout.activity_welcome);
      sKeys.put("layout/fg_courses_0", com.vallanex.vm.R.layout.fg_courses);
      sKeys.put("layout/fragment_asset_list_0", com.vallanex.vm.R.layout.fragment_asset_list);
      sKeys.put("layout/fragment_audio_select_0", com.vallanex.vm.R.layout.fragment_audio_select);
      sKeys.put("layout/fragment_detail_lines_0", com.vallanex.vm.R.layout.fragment_detail_lines);
      sKeys.put("layout/fragment_detail_matter_0", com.vallanex.vm.R.layout.fragment_detail_matter);
      sKeys.put("layout/fragment_download_0", com.vallanex.vm.R.layout.fragment_download);
      sKeys.put("layout/fragment_general_task_0", com.vallanex.vm.R.layout.fragment_general_task);
      sKeys.put("layout/fragment_home_0", com.vallanex.vm.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_item_0", com.vallanex.vm.R.layout.fragment_home_item);
      sKeys.put("layout/fragment_md_change_0", com.vallanex.vm.R.layout.fragment_md_change);
      sKeys.put("layout/fragment_my_0", com.vallanex.vm.R.layout.fragment_my);
      sKeys.put("layout/fragment_play_0", com.vallanex.vm.R.layout.fragment_play);
      sKeys.put("layout/fragment_select_video_0", com.vallanex.vm.R.layout.fragment_select_video);
      sKeys.put("layout/fragment_son_photo_0", com.vallanex.vm.R.layout.fragment_son_photo);
      sKeys.put("layout/fragment_son_star_0", com.vallanex.vm.R.layout.fragment_son_star);
      sKeys.put("layout/fragment_son_text_0", com.vallanex.vm.R.layout.fragment_son_text);
      sKeys.put("layout/fragment_son_video_0", com.vallanex.vm.R.layout.fragment_son_video);
      sKeys.put("layout/fragment_user_info_0", com.vallanex.vm.R.layout.fragment_user_info);
      sKeys.put("layout/fragment_water_mark_0", com.vallanex.vm.R.layout.fragment_water_mark);
      sKeys.put("layout/fragment_water_remove_0", com.vallanex.vm.R.layout.fragment_water_remove);
      sKeys.put("layout/fragment_water_removes_0", com.vallanex.vm.R.layout.fragment_water_removes);
      sKeys.put("layout/fragment_website_0", com.vallanex.vm.R.layout.fragment_website);
      sKeys.put("layout/fragment_webwiew_0", com.vallanex.vm.R.layout.fragment_webwiew);
      sKeys.put("layout/search_activity_0", com.vallanex.vm.R.layout.search_activity);
      sKeys.put("layout/search_courses_activity_0", com.vallanex.vm.R.layout.search_courses_activity);
      sKeys.put("layout/search_matter_activity_0", com.vallanex.vm.R.layout.search_matter_activity);
      sKeys.put("layout/study_son_0", com.vallanex.vm.R.layout.study_son);
      sKeys.put("layout/titles_fragment_0", com.vallanex.vm.R.layout.titles_fragment);
      sKeys.put("layout/vqc_fragment_0", com.vallanex.vm.R.layout.vqc_fragment);
    }
  }
}
