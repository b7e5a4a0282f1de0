package com.solvarix.orders.core.model;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Gson model of one order. Unlike Item, it does not implement Serializable. Amounts, counts and
 * totals are all strings and are null when the JSON omits them, so each must be parsed and
 * null-checked before any arithmetic. created_at, ordered_at and updated_at become Dates using
 * Gson's configured date format.
 */
public class Order extends BaseData {

	/**
	 * business_date stays a raw string, so no date parsing or format check is applied.
	 */
	@Expose
	@SerializedName("business_date")
	private String businessDate;
	@Expose
	@SerializedName("created_at")
	private Date createdAt;
	@Expose
	private String currency;
	@Expose
	@SerializedName("eligible_subtotal")
	private String eligibleSubtotal;
	/**
	 * Both item counts are strings, for example "3". Parse them before comparing them with
	 * items.size().
	 */
	@Expose
	@SerializedName("item_count")
	private String itemCount;
	/**
	 * This is null when the key is absent and empty when the JSON array is empty. Callers must
	 * handle both cases.
	 */
	@Expose
	private List<Item> items;
	/**
	 * Keeping last4 as a string preserves leading zeros; for example "0042" would become 42 as a
	 * number.
	 */
	@Expose
	private String last4;
	@Expose
	@SerializedName("metric_amount")
	private String metricAmount;
	@Expose
	@SerializedName("metric_name")
	private String metricName;
	@Expose
	@SerializedName("order_status")
	private String orderStatus;
	@Expose
	@SerializedName("ordered_at")
	private Date orderedAt;
	@Expose
	@SerializedName("overall_discount")
	private String overallDiscount;
	@Expose
	@SerializedName("overall_item_count")
	private String overallItemCount;
	/**
	 * This nested object is null when the order carries no place.
	 */
	@Expose
	private Place place;
	@Expose
	@SerializedName("place_integration_id")
	private String placeIntegrationId;
	/**
	 * Unlike the other time fields, this stays a raw string and is not parsed into a Date.
	 */
	@Expose
	@SerializedName("preferred_receive_at")
	private String preferredReceiveAt;
	@Expose
	@SerializedName("service_charge")
	private String serviceCharge;
	@Expose
	@SerializedName("source_name")
	private String sourceName;
	@Expose
	private String subtotal;
	@Expose
	private String tax;
	@Expose
	@SerializedName("terminal_name")
	private String terminalName;
	@Expose
	@SerializedName("tip_amount")
	private String tipAmount;
	/**
	 * The total arrives as text, for example "12.50". Use decimal parsing to avoid floating-point
	 * rounding on money.
	 */
	@Expose
	@SerializedName("total_amount")
	private String totalAmount;
	@Expose
	@SerializedName("transaction_id")
	private String transactionId;
	@Expose
	@SerializedName("transaction_type")
	private String transactionType;
	@Expose
	@SerializedName("updated_at")
	private Date updatedAt;

	/**
	 * 
	 * @return
	 *     The businessDate
	 */
	public String getBusinessDate() {
		return businessDate;
	}

	/**
	 * 
	 * @return
	 *     The createdAt
	 */
	public Date getCreatedAt() {
		return createdAt;
	}

	/**
	 * 
	 * @return
	 *     The currency
	 */
	public String getCurrency() {
		return currency;
	}

	/**
	 * 
	 * @return
	 *     The eligibleSubtotal
	 */
	public String getEligibleSubtotal() {
		return eligibleSubtotal;
	}

	/**
	 * 
	 * @return
	 *     The itemCount
	 */
	public String getItemCount() {
		return itemCount;
	}

	/**
	 * 
	 * @return
	 *     The items
	 */
	public List<Item> getItems() {
		// This returns the stored list itself, so changes made by callers affect this order.
		return items;
	}

	/**
	 * 
	 * @return
	 *     The last4
	 */
	public String getLast4() {
		return last4;
	}

	/**
	 * 
	 * @return
	 *     The metricAmount
	 */
	public String getMetricAmount() {
		return metricAmount;
	}

	/**
	 * 
	 * @return
	 *     The metricName
	 */
	public String getMetricName() {
		return metricName;
	}

	/**
	 * 
	 * @return
	 *     The orderStatus
	 */
	public String getOrderStatus() {
		return orderStatus;
	}

	/**
	 * 
	 * @return
	 *     The orderedAt
	 */
	public Date getOrderedAt() {
		return orderedAt;
	}

	/**
	 * 
	 * @return
	 *     The overallDiscount
	 */
	public String getOverallDiscount() {
		return overallDiscount;
	}

	/**
	 * 
	 * @return
	 *     The overallItemCount
	 */
	public String getOverallItemCount() {
		return overallItemCount;
	}

	/**
	 * 
	 * @return
	 *     The place
	 */
	public Place getPlace() {
		return place;
	}

	/**
	 * 
	 * @return
	 *     The placeIntegrationId
	 */
	public String getPlaceIntegrationId() {
		return placeIntegrationId;
	}

	/**
	 * 
	 * @return
	 *     The preferredReceiveAt
	 */
	public String getPreferredReceiveAt() {
		return preferredReceiveAt;
	}

	/**
	 * 
	 * @return
	 *     The serviceCharge
	 */
	public String getServiceCharge() {
		return serviceCharge;
	}

