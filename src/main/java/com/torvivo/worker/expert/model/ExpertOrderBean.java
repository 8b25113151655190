package com.torvivo.worker.expert.model;

/**
 * One row of the diagnosis order list; the list answer carries the same fields as the detail.
 */
public class ExpertOrderBean extends ExpertOrderDetailBean {
}
