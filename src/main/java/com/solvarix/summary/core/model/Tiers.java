/*
 * Gson model for the tier block of a summary, reached through Summary.getTiers. It carries the
 * member's current tier, the full list of tiers, a list of metric names and the name of the
 * primary metric. The two lists start empty when the object is built through its no-arg
 * constructor, but a JSON null or a setter call can still leave them null. Getters return the
 * lists themselves, so changes made by callers show up here.
 */
package com.solvarix.summary.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Tiers {

    @SerializedName("current_tier")
    @Expose
    private CurrentTier currentTier;
    /**
     * Primitive, so it reads false when the key is absent.
     */
    @SerializedName("expressions_exist")
    @Expose
    private boolean expressionsExist;
    /**
     * Holds names only as strings, not Metric objects; an absent key leaves the empty list in
     * place.
     */
    @Expose
    private List<String> metrics = new ArrayList<String>();
    /**
     * A single name kept as a string; nothing here checks that it appears in metrics.
     */
    @SerializedName("primary_metric_name")
    @Expose
    private String primaryMetricName;
    /**
     * Stored as a string; nothing here links it to an entry of tiers or to currentTier.
     */
    @SerializedName("tier_in_progression")
    @Expose
    private String tierInProgression;
    /**
     * Tier is its own model type; a JSON array of objects is parsed element by element into it.
     */
    @Expose
    private List<Tier> tiers = new ArrayList<Tier>();

    /**
     * 
     * @return
     *     The currentTier
     */
    public CurrentTier getCurrentTier() {
        return currentTier;
    }

    /**
     * 
     * @return
     *     The expressionsExist
     */
    public boolean isExpressionsExist() {
        return expressionsExist;
    }

    /**
     * 
     * @return
     *     The metrics
     */
    public List<String> getMetrics() {
        return metrics;
    }

    /**
     * 
     * @return
     *     The primaryMetricName
     */
    public String getPrimaryMetricName() {
        return primaryMetricName;
    }

    /**
     * 
     * @return
     *     The tierInProgression
     */
    public String getTierInProgression() {
        return tierInProgression;
    }

    /**
     * 
     * @return
     *     The tiers
     */
    public List<Tier> getTiers() {
        return tiers;
    }

    /**
     * 
     * @param currentTier
     *     The current_tier
     */
    public void setCurrentTier(CurrentTier currentTier) {
        this.currentTier = currentTier;
    }

    /**
     * 
     * @param expressionsExist
     *     The expressions_exist
     */
    public void setExpressionsExist(boolean expressionsExist) {
        this.expressionsExist = expressionsExist;
    }

    /**
     * 
     * @param metrics
     *     The metrics
     */
    public void setMetrics(List<String> metrics) {
        this.metrics = metrics;
    }

    /**
     * 
     * @param primaryMetricName
     *     The primary_metric_name
     */
    public void setPrimaryMetricName(String primaryMetricName) {
        this.primaryMetricName = primaryMetricName;
    }

    /**
     * 
     * @param tierInProgression
     *     The tier_in_progression
     */
    public void setTierInProgression(String tierInProgression) {
        this.tierInProgression = tierInProgression;
    }

    /**
     * 
     * @param tiers
     *     The tiers
     */
    public void setTiers(List<Tier> tiers) {
        this.tiers = tiers;
    }

}
