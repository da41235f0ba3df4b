/*
 * Maps layout resource ids and view tag strings to this app's binding classes for the data-binding
 * framework. getDataBinder turns a layout id into a small index through INTERNAL_LAYOUT_ID_LOOKUP.
 * It then checks the root view's tag against that layout's "layout/<name>_0" string before
 * constructing the matching binding class. getLayoutId goes the other way, from tag string to
 * layout id, through LayoutTagIds. The index lookup, the tag map and the switch cases must stay in
 * step, so adding a layout means a new index, a new tag entry and a new case. Unknown layouts
 * yield null or 0 rather than an error, and collectDependencies names one further mapper from the
 * base-adapters library.
 */
package com.elnomex.valobox;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.CancelButtonBinding;
import app.databinding.CancelButtonIncludeBinding;
import app.databinding.DownloadBinding;
import app.databinding.DownloadItemBinding;
import app.databinding.FileDownloaderBinding;
import app.databinding.FileRowBinding;
import app.databinding.ListScreenBinding;
import app.databinding.LoadingBinding;
import app.databinding.OkCancelButtonsBinding;
import app.databinding.OkCancelDialogBinding;
import app.databinding.OkButtonBinding;
import app.databinding.OkDialogBinding;
import app.databinding.ProgressIncludeBinding;
import app.databinding.RecyclerEmptyBinding;
import app.databinding.ScrollDescriptionBinding;
import app.databinding.SingleFrameBinding;
import app.databinding.TitleBinding;
import app.databinding.ToolbarBinding;
import app.databinding.WebViewScreenBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to the switch index 1 to 19 used by getDataBinder.
     * SparseIntArray.get returns 0 for a missing key, and the index > 0 and <= 0 checks read that
     * 0 as a layout this mapper does not handle. The capacity of 19 equals the number of entries.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

    /**
     * Maps binding-variable ids to names for convertBrIdToString; only id 0 is registered, as
     * "_all".
     */
    public static final class BrIdNames {
        public static final SparseArray<String> namesById;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(1);
            namesById = sparseArray;
            sparseArray.put(0, "_all");
        }
    }

    /**
     * Maps a tag string to a layout resource id for getLayoutId. Each key must equal the string
     * that the matching switch case in getDataBinder compares against, or the two methods will
     * disagree about the same view.
     */
    public static final class LayoutTagIds {
        public static final HashMap<String, Integer> idsByTag;

        static {
            HashMap<String, Integer> hashMap = new HashMap<>(19);
            idsByTag = hashMap;
            hashMap.put("layout/activity_intro_0", R.layout.activity_intro);
            hashMap.put("layout/activity_main_0", R.layout.activity_main);
            hashMap.put("layout/activity_offline_0", R.layout.activity_offline);
            hashMap.put("layout/dialog_loading_0", R.layout.dialog_loading);
            hashMap.put("layout/dialog_valo_alert_0", R.layout.dialog_valo_alert);
            hashMap.put("layout/dialog_valo_confirm_0", R.layout.dialog_valo_confirm);
            hashMap.put("layout/dialog_valo_download_0", R.layout.dialog_valo_download);
            hashMap.put("layout/inc_button_orange_0", R.layout.inc_button_orange);
            hashMap.put("layout/inc_buttons_cancel_0", R.layout.inc_buttons_cancel);
            hashMap.put("layout/inc_buttons_ok_0", R.layout.inc_buttons_ok);
            hashMap.put("layout/inc_buttons_ok_cancel_0", R.layout.inc_buttons_ok_cancel);
            hashMap.put("layout/inc_download_0", R.layout.inc_download);
            hashMap.put("layout/inc_list_0", R.layout.inc_list);
            hashMap.put("layout/inc_message_0", R.layout.inc_message);
            hashMap.put("layout/inc_title_1_0", R.layout.inc_title_1);
            hashMap.put("layout/inc_title_2_0", R.layout.inc_title_2);
            hashMap.put("layout/listitem_file_0", R.layout.listitem_file);
            hashMap.put("layout/widget_file_downloader_0", R.layout.widget_file_downloader);
            hashMap.put("layout/widget_progressbar_0", R.layout.widget_progressbar);
        }
    }

    static {
        // Indices run from 1 to 19 with no gaps, and each must match a case label in
        // getDataBinder. 0 is kept free because it is what a lookup miss returns.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_valo_alert, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_valo_confirm, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_valo_download, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_button_orange, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_buttons_cancel, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_buttons_ok, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_buttons_ok_cancel, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_download, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_list, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_message, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_title_1, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inc_title_2, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_file, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_file_downloader, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_progressbar, 19);
    }

    /**
     * Returns a new one-element list holding the mapper from the base-adapters library, the only
     * other mapper this one declares.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Looks the id up in BrIdNames: 0 gives "_all" and any other id gives null, since
     * SparseArray.get returns null for a missing key.
     */
    @Override
    public final String convertBrIdToString(int id) {
        return BrIdNames.namesById.get(id);
    }

    /**
     * Two checks decide the result: the layout id must be in INTERNAL_LAYOUT_ID_LOOKUP, and the
     * view's tag must equal that layout's tag string. For example, R.layout.dialog_loading maps to
     * 4, and a tag of "layout/dialog_loading_0" returns a new LoadingBinding. Any other non-null
     * tag throws IllegalArgumentException naming dialog_loading, and a null tag throws
     * RuntimeException. A layout id that is not in the table returns null without the tag being
     * read.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        int index = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Index 0 means a lookup miss, so an unknown layout goes straight to return null and its
        // view is never inspected.
        if (index > 0) {
            Object tag = view.getTag();
            // A known layout whose view has no tag is an error, raised in the else branch.
            if (tag != null) {
                // Every case either returns a binding or throws, so the final return null is
                // reached only for layouts missing from the lookup.
                switch (index) {
                    case 1:
                        // equals is called on the string literal, so any tag object can be
                        // compared, and a non-String tag simply fails the match and throws.
                        if ("layout/activity_intro_0".equals(tag)) {
                            // The binding class for each layout is fixed only by this switch, and
                            // its name need not resemble the layout name, so look the pairing up
                            // here.
                            return new ProgressIncludeBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
                    case 2:
                        if ("layout/activity_main_0".equals(tag)) {
                            return new WebViewScreenBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                    case 3:
                        if ("layout/activity_offline_0".equals(tag)) {
                            return new ListScreenBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for activity_offline is invalid. Received: " + tag);
                    case 4:
                        if ("layout/dialog_loading_0".equals(tag)) {
                            return new LoadingBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
                    case 5:
                        if ("layout/dialog_valo_alert_0".equals(tag)) {
                            return new OkDialogBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for dialog_valo_alert is invalid. Received: " + tag);
                    case 6:
                        if ("layout/dialog_valo_confirm_0".equals(tag)) {
                            return new OkCancelDialogBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for dialog_valo_confirm is invalid. Received: " + tag);
                    case 7:
                        if ("layout/dialog_valo_download_0".equals(tag)) {
                            return new DownloadBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for dialog_valo_download is invalid. Received: " + tag);
                    case 8:
                        if ("layout/inc_button_orange_0".equals(tag)) {
                            return new CancelButtonBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for inc_button_orange is invalid. Received: " + tag);
                    case 9:
                        if ("layout/inc_buttons_cancel_0".equals(tag)) {
                            return new CancelButtonIncludeBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for inc_buttons_cancel is invalid. Received: " + tag);
                    case 10:
                        if ("layout/inc_buttons_ok_0".equals(tag)) {
                            return new OkButtonBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for inc_buttons_ok is invalid. Received: " + tag);
                    case 11:
                        if ("layout/inc_buttons_ok_cancel_0".equals(tag)) {
                            return new OkCancelButtonsBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for inc_buttons_ok_cancel is invalid. Received: " + tag);
                    case 12:
                        if ("layout/inc_download_0".equals(tag)) {
                            return new FileDownloaderBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for inc_download is invalid. Received: " + tag);
                    case 13:
                        if ("layout/inc_list_0".equals(tag)) {
                            return new RecyclerEmptyBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for inc_list is invalid. Received: " + tag);
                    case 14:
                        if ("layout/inc_message_0".equals(tag)) {
                            return new ScrollDescriptionBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for inc_message is invalid. Received: " + tag);
                    case 15:
                        if ("layout/inc_title_1_0".equals(tag)) {
                            return new TitleBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for inc_title_1 is invalid. Received: " + tag);
                    case 16:
                        if ("layout/inc_title_2_0".equals(tag)) {
                            return new ToolbarBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for inc_title_2 is invalid. Received: " + tag);
                    case 17:
                        if ("layout/listitem_file_0".equals(tag)) {
                            return new FileRowBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for listitem_file is invalid. Received: " + tag);
                    case 18:
                        if ("layout/widget_file_downloader_0".equals(tag)) {
                            return new DownloadItemBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for widget_file_downloader is invalid. Received: " + tag);
                    case 19:
                        if ("layout/widget_progressbar_0".equals(tag)) {
                            return new SingleFrameBinding(view, dataBindingComponent);
                        }
                        throw new IllegalArgumentException("The tag for widget_progressbar is invalid. Received: " + tag);
                }
            } else {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * This multi-root variant never constructs a binding and inspects only views[0]. It throws
     * only when the layout is known to this mapper and the first view has no tag. Every other
     * input returns null, including a known layout whose first view is tagged.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // The length check runs before views[0] is read, so an empty array returns null instead
        // of throwing.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Reverse lookup from a root view's tag string to its layout id through LayoutTagIds; a null
     * tag or a tag not in the map returns 0. For example, "layout/inc_list_0" gives
     * R.layout.inc_list and "layout/inc_list_1" gives 0.
     */
    @Override
    public final int getLayoutId(String tag) {
        Integer id;
        // id is assigned inside the condition so the map is searched once, and the Integer is
        // unboxed on return.
        if (tag != null && (id = LayoutTagIds.idsByTag.get(tag)) != null) {
            return id;
        }
        return 0;
    }
}
