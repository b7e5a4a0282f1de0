/*
 * Fragment that reads an image URL from its arguments under imageUrl and loads it into the
 * inherited imageView through ImageLoader once the base layout is inflated.
 */
package app.imageview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.ImageLoader;

public class ImageFragment extends BaseImageFragment
{
    protected String imageUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Throws NullPointerException when the fragment was created without arguments.
        imageUrl = getArguments().getString("imageUrl");

        ImageLoader.with(getActivity())
                .load(imageUrl)
                .thumbnail(0.1F)
                .into(imageView);

        return v;
    }
}
