/*
 * Declares an empty public class with no fields or methods.
 */
package com.rendavia.mgybsflz.bean;

public class test {
}
