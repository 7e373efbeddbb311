/*
 * newInstance stores the page's path, title, caption and caption visibility in the arguments,
 * which survive recreation, and keeps the ImageLoader in a field, which does not. onCreateView
 * fills the views from those arguments, tags the photo with its path and asks the loader for the
 * image. A cached image shows at once; otherwise ImageLoadCallback sets it later.
 * setCaptionsVisible changes only the caption of a view that already exists.
 */
package com.mivorio.dev672710.app691056;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo pager: the photo, its title and its caption.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String PATH = "path";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTIONS_VISIBLE = "captions_visible";
    private ImageLoader imageLoader;

    public static PhotoViewerFragment newInstance(String path, String title, String caption,
            boolean captionsVisible, ImageLoader imageLoader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(PATH, path);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        // This is only a field and is lost when the system recreates the fragment; onCreateView
        // then falls back to the singleton.
        fragment.imageLoader = imageLoader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        TextView caption = view.findViewById(R.id.caption);
        caption.setText(args.getString(CAPTION));
        caption.setVisibility(args.getBoolean(CAPTIONS_VISIBLE) ? View.VISIBLE : View.GONE);

        ImageView photo = view.findViewById(R.id.photo);
        // A long-press opens the activity's context menu.
        registerForContextMenu(photo);
        if (imageLoader == null) {
            // Recreated by the fragment manager, which passes no loader.
            imageLoader = ImageLoader.getInstance(getActivity());
        }
        String path = args.getString(PATH);
        // The tag is set before loading so that the callback's path check matches this path.
        photo.setTag(path);
        // A cache hit returns the drawable now; a miss returns null and the callback fills the
        // view later.
        BitmapDrawable drawable = imageLoader.load(path, new ImageLoadCallback(photo, path));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
        }
        return view;
    }

    /**
     * Shows or hides the caption, now or, when it is shown and not instant, with a fade.
     */
    public void setCaptionsVisible(boolean visible, boolean instant) {
        // getView is null before onCreateView and after the view is destroyed; in that case the
        // call does nothing.
        View caption = getView() == null ? null : getView().findViewById(R.id.caption);
        int visibility = visible ? View.VISIBLE : View.GONE;
        // Skipping an unchanged visibility stops a repeated call from replaying the fade.
        if (caption != null && caption.getVisibility() != visibility) {
            caption.setVisibility(visibility);
            if (visible && !instant) {
                caption.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
            }
        }
    }
}
