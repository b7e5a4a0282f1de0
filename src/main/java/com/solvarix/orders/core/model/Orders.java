package com.solvarix.orders.core.model;

/**
 * Answer of GET api/orders. No field is read yet.
 */
public class Orders
{
}
