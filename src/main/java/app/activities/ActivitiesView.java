/*
 * Presenter callbacks: showActivities replaces the list and appendActivities extends it; each also
 * receives the total entry count.
 */
package app.activities;

import com.solvarix.activities.core.model.Activity;

import java.util.List;

public interface ActivitiesView extends endless.list.EndlessListView {
    void showActivities(List<Activity> list, int i);

    void appendActivities(List<Activity> list, int i);
}
