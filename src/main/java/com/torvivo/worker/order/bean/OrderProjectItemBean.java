/*
 * Declares an empty class with no fields or methods.
 */
package com.torvivo.worker.order.bean;

public class OrderProjectItemBean {

}
