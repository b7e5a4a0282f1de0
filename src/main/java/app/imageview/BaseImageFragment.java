/*
 * Base fragment that inflates the fragmentImage layout and keeps the view with id image in
 * imageView for subclasses to fill.
 */
package app.imageview;

import app.resources.values.Ids;
import app.resources.values.Layouts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public abstract class BaseImageFragment extends Fragment
{
    protected ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(Layouts.fragmentImage, container, false);
        imageView = v.findViewById(Ids.image);

        return v;
    }
}
