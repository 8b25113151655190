/*
 * Declares a class with no fields or methods; instances carry no data.
 */
package com.torvivo.worker.home.bean;

public class RefundOrderBean {
}
