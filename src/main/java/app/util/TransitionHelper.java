/*
 * Builds window transitions and starts activities with shared-element scene animations. Each start
 * method turns its views into pairs of view and transition name. It passes the resulting options
 * bundle to startActivity or startActivityForResult on an activity or fragment. A separate check
 * reads from private preferences whether animations are enabled, falling back to a resource
 * default.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import app.resources.values.Bools;
import app.resources.values.Strings;

import java.util.ArrayList;
import java.util.List;

public final class TransitionHelper {

  public static Transition createSlideTransition(View root, int revealViewId, int hideViewId) {
    // The revealed view slides in from the default bottom edge, while the hidden view slides
    // toward the top.
    Transition show = new TransitionSet()
        .addTransition(new Slide().addTarget(revealViewId))
        .addTransition(new Slide(Gravity.TOP).addTarget(hideViewId));

    if (root != null) {
      View revealView = root.findViewById(revealViewId);
      // As a transition group, the revealed ViewGroup animates as one unit rather than child by
      // child.
      if (revealView instanceof ViewGroup) {
        ((ViewGroup) revealView).setTransitionGroup(true);
      }
    }

    return show;
  }

  private static Pair<View, String>[] toSharedElements(View... views) {
    List<Pair<View, String>> sharedElements = new ArrayList<>();
    for (View view : views) {
      // Each view is paired with its current transition name, which is null if none was set.
      Pair<View, String> pair = Pair.create(view, ViewCompat.getTransitionName(view));
      sharedElements.add(pair);
    }
    return sharedElements.toArray(new Pair[sharedElements.size()]);
  }

  public static boolean isAnimationEnabled(Context context) {
    boolean animationDefault = context.getResources().getBoolean(Bools.defaultAnimationEnabled);
    String animationKey = context.getResources().getString(Strings.animationPreferenceKey);
    // The key and the default both come from resources, so the stored value wins only once it has
    // been written.
    return context
        .getSharedPreferences("animation_preferences", Context.MODE_PRIVATE)
        .getBoolean(animationKey, animationDefault);
  }

  public static void startActivityWithTransition(Activity context, Intent intent,
      View... sharedViews) {
    context.startActivity(
        intent,
        ActivityOptionsCompat.makeSceneTransitionAnimation(
            context,
            TransitionHelper.toSharedElements(sharedViews)).toBundle());
  }

  public static void startFragmentWithTransition(Fragment fragment, Intent intent,
      View... sharedViews) {
    // The fragment's host activity supplies the scene for the animation.
    fragment.startActivity(
        intent,
        ActivityOptionsCompat.makeSceneTransitionAnimation(
            fragment.getActivity(),
            toSharedElements(sharedViews)).toBundle());
  }

  public static void startActivityForResultWithTransition(Activity context, Intent intent,
      int requestCode, View... sharedViews) {
    context.startActivityForResult(intent,requestCode ,
        ActivityOptionsCompat.makeSceneTransitionAnimation(
            context,
            TransitionHelper.toSharedElements(sharedViews)).toBundle());
  }

  public static void startFragmentForResultWithTransition(Fragment fragment, Intent intent, int requestCode,
      View... sharedViews) {
    // The result goes to the fragment's onActivityResult with the given request code.
    fragment.startActivityForResult(intent,requestCode,
        ActivityOptionsCompat.makeSceneTransitionAnimation(
            fragment.getActivity(),
            toSharedElements(sharedViews)).toBundle());
  }
}
