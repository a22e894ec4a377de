package com.eldaren.video;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.eldaren.video.databinding.ChoicenessFragmentBindingImpl;
import com.eldaren.video.databinding.HomeFragmentBindingImpl;
import com.eldaren.video.databinding.LocalGalleryFragmentBindingImpl;
import com.eldaren.video.databinding.LocalVideoFragmentBindingImpl;
import com.eldaren.video.databinding.OnlineVideoFragmentBindingImpl;
import com.eldaren.video.databinding.PanoramaPlayerActivityBindingImpl;
import com.eldaren.video.databinding.SearchActivityBindingImpl;
import com.eldaren.video.databinding.VideoDetailActivityBindingImpl;
import com.eldaren.video.databinding.VideoListItemBindingImpl;
import com.eldaren.video.databinding.VrImageDetailActivityBindingImpl;
import com.eldaren.video.databinding.VrImageItemBindingImpl;
import com.eldaren.video.databinding.VrPlayerBindingImpl;
import com.eldaren.video.databinding.VrVideoFragmentBindingImpl;
import com.eldaren.video.databinding.WuYeVideoFragmentBindingImpl;
import com.eldaren.video.databinding.WuYeVideoItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids to their generated binding classes. The LAYOUT_ constants,
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch cases and InnerLayoutIdLookup must all list the same
 * layouts. A layout added to one table and not the others either returns null or throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key. That makes 0 mean
   * "not a layout of this module".
   */
  private static final int LAYOUT_CHOICENESSFRAGMENT = 1;

  private static final int LAYOUT_HOMEFRAGMENT = 2;

  private static final int LAYOUT_LOCALGALLERYFRAGMENT = 3;

  private static final int LAYOUT_LOCALVIDEOFRAGMENT = 4;

  private static final int LAYOUT_ONLINEVIDEOFRAGMENT = 5;

  private static final int LAYOUT_PANORAMAPLAYERACTIVITY = 6;

  private static final int LAYOUT_SEARCHACTIVITY = 7;

  private static final int LAYOUT_VIDEODETAILACTIVITY = 8;

  private static final int LAYOUT_VIDEOLISTITEM = 9;

  private static final int LAYOUT_VRIMAGEDETAILACTIVITY = 10;

  private static final int LAYOUT_VRIMAGEITEM = 11;

  private static final int LAYOUT_VRPLAYER = 12;

  private static final int LAYOUT_VRVIDEOFRAGMENT = 13;

  private static final int LAYOUT_WUYEVIDEOFRAGMENT = 14;

  private static final int LAYOUT_WUYEVIDEOITEM = 15;

  /**
   * The initial capacity of 15 matches the fifteen layouts put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choiceness_fragment, LAYOUT_CHOICENESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_gallery_fragment, LAYOUT_LOCALGALLERYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_video_fragment, LAYOUT_LOCALVIDEOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.online_video_fragment, LAYOUT_ONLINEVIDEOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.panorama_player_activity, LAYOUT_PANORAMAPLAYERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_activity, LAYOUT_SEARCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_detail_activity, LAYOUT_VIDEODETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_list_item, LAYOUT_VIDEOLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vr_image_detail_activity, LAYOUT_VRIMAGEDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vr_image_item, LAYOUT_VRIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vr_player, LAYOUT_VRPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vr_video_fragment, LAYOUT_VRVIDEOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wu_ye_video_fragment, LAYOUT_WUYEVIDEOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wu_ye_video_item, LAYOUT_WUYEVIDEOITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId reads as 0, skips the switch and ends at null. That leaves the layout to
    // the mappers returned by collectDependencies.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the layout switch. Any known layout whose root view carries no
      // tag fails here with a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CHOICENESSFRAGMENT: {
          // The tag must match "layout/<name>_0" exactly. A known layout with any other tag throws
          // instead of returning null, so an inflated view that doesn't match its layout id is
          // never bound.
          if("layout/choiceness_fragment_0".equals(tag)) {
            return new ChoicenessFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choiceness_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALGALLERYFRAGMENT: {
          if("layout/local_gallery_fragment_0".equals(tag)) {
            return new LocalGalleryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_gallery_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALVIDEOFRAGMENT: {
          if("layout/local_video_fragment_0".equals(tag)) {
            return new LocalVideoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_video_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ONLINEVIDEOFRAGMENT: {
          if("layout/online_video_fragment_0".equals(tag)) {
            return new OnlineVideoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for online_video_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PANORAMAPLAYERACTIVITY: {
          if("layout/panorama_player_activity_0".equals(tag)) {
            return new PanoramaPlayerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for panorama_player_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHACTIVITY: {
          if("layout/search_activity_0".equals(tag)) {
            return new SearchActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEODETAILACTIVITY: {
          if("layout/video_detail_activity_0".equals(tag)) {
            return new VideoDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOLISTITEM: {
          if("layout/video_list_item_0".equals(tag)) {
            return new VideoListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VRIMAGEDETAILACTIVITY: {
          if("layout/vr_image_detail_activity_0".equals(tag)) {
            return new VrImageDetailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vr_image_detail_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VRIMAGEITEM: {
          if("layout/vr_image_item_0".equals(tag)) {
            return new VrImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vr_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VRPLAYER: {
          if("layout/vr_player_0".equals(tag)) {
            return new VrPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vr_player is invalid. Received: " + tag);
        }
        case  LAYOUT_VRVIDEOFRAGMENT: {
          if("layout/vr_video_fragment_0".equals(tag)) {
            return new VrVideoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vr_video_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WUYEVIDEOFRAGMENT: {
          if("layout/wu_ye_video_fragment_0".equals(tag)) {
            return new WuYeVideoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wu_ye_video_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WUYEVIDEOITEM: {
          if("layout/wu_ye_video_item_0".equals(tag)) {
            return new WuYeVideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wu_ye_video_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout with an untagged first view throws
      // before null is returned.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Keys here must be the same strings that getDataBinder compares against, or a layout id found
    // by tag won't bind.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids not in the table give null, since SparseArray.get returns null for absent keys.
    return InnerBrLookup.sKeys.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters mapper is listed so it can also be consulted for ids this class does not
    // handle.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Index 0 holds "_all" and index 1 holds "videoDetail". The capacity of 3 only sizes the
     * initial storage.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "videoDetail");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/choiceness_fragment_0", com.eldaren.video.R.layout.choiceness_fragment);
      sKeys.put("layout/home_fragment_0", com.eldaren.video.R.layout.home_fragment);
      sKeys.put("layout/local_gallery_fragment_0", com.eldaren.video.R.layout.local_gallery_fragment);
      sKeys.put("layout/local_video_fragment_0", com.eldaren.video.R.layout.local_video_fragment);
      sKeys.put("layout/online_video_fragment_0", com.eldaren.video.R.layout.online_video_fragment);
      sKeys.put("layout/panorama_player_activity_0", com.eldaren.video.R.layout.panorama_player_activity);
      sKeys.put("layout/search_activity_0", com.eldaren.video.R.layout.search_activity);
      sKeys.put("layout/video_detail_activity_0", com.eldaren.video.R.layout.video_detail_activity);
      sKeys.put("layout/video_list_item_0", com.eldaren.video.R.layout.video_list_item);
      sKeys.put("layout/vr_image_detail_activity_0", com.eldaren.video.R.layout.vr_image_detail_activity);
      sKeys.put("layout/vr_image_item_0", com.eldaren.video.R.layout.vr_image_item);
      sKeys.put("layout/vr_player_0", com.eldaren.video.R.layout.vr_player);
      sKeys.put("layout/vr_video_fragment_0", com.eldaren.video.R.layout.vr_video_fragment);
      sKeys.put("layout/wu_ye_video_fragment_0", com.eldaren.video.R.layout.wu_ye_video_fragment);
      sKeys.put("layout/wu_ye_video_item_0", com.eldaren.video.R.layout.wu_ye_video_item);
    }
  }
}
