package com.tormelor.cobs.orders.model;

import com.solvarix.corekit.models.data.BaseData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Gson model of one order line. As in CobsOrder, prices, quantity and weight are kept as raw
 * strings and never parsed here.
 */
public class OrderItem extends BaseData {

    @Expose
    private String amount;
    @SerializedName("base_price")
    @Expose
    private String basePrice;
    /**
     * This is a JSON array of strings. It stays null when the key is absent.
     */
    @Expose
    private String[] category;
    @SerializedName("created_at")
    @Expose
    private Date createdAt;
    /**
     * This is a primitive, so an absent key leaves it at 0.
     */
    @Expose
    private int depth;
    @Expose
    private String description;
    @Expose
    private String discount;
    /**
     * This is a primitive, so an absent key reads as false.
     */
    @Expose
    private boolean discountable;
    @Expose
    private String kind;
    /**
     * Line numbers are kept as strings. linked_line_number holds another line's line_number value,
     * and the two are compared only as text.
     */
    @SerializedName("line_number")
    @Expose
    private String lineNumber;
    @SerializedName("linked_line_number")
    @Expose
    private String linkedLineNumber;
    @Expose
    private String name;
    @SerializedName("net_price")
    @Expose
    private String netPrice;
    @Expose
    private String quantity;
    @Expose
    private String sku;
    @Expose
    private String subkind;
    @Expose
    private String upc;
    @SerializedName("updated_at")
    @Expose
    private Date updatedAt;
    @Expose
    private String weight;

    /**
     * @return The amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     * @param amount The amount
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * @return The basePrice
     */
    public String getBasePrice() {
        return basePrice;
    }

    /**
     * @param basePrice The base_price
     */
    public void setBasePrice(String basePrice) {
        this.basePrice = basePrice;
    }

    /**
     * @return The category
     */
    public String[] getCategory() {
        return category;
    }

    /**
     * @param category The category
     */
    public void setCategory(String[] category) {
        this.category = category;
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
     * @return The depth
     */
    public int getDepth() {
        return depth;
    }

    /**
     * @param depth The depth
     */
    public void setDepth(int depth) {
        this.depth = depth;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return The discount
     */
    public String getDiscount() {
        return discount;
    }

    /**
     * @param discount The discount
     */
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * @return The discountable
     */
    public boolean isDiscountable() {
        return discountable;
    }

    /**
     * @param discountable The discountable
     */
    public void setDiscountable(boolean discountable) {
        this.discountable = discountable;
    }

    /**
     * @return The kind
     */
    public String getKind() {
        return kind;
    }

    /**
     * @param kind The kind
     */
    public void setKind(String kind) {
        this.kind = kind;
    }

    /**
     * @return The lineNumber
     */
    public String getLineNumber() {
        return lineNumber;
    }

    /**
     * @param lineNumber The line_number
     */
    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    /**
     * @return The linkedLineNumber
     */
    public String getLinkedLineNumber() {
        return linkedLineNumber;
    }

    /**
     * @param linkedLineNumber The linked_line_number
     */
    public void setLinkedLineNumber(String linkedLineNumber) {
        this.linkedLineNumber = linkedLineNumber;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The netPrice
     */
    public String getNetPrice() {
        return netPrice;
    }

    /**
     * @param netPrice The net_price
     */
    public void setNetPrice(String netPrice) {
        this.netPrice = netPrice;
    }

    /**
     * @return The quantity
     */
    public String getQuantity() {
        return quantity;
    }

    /**
     * @param quantity The quantity
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * @return The sku
     */
    public String getSku() {
        return sku;
    }

    /**
     * @param sku The sku
     */
    public void setSku(String sku) {
        this.sku = sku;
    }

    /**
     * @return The subkind
     */
    public String getSubkind() {
        return subkind;
    }

    /**
     * @param subkind The subkind
     */
    public void setSubkind(String subkind) {
        this.subkind = subkind;
    }

    /**
     * @return The upc
     */
    public String getUpc() {
        return upc;
    }

    /**
     * @param upc The upc
     */
    public void setUpc(String upc) {
        this.upc = upc;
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

    /**
     * @return The weight
     */
    public String getWeight() {
        return weight;
    }

    /**
     * @param weight The weight
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }
}
