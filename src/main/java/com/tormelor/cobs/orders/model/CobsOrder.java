package com.tormelor.cobs.orders.model;

import com.solvarix.corekit.models.data.BaseData;
import com.solvarix.orders.core.model.Place;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class CobsOrder extends BaseData {

    /**
     * Amounts, counts and this business date are kept as the raw strings from the response. They
     * are never parsed here, so callers must handle null or non-numeric text.
     */
    @SerializedName("business_date")
    @Expose
    private String businessDate;
    /**
     * Date fields depend on the date format configured in the Gson instance that parses the
     * response.
     */
    @SerializedName("created_at")
    @Expose
    private Date createdAt;
    @Expose
    private String currency;
    @SerializedName("eligible_subtotal")
    @Expose
    private String eligibleSubtotal;
    @SerializedName("integration_id")
    @Expose
    private String integrationId;
    @SerializedName("item_count")
    @Expose
    private String itemCount;
    /**
     * This stays null when the response has no "items" key, so getItems can return null as well as
     * an empty list.
     */
    @Expose
    private List<OrderItem> items = null;
    @Expose
    private String last4;
    @SerializedName("metric_amount")
    @Expose
    private String metricAmount;
    @SerializedName("metric_name")
    @Expose
    private String metricName;
    @SerializedName("order_status")
    @Expose
    private String orderStatus;
    /**
     * This is the only date that the details screen displays, and it also becomes the toolbar
     * title there.
     */
    @SerializedName("ordered_at")
    @Expose
    private Date orderedAt;
    @SerializedName("overall_discount")
    @Expose
    private String overallDiscount;
    @SerializedName("overall_item_count")
    @Expose
    private String overallItemCount;
    /**
     * This Place type comes from the orders core package, not the locations one. Its label is the
     * place name shown on the details screen.
     */
    @Expose
    private Place place;
    @SerializedName("place_integration_id")
    @Expose
    private String placeIntegrationId;
    @SerializedName("preferred_receive_at")
    @Expose
    private String preferredReceiveAt;
    @SerializedName("service_charge")
    @Expose
    private String serviceCharge;
    @SerializedName("source_name")
    @Expose
    private String sourceName;
    /**
     * The details screen formats this subtotal, tax and total_amount as amounts. Nothing here
     * checks that subtotal plus tax equals the total.
     */
    @Expose
    private String subtotal;
    @Expose
    private String tax;
    @SerializedName("terminal_name")
    @Expose
    private String terminalName;
    @SerializedName("tip_amount")
    @Expose
    private String tipAmount;
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;
    @SerializedName("transaction_type")
    @Expose
    private String transactionType;
    @SerializedName("updated_at")
    @Expose
    private Date updatedAt;

    /**
     * @return The businessDate
     */
    public String getBusinessDate() {
        return businessDate;
    }

    /**
     * @param businessDate The business_date
     */
    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    /**
     * @return The createdAt
     */
    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * @param createdAt The created_at
     */
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * @return The currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * @param currency The currency
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * @return The eligibleSubtotal
     */
    public String getEligibleSubtotal() {
        return eligibleSubtotal;
    }

    /**
     * @param eligibleSubtotal The eligible_subtotal
     */
    public void setEligibleSubtotal(String eligibleSubtotal) {
        this.eligibleSubtotal = eligibleSubtotal;
    }

    /**
     * @return The integrationId
     */
    public String getIntegrationId() {
        return integrationId;
    }

    /**
     * @param integrationId The integration_id
     */
    public void setIntegrationId(String integrationId) {
        this.integrationId = integrationId;
    }

    /**
     * @return The itemCount
     */
    public String getItemCount() {
        return itemCount;
    }

    /**
     * @param itemCount The item_count
     */
    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * @return The items
     */
    public List<OrderItem> getItems() {
        return items;
    }

    /**
     * @param items The items
     */
    public void setItems(List<OrderItem> items) {
        this.items = items;
    }

    /**
     * @return The last4
     */
    public String getLast4() {
        return last4;
    }

    /**
     * @param last4 The last4
     */
    public void setLast4(String last4) {
        this.last4 = last4;
    }

    /**
     * @return The metricAmount
     */
    public String getMetricAmount() {
        return metricAmount;
    }

    /**
     * @param metricAmount The metric_amount
     */
    public void setMetricAmount(String metricAmount) {
        this.metricAmount = metricAmount;
    }

    /**
     * @return The metricName
     */
    public String getMetricName() {
        return metricName;
    }

    /**
     * @param metricName The metric_name
     */
    public void setMetricName(String metricName) {
        this.metricName = metricName;
    }

    /**
     * @return The orderStatus
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * @param orderStatus The order_status
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * @return The orderedAt
     */
    public Date getOrderedAt() {
        return orderedAt;
    }

    /**
     * @param orderedAt The ordered_at
     */
    public void setOrderedAt(Date orderedAt) {
        this.orderedAt = orderedAt;
    }

    /**
     * @return The overallDiscount
     */
    public String getOverallDiscount() {
        return overallDiscount;
    }

    /**
     * @param overallDiscount The overall_discount
     */
    public void setOverallDiscount(String overallDiscount) {
        this.overallDiscount = overallDiscount;
    }

    /**
     * @return The overallItemCount
     */
    public String getOverallItemCount() {
        return overallItemCount;
    }

    /**
     * @param overallItemCount The overall_item_count
     */
    public void setOverallItemCount(String overallItemCount) {
        this.overallItemCount = overallItemCount;
    }

    /**
     * @return The place
     */
    public Place getPlace() {
        return place;
    }

    /**
     * @param place The place
     */
    public void setPlace(Place place) {
        this.place = place;
    }

    /**
     * @return The placeIntegrationId
     */
    public String getPlaceIntegrationId() {
        return placeIntegrationId;
    }

    /**
     * @param placeIntegrationId The place_integration_id
     */
    public void setPlaceIntegrationId(String placeIntegrationId) {
        this.placeIntegrationId = placeIntegrationId;
    }

    /**
     * @return The preferredReceiveAt
     */
    public String getPreferredReceiveAt() {
        return preferredReceiveAt;
    }

    /**
     * @param preferredReceiveAt The preferred_receive_at
     */
    public void setPreferredReceiveAt(String preferredReceiveAt) {
        this.preferredReceiveAt = preferredReceiveAt;
    }

    /**
     * @return The serviceCharge
     */
    public String getServiceCharge() {
        return serviceCharge;
    }

    /**
     * @param serviceCharge The service_charge
     */
    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    /**
     * @return The sourceName
     */
    public String getSourceName() {
        return sourceName;
    }

    /**
     * @param sourceName The source_name
     */
    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * @return The subtotal
     */
    public String getSubtotal() {
        return subtotal;
    }

    /**
     * @param subtotal The subtotal
     */
    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    /**
     * @return The tax
     */
    public String getTax() {
        return tax;
    }

    /**
     * @param tax The tax
     */
    public void setTax(String tax) {
        this.tax = tax;
    }

    /**
     * @return The terminalName
     */
    public String getTerminalName() {
        return terminalName;
    }

    /**
     * @param terminalName The terminal_name
     */
    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    /**
     * @return The tipAmount
     */
    public String getTipAmount() {
        return tipAmount;
    }

    /**
     * @param tipAmount The tip_amount
     */
    public void setTipAmount(String tipAmount) {
        this.tipAmount = tipAmount;
    }

    /**
     * @return The totalAmount
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    /**
     * @param totalAmount The total_amount
     */
    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * @return The transactionId
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * @param transactionId The transaction_id
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * @return The transactionType
     */
    public String getTransactionType() {
        return transactionType;
    }

    /**
     * @param transactionType The transaction_type
     */
    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * @return The updatedAt
     */
    public Date getUpdatedAt() {
        return updatedAt;
    }

    /**
     * @param updatedAt The updated_at
     */
    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

}
