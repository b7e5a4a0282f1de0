package com.solvarix.summary.core.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every figure is a double, and a key missing from the response leaves it at 0.0, so zero and
 * absent look the same.
 */
public class Metric {

    @Expose
    private double balance;
    @Expose
    private String label;
    /**
     * Whole numbers above 2^53 lose precision in a double: 9007199254740993 is read as
     * 9007199254740992.
     */
    @SerializedName("last_12mo")
    @Expose
    private double last12mo;
    @SerializedName("last_30d")
    @Expose
    private double last30d;
    @SerializedName("life_time")
    @Expose
    private double lifeTime;
    @Expose
    private double mtd;
    @SerializedName("redeem_total")
    @Expose
    private double redeemTotal;
    @Expose
    private double today;
    @Expose
    private double ytd;

    /**
     * 
     * @return
     *     The balance
     */
    public double getBalance() {
        return balance;
    }

    /**
     * 
     * @return
     *     The label
     */
    public String getLabel() {
        return label;
    }

    /**
     * 
     * @return
     *     The last12mo
     */
    public double getLast12mo() {
        return last12mo;
    }

    /**
     * 
     * @return
     *     The last30d
     */
    public double getLast30d() {
        return last30d;
    }

    /**
     * 
     * @return
     *     The lifeTime
     */
    public double getLifeTime() {
        return lifeTime;
    }

    /**
     * 
     * @return
     *     The mtd
     */
    public double getMtd() {
        return mtd;
    }

    /**
     * 
     * @return
     *     The redeemTotal
     */
    public double getRedeemTotal() {
        return redeemTotal;
    }

    /**
     * 
     * @return
     *     The today
     */
    public double getToday() {
        return today;
    }

    /**
     * 
     * @return
     *     The ytd
     */
    public double getYtd() {
        return ytd;
    }

    /**
     * 
     * @param balance
     *     The balance
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * 
     * @param label
     *     The label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * 
     * @param last12mo
     *     The last_12mo
     */
    public void setLast12mo(double last12mo) {
        this.last12mo = last12mo;
    }

    /**
     * 
     * @param last30d
     *     The last_30d
     */
    public void setLast30d(double last30d) {
        this.last30d = last30d;
    }

    /**
     * 
     * @param lifeTime
     *     The life_time
     */
    public void setLifeTime(double lifeTime) {
        this.lifeTime = lifeTime;
    }

    /**
     * 
     * @param mtd
     *     The mtd
     */
    public void setMtd(double mtd) {
        this.mtd = mtd;
    }

    /**
     * 
     * @param redeemTotal
     *     The redeem_total
     */
    public void setRedeemTotal(double redeemTotal) {
        this.redeemTotal = redeemTotal;
    }

    /**
     * 
     * @param today
     *     The today
     */
    public void setToday(double today) {
        this.today = today;
    }

    /**
     * 
     * @param ytd
     *     The ytd
     */
    public void setYtd(double ytd) {
        this.ytd = ytd;
    }

}
