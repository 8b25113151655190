package com.torvivo.worker.store.bean;

/**
 * An entry of a choice list: the text shown and the value sent.
 */
public class ChoiceBean {
    private String name;
    private String value;

    public ChoiceBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
