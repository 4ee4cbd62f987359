package com.rendavia.mgybsflz.bean;

/**
 * An item of Order.products; no field of it is read yet.
 */
public class Product {
}
