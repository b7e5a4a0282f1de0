package com.solvarix.orders.core.model;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Item extends BaseData implements Serializable {

	@Expose
	private String amount;
	@Expose
	@SerializedName("base_price")
	private String basePrice;
	/**
	 * Gson fills this from a JSON array of strings. It stays null when the key is absent.
	 */
	@Expose
	private String[] category;
	/**
	 * How created_at and updated_at are turned into Dates depends on the date format configured on
	 * the Gson instance.
	 */
	@Expose
	@SerializedName("created_at")
	private Date createdAt;
	@Expose
	private String depth;
	@Expose
	private String description;
	@Expose
	private String discount;
	/**
	 * Because this is a primitive, a missing key gives false, which cannot be told apart from an
	 * explicit false.
	 */
	@Expose
	private boolean discountable;
	@Expose
	private String kind;
	@Expose
	@SerializedName("line_number")
	private String lineNumber;
	@Expose
	@SerializedName("linked_line_number")
	private String linkedLineNumber;
	@Expose
	private String name;
	@Expose
	@SerializedName("net_price")
	private String netPrice;
	/**
	 * The quantity comes as text, for example "2". Convert it before multiplying by a price.
	 */
	@Expose
	private String quantity;
	@Expose
	private String sku;
	@Expose
	private String subkind;
	@Expose
	private String upc;
	@Expose
	@SerializedName("updated_at")
	private Date updatedAt;
	@Expose
	private String weight;

	/**
	 * 
	 * @return
	 *     The amount
	 */
	public String getAmount() {
		return amount;
	}

	/**
	 * 
	 * @return
	 *     The basePrice
	 */
	public String getBasePrice() {
		return basePrice;
	}

	/**
	 * 
	 * @return
	 *     The category
	 */
	public String[] getCategory() {
		// This returns the stored array itself, so changes to it change this item.
		return category;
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
	 *     The depth
	 */
	public String getDepth() {
		return depth;
	}

	/**
	 * 
	 * @return
	 *     The description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * 
	 * @return
	 *     The discount
	 */
	public String getDiscount() {
		return discount;
	}

	/**
	 * 
	 * @return
	 *     The kind
	 */
	public String getKind() {
		return kind;
	}

	/**
	 * 
	 * @return
	 *     The lineNumber
	 */
	public String getLineNumber() {
		return lineNumber;
	}

	/**
	 * 
	 * @return
	 *     The linkedLineNumber
	 */
	public String getLinkedLineNumber() {
		return linkedLineNumber;
	}

	/**
	 * 
	 * @return
	 *     The name
	 */
	public String getName() {
		return name;
	}

	/**
	 * 
	 * @return
	 *     The netPrice
	 */
	public String getNetPrice() {
		return netPrice;
	}

	/**
	 * 
	 * @return
	 *     The quantity
	 */
	public String getQuantity() {
		return quantity;
	}

	/**
	 * 
	 * @return
	 *     The sku
	 */
	public String getSku() {
		return sku;
	}

	/**
	 * 
	 * @return
	 *     The subkind
	 */
	public String getSubkind() {
		return subkind;
	}

	/**
	 * 
	 * @return
	 *     The upc
	 */
	public String getUpc() {
		return upc;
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
	 * @return
	 *     The weight
	 */
	public String getWeight() {
		return weight;
	}

	/**
	 * 
	 * @return
	 *     The discountable
	 */
	public boolean isDiscountable() {
		return discountable;
	}

	/**
	 * 
	 * @param amount
	 *     The amount
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * 
	 * @param basePrice
	 *     The base_price
	 */
	public void setBasePrice(String basePrice) {
		this.basePrice = basePrice;
	}

	/**
	 * 
	 * @param category
	 *     The category
	 */
	public void setCategory(String[] category) {
		// The array is stored by reference, not copied.
		this.category = category;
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
	 * @param depth
	 *     The depth
	 */
	public void setDepth(String depth) {
		this.depth = depth;
	}

	/**
	 * 
	 * @param description
	 *     The description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 
	 * @param discount
	 *     The discount
	 */
	public void setDiscount(String discount) {
		this.discount = discount;
	}

	/**
	 * 
	 * @param discountable
	 *     The discountable
	 */
	public void setDiscountable(boolean discountable) {
		this.discountable = discountable;
	}

	/**
	 * 
	 * @param kind
	 *     The kind
	 */
	public void setKind(String kind) {
		this.kind = kind;
	}

	/**
	 * 
	 * @param lineNumber
	 *     The line_number
	 */
	public void setLineNumber(String lineNumber) {
		this.lineNumber = lineNumber;
	}

	/**
	 * 
	 * @param linkedLineNumber
	 *     The linked_line_number
	 */
	public void setLinkedLineNumber(String linkedLineNumber) {
		this.linkedLineNumber = linkedLineNumber;
	}

	/**
	 * 
	 * @param name
	 *     The name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 
	 * @param netPrice
	 *     The net_price
	 */
	public void setNetPrice(String netPrice) {
		this.netPrice = netPrice;
	}

	/**
	 * 
	 * @param quantity
	 *     The quantity
	 */
	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	/**
	 * 
	 * @param sku
	 *     The sku
	 */
	public void setSku(String sku) {
		this.sku = sku;
	}

	/**
	 * 
	 * @param subkind
	 *     The subkind
	 */
	public void setSubkind(String subkind) {
		this.subkind = subkind;
	}

	/**
	 * 
	 * @param upc
	 *     The upc
	 */
	public void setUpc(String upc) {
		this.upc = upc;
	}

	/**
	 * 
	 * @param updatedAt
	 *     The updated_at
	 */
	public void setUpdatedAt(Date updatedAt) {
		this.updatedAt = updatedAt;
	}

	/**
	 * 
	 * @param weight
	 *     The weight
	 */
	public void setWeight(String weight) {
		this.weight = weight;
	}

}