	/**
	 * 
	 * @return
	 *     The sourceName
	 */
	public String getSourceName() {
		return sourceName;
	}

	/**
	 * 
	 * @return
	 *     The subtotal
	 */
	public String getSubtotal() {
		return subtotal;
	}

	/**
	 * 
	 * @return
	 *     The tax
	 */
	public String getTax() {
		return tax;
	}

	/**
	 * 
	 * @return
	 *     The terminalName
	 */
	public String getTerminalName() {
		return terminalName;
	}

	/**
	 * 
	 * @return
	 *     The tipAmount
	 */
	public String getTipAmount() {
		return tipAmount;
	}

	/**
	 * 
	 * @return
	 *     The totalAmount
	 */
	public String getTotalAmount() {
		return totalAmount;
	}

	/**
	 * 
	 * @return
	 *     The transactionId
	 */
	public String getTransactionId() {
		return transactionId;
	}

	/**
	 * 
	 * @return
	 *     The transactionType
	 */
	public String getTransactionType() {
		return transactionType;
	}

	/**
	 * 
	 * @return
	 *     The updatedAt
	 */
	public Date getUpdatedAt() {
		return updatedAt;
	}

	/**
	 * 
	 * @param businessDate
	 *     The business_date
	 */
	public void setBusinessDate(String businessDate) {
		this.businessDate = businessDate;
	}

	/**
	 * 
	 * @param createdAt
	 *     The created_at
	 */
	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	/**
	 * 
	 * @param currency
	 *     The currency
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * 
	 * @param eligibleSubtotal
	 *     The eligible_subtotal
	 */
	public void setEligibleSubtotal(String eligibleSubtotal) {
		this.eligibleSubtotal = eligibleSubtotal;
	}

	/**
	 * 
	 * @param itemCount
	 *     The item_count
	 */
	public void setItemCount(String itemCount) {
		this.itemCount = itemCount;
	}

	/**
	 * 
	 * @param items
	 *     The items
	 */
	public void setItems(List<Item> items) {
		// The list is stored by reference, not copied.
		this.items = items;
	}

	/**
	 * 
	 * @param last4
	 *     The last4
	 */
	public void setLast4(String last4) {
		this.last4 = last4;
	}

	/**
	 * 
	 * @param metricAmount
	 *     The metric_amount
	 */
	public void setMetricAmount(String metricAmount) {
		this.metricAmount = metricAmount;
	}

	/**
	 * 
	 * @param metricName
	 *     The metric_name
	 */
	public void setMetricName(String metricName) {
		this.metricName = metricName;
	}

	/**
	 * 
	 * @param orderStatus
	 *     The order_status
	 */
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	/**
	 * 
	 * @param orderedAt
	 *     The ordered_at
	 */
	public void setOrderedAt(Date orderedAt) {
		this.orderedAt = orderedAt;
	}

	/**
	 * 
	 * @param overallDiscount
	 *     The overall_discount
	 */
	public void setOverallDiscount(String overallDiscount) {
		this.overallDiscount = overallDiscount;
	}

	/**
	 * 
	 * @param overallItemCount
	 *     The overall_item_count
	 */
	public void setOverallItemCount(String overallItemCount) {
		this.overallItemCount = overallItemCount;
	}

	/**
	 * 
	 * @param place
	 *     The place
	 */
	public void setPlace(Place place) {
		this.place = place;
	}

	/**
	 * 
	 * @param placeIntegrationId
	 *     The place_integration_id
	 */
	public void setPlaceIntegrationId(String placeIntegrationId) {
		this.placeIntegrationId = placeIntegrationId;
	}

	/**
	 * 
	 * @param preferredReceiveAt
	 *     The preferred_receive_at
	 */
	public void setPreferredReceiveAt(String preferredReceiveAt) {
		this.preferredReceiveAt = preferredReceiveAt;
	}

	/**
	 * 
	 * @param serviceCharge
	 *     The service_charge
	 */
	public void setServiceCharge(String serviceCharge) {
		this.serviceCharge = serviceCharge;
	}

	/**
	 * 
	 * @param sourceName
	 *     The source_name
	 */
	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	/**
	 * 
	 * @param subtotal
	 *     The subtotal
	 */
	public void setSubtotal(String subtotal) {
		this.subtotal = subtotal;
	}

	/**
	 * 
	 * @param tax
	 *     The tax
	 */
	public void setTax(String tax) {
		this.tax = tax;
	}

	/**
	 * 
	 * @param terminalName
	 *     The terminal_name
	 */
	public void setTerminalName(String terminalName) {
		this.terminalName = terminalName;
	}

	/**
	 * 
	 * @param tipAmount
	 *     The tip_amount
	 */
	public void setTipAmount(String tipAmount) {
		this.tipAmount = tipAmount;
	}

	/**
	 * 
	 * @param totalAmount
	 *     The total_amount
	 */
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	/**
	 * 
	 * @param transactionId
	 *     The transaction_id
	 */
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * 
	 * @param transactionType
	 *     The transaction_type
	 */
	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	/**
	 * 
	 * @param updatedAt
	 *     The updated_at
	 */
	public void setUpdatedAt(Date updatedAt) {
		this.updatedAt = updatedAt;
	}

}
